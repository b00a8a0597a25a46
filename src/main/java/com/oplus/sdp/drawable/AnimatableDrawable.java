/*
 * Abstract Drawable that also implements Animatable, so concrete subclasses supply both drawing
 * and start, stop and isRunning.
 */
package com.oplus.sdp.drawable;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class AnimatableDrawable extends Drawable implements Animatable {}
