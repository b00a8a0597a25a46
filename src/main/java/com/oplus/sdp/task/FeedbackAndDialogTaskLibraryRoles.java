package com.oplus.sdp.task;

/**
 * Not built (README left-out list): the first-commit actions 3 to 5 of FeedbackAndDialogTask and
 * its default branch, moved out so that it compiles. Actions 3 to 5 are Material's calendar
 * scroll, navigation item indicator and slider steps on the served library's private members; the
 * default selects through a host's controller that nothing in the tree has. Nothing in the tree
 * builds a FeedbackAndDialogTask of these actions.
 */
final class FeedbackAndDialogTaskLibraryRoles {
    final int action;
    final Object target;
    int value;

    FeedbackAndDialogTaskLibraryRoles(int value, int action, Object target) {
        this.action = action;
        this.target = target;
        this.value = value;
    }

    final void run() {
        int i = this.action;
        Object o = this.target;
        switch (i) {
            case 3:
                com.google.android.material.datepicker.m calendar = (com.google.android.material.datepicker.m) o;
                calendar.j.smoothScrollToPosition(this.value);
                break;
            case 4:
                com.google.android.material.navigation.NavigationBarItemView itemView =
                        (com.google.android.material.navigation.NavigationBarItemView) o;
                itemView.g(this.value);
                break;
            case 5:
                com.google.android.material.slider.b slider = (com.google.android.material.slider.b) o;
                slider.getClass();
                throw null;
            default:
                // Actions above 7 pass value to select() on the host's controller.
                SelectionHost host = (SelectionHost) o;
                host.controller.select(this.value);
                break;
        }
    }
}
