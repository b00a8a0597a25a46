/*
 * Defines the integer codes that name each scene action: near and QR connection, closing, ICDF
 * service setup and teardown, clipboard and clipboard-file steps, text input, notifications, and
 * file sending and receiving. The class holds only constants. All 35 values are distinct but not
 * contiguous, so code that switches on them cannot treat them as a dense range.
 */
package com.oplus.padconnect.scene;

public final class SceneDispatchCode {
    public static final int SCENE_TYPE_CLEAR_CLIPBOARD = 36;
    public static final int SCENE_TYPE_CLEAR_ICDF_ALL = 8;
    public static final int SCENE_TYPE_CLEAR_ICDF_FILE_BY_WLAN = 13;
    public static final int SCENE_TYPE_CLIPBOARD_DISCONNECT_BT = 50;
    public static final int SCENE_TYPE_CLIPBOARD_DISCONNECT_P2P = 49;
    public static final int SCENE_TYPE_CLIPBOARD_INIT_FROM_REMOTE_METIS = 27;
    public static final int SCENE_TYPE_CLIPBOARD_INIT_READY_TO_PUBLISH = 29;
    public static final int SCENE_TYPE_CLIPBOARD_OPEN_FILE = 42;
    public static final int SCENE_TYPE_CLIPBOARD_P2P_CONNECT_FAILED = 47;
    public static final int SCENE_TYPE_CLIPBOARD_P2P_CONNECT_INIT = 45;
    public static final int SCENE_TYPE_CLIPBOARD_P2P_CONNECT_READY = 46;
    public static final int SCENE_TYPE_CLIPBOARD_STATUS = 33;
    public static final int SCENE_TYPE_CLIPBOARD_TRANSFER_START = 48;
    public static final int SCENE_TYPE_CLOSE = 2;
    public static final int SCENE_TYPE_COPY_TO_CLIP = 32;
    public static final int SCENE_TYPE_INIT_CLIPBOARD_FILE = 43;
    public static final int SCENE_TYPE_INIT_ICDF_ALL = 7;
    public static final int SCENE_TYPE_INIT_ICDF_CLIPBOARD = 10;
    public static final int SCENE_TYPE_INIT_ICDF_FILE_AND_INPUT = 9;
    public static final int SCENE_TYPE_INIT_ICDF_FILE_BY_P2P_REUSED = 11;
    public static final int SCENE_TYPE_INIT_ICDF_FILE_BY_WLAN = 12;
    public static final int SCENE_TYPE_INPUT_TEXT = 30;
    /**
     * Sole instance. The int fields are compile-time constants that callers copy into their own
     * code, so reading them never touches INSTANCE.
     */
    public static final SceneDispatchCode INSTANCE = new SceneDispatchCode();
    public static final int SCENE_TYPE_NEAR_CONNECT = 0;
    public static final int SCENE_TYPE_NOTIFICATION_CLICK = 41;
    public static final int SCENE_TYPE_NOTIFICATION_INIT = 40;
    public static final int SCENE_TYPE_PASS_CURRENT_CLIP = 37;
    public static final int SCENE_TYPE_QR_CONNECT = 1;
    public static final int SCENE_TYPE_READY_CLIPBOARD_FILE = 44;
    public static final int SCENE_TYPE_RECEIVE_FILE = 22;
    public static final int SCENE_TYPE_RECEIVE_FILE_CANCEL = 23;
    public static final int SCENE_TYPE_RECEIVE_MF_FILE = 24;
    public static final int SCENE_TYPE_RECEIVE_MF_FILE_CANCEL = 25;
    /**
     * Send and receive codes come in pairs whose cancel code is one higher: 20/21 for send, 22/23
     * for receive and 24/25 for MF receive.
     */
    public static final int SCENE_TYPE_SEND_FILE = 20;
    public static final int SCENE_TYPE_SEND_FILE_CANCEL = 21;
    public static final int SCENE_TYPE_SET_ICDF_ACTION_LISTENER = 31;

    /**
     * Private, so INSTANCE stays the only object.
     */
    private SceneDispatchCode() {
    }
}
