package com.oplus.sdp.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.oplus.sdp.drawables.AttrResources;
import com.oplus.sdp.notification.ViewUtils2;
import com.oplus.sdp.popup.BasePopupWindow;

/**
 * One provider for several widgets. type chooses the cast and outline rule, so target's class must
 * match type or getOutline throws ClassCastException.
 */
public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final int type;
    public final Object target;

    public ShapeOutlineProvider(Object target, int type) {
        this.type = type;
        this.target = target;
    }


    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        int type = this.type;
        Object target = this.target;
        // Only the popup window (type 6) builds this provider here; the other outline rules of
        // the UI library's widgets belong to their stand-ins.
        switch (type) {
            case 6:
                int cornerRadius = ViewUtils2.resolveDimensionPixelSize(((BasePopupWindow) target).getContentView().getContext(), AttrResources.couiRoundCornerM);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                return;
            default:
                return;
        }
    }
}
