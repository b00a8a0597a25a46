/*
 * Holds a popup list window, the system input method manager, a touch tracker and an enabled flag
 * that DeferredPopupAction reads before showing the window.
 */
package com.oplus.sdp.popup;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class InputMethodPopupHelper {

    public final InputMethodManager inputMethodManager;

    public final PopupListWindow popupWindow;

    public TouchPositionTracker locator;

    public boolean enabled = true;

    public InputMethodPopupHelper(Context context, View anchorView) {
        this.popupWindow = new PopupListWindow(context);
        // A null anchorView leaves the window's anchorView as the window set it.
        if (anchorView != null) {
            popupWindow.anchorView = anchorView;
        }
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

}
