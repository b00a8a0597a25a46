/*
 * Pairs a MaterialCheckBox, fixed at construction, with a CheckableCallback that callers may set
 * or replace later.
 */
package com.oplus.sdp.checkbox;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.oplus.sdp.checkable.CheckableCallback;

public final class CheckBoxHolder {
    public final MaterialCheckBox checkBox;
    public CheckableCallback callback;

    public CheckBoxHolder(MaterialCheckBox checkBox) {
        this.checkBox = checkBox;
    }
}
