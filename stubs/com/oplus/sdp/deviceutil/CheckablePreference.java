// Stand-in for the vendor UI library's checkable list preference: a plain AndroidX Preference
// that the card-list grouping recognises by type.
package com.oplus.sdp.deviceutil;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

public class CheckablePreference extends Preference {
    public CheckablePreference(Context context) {
        super(context);
    }

    public CheckablePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
