package com.oplus.sdp.inputlayout;

import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * Stand-in for the UI library's drop-down input: the text field textView with its list and the
 * arrow icon, checked while the list shows. popupDirty is set when the list just closed by itself,
 * so the click on the icon that closed it does not open it again.
 */
public class ListController {
    public AutoCompleteTextView textView;
    public View icon;
    public boolean popupDirty;

    public ListController(AutoCompleteTextView textView, View icon) {
        this.textView = textView;
        this.icon = icon;
    }

    public void setIconChecked(boolean checked) {
        if (icon != null) {
            icon.setActivated(checked);
        }
    }

    /** The arrow icon was clicked: the list opens, or closes when it shows. */
    public void onActionClicked() {
        if (textView == null) {
            return;
        }
        if (popupDirty) {
            popupDirty = false;
        } else if (textView.isPopupShowing()) {
            textView.dismissDropDown();
        } else {
            textView.requestFocus();
            textView.showDropDown();
        }
        setIconChecked(textView.isPopupShowing());
    }
}
