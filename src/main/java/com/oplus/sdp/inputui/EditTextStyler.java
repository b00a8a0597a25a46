/*
 * Drives focus styling for one EditText and any attached COUIInputView holders. The constructor
 * configures a LabelTextHelper. setFocused fades each holder's view.l in or out and either starts
 * animatorSet or applies colours at once. applyTextColors settles the final text and highlight
 * colours. ActionAnimatorListener and EditorAnimationUpdater read and write its public label
 * fields and flags, so those fields are shared state.
 */
package com.oplus.sdp.inputui;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.garberex.appcompat.edittext.COUIInputView;
import com.oplus.sdp.animation.ModeAnimatorListener;
import com.oplus.sdp.interpolator.LinearEaseInterpolator;
import com.oplus.sdp.interpolator.PresetPathInterpolator;

import java.util.ArrayList;

public final class EditTextStyler {
    public final EditText editText;
    public final LabelTextHelper labelHelper;
    public static final Rect TEMP_RECT = new Rect();

    public ArrayList<InputViewHolder> inputViews;

    public InputTextStyle textStyle;

    public float labelAlpha;
    public float labelShift;
    public float labelOffset;
    public float labelScale;

    public boolean focused;
    public boolean textAnimating;

    /**
     * Records editText.isFocused() when the focus animation starts; EditorAnimationUpdater writes
     * labelAlpha and labelOffset only while it is true.
     */
    public boolean wasFocused;

    public ColorStateList defaultTextColor;
    public ColorStateList focusTextColor;

    public int focusColor;
    public int defaultHighlightColor;

    public AnimatorSet animatorSet;

    /**
     * ActionAnimatorListener posts an ErrorNotifyTask at animation start when this is 0 or less.
     */
    public float fieldProgress;

    public int accentColor;

    public Paint labelPaint;
    public Paint hintPaint;

    public EditTextStyler(EditText editText, int style) {
        this.editText = editText;
        labelHelper = new LabelTextHelper(editText);

        final int max = 3;
        final int min = 1;
        // Clamps style into 1..3, so 0 becomes 1 and 5 becomes 3.
        labelHelper.styleLevel = Math.min(max, Math.max(min, style));
        labelHelper.sizeInterpolator = new LinearEaseInterpolator();
        labelHelper.recalculate();
        labelHelper.offsetInterpolator = new LinearEaseInterpolator();
        labelHelper.recalculate();

        final int alignment = Gravity.TOP | Gravity.START;
        // Recalculates only when the gravity actually changes.
        if (labelHelper.gravity != alignment) {
            labelHelper.gravity = alignment;
            labelHelper.recalculate();
        }
    }

    public final boolean isRtl() {
        return editText.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Blends each ARGB channel linearly. With radio 0.5, black 0xFF000000 and white 0xFFFFFFFF
     * give alpha 255 and RGB 127 each, since 127.5 truncates to 127. A ratio at or below 0 returns
     * colorA, and at or above 1 returns colorB.
     */
    public static int blendColors(float radio, int colorA, int colorB) {
        if (radio <= 0f) {
            return colorA;
        }
        if (radio >= 1f) {
            return colorB;
        }

        float invRatio = 1f - radio;
        int alpha = (int) (Color.alpha(colorB) * radio + Color.alpha(colorA) * invRatio);
        int red = (int) (Color.red(colorB) * radio + Color.red(colorA) * invRatio);
        int green = (int) (Color.green(colorB) * radio + Color.green(colorA) * invRatio);
        int blue = (int) (Color.blue(colorB) * radio + Color.blue(colorA) * invRatio);

        return Color.argb(Math.min(alpha, 255), Math.min(red, 255), Math.min(green, 255), Math.min(blue, 255));
    }

    public final void setFocused(boolean focused, boolean withAnimation, boolean selectText) {
        // Repeating the current state does nothing, so no animations restart.
        if (this.focused == focused) {
            return;
        }

        this.focused = focused;
        if (inputViews != null) {
            for (int i = 0; i < inputViews.size(); i++) {
                final COUIInputView view = inputViews.get(i).view;
                // Holders select all text on focus only while the styler is focused.
                view.f_2.setSelectAllOnFocus(focused);
                final PresetPathInterpolator interpolator = view.p;
                if (focused) {
                    if (view.o != null && view.o.isRunning()) {
                        view.o.cancel();
                    }
                    view.l.setVisibility(View.VISIBLE);
                    // Created once per view and reused on later focus changes; 217 ms runs alpha
                    // from 0 to 1.
                    if (view.n == null) {
                        view.n = ValueAnimator.ofFloat(0f, 1f);
                        view.n.setDuration(217L)
                                .setInterpolator(interpolator);
                        view.n.addUpdateListener(new InputAlphaUpdater(view, InputAlphaUpdater.VISIBLE));
                    }
                    // Cancel before start so a running fade restarts from the beginning.
                    if (view.n.isStarted()) {
                        view.n.cancel();
                    }
                    view.n.start();
                } else {
                    if (view.n != null && view.n.isRunning()) {
                        view.n.cancel();
                    }
                    if (view.o == null) {
                        // The hide animator runs alpha from 1 to 0 over 283 ms;
                        // ModeAnimatorListener mode 3 receives its end events.
                        view.o = ValueAnimator.ofFloat(1f, 0f);
                        view.o.setDuration(283L)
                                .setInterpolator(interpolator);
                        view.o.addUpdateListener(new InputAlphaUpdater(view, InputAlphaUpdater.GONE));
                        view.o.addListener(new ModeAnimatorListener(view, 3));
                    }
                    if (view.o.isStarted()) {
                        view.o.cancel();
                    }
                    view.o.start();
                }
            }
        }

        if (withAnimation) {
            if (focused) {
                // animatorSet must already be set when animating, otherwise this throws
                // NullPointerException.
                if (animatorSet.isStarted()) {
                    animatorSet.cancel();
                }
                wasFocused = editText.isFocused();
                // Text and highlight stay transparent until applyTextColors runs, for example from
                // ActionAnimatorListener when an animation ends.
                editText.setTextColor(Color.TRANSPARENT);
                editText.setHighlightColor(Color.TRANSPARENT);
                labelScale = 0f;
                labelAlpha = 0f;
                labelOffset = 0f;
                textAnimating = true;
                animatorSet.start();
            } else {
                if (animatorSet.isStarted()) {
                    animatorSet.cancel();
                }
                applyTextColors(false, false, selectText);
            }
        } else {
            if (focused) {
                // Without animation the label scale jumps straight to its end value 1.
                labelScale = 1f;
                labelAlpha = 0f;
                labelOffset = 0f;
                applyTextColors(true, false, selectText);
            } else {
                applyTextColors(false, false, selectText);
            }
        }
    }

    public final void applyTextColors(boolean withLabel, boolean withTextColor, boolean withSelectAll) {
        textAnimating = false;
        if (withLabel) {
            if (withTextColor) {
                editText.setTextColor(defaultTextColor);
            }
            // The highlight uses focusColor at alpha (int)(255 * 0.3f) = 76, so 0xFF2196F3 becomes
            // 0x4C2196F3.
            editText.setHighlightColor(Color.argb((int) (255 * 0.3f), Color.red(focusColor), Color.green(focusColor), Color.blue(focusColor)));
            if (withSelectAll) {
                // Selects the whole text, from 0 to its length.
                editText.setSelection(0, editText.getText().length());
            }
        } else {
            editText.setTextColor(defaultTextColor);
            editText.setHighlightColor(defaultHighlightColor);
        }
    }
}
