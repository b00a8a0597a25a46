/*
 * Shared attestation steps for flows over the OAF link. onMessage reacts to three commands. On a
 * public-key exchange, it derives an ECDH shared secret from the peer's key and the agent's key
 * pair, stores it on the link agent, and requests certificates with a fresh 16-byte nonce. Device
 * info is handed to handleDeviceInfo. A certificate reply is verified against the nonce and
 * getInfoHash, and the outcome goes to onAttestResult. generatePublicKey must run first so that
 * the agent holds the key pair the exchange uses.
 */
package com.oplus.sdp.trustflow;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.oplus.omes.attest.AttestException;
import com.oplus.padconnect.nfc.unlock.oaf.CMD;
import com.oplus.padconnect.nfc.unlock.oaf.NFCUnlockAgent;
import com.oplus.padconnect.nfc.unlock.oaf.OAFMsg;
import com.oplus.sdp.attest.AttestVerifier;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.datatype.SdpUtils;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.eventbus.TypedHolder;
import com.oplus.sdp.network.AnimationCache;
import com.oplus.sdp.oaflink.OAFLinkManager;
import com.oplus.sdp.oaflink.OAFManagerHolder;
import com.oplus.sdp.util2.StringUtils;
import com.oplus.sdp.verify.AttestResult;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.KeyAgreement;

public abstract class BaseAttestFlow extends AbstractOafFlow {

    /**
     * Its delegate is used as a TypedHolder: secondary holds the outstanding nonce, and primary
     * holds an AttestVerifier created on the first reply.
     */
    public final AnimationCache verifier;

    public String deviceId;

    public String deviceName;

    public BaseAttestFlow(Context context, FlowListener listener) {
        super(context, listener);
        verifier = new AnimationCache(4 * 2);
    }

    @Override
    public final void onMessage(OAFMsg msg) {
        super.onMessage(msg);
        switch (msg.cmd) {
            // The certificate request below is sent whether or not the secret was derived or the
            // agent was present.
            case EXCHANGE_PUBLIC_KEY -> {
                String publicKey = (String) msg.params.get("public_key");
                PadConnectLog.logInfo(getFlowName(), "generate shared secret");
                OAFLinkManager linkManager = OAFManagerHolder.manager;
                if (linkManager.agent != null) {
                    PadConnectLog.logInfo("OAFLinkManager", "generate secret");
                    NFCUnlockAgent agent = linkManager.agent;
                    try {
                        // The peer key is Base64 of an X.509 SubjectPublicKeyInfo. Bad Base64 or a
                        // non-EC key throws into the outer catch, which calls the agent's error
                        // handler.
                        X509EncodedKeySpec keySpec =
                                new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey));
                        ECPublicKey remoteKey =
                                (ECPublicKey) KeyFactory.getInstance("EC").generatePublic(keySpec);
                        PrivateKey privateKey = agent.keyPair.getPrivate();
                        byte[] secret;
                        try {
                            // The private key lives in AndroidKeyStore, so the agreement must use
                            // that provider. A failure here leaves a null secret rather than
                            // reaching the agent's error handler.
                            KeyAgreement agreement = KeyAgreement.getInstance("ECDH", "AndroidKeyStore");
                            agreement.init(privateKey);
                            agreement.doPhase(remoteKey, true);
                            secret = agreement.generateSecret();
                        } catch (Exception e) {
                            PadConnectLog.logErrorWithCause("EncryptUtils", "generate secret error", e);
                            secret = null;
                        }
                        agent.sharedSecretKey = secret;
                    } catch (Exception e) {
                        PadConnectLog.logErrorWithCause("NFCUnlockAgent", "generate secret error ", e);
                        agent.handleError();
                    }
                } else {
                    PadConnectLog.logError("OAFLinkManager", "generate secret, but mOAFAgent is bull");
                }
                TypedHolder certsRequest = (TypedHolder) verifier.delegate;
                PadConnectLog.logInfo("CertsRequest", "request certs");
                OAFMsg requestMsg = new OAFMsg(CMD.REQUEST_CERTS);
                // A new random nonce is made for each request and kept in the holder so the reply
                // can be checked against it; a later request overwrites it.
                byte[] nonce = new byte[16];
                new SecureRandom().nextBytes(nonce);
                certsRequest.secondary = nonce;
                requestMsg.addParams("nonce", SdpUtils.bytesToHex(nonce));
                OAFManagerHolder.manager.sendMessage(requestMsg);
            }

            case DEVICE_INFO -> handleDeviceInfo(msg);

            case REPLY_CERTS -> {
                boolean getAttestInfoResult = (Boolean) msg.params.get("get_attest_info_result");
                StringUtils.logDebugBoolean("get attest info result is ",
                        getAttestInfoResult, getFlowName());
                if (getAttestInfoResult) {
                    PadConnectLog.logInfo(getFlowName(), "verify certs");
                    String certs = (String) msg.params.get("certs");
                    String infoHash = getInfoHash();
                    PadConnectLog.logInfo("SecurityVerifier", "verify attest info");
                    TypedHolder certsRequest = (TypedHolder) verifier.delegate;
                    // Created once and kept in the holder for later replies.
                    if (certsRequest.primary == null) {
                        certsRequest.primary = new AttestVerifier();
                    }
                    byte[] nonce = (byte[]) certsRequest.secondary;
                    AttestResult result;
                    // Any empty input fails without verification. infoHash is empty when SHA-256
                    // is unavailable, so that case fails too.
                    if (nonce != null && nonce.length != 0 && infoHash.length() != 0
                            && certs != null && certs.length() != 0) {
                        PadConnectLog.logInfo("CertsRequest", "verify attest info");
                        try {
                            result = AttestVerifier.verifyAttestInfo(infoHash, certs, nonce);
                        } catch (Exception e) {
                            result = new AttestResult();
                            result.passed = false;
                            result.setStatus("unverify");
                            if (e instanceof AttestException) {
                                result.errorCode = ((AttestException) e).getErrCode();
                            } else {
                                // Exceptions other than AttestException get error code 99, so the
                                // result still carries a code.
                                result.errorCode = 99;
                            }
                            result.errorMessage = e.getMessage();
                        }
                    } else {
                        PadConnectLog.logError("CertsRequest", "bad parameters");
                        result = new AttestResult();
                        // Only passed is set here; no status or error code is recorded.
                        result.passed = false;
                    }
                    boolean verifyAttestInfoResult = result.passed;
                    PadConnectLog.logInfo(getFlowName(), "verify attest info "
                            + ",attest result = " + result);
                    // The subclass decides what a pass or a fail means for its flow.
                    onAttestResult(verifyAttestInfoResult);
                } else {
                    onAttestResult(false);
                }
            }
        }
    }

    /**
     * Generates a P-256 key pair for key agreement under a fixed keystore alias, so each call
     * replaces the previous key under that alias. The pair is stored on the link agent for the
     * ECDH step, and the public half is returned as Base64 of its X.509 encoding. If generation
     * fails, it fails the attestation and returns null.
     */
    public final String generatePublicKey() {
        KeyPair kp = null;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore");
            KeyGenParameterSpec parameterSpec = new KeyGenParameterSpec.Builder(
                    "com.oplus.padconnect",
                    KeyProperties.PURPOSE_AGREE_KEY)
                    .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                    .build();
            generator.initialize(parameterSpec);
            kp = generator.generateKeyPair();
        } catch (Exception e) {
            PadConnectLog.logErrorWithCause("EncryptUtils", "generateKeyPair exception", e);
            onAttestResult(false);
            return null;
        }
        OAFLinkManager linkManager = OAFManagerHolder.manager;
        if (linkManager.agent != null) {
            PadConnectLog.logInfo("OAFLinkManager", "update key pair");
            linkManager.agent.keyPair = kp;
        } else {
            PadConnectLog.logError("OAFLinkManager", "update key pair, but mOAFAgent is bull");
        }
        String encodedPublicKey = Base64.getEncoder().encodeToString(kp.getPublic().getEncoded());
        StringLogHelper.logConcatTwo("generatePublicKey ,publicKey = ", encodedPublicKey,
                getFlowName());
        return encodedPublicKey;
    }

    /**
     * The default handling needs a non-empty id and name. Missing fields fail the attestation at
     * once; otherwise the flow waits for the certificate reply.
     */
    public void handleDeviceInfo(OAFMsg msg) {
        PadConnectLog.logInfo(getFlowName(), "get device info");
        deviceId = (String) msg.params.get("deviceid");
        deviceName = (String) msg.params.get("devicename");
        PadConnectLog.logInfo(getFlowName(), "get device info, deviceName = "
                + deviceName);
        if (deviceId == null || deviceId.isEmpty() || deviceName == null || deviceName.isEmpty()) {
            PadConnectLog.logError(getFlowName(), "device info error");
            onAttestResult(false);
        }
    }

    /**
     * The hash binds the device id and name; for example, id "A1" and name "Pad" hash the text
     * "A1Pad".
     */
    public String getInfoHash() {
        return sha256Hex(deviceId + deviceName);
    }

    /**
     * Returns uppercase hex as SdpUtils.bytesToHex produces it, 64 characters for a 32-byte
     * digest of the UTF-8 bytes, or "" if SHA-256 is unavailable.
     */
    public final String sha256Hex(String macAddress) {
        String result;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(macAddress.getBytes(StandardCharsets.UTF_8));
            byte[] digest = md.digest();
            result = SdpUtils.bytesToHex(digest);
        } catch (NoSuchAlgorithmException nsae) {
            PadConnectLog.logErrorWithCause(getFlowName(), "get md5 error", nsae);
            result = "";
        }
        return result;
    }

    /**
     * Called when verification ends, and also on early failures such as bad device info or a
     * key-generation error.
     */
    public abstract void onAttestResult(boolean result);
}
