package com.oplus.sdp.outline;

import android.content.Context;
import android.graphics.Outline;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounds the corners of the transferring-file view: the outline is the view's bounds with a 16 dp
 * corner radius, so clipping to it keeps children inside the rounded card.
 */
public final class RoundOutlineProvider extends ViewOutlineProvider {
    private static final float RADIUS_DP = 16.0f;
    public final Context context;
    public final View owner;

    public RoundOutlineProvider(Context context, View owner) {
        this.context = context;
        this.owner = owner;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, RADIUS_DP,
                context.getResources().getDisplayMetrics());
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
