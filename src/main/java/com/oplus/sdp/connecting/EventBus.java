package com.oplus.sdp.connecting;

import com.oplus.sdp.searchconnect.ConnectActionHolder;

/**
 * Callback of the connecting page opened from the discovery panel; it carries the activity that
 * owns the page, which the page's buttons act on.
 */
public final class EventBus implements ConnectActionHolder {
    public final Object owner;
    public final int kind;

    public EventBus(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
