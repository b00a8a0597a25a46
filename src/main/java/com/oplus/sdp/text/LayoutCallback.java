/*
 * Pairs a layout hook over parent and leaf nodes with an update hook.
 */
package com.oplus.sdp.text;

import com.oplus.sdp.config2.MultiHolder;

import java.util.ArrayList;

public interface LayoutCallback {
    void onLayout(LayoutNode parent, int index, ArrayList list, LayoutNode leaf);

    void onUpdate(MultiHolder root, Object axis);
}
