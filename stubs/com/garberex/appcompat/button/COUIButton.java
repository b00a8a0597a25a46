package com.garberex.appcompat.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Stand-in (COUI UI library): the library's styled button; behaves as AndroidX's AppCompatButton,
 * filled with the drawable colour it is given. e() re-applies that colour after a theme change.
 */
public class COUIButton extends AppCompatButton {
    private int drawableColor;
    private boolean hasDrawableColor;
    /** Bounds of the button's drawn background (M) and the rect its outline is built in (U). */
    public final android.graphics.RectF M = new android.graphics.RectF();
    public final android.graphics.Rect U = new android.graphics.Rect();

    /** Corner radius of the drawn background: half its height, a pill. */
    public float getDrawableRadius() {
        return M.height() / 2.0f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        M.set(0, 0, w, h);
    }

    public COUIButton(Context context) {
        super(context);
    }

    public COUIButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableColor(int color) {
        drawableColor = color;
        hasDrawableColor = true;
        setBackgroundTintList(ColorStateList.valueOf(color));
    }

    public void e() {
        if (hasDrawableColor) {
            setBackgroundTintList(ColorStateList.valueOf(drawableColor));
        }
        refreshDrawableState();
        invalidate();
    }
}
