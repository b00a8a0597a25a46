package com.garberex.appcompat.checkbox;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in (COUI UI library): the library's check box; AndroidX's AppCompatCheckBox. */
public class COUICheckBox extends AppCompatCheckBox {
    /** Whether the box's own tasks log their timing. */
    public static final boolean DEBUG = Log.isLoggable("COUICheckBox", Log.DEBUG);
    /** Set once the button drawable of the box's style has been loaded. */
    public final AtomicBoolean buttonLoaded = new AtomicBoolean(false);

    public COUICheckBox(Context context) {
        super(context);
    }

    public COUICheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The saved check state of the box. */
    public static class SavedState extends View.BaseSavedState {
        /** The saved check state (2 checked, 0 not). */
        public int state;

        public SavedState(Parcel source) {
            super(source);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }
    }
}
