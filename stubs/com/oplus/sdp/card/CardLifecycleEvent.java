package com.oplus.sdp.card;

/** Stand-in for the card-widget SDK's card lifecycle events, each with the name a host sends. */
public enum CardLifecycleEvent {
    ON_CARD_CREATE("onCardCreate"),
    ON_SHOW("onShow"),
    ON_HIDE("onHide"),
    ON_DESTROY("onDestroy"),
    ON_UPDATE_DATA("onUpdateData"),
    ON_SUBSCRIBED("onSubscribed"),
    ON_UNSUBSCRIBED("onUnSubscribed"),
    ON_SIZE_CHANGED("onSizeChanged"),
    ON_HOST_CHANGED("onHostChanged");

    private final String eventName;

    CardLifecycleEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
