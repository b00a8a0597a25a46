/*
 * A ConcurrentLinkedQueue capped at 20 elements that drops and logs the oldest entry to make room
 * for a new one.
 */
package com.oplus.sdp.dialog2;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class BoundedConcurrentQueue {
  public final int capacity = 20;
  public final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue<>();

  public BoundedConcurrentQueue() {
  }

  public final void add(Object element) {
    ConcurrentLinkedQueue concurrentLinkedQueue = this.queue;
    // With 20 elements queued, adding a 21st polls the head first, so the size stays at 20.
    if (concurrentLinkedQueue.size() >= this.capacity) {
      PadConnectLog.logWarning(
          "BoundedConcurrentLinkedQueue",
          "Queue is full, removing the oldest element: "
              + concurrentLinkedQueue.poll() + ".");
    }
    concurrentLinkedQueue.offer(element);
  }
}
