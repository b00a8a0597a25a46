/*
 * Accessibility helper that exposes one virtual view, id 0, covering the strip from the edit
 * text's delete-button left edge to its right edge at full height. The id counts as present only
 * while editText.d() is true. Hit tests, node population and a click on that id read the same
 * lazily built bounds. A click clears the editable text.
 */
package com.oplus.sdp.inputui;

import android.graphics.Rect;
import android.text.Editable;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import com.garberex.appcompat.edittext.COUIEditText;
import com.oplus.sdp.nodeinfo.AccessNodeInfo;
import com.oplus.sdp.touchhelper.VirtualViewTouchHelper;

import java.util.ArrayList;

public final class ClearButtonAccessHelper extends VirtualViewTouchHelper implements View.OnClickListener {
    public final COUIEditText editText;
    /**
     * Stays null until first needed, then is reused; it changes only when updateBounds is called
     * again.
     */
    public Rect bounds = null;

    public ClearButtonAccessHelper(COUIEditText editText, View view) {
        super(view);
        this.editText = editText;
    }   // 初始化ClearButtonAccessHelper对象

    @Override
    public final int getVirtualViewAt(float x, float y) {
        if (bounds == null) updateBounds();
        // All four edges count as inside. With bounds 300..360 by 0..48, the point (360, 48) hits
        // id 0.
        if (x >= bounds.left && x <= bounds.right && y >= bounds.top && y <= bounds.bottom && editText.d()) {
            return 0;
        }
        // Returned for points outside the bounds or whenever editText.d() is false.
        return Integer.MIN_VALUE;
    }   // 获取指定坐标的虚拟视图索引

    @Override
    public final void getVisibleVirtualViews(ArrayList ids) {
        if (editText.d()) ids.add(0);
    }   // 获取可见虚拟视图ID列表

    @Override
    public final boolean performAction(int virtualViewId, int action) {
        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            if (virtualViewId == 0 && editText.d()) {
                Editable text = editText.getText();
                text.delete(0, text.length());
            }
            // A click reports handled even when the id is not 0 or nothing is deleted.
            return true;
        }
        // Every action other than click is left unhandled.
        return false;
    }   // 处理无障碍服务的动作请求

    @Override
    public final void onPopulateEventForVirtualView(int virtualViewId, AccessibilityEvent event) {
        event.setContentDescription(editText.k_2);
    }   // 为虚拟视图填充事件

    @Override
    public final void onPopulateNodeForVirtualView(int virtualViewId, AccessNodeInfo node) {
        if (virtualViewId == 0) {
            node.setContentDescription(editText.k_2);
            node.setClassName(Button.class.getName());
            // 16 is the value of AccessibilityNodeInfo.ACTION_CLICK, matching what performAction
            // handles.
            node.addAction(16);
        }
        Rect nodeBounds;
        if (virtualViewId == 0) {
            if (bounds == null) {
                updateBounds();
            }
            nodeBounds = bounds;
        } else {
            // Ids other than 0 get an empty rectangle.
            nodeBounds = new Rect();
        }
        node.setBounds(nodeBounds);
    }   // 为指定虚拟视图配置无障碍节点信息

    @Override
    public void onClick(View view) {
    }   // 点击事件不做处理

    public final void updateBounds() {
        bounds = new Rect();
        bounds.left = editText.getDeleteButtonLeft();
        bounds.right = editText.getWidth();
        bounds.top = 0;
        bounds.bottom = editText.getHeight();
    }   // 更新虚拟视图边界信息
}
