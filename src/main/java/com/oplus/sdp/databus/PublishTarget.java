package com.oplus.sdp.databus;

/**
 * The data-bus topics DbsPublisherManager publishes to, each with its own queue and availability
 * flag.
 */
public enum PublishTarget {
    PUBLISH_TO_HEYSYNERGY,
    PUBLISH_TO_OPSYNERGY_MATERIAL,
    PUBLISH_TO_OPSYNERGY_NOTICESYNC,
    PUBLISH_TO_HEYSYNERGY_NFC
}
