/*
 * Handles a click on the link in an instruction tip by starting the connect settings activity from
 * the preference's own context.
 */
package com.oplus.sdp.link;

import android.content.Context;
import android.content.Intent;

import com.oplus.padconnect.ui.ConnectPadSettingsActivity;
import com.oplus.padconnect.ui.widgets.InstructionPreference;
import com.oplus.sdp.span.LinkSpan;

/**
 * Click on the link inside an instruction tip: opens the connect settings screen.
 */
public final class ClickCallback implements LinkSpan.OnLinkClickListener {
    public final InstructionPreference preference;
    public final int kind;

    public ClickCallback(InstructionPreference preference, int kind) {
        this.preference = preference;
        this.kind = kind;
    }

    @Override
    public void onClick() {
        Context context = preference.mContext;
        Intent intent = new Intent(context, ConnectPadSettingsActivity.class);
        // A new task is required when startActivity is called from a context that is not an
        // Activity, so the launch works whichever context the preference holds.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
