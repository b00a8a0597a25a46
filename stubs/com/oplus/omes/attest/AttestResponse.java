package com.oplus.omes.attest;

/**
 * Stand-in for the attestation SDK's response bean: the fields of the JSON a peer device returns
 * for an attestation request (read with Gson), with their getters.
 */
public class AttestResponse {
    private Boolean sysIntegrity;
    private String signature;
    private String[] oCerts;
    private String[] detail;
    private String[] advice;
    private String bizToken;
    private Long effectiveTime;
    private Long timestamp;
    private String nonce;
    private String pkgName;
    private String certMD5;
    private String teeCerts;
    private String googleCerts;
    private String googleDgst;

    public Boolean getSysIntegrity() {
        return sysIntegrity;
    }

    public String getSignature() {
        return signature;
    }

    public String[] getoCerts() {
        return oCerts;
    }

    public String[] getDetail() {
        return detail;
    }

    public String[] getAdvice() {
        return advice;
    }

    public String getBizToken() {
        return bizToken;
    }

    public Long getEffectiveTime() {
        return effectiveTime;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getNonce() {
        return nonce;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getCertMD5() {
        return certMD5;
    }

    public String getTeeCerts() {
        return teeCerts;
    }

    public String getGoogleCerts() {
        return googleCerts;
    }

    public String getGoogleDgst() {
        return googleDgst;
    }
}
