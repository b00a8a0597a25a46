/*
 * Supplies a view's outline as an inset rounded rectangle, choosing between two smooth-corner
 * outline helpers and the platform's plain round rect according to the system smooth path mode.
 */
package com.oplus.sdp.tooltip;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.oplus.graphics.OplusOutline;
import com.oplus.graphics.OplusOutlineAdapter;
import com.oplus.sdp.compat.SystemCompat;
import com.oplus.sdp.notification.ViewUtils2;
import com.oplus.sdp.drawables.DimenRes;

public final class RoundRectOutlineProvider extends ViewOutlineProvider {
    public final DevicePopupWindow owner;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final float radius;

    public RoundRectOutlineProvider(DevicePopupWindow devicePopupWindow, int left, int top, int right, int bottom, float radius) {
        this.owner = devicePopupWindow;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.radius = radius;
    }
    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        // Right and bottom are insets from the view's far edges: a 300×200 view with insets 10,
        // 10, 10, 20 gives Rect(10, 10, 290, 180).
        int rectRight = view.getWidth() - this.right;
        int rectBottom = view.getHeight() - this.bottom;
        Rect rect = new Rect(this.left, this.top, rectRight, rectBottom);
        int smoothMode = SystemCompat.getSmoothPathMode();
        if (smoothMode == 1) {
            new OplusOutlineAdapter(outline, 1).setSmoothRoundRect(rect, this.radius);
        } else if (SystemCompat.getSmoothPathMode() == 0) {
            // Mode 0 also needs a corner weight, read as a float dimension through the owner's
            // holder context.
            new OplusOutline(outline)
                    .setSmoothRoundRect(rect, this.radius, ViewUtils2.getFloatResource(this.owner.holder.context, DimenRes.coui_round_corner_m_weight));
        } else {
            // Any other mode falls back to the standard Outline round rect with the same radius.
            outline.setRoundRect(rect, this.radius);
        }
    }
}
