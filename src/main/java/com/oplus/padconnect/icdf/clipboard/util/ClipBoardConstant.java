/*
 * Holds shared clipboard constants: a feature flag, the meta-data key and value for the full
 * clipboard, the remote version string, paste result codes, and the URI authorities and package
 * name matched against incoming URIs.
 */
package com.oplus.padconnect.icdf.clipboard.util;

/**
 * 剪切板使用的部分常量 Object定义
 */
public final class ClipBoardConstant {
    // 1表示支持
    public static final int FEATURE_SUPPORT_FULLY_FUNCTIONAL_CLIPBOARD = 1;

    public static final String FULLY_FUNCTIONAL_CLIPBOARD_META_DATA_KEY = "fully_functional_clipboard_version";

    public static final int FULLY_FUNCTIONAL_CLIPBOARD_META_DATA_VALUE = 1;

    public static final String REMOTE_VERSION_SUPPORT_FULLY_FUNCTIONAL_CLIPBOARD = "1.1";
    /**
     * Paste result codes: -1 is failure, 1 is success with no transfer, and 2 is success with a
     * transfer still needed.
     */
    public static final int PASTE_RESULT_FAILURE = -1;
    public static final int PASTE_RESULT_SUCCESS_NOT_NEED_TRANSMIT = 1;
    public static final int PASTE_RESULT_SUCCESS_NEED_TRANSMIT = 2;


    /**
     * Compared exactly with Uri.getAuthority in AndesHtmlParser.isAndesHtmlUri.
     */
    public static final String ANDES_URI_AUTHORITIES = "andes.oplus.documentsreader";
    public static final String ANDES_PERMISSION_URI = "content://andes.oplus.documentsreader.copy_provider/";

    /**
     * AndesHtmlParser.containsAndesHtml keeps only clipboard item URIs with this exact authority.
     */
    public static final String CLIPBOARD_URI_AUTHORITIES = "com.oplus.padconnect.clipboard";

    public static final String OPSYNERGY_PACKAGE_NAME = "com.oplus.linker";

    /**
     * Built through the private constructor, so this is the only instance.
     */
    public static final ClipBoardConstant INSTANCE = new ClipBoardConstant();

    private ClipBoardConstant() {
    }
}
