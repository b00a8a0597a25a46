/*
 * Places a dialog when the view it is registered on lays out, using a TransportAdapter whose
 * fields carry the window (state), anchor view (channelHolder), anchor point (transfer) and offset
 * (peer). With a point and no view, the window's attributes move to that point. Otherwise the
 * parentPanel is placed by margins computed from PositionUtils and the window rectangle. Both
 * branches end by making the decor view visible.
 */
package com.oplus.sdp.dialog3;

import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.oplus.sdp.blur.PositionUtils;
import com.oplus.sdp.dialogres.DimenRes;
import com.oplus.sdp.dialogres.IdRes;
import com.oplus.sdp.tracker.TransportAdapter;
import com.oplus.sdp.viewhelper.ViewHelper;

import java.util.WeakHashMap;

public final class AnchorLayoutListener implements View.OnLayoutChangeListener {
    public final View anchor;

    public final TransportAdapter params;

    public AnchorLayoutListener(TransportAdapter transportAdapter, View view) {
        this.params = transportAdapter;
        this.anchor = view;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        TransportAdapter transportAdapter = this.params;
        // These casts set the adapter's contract: state must be a Window, channelHolder a View,
        // and transfer and peer Points, or this throws.
        Window window = (Window) transportAdapter.state;
        View anchorView = (View) transportAdapter.channelHolder;
        Point anchorPoint = (Point) transportAdapter.transfer;
        Point offset = (Point) transportAdapter.peer;
        // For absolute placement, the window's x and y take the point's values and the offset is
        // ignored.
        if (anchorView == null && anchorPoint != null) {
            int x = anchorPoint.x;
            int y = anchorPoint.y;
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.x = x;
            attributes.y = y;
            window.setAttributes(attributes);
        } else {
            int paddingTopRes = DimenRes.coui_alert_dialog_layout_anchor_view_padding_top;
            Resources resources = window.getDecorView().getResources();
            // The top padding is 0 when resources are missing or the id is 0. It pads the panel
            // height given to PositionUtils and also the top margin below.
            int dimensionPixelOffset = (resources == null || paddingTopRes == 0) ? 0 : resources.getDimensionPixelOffset(paddingTopRes);
            View panel = window.findViewById(IdRes.parentPanel);
            Point position = anchorPoint == null ? PositionUtils.calculatePosition(anchorView.getContext(), panel.getMeasuredWidth(), panel.getMeasuredHeight() + dimensionPixelOffset) : PositionUtils.calculatePosition(anchorView.getContext(), panel.getMeasuredWidth(), panel.getMeasuredHeight() + dimensionPixelOffset);
            // without an anchor point, push the dialog down by 8dp when it lies above the minimum top
            if (anchorPoint == null && position.y < PositionUtils.getMinTop()) {
                position.y += Math.round(TypedValue.applyDimension(1, 8.0F, anchorView.getContext().getResources().getDisplayMetrics()));
            }
            // Screen y becomes window y by subtracting the window top. For example, y 300 with top
            // 80 gives 220, and an offset of (10, 20) then adds 10 to x and makes y 240.
            int offsetY = position.y - PositionUtils.windowRect.top;
            position.y = offsetY;
            if (offset != null) {
                position.x += offset.x;
                position.y = offsetY + offset.y;
            }
            if (panel instanceof LinearLayout) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) panel.getLayoutParams();
                layoutParams.topMargin = position.y + dimensionPixelOffset;
                Rect rect = new Rect();
                int[] windowOffset = PositionUtils.windowOffset;
                // The visible frame is read only when there is no horizontal window offset.
                // Otherwise rect stays empty and its left edge counts as 0.
                if (windowOffset[0] == 0) {
                    anchorView.getWindowVisibleDisplayFrame(rect);
                }
                WeakHashMap viewMap = ViewHelper.viewMap;
                // Layout direction 1 is right-to-left, where the start margin is the gap to the
                // window's right edge. For example, width 1000, x 200 and panel width 300 give
                // 500, to which rect.left is then added.
                if (anchorView.getLayoutDirection() == 1) {
                    layoutParams.setMarginStart((PositionUtils.windowRect.width() - position.x) - panel.getMeasuredWidth());
                    layoutParams.setMarginStart(rect.left + layoutParams.getMarginStart());
                } else {
                    layoutParams.setMarginStart(position.x - rect.left);
                }
                panel.setLayoutParams(layoutParams);
            }
        }
        LayoutChangeDispatcher dispatcher = new LayoutChangeDispatcher(this, 0);
        this.anchor.removeOnLayoutChangeListener(dispatcher);
        window.getDecorView().setVisibility(0);
    }
}
