/*
 * Click handler that stops app relay for a CardRelayPreference. It broadcasts a stop-cast request
 * and resets both the connect and mirror status to 0 through ConnectPadUtil. It then records a
 * stop_handoff statistics event. Every step uses the preference's context, and both status writes
 * happen before the event is reported.
 */
package com.oplus.sdp.cardpanel;

import android.content.Context;
import android.view.View;

import com.oplus.padconnect.ui.widgets.CardRelayPreference;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.statistics.OplusTrack;

import java.util.HashMap;

public final class StopRelayClickListener implements View.OnClickListener {
    public final CardRelayPreference relayPreference;

    public StopRelayClickListener(CardRelayPreference relayPreference) {
        this.relayPreference = relayPreference;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PadConnectLog.logDebug("CardRelayPreference", "stop app relay");
        CardRelayPreference cardRelayPreference = this.relayPreference;
        CommonUtils.sendStopCastBroadcast(cardRelayPreference.context);
        ConnectPadUtil.setConnectStatus(cardRelayPreference.context, 0);
        ConnectPadUtil.setMirrorStatus(cardRelayPreference.context, 0);
        Context context = cardRelayPreference.context;
        // Report the stop-relay event
        HashMap<String, String> map = new HashMap<>();
        // The event carries only a key with an empty value; the key alone marks the action.
        map.put("stop_handoff", "");
        PadConnectLog.logDebug("StatisticEvent", "uploadOneCardEvent, props: " + map);
        OplusTrack.onCommon(context, "APP_ID", "3007705", "event_device_panel_phone", map);
    }
}
