/*
 * Update listener that copies a ValueAnimator's Float value into one label field of an
 * EditTextStyler. Mode 0 sets labelScale, mode 1 sets labelAlpha and invalidates the edit text,
 * and any other mode sets labelOffset. Alpha and offset change only while owner.wasFocused is
 * true.
 */
package com.oplus.sdp.inputui;

import android.animation.ValueAnimator;

public final class EditorAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final EditTextStyler owner;

    public EditorAnimationUpdater(EditTextStyler owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }   // 初始化EditorAnimationUpdater对象

    @Override
    public void onAnimationUpdate(ValueAnimator anim) {
        switch (mode) {
            case 0:
                // 更新缩放动画
                owner.labelScale = (float) anim.getAnimatedValue();
                return;
            case 1:
                // 更新透明度动画
                if (owner.wasFocused) {
                    owner.labelAlpha = (float) anim.getAnimatedValue();
                }
                // Redraws even when wasFocused is false and the alpha did not change.
                owner.editText.invalidate();
                return;
            default:
                // 更新标签偏移量动画
                if (owner.wasFocused) {
                    owner.labelOffset = (float) anim.getAnimatedValue();
                }
                return;
        }
    }
}
