package com.oplus.sdp.devicepopup;

import android.widget.PopupWindow;

import java.util.List;

/**
 * A popup window listing devices; contentList holds the entries it shows (null before any are
 * set). Its anchor layout listener re-lays it out while it shows.
 */
public class DevicePopupWindowPlaceholder extends PopupWindow {
    public List<?> contentList;
}
