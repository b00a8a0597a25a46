package com.garberex.appcompat.dialog.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the UI library's dialog panel: a LinearLayout whose outline is a round rect of
 * cornerRadius.
 */
public class COUIAlertDialogMaxLinearLayout extends LinearLayout {
    public float cornerRadius;

    public COUIAlertDialogMaxLinearLayout(Context context) {
        super(context);
    }

    public COUIAlertDialogMaxLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void a(COUIAlertDialogMaxLinearLayout layout, Outline outline) {
        outline.setRoundRect(0, 0, layout.getWidth(), layout.getHeight(), layout.cornerRadius);
    }
}
