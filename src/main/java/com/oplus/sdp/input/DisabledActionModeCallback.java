package com.oplus.sdp.input;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Action-mode callback that refuses to start, so no selection or insertion menu appears.
 */
public final class DisabledActionModeCallback implements ActionMode.Callback {
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
