/*
 * Update listener that copies the animated Float value into view.l's alpha. Both modes do the same
 * thing. The fade direction comes from the animator's range, 0 to 1 or 1 to 0, as built in
 * EditTextStyler.setFocused.
 */
package com.oplus.sdp.inputui;

import android.animation.ValueAnimator;

import com.garberex.appcompat.edittext.COUIInputView;

public final class InputAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    static final int VISIBLE = 0;
    static final int GONE = 1;

    public final int mode;
    public final COUIInputView view;

    public InputAlphaUpdater(COUIInputView view, int mode) {
        this.mode = mode;
        this.view = view;
    }   // 初始化InputAlphaUpdater对象

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (mode == VISIBLE) {
            final float alpha = (float) animation.getAnimatedValue();
            view.l.setAlpha(alpha);
        } else {
            final float alpha = (float) animation.getAnimatedValue();
            view.l.setAlpha(alpha);
        }
    }   // 更新输入框的透明度动画
}
