/*
 * Runnable that forwards a stored width and height to onDisplayChanged on the owning session's
 * sinkConfig. Kind 0 forwards them unchanged; any other kind rescales them by the session's
 * playbackRate, but only when the device model matches the checked string and neither side is
 * 1080.
 */
package com.oplus.sdp.task;

import android.os.Build;

/**
 * Forwards a display size change to the session's sink.
 */
public final class SizeTask implements Runnable {
    public final int kind;
    public final ClientSession owner;
    public final int width;
    public final int height;

    public SizeTask(ClientSession clientSession, int width, int height, int kind) {
        this.kind = kind;
        this.owner = clientSession;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        ClientSession clientSession = this.owner;
        int width = this.width;
        int height = this.height;
        switch (this.kind) {
            case 0:
                clientSession.sinkConfig.onDisplayChanged(width, height);
                return;
            default:
                // On this model, sizes other than 1080 are scaled down first
                if (!"OPD2301".equalsIgnoreCase(Build.MODEL) || width == 1080 || height == 1080) {
                    clientSession.sinkConfig.onDisplayChanged(width, height);
                    return;
                } else {
                    // Each side is divided by playbackRate, halved, truncated and doubled, which
                    // gives an even number rounded down: width 2560 at rate 1.25 gives 2048, and
                    // height 1601 at rate 1.0 gives 1600.
                    clientSession.sinkConfig.onDisplayChanged(((int) ((((float) width) / clientSession.playbackRate) / 2.0f)) * 2, ((int) ((((float) height) / clientSession.playbackRate) / 2.0f)) * 2);
                    return;
                }
        }
    }
}
