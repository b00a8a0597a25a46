/*
 * Declares an empty abstract base class for drawable animators, with no members.
 */
package com.oplus.sdp.drawable;

public abstract class BaseDrawableAnimator {}
