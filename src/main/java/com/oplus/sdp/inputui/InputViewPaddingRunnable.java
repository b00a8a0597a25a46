/*
 * Deferred layout task for a COUIInputView, chosen by mode. Mode 0 zeroes the editor's start
 * padding and applies the view's edit-text and title paddings. It then moves view.a down by half
 * the gap between top and bottom padding. Any other mode makes view.A visible.
 */
package com.oplus.sdp.inputui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garberex.appcompat.edittext.COUIInputView;
import com.oplus.sdp.blur.AnimLevel;
import com.oplus.sdp.blur.ScreenProvider;

public final class InputViewPaddingRunnable implements Runnable{

    public final COUIInputView view;
    public final int mode;

    public InputViewPaddingRunnable(COUIInputView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == InputViewPaddingRunnable.SET_TITLE){
            view.f_2.setPaddingRelative(0, view.getEdittextPaddingTop(), view.getEdittextPaddingEnd(), view.getEdittextPaddingBottom());
            TextView textView = view.m;
            textView.setPaddingRelative(textView.getPaddingStart(), view.getTitlePaddingTop(), textView.getPaddingEnd(), textView.getPaddingBottom());
            // Integer division truncates toward zero: top 20 and bottom 8 give 6, while top 8 and
            // bottom 13 give -2.
            int topMargin = (view.getEdittextPaddingTop() - view.getEdittextPaddingBottom()) / 2;
            AnimLevel animLevel = ScreenProvider.animLevel;
            View view2 = this.view.a;
            if (view2 != null) {
                ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
                // The margin is applied only when the parameters support margins; otherwise view.a
                // is left alone.
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = topMargin;
                    view2.setLayoutParams(layoutParams);
                }
            }
        } else {
            view.A.setVisibility(View.VISIBLE);
        }
    }

    private static final int SET_TITLE = 0;
}
