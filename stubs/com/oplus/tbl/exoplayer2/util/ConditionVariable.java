package com.oplus.tbl.exoplayer2.util;

/** Stand-in for the media player library's open/close condition that blocks callers while closed. */
public final class ConditionVariable {
    private boolean isOpen;

    public synchronized boolean open() {
        if (isOpen) {
            return false;
        }
        isOpen = true;
        notifyAll();
        return true;
    }

    public synchronized boolean close() {
        boolean wasOpen = isOpen;
        isOpen = false;
        return wasOpen;
    }

    public synchronized void block() throws InterruptedException {
        while (!isOpen) {
            wait();
        }
    }

    public synchronized boolean isOpen() {
        return isOpen;
    }
}
