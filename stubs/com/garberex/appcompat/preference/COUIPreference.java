package com.garberex.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

import androidx.preference.Preference;

import com.oplus.sdp.widget.DividerPreference;

/**
 * Stand-in (COUI UI library): the library's styled preference; behaves as AndroidX's Preference.
 * As a divider-aware row it draws no divider unless a subclass asks for one.
 */
public class COUIPreference extends Preference implements DividerPreference {
    public COUIPreference(Context context) {
        super(context);
    }

    public COUIPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public COUIPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public View getDividerStartAlignView() {
        return null;
    }

    @Override
    public int getDividerStartPadding() {
        return 0;
    }

    @Override
    public int getDividerEndPadding() {
        return 0;
    }

    @Override
    public boolean drawDivider() {
        return false;
    }
}
