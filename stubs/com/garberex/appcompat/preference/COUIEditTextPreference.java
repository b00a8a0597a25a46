package com.garberex.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.EditTextPreference;

/**
 * Stand-in for the UI library's edit-text preference: AndroidX's EditTextPreference.
 */
public class COUIEditTextPreference extends EditTextPreference {
    public COUIEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
