/*
 * Maps each PublishTarget ordinal to a case number from 1 to 4, in the form Java uses for
 * switching on an enum. Each assignment sits in its own try block, so a constant missing at
 * runtime leaves its slot 0 without stopping the others; constants not listed also stay 0.
 */
package com.oplus.sdp.databus;

/**
 * Switch table over the ordinals of {@link PublishTarget}.
 */
public abstract class PublishTypeSwitchMap {
    public static final int[] $SwitchMap$com$oplus$sdp$databus$PublishTarget = new int[PublishTarget.values().length];

    static {
        try {
            $SwitchMap$com$oplus$sdp$databus$PublishTarget[PublishTarget.PUBLISH_TO_HEYSYNERGY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$oplus$sdp$databus$PublishTarget[PublishTarget.PUBLISH_TO_OPSYNERGY_MATERIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$oplus$sdp$databus$PublishTarget[PublishTarget.PUBLISH_TO_OPSYNERGY_NOTICESYNC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$oplus$sdp$databus$PublishTarget[PublishTarget.PUBLISH_TO_HEYSYNERGY_NFC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
