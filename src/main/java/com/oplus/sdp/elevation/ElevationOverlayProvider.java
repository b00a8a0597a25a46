/*
 * Tints surface-coloured colours by elevation, using theme values and screen density read once at
 * construction. compositeOverlay turns elevation into a blend fraction that grows logarithmically,
 * mixes the overlay colour into the opaque input, may add a faint accent layer, and then restores
 * the input's alpha.
 */
package com.oplus.sdp.elevation;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.resources.MaterialAttributes;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.notification.ViewUtils2;
import androidx.core.graphics.ColorUtils;
import com.google.android.material.R;

public final class ElevationOverlayProvider {
    public final int elevationOverlayAccentColor;
    public final int elevationOverlayColor;
    public final boolean elevationOverlayEnabled;
    public final float displayDensity;
    /**
     * Works out to 5: 2 × 2.55 = 5.1, plus 0.5 gives 5.6, and the int cast truncates;
     * compositeOverlay uses it as the alpha of the accent layer.
     */
    public static final int MIN_ELEVATION = (int) ((((double) 2) * 2.55d) + 0.5d);
    public final int surfaceColor;

    public ElevationOverlayProvider(Context context) {
        this.elevationOverlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.elevationOverlayColor = ViewUtils2.resolveColor(context, R.attr.elevationOverlayColor, 0);
        this.elevationOverlayAccentColor = ViewUtils2.resolveColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = ViewUtils2.resolveColor(context, R.attr.colorSurface, 0);
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }

    public final int compositeOverlay(float elevation, int color) {
        float fraction;
        // Both colours are compared with alpha forced to 255, so a translucent surface colour
        // still qualifies; any other colour, or a disabled overlay, is returned unchanged.
        if (!this.elevationOverlayEnabled || ColorUtils.setAlphaComponent(color, 255) != this.surfaceColor) {
            return color;
        }
        float density = this.displayDensity;
        // A zero or negative density or elevation gives fraction 0, which also skips the accent
        // layer below.
        if (density <= 0.0f || elevation <= 0.0f) {
            fraction = 0.0f;
        } else {
            // Example: elevation 8 at density 2 gives log1p(4) ≈ 1.609, times 4.5 ≈ 7.24, plus 2 ≈
            // 9.24, divided by 100 ≈ 0.092; results above 1 are capped at 1.
            fraction = Math.min(((((float) Math.log1p(elevation / density)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
        }
        int alpha = Color.alpha(color);
        int argb = DeviceUtil.blendColor(fraction, ColorUtils.setAlphaComponent(color, 255), this.elevationOverlayColor);
        if (fraction > 0.0f && this.elevationOverlayAccentColor != 0) {
            argb = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(this.elevationOverlayAccentColor, MIN_ELEVATION), argb);
        }
        // Blending is done on the opaque colour, so the caller's original alpha is put back at the
        // end.
        return ColorUtils.setAlphaComponent(argb, alpha);
    }
}
