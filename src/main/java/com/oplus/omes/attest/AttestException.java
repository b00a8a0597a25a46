/*
 * Checked exception that carries a numeric error code with its message, so callers of attestation
 * checks can branch on the kind of failure and not on text. The codes fall into groups: 0 for no
 * error, 1 to 3 for input, JSON parsing and allocation, 4 to 11 for REE certificates and signature
 * checks, 12 to 16 for TEE certificates and their extension, 17 to 20 for nonce and customer-data
 * digest comparisons, and 99 for anything else.
 */
package com.oplus.omes.attest;

public class AttestException extends Exception {

    // no error
    public static final int NO_ERROR                            = 0;

    // parameter error
    public static final int ERROR_BAD_PARAMETERS                = 1;
    public static final int ERROR_PARSE_JSON                    = 2;
    public static final int ERROR_MALLOC_MEMORY                 = 3;

    // module certificates verification error
    public static final int ERROR_REE_SIG_NOT_EXIST             = 4;
    public static final int ERROR_REE_CRTS_NOT_EXIST            = 5;
    public static final int ERROR_PARSE_REE_CA                  = 6;
    public static final int ERROR_PARSE_REE_CRTS                = 7;
    public static final int ERROR_VERIFY_REE_CRTS               = 8;
    public static final int ERROR_VERIFY_SIGNATURE_BASE64       = 9;
    public static final int ERROR_VERIFY_SIGNATURE_SHA256       = 10;
    public static final int ERROR_VERIFY_SIGNATURE_PK           = 11;
    public static final int ERROR_TEE_CRTS_NOT_EXIST            = 12;
    public static final int ERROR_PARSE_TEE_CA                  = 13;
    public static final int ERROR_PARSE_TEE_CRTS                = 14;

    public static final int ERROR_VERIFY_TEE_CRTS               = 15;
    public static final int ERROR_PARSE_TEE_EXTENSION           = 16;

    public static final int ERROR_TEE_NONCE_NOT_EXIST           = 17;
    public static final int ERROR_NONCE_NOT_EQUAL               = 18;
    public static final int ERROR_TEE_CUST_DATA_DGST_NOT_EXIST  = 19;
    public static final int ERROR_CUST_DATA_DGST_NOT_EQUAL      = 20;

    public static final int ERROR_UNKNOWN                       = 99;

    /**
     * Set only by the constructor and there is no setter, so the code stays fixed for the life of
     * the exception.
     */
    private int errCode;

    public AttestException(int errCode, String msg) {
        super(msg);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
