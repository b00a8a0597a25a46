package com.oplus.sdp.view;

import android.view.View;

/**
 * An action run on a view, answering whether it was handled (an accessibility or side-sheet
 * command).
 */
public interface ViewAction {
    boolean slideOutView(View view);
}
