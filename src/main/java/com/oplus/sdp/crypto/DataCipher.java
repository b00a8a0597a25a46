/*
 * Splits the key in half, one half keying CMAC for the S2V tag and the other keying AES-CTR.
 * Encryption derives the synthetic IV from the associated data and plaintext, then uses that IV as
 * the CTR counter start. Decryption runs CTR first and recomputes S2V over the recovered plaintext
 * to compare. Instances hold only the two key halves, and each call builds fresh CMac and Cipher
 * objects.
 */
package com.oplus.sdp.crypto;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.params.KeyParameter;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Deterministic authenticated encryption of column values (AES-SIV, RFC 5297) under a 32-byte data
 * key: the same value and associated data always give the same bytes, so encrypted values can be
 * matched in SQL, and any change to either is detected on decryption. The output is the 16-byte
 * synthetic IV followed by the ciphertext.
 */
public final class DataCipher {
    private static final int BLOCK = 16;

    private final byte[] macKey;
    private final byte[] ctrKey;

    public DataCipher(byte[] key) {
        if (key == null || (key.length != 32 && key.length != 64)) {
            throw new IllegalArgumentException("AES-SIV needs a 32 or 64 byte key");
        }
        // The first half keys CMAC and the second keys CTR: a 32-byte key gives two AES-128 keys,
        // a 64-byte key two AES-256 keys.
        this.macKey = Arrays.copyOfRange(key, 0, key.length / 2);
        this.ctrKey = Arrays.copyOfRange(key, key.length / 2, key.length);
    }

    public byte[] encryptAndTag(byte[] plaintext, byte[][] associatedData) throws GeneralSecurityException {
        // S2V runs over the plaintext before any encryption, so the IV depends on every input
        // byte, and CTR then starts from that same IV.
        byte[] siv = s2v(associatedData, plaintext);
        byte[] ciphertext = ctr(siv, plaintext);
        byte[] out = new byte[BLOCK + ciphertext.length];
        System.arraycopy(siv, 0, out, 0, BLOCK);
        System.arraycopy(ciphertext, 0, out, BLOCK, ciphertext.length);
        return out;
    }

    public byte[] decryptAndVerify(byte[] ciphertext, byte[][] associatedData) throws GeneralSecurityException {
        if (ciphertext == null || ciphertext.length < BLOCK) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        byte[] siv = Arrays.copyOfRange(ciphertext, 0, BLOCK);
        // CTR decryption comes before verification because S2V needs the plaintext; the plaintext
        // is returned only if the recomputed tag matches.
        byte[] plaintext = ctr(siv, Arrays.copyOfRange(ciphertext, BLOCK, ciphertext.length));
        // MessageDigest.isEqual takes time that does not depend on where the first differing byte
        // is.
        if (!MessageDigest.isEqual(siv, s2v(associatedData, plaintext))) {
            throw new GeneralSecurityException("authentication failed");
        }
        return plaintext;
    }

    /** S2V of RFC 5297 section 2.4: the associated data strings, then the plaintext. */
    private byte[] s2v(byte[][] associatedData, byte[] plaintext) {
        // D starts as the CMAC of a zero block; each associated-data string doubles D and XORs in
        // its own CMAC, so the order of the strings changes the tag, and a null string counts as
        // empty.
        byte[] d = cmac(new byte[BLOCK]);
        if (associatedData != null) {
            for (byte[] ad : associatedData) {
                d = dbl(d);
                xorInto(d, cmac(ad == null ? new byte[0] : ad));
            }
        }
        byte[] t;
        // With 16 or more plaintext bytes, D is XORed into the last 16; a shorter plaintext
        // doubles D once more and XORs it with the plaintext padded by 0x80 then zeros, so 3 bytes
        // b0 b1 b2 become b0 b1 b2 80 00 and so on up to 16 bytes.
        if (plaintext.length >= BLOCK) {
            t = plaintext.clone();
            int offset = t.length - BLOCK;
            for (int i = 0; i < BLOCK; i++) {
                t[offset + i] ^= d[i];
            }
        } else {
            t = dbl(d);
            byte[] padded = new byte[BLOCK];
            System.arraycopy(plaintext, 0, padded, 0, plaintext.length);
            padded[plaintext.length] = (byte) 0x80;
            xorInto(t, padded);
        }
        return cmac(t);
    }

    private byte[] ctr(byte[] siv, byte[] input) throws GeneralSecurityException {
        byte[] counter = siv.clone();
        // RFC 5297 section 2.6 clears these two bits so the counter can be run with 32- or 64-bit
        // arithmetic without carries leaving the word; only this copy changes, and the returned IV
        // keeps its bits.
        counter[8] &= 0x7f;
        counter[12] &= 0x7f;
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(ctrKey, "AES"), new IvParameterSpec(counter));
        return cipher.doFinal(input);
    }

    /**
     * A new CMac per call means no MAC state carries over from one input to the next.
     */
    private byte[] cmac(byte[] data) {
        CMac mac = new CMac(AESEngine.newInstance());
        mac.init(new KeyParameter(macKey));
        mac.update(data, 0, data.length);
        byte[] out = new byte[BLOCK];
        mac.doFinal(out, 0);
        return out;
    }

    /**
     * Doubling in GF(2^128): the 128-bit block shifts left one bit, each byte's top bit carrying
     * into the byte before it, and if the bit shifted out of byte 0 was set, 0x87 is XORed into
     * the last byte; a block ending in 0x01 with byte 0 below 0x80 comes back ending in 0x02.
     */
    private static byte[] dbl(byte[] block) {
        byte[] out = new byte[BLOCK];
        int carry = 0;
        for (int i = BLOCK - 1; i >= 0; i--) {
            int b = block[i] & 0xff;
            out[i] = (byte) ((b << 1) | carry);
            carry = b >>> 7;
        }
        if ((block[0] & 0x80) != 0) {
            out[BLOCK - 1] ^= (byte) 0x87;
        }
        return out;
    }

    /**
     * XORs in place over target's length; every caller here passes two 16-byte blocks.
     */
    private static void xorInto(byte[] target, byte[] other) {
        for (int i = 0; i < target.length; i++) {
            target[i] ^= other[i];
        }
    }
}
