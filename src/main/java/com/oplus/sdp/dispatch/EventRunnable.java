/*
 * Makes one OnEventAgent call for the stored context, event name and parameter string, chosen by
 * type when run.
 */
package com.oplus.sdp.dispatch;

import android.content.Context;

import com.oplus.statistics.agent.OnEventAgent;

public final class EventRunnable implements Runnable {
    // 0: event start, 1: event end, otherwise KV event end
    public final int type;
    public final Context context;
    public final String eventName;
    public final String param;

    public EventRunnable(int type, Context context, String eventName, String param) {
        this.type = type;
        this.context = context;
        this.eventName = eventName;
        this.param = param;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                OnEventAgent.onEventStart(this.context, this.eventName, this.param);
                return;
            case 1:
                OnEventAgent.onEventEnd(this.context, this.eventName, this.param);
                return;
            default:
                OnEventAgent.onKVEventEnd(this.context, this.eventName, this.param);
                return;
        }
    }
}
