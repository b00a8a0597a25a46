package com.oplus.sdp.clipboard4;

import com.oplus.padconnect.icdf.clipboard.provider.ClipboardFileManager;

/**
 * ClipboardFileManager 单例
 */
public abstract class ClipboardFileHolder {
    /** 单例 */
    public static final ClipboardFileManager clipboardManager = new ClipboardFileManager();

}
