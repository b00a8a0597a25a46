package com.garberex.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.MultiSelectListPreference;

/**
 * Stand-in for the UI library's multi-select list preference: AndroidX's MultiSelectListPreference.
 */
public class COUIMultiSelectListPreference extends MultiSelectListPreference {
    public COUIMultiSelectListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
