package com.oplus.sdp.inputui;

import android.view.animation.Interpolator;

import com.oplus.sdp.interpolator.PresetPathInterpolator;

/**
 * Maps animation progress to a value that swings through 0, -1, 0.5, -0.5 and back to 0. The five
 * keyframes are separated by segments of 83, 133, 117 and 117 time units. Within each segment the
 * local fraction is eased by a PresetPathInterpolator before blending the two neighbouring values.
 */
public final class KeyframeInterpolator implements Interpolator {
    public static final float[] keyValues = {0f, -1f, 0.5f, -0.5f, 0f};

    public static final int[] durations = {83, 133, 117, 117};

    public static final float[] cumulativeTimes = new float[durations.length + 1];
    public final PresetPathInterpolator interpolator = new PresetPathInterpolator(0);

    // 各关键帧累计时长占总时长（450）的比例
    static {
        int cumulativeTime = 0;
        for (int i = 0; i < durations.length; i++) {
            cumulativeTime += durations[i];
            // The durations sum to 450, giving boundaries 0, 0.184, 0.48, 0.74 and 1.0.
            cumulativeTimes[i + 1] = cumulativeTime / 450f;

        }
    }

    @Override
    public float getInterpolation(float input) {
        for (int i = 1; i < cumulativeTimes.length; i++) {
            if (input <= cumulativeTimes[i]) {
                final float from = cumulativeTimes[i - 1];
                final float to = cumulativeTimes[i];
                // For input 0.3 the second segment is chosen, and the local fraction (0.3 - 0.184)
                // / 0.296 ≈ 0.39 is eased before blending -1 toward 0.5.
                final float target = interpolator.getInterpolation((input - from) / (to - from));
                return (1 - target) * keyValues[i - 1] + target * keyValues[i];
            }
        }
        // Reached only for input above 1.
        return 0;
    }
}
