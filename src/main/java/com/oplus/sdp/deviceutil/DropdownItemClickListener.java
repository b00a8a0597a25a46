/*
 * Handles item clicks for two kinds of dropdown, chosen by the kind passed at construction: 0 for
 * a COUIMenuPreference popup, any other value for a MaterialAutoCompleteTextView. For the
 * preference it stores the clicked entry value and closes the popup. For the text view it resolves
 * the selected item and passes it to MaterialAutoCompleteTextView.a. It then forwards the click to
 * the view's own listener, filling in position data where needed, and dismisses the popup.
 */
package com.oplus.sdp.deviceutil;

import android.view.View;
import android.widget.AdapterView;

import com.garberex.appcompat.preference.COUIMenuPreference;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.dropdown.AutoCompleteDropdownPopup;
import com.oplus.sdp.log.CouiLogger;

public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * kind picks the branch in onItemClick and fixes the runtime type target must have; a mismatch
     * fails with ClassCastException at the cast.
     */
    public final int kind;
    public final Object target;

    public DropdownItemClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    COUIMenuPreference preference = (COUIMenuPreference) target;
                    CharSequence[] entryValues = preference.F0;
                    // Only an index inside F0 is stored. A null F0 or an out-of-range position is
                    // logged instead, and the popup below is dismissed in all three cases.
                    if (entryValues != null && position < entryValues.length && position >= 0) {
                        // setValue runs only when g returns true for the value at that position.
                        if (preference.g(entryValues[position].toString())) {
                            preference.setValue(preference.F0[position].toString());
                        }
                    } else if (entryValues == null) {
                        CouiLogger.log("COUIMenuPreference", "OnItemClick, mEntryValues is null");
                    } else {
                        CouiLogger.log("COUIMenuPreference",
                                StringLogHelper.newBuilderWithInt("OnItemClick, position is error:", position, ",length:")
                                .append(preference.F0.length).toString());
                    }
                    preference.M0.popupWindow.dismiss();
                    return;
                }
            default:
                {
                    View noView = null;
                    MaterialAutoCompleteTextView textView = (MaterialAutoCompleteTextView) target;
                    Object selectedItem;
                    // A negative position means the click came from the popup's own selection
                    if (position < 0) {
                        AutoCompleteDropdownPopup listPopup = textView.e;
                        selectedItem = !listPopup.popupWindow.isShowing() ? null : listPopup.dropDownList.getSelectedItem();
                    } else {
                        selectedItem = textView.getAdapter().getItem(position);
                    }
                    MaterialAutoCompleteTextView autoCompleteView = (MaterialAutoCompleteTextView) target;
                    MaterialAutoCompleteTextView.a(autoCompleteView, selectedItem);
                    AdapterView.OnItemClickListener onItemClickListener = autoCompleteView.getOnItemClickListener();
                    AutoCompleteDropdownPopup listPopup = autoCompleteView.e;
                    if (onItemClickListener != null) {
                        // With no clicked view or a negative position, the view, position and id
                        // come from the popup list's current selection. When the popup is hidden
                        // they become null, -1 and Long.MIN_VALUE.
                        if (view == null || position < 0) {
                            view = listPopup.popupWindow.isShowing() ? listPopup.dropDownList.getSelectedView() : noView;
                            position = !listPopup.popupWindow.isShowing() ? -1 : listPopup.dropDownList.getSelectedItemPosition();
                            if (!listPopup.popupWindow.isShowing()) {
                                id = Long.MIN_VALUE;
                            } else {
                                id = listPopup.dropDownList.getSelectedItemId();
                            }
                        }
                        // The listener receives the popup's own list as the AdapterView, not the
                        // adapterView passed into this method.
                        onItemClickListener.onItemClick(listPopup.dropDownList, view, position, id);
                    }
                    // The popup is dismissed whether or not an item click listener is set.
                    listPopup.dismiss();
                    return;
                }
        }
    }
}
