package com.oplus.sdp.verify;

/** Outcome of verifying a peer device's attestation, as the trust flows log and act on it. */
public final class AttestResult {
    public boolean passed;
    public int errorCode;
    public String errorMessage;
    private String status;

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "AttestResult{passed=" + passed + ", status=" + status + ", errorCode=" + errorCode
                + ", errorMessage=" + errorMessage + "}";
    }
}
