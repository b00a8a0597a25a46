/*
 * Passes a spatialization behavior int, unchanged, to an AudioAttributes.Builder.
 */
package com.oplus.sdp.audio;

import android.media.AudioAttributes;

public abstract class SpatializationHelper {
    public static void setSpatialization(AudioAttributes.Builder builder, int spatializationBehavior) {
        builder.setSpatializationBehavior(spatializationBehavior);
    }
}
