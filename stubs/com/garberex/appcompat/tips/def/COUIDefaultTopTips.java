package com.garberex.appcompat.tips.def;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in (COUI UI library): the tip bar at the top of a list: an icon, the tip text, up to two
 * text buttons and a close button, in a row.
 */
public class COUIDefaultTopTips extends LinearLayout {
    private final ImageView startIcon;
    private final TextView tipsText;
    private final Button positiveButton;
    private final Button negativeButton;
    private final ImageView closeButton;

    public COUIDefaultTopTips(Context context) {
        this(context, null);
    }

    public COUIDefaultTopTips(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        startIcon = new ImageView(context);
        tipsText = new TextView(context);
        positiveButton = new Button(context);
        negativeButton = new Button(context);
        closeButton = new ImageView(context);
        addView(startIcon);
        addView(tipsText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(negativeButton);
        addView(positiveButton);
        addView(closeButton);
        startIcon.setVisibility(GONE);
        positiveButton.setVisibility(GONE);
        negativeButton.setVisibility(GONE);
        closeButton.setVisibility(GONE);
    }

    public void setStartIcon(Drawable icon) {
        startIcon.setImageDrawable(icon);
        startIcon.setVisibility(icon == null ? GONE : VISIBLE);
    }

    public void setTipsText(String text) {
        tipsText.setText(text);
    }

    public void setPositiveButton(String text) {
        positiveButton.setText(text);
        positiveButton.setVisibility(text == null ? GONE : VISIBLE);
    }

    public void setNegativeButton(String text) {
        negativeButton.setText(text);
        negativeButton.setVisibility(text == null ? GONE : VISIBLE);
    }

    public void setPositiveButtonListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setCloseDrawable(Drawable drawable) {
        closeButton.setImageDrawable(drawable);
        closeButton.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setCloseBtnListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }
}
