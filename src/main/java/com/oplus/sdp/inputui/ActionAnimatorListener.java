/*
 * Animator listener whose behaviour depends on mode. With mode 0 the target must be an
 * EditTextStyler: at start it moves the caret to the end of the text and, when fieldProgress is 0
 * or less, posts an ErrorNotifyTask to the field. At the end it restores colours through
 * applyTextColors(true, true, true). Any other mode casts the target to COUINotificationSnackBar
 * and calls its c() at the end. Cancel and repeat do nothing. A target whose type does not match
 * the mode fails with ClassCastException.
 */
package com.oplus.sdp.inputui;

import android.animation.Animator;

import com.garberex.appcompat.snackbar.COUINotificationSnackBar;
import com.oplus.sdp.task.ErrorNotifyTask;

public final class ActionAnimatorListener implements Animator.AnimatorListener {
    private static final int STYLE_LISTENER = 0;
    public final int mode;
    public final Object target;

    public ActionAnimatorListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }   // 初始化ActionAnimatorListener对象

    @Override
    public void onAnimationStart(Animator animation) {
        if (mode == STYLE_LISTENER) {
            final EditTextStyler styler = (EditTextStyler) target;
            // Setting the selection to the text length puts the caret after the last character, so
            // a five-character text gives position 5.
            styler.editText.setSelection(styler.editText.length());
            if (styler.fieldProgress <= 0f) {
                styler.editText.post(new ErrorNotifyTask(this, 18));
            }
        }
    }   // 处理动画开始时的逻辑

    @Override
    public void onAnimationEnd(Animator animation) {
        if (mode == STYLE_LISTENER) {
            final EditTextStyler styler = (EditTextStyler) target;
            // All three flags are true, so the text colour comes back from transparent and the
            // whole text is selected.
            styler.applyTextColors(true, true, true);
            if (styler.inputViews != null) {
                for (int i = 0; i < styler.inputViews.size(); i++) {
                    // 仅对每个持有者做空检查
                    styler.inputViews.get(i).getClass();
                }
            }
        } else {
            COUINotificationSnackBar snackBar = (COUINotificationSnackBar) target;
            snackBar.c();
        }
    }   // 处理动画结束时的逻辑

    @Override
    public void onAnimationCancel(Animator animation) {

    }   // 处理动画取消时的逻辑

    @Override
    public void onAnimationRepeat(Animator animation) {

    }   // 处理动画重复时的逻辑
}
