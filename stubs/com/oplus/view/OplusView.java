package com.oplus.view;

import android.view.View;

/**
 * Stand-in for the platform's per-view extension that moves the shadow light source. Android has
 * no per-view light source, so the geometry is only kept on the stand-in.
 */
public class OplusView {
    public final View view;
    public final float[] lightSourceGeometry = new float[5];

    public OplusView(View view) {
        this.view = view;
    }

    public void setOverrideLightSourceGeometry(float x, float y, float z, float radius, float blurRadius) {
        lightSourceGeometry[0] = x;
        lightSourceGeometry[1] = y;
        lightSourceGeometry[2] = z;
        lightSourceGeometry[3] = radius;
        lightSourceGeometry[4] = blurRadius;
    }
}
