package com.oplus.sdp.risk;

import org.bouncycastle.asn1.ASN1Boolean;
import org.bouncycastle.asn1.ASN1Enumerated;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

import java.security.cert.CertificateParsingException;
import java.util.ArrayList;

/**
 * Risk verdict of a device attestation: whether the device is intact, and the tags of the risks
 * found ("unlock", "emulator", "root", "attack"). Also reads the RootOfTrust of a key attestation
 * certificate.
 */
public final class DeviceRisk {
    /** RootOfTrust.verifiedBootState value of a verified boot. */
    private static final int VERIFIED_BOOT_VERIFIED = 0;

    public boolean deviceIntact;
    public final ArrayList<String> tags = new ArrayList<>();

    public DeviceRisk() {
    }

    /**
     * Reads a RootOfTrust (verifiedBootKey, deviceLocked, verifiedBootState, ...): the device is
     * intact only when its bootloader is locked and its boot was verified.
     */
    public DeviceRisk(ASN1Primitive rootOfTrust) throws CertificateParsingException {
        if (!(rootOfTrust instanceof ASN1Sequence)) {
            throw new CertificateParsingException("Expected sequence for root of trust, found "
                    + rootOfTrust.getClass().getName());
        }
        ASN1Sequence sequence = (ASN1Sequence) rootOfTrust;
        if (sequence.size() < 3) {
            throw new CertificateParsingException("Root of trust has " + sequence.size() + " fields");
        }
        boolean deviceLocked = ASN1Boolean.getInstance(sequence.getObjectAt(1)).isTrue();
        int verifiedBootState = ASN1Enumerated.getInstance(sequence.getObjectAt(2)).intValueExact();
        this.deviceIntact = deviceLocked && verifiedBootState == VERIFIED_BOOT_VERIFIED;
    }

    public void addTag(String tag) {
        tags.add(tag);
    }

    @Override
    public String toString() {
        return "DeviceRisk{deviceIntact=" + deviceIntact + ", tags=" + tags + "}";
    }
}
