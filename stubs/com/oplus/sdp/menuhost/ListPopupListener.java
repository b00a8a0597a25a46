package com.oplus.sdp.menuhost;

/**
 * Stand-in (COUI popup library): the item listener of a popup list, which keeps the popup window
 * it serves.
 */
public class ListPopupListener {
    public Object window;
}
