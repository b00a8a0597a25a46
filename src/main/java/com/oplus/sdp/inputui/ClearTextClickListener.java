/*
 * Click listener that empties all text in the wrapped input view's f_2 editor by deleting from 0
 * to the current length. It calls getTextDeleteListener first and ignores what it returns.
 */
package com.oplus.sdp.inputui;

import android.text.Editable;
import android.view.View;

import com.garberex.appcompat.edittext.COUIInputView;

public final class ClearTextClickListener implements View.OnClickListener {
    public final COUIInputView view;

    public ClearTextClickListener(COUIInputView view) {
        this.view = view;
    }   // 初始化ClearTextClickListener对象

    @Override
    public void onClick(View v) {
        view.f_2.getTextDeleteListener();
        final Editable text = view.f_2.getText();
        text.delete(0, text.length());
    }   // 处理点击事件，清除文本编辑器的内容
}
