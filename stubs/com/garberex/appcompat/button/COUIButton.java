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
