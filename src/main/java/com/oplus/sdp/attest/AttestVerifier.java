package com.oplus.sdp.attest;

import com.oplus.omes.attest.AttestException;
import com.oplus.sdp.risk.DeviceRisk;
import com.oplus.sdp.verify.AttestResult;

/** Verifies the attestation a peer device sends for a certificate request. */
public final class AttestVerifier {
    /**
     * Checks the attestation response (certs) against the nonce of the request and the digest of
     * the peer's device info; the result passes only when the device is intact.
     */
    public static AttestResult verifyAttestInfo(String infoHash, String certs, byte[] nonce) throws AttestException {
        DeviceRisk risk = SdpUtils.attestDevice(infoHash, certs, nonce);
        AttestResult result = new AttestResult();
        result.passed = risk.deviceIntact;
        result.setStatus(String.join(",", risk.tags));
        return result;
    }
}
