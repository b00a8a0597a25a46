/*
 * Final LinearInterpolator subclass that adds nothing, so its output equals its input.
 */
package com.oplus.sdp.interpolator;

import android.view.animation.LinearInterpolator;

public final class LinearEaseInterpolator extends LinearInterpolator {}
