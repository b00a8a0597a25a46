package com.oplus.view.inputmethod;

import android.util.Log;

/**
 * Stand-in for the vendor OS input method API that hides whichever input method is showing,
 * across apps. Plain Android offers no such call to an app, so the request is only logged.
 */
public class OplusInputMethodManager {
    private static final OplusInputMethodManager INSTANCE = new OplusInputMethodManager();

    public static OplusInputMethodManager getInstance() {
        return INSTANCE;
    }

    public void hideCurrentInputMethod() {
        Log.d("OplusInputMethodManager", "hideCurrentInputMethod");
    }
}
