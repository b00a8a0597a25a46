package com.garberex.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

/**
 * Stand-in for the UI library's list preference that picks its value in a full-screen dialog; here
 * an AndroidX ListPreference with the ordinary list dialog.
 */
public class COUIActivityDialogPreference extends ListPreference {
    public COUIActivityDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
