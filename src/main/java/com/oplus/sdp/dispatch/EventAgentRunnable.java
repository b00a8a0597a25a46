/*
 * Makes one OnEventAgent call for the stored context and event name, chosen by type, always
 * passing an empty string as the third argument.
 */
package com.oplus.sdp.dispatch;

import android.content.Context;

import com.oplus.statistics.agent.OnEventAgent;

public final class EventAgentRunnable implements Runnable {
    // 0: KV event end, 1: event start, otherwise event end
    public final int type;
    public final Context context;
    public final String eventName;

    /**
     * Type comes last here, unlike EventRunnable, whose type comes first.
     */
    public EventAgentRunnable(Context context, String eventName, int type) {
        this.type = type;
        this.context = context;
        this.eventName = eventName;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                OnEventAgent.onKVEventEnd(this.context, this.eventName, "");
                return;
            case 1:
                OnEventAgent.onEventStart(this.context, this.eventName, "");
                return;
            // Any type besides 0 and 1, such as 2 or -1, ends the event.
            default:
                OnEventAgent.onEventEnd(this.context, this.eventName, "");
                return;
        }
    }
}
