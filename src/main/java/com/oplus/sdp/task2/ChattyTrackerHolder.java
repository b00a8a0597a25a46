/*
 * Holds one process-wide ChattyEventTracker, built with a null argument when the class is first
 * initialized.
 */
package com.oplus.sdp.task2;

import com.oplus.statistics.strategy.ChattyEventTracker;

public abstract class ChattyTrackerHolder {

    public static final ChattyEventTracker tracker = new ChattyEventTracker(null);
}
