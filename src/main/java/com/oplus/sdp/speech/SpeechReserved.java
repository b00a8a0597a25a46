/*
 * Empty final class with no fields or methods, so it carries no behavior.
 */
package com.oplus.sdp.speech;

public final class SpeechReserved {
}
