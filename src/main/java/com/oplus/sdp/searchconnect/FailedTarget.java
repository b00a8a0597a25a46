/*
 * Empty marker interface; the failed-view click handlers cast its instances to
 * AnimationDispatcher.
 */
package com.oplus.sdp.searchconnect;

public interface FailedTarget {
}
