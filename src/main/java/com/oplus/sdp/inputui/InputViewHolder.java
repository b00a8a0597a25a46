/*
 * Wraps one COUIInputView; EditTextStyler walks a list of these to animate each view.
 */
package com.oplus.sdp.inputui;

import com.garberex.appcompat.edittext.COUIInputView;

public final class InputViewHolder {
    public final COUIInputView view;

    public InputViewHolder(COUIInputView view) {
        this.view = view;
    }   // 初始化InputViewHolder对象
}
