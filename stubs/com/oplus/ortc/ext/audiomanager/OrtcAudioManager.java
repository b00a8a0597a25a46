package com.oplus.ortc.ext.audiomanager;

/** Stand-in for the vendor real-time media audio manager (audio routing is not rebuilt). */
public class OrtcAudioManager {
    private boolean running;

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
