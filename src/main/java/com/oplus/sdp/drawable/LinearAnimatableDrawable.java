/*
 * Empty abstract subtype of AnimatableDrawable that adds no members of its own.
 */
package com.oplus.sdp.drawable;

public abstract class LinearAnimatableDrawable extends AnimatableDrawable {}
