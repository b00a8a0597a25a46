/*
 * Focus listener that forwards each focus change to the static COUIInputView.h, passing the view
 * and the new focus flag, and then calls view.r(true), in that order.
 */
package com.oplus.sdp.inputui;

import android.view.View;

import com.garberex.appcompat.edittext.COUIInputView;

public final class InputFocusListener implements View.OnFocusChangeListener {
    public final COUIInputView view;

    public InputFocusListener(COUIInputView view) {
        this.view = view;
    }   // 初始化InputFocusListener对象

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        COUIInputView.h(view, hasFocus);
        view.r(true);
    }   // 处理输入框焦点变化的逻辑
}
