package com.oplus.sdp.popup;

/**
 * Keys of the int options a popup window keeps (see BasePopupWindow.setEnumValue). This version of
 * the app stores no option, so no key is defined.
 */
public enum PopupOption {
}
