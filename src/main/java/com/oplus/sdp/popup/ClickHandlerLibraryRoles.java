package com.oplus.sdp.popup;

/**
 * Not built (README left-out list): the first-commit case 2 of ClickHandler, a copy of Material's
 * date-picker input-mode toggle that reads the picker's private members, which the served
 * Material library keeps to itself. Nothing in the tree builds a ClickHandler of action 2. Kept
 * here, out of ClickHandler, so that ClickHandler compiles.
 */
final class ClickHandlerLibraryRoles {
    static void onClick(int action, Object target) {
        switch (action) {
            case 2:
                com.google.android.material.datepicker.n datePicker = (com.google.android.material.datepicker.n) target;
                datePicker.e0.setEnabled(datePicker.l().h());
                datePicker.c0.toggle();
                // R flips between 0 and 1: a value of 1 becomes 0, and any other value becomes 1.
                datePicker.R = datePicker.R == 1 ? 0 : 1;
                datePicker.p(datePicker.c0);
                datePicker.o();
                return;
        }
    }
}
