package com.oplus.sdp.ripple;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * Stand-in for the UI library's layer drawable that hosts press-feedback layers.
 */
public class FeedbackLayerDrawable extends LayerDrawable {
    public FeedbackLayerDrawable(Drawable[] layers) {
        super(layers);
    }
}
