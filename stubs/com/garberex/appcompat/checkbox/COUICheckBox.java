package com.garberex.appcompat.checkbox;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

/** Stand-in (COUI UI library): the library's check box; AndroidX's AppCompatCheckBox. */
public class COUICheckBox extends AppCompatCheckBox {
    public COUICheckBox(Context context) {
        super(context);
    }

    public COUICheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The saved check state of the box. */
    public static class SavedState extends View.BaseSavedState {
        public SavedState(Parcel source) {
            super(source);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }
    }
}
