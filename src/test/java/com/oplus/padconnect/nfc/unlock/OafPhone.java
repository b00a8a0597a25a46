package com.oplus.padconnect.nfc.unlock;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.heytap.accessory.BaseJobAgent;
import com.heytap.accessory.BaseSocket;
import com.heytap.accessory.bean.PeerAccessory;
import com.heytap.accessory.bean.PeerAgent;
import com.oplus.sdp.oaflink.OAFManagerHolder;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The phone's NFC unlock service on the accessory link, as a test plays it: it is found as a peer
 * agent, answers the tablet's key exchange with its own P-256 key, and sends and reads the JSON
 * commands, AES-GCM encrypted with the agreed key once there is one.
 */
final class OafPhone {
    private final KeyPair keyPair;
    final PeerAgent peer = new PeerAgent("phone-nfc-unlock", "com.oplus.linker", new PeerAccessory("phone", 2));
    byte[] secret;
    private int read;

    OafPhone() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        keyPair = generator.generateKeyPair();
        socket = null;
        BaseJobAgent.removePeers();
        BaseJobAgent.addPeer(peer);
    }

    private static BaseSocket socket;

    /** The tablet's end of the link, kept from when the link is up. */
    static BaseSocket socket() {
        if (OAFManagerHolder.manager.agent != null && OAFManagerHolder.manager.agent.serviceConnection != null) {
            socket = OAFManagerHolder.manager.agent.serviceConnection;
        }
        return socket;
    }

    /** The next command the tablet sent, decrypted with the agreed key if there is one. */
    JsonObject next() throws Exception {
        List<byte[]> sent = socket().sent();
        String text = new String(sent.get(read++), StandardCharsets.UTF_8);
        return new Gson().fromJson(secret == null ? text : crypt(Cipher.DECRYPT_MODE, secret, text), JsonObject.class);
    }

    boolean hasNext() {
        return socket().sent().size() > read;
    }

    /** Agrees the key with the tablet's public key and sends the phone's own, in the clear. */
    void exchangeKeys(String tabletPublicKey) throws Exception {
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(keyPair.getPrivate());
        agreement.doPhase(KeyFactory.getInstance("EC").generatePublic(
                new X509EncodedKeySpec(Base64.getDecoder().decode(tabletPublicKey))), true);
        String json = command("exchange_public_key",
                Map.of("public_key", Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded())));
        secret = agreement.generateSecret();
        socket().onReceive(0, 0, json.getBytes(StandardCharsets.UTF_8));
    }

    /** Sends a command, encrypted with key. */
    static void send(byte[] key, String cmd, Map<String, Object> params) throws Exception {
        socket().onReceive(0, 0, crypt(Cipher.ENCRYPT_MODE, key, command(cmd, params)).getBytes(StandardCharsets.UTF_8));
    }

    void send(String cmd, Map<String, Object> params) throws Exception {
        send(secret, cmd, params);
    }

    private static String command(String cmd, Map<String, Object> params) {
        JsonObject msg = new JsonObject();
        msg.addProperty("cmd", cmd);
        msg.add("params", new Gson().toJsonTree(params));
        return msg.toString();
    }

    // The link's cipher: AES-GCM whose IV is the key and whose tag is as many bits long as the key has bytes.
    private static String crypt(int mode, byte[] key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(key.length, key));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getMimeEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }
}
