package com.garberex.appcompat.tips;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for the UI library's marquee text view: a text view that scrolls its text by e pixels,
 * stepping e by d on each animation frame.
 */
public class COUIMarqueeTextView extends AppCompatTextView {
    /** Current scroll offset of the text, in pixels. */
    public float e;
    /** Distance the text moves on each frame, in pixels. */
    public float d = 1.0f;

    public COUIMarqueeTextView(Context context) {
        super(context);
    }

    public COUIMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        canvas.save();
        canvas.translate(e, 0.0f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
