package android.security.keystore;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyAgreement;
import javax.crypto.KeyAgreementSpi;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;

/**
 * Stand-in for the platform's "AndroidKeyStore" JCA provider, which the device installs in every
 * app process: EC key pairs made from a KeyGenParameterSpec, and ECDH key agreement with them. The
 * device does both in its secure hardware; here the default providers do them in software. A run
 * or a test installs it as the host would ({@link #install}).
 */
public final class AndroidKeyStoreStandIn extends Provider {
    public static final String NAME = "AndroidKeyStore";

    public static synchronized void install() {
        if (Security.getProvider(NAME) == null) {
            Security.addProvider(new AndroidKeyStoreStandIn());
        }
    }

    private AndroidKeyStoreStandIn() {
        super(NAME, "1.0", "software stand-in of the device key store");
        put("KeyPairGenerator.EC", EcGenerator.class.getName());
        put("KeyAgreement.ECDH", Ecdh.class.getName());
    }

    /** EC key pairs on the curve that the KeyGenParameterSpec names. */
    public static final class EcGenerator extends KeyPairGeneratorSpi {
        private KeyPairGenerator generator;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            generator().initialize(keysize, random);
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            AlgorithmParameterSpec spec = params instanceof KeyGenParameterSpec
                    ? ((KeyGenParameterSpec) params).getAlgorithmParameterSpec() : params;
            generator().initialize(spec, random);
        }

        @Override
        public KeyPair generateKeyPair() {
            return generator().generateKeyPair();
        }

        private KeyPairGenerator generator() {
            if (generator == null) {
                try {
                    generator = KeyPairGenerator.getInstance("EC");
                } catch (NoSuchAlgorithmException e) {
                    throw new IllegalStateException(e);
                }
            }
            return generator;
        }
    }

    /** ECDH between a key pair of this store and a peer's public key. */
    public static final class Ecdh extends KeyAgreementSpi {
        private final KeyAgreement agreement;

        public Ecdh() throws NoSuchAlgorithmException {
            agreement = KeyAgreement.getInstance("ECDH");
        }

        @Override
        protected void engineInit(Key key, SecureRandom random) throws InvalidKeyException {
            agreement.init(key, random);
        }

        @Override
        protected void engineInit(Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            agreement.init(key, params, random);
        }

        @Override
        protected Key engineDoPhase(Key key, boolean lastPhase) throws InvalidKeyException {
            return agreement.doPhase(key, lastPhase);
        }

        @Override
        protected byte[] engineGenerateSecret() {
            return agreement.generateSecret();
        }

        @Override
        protected int engineGenerateSecret(byte[] sharedSecret, int offset) throws ShortBufferException {
            return agreement.generateSecret(sharedSecret, offset);
        }

        @Override
        protected SecretKey engineGenerateSecret(String algorithm) throws NoSuchAlgorithmException, InvalidKeyException {
            return agreement.generateSecret(algorithm);
        }
    }
}
