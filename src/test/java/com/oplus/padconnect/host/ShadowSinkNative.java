package com.oplus.padconnect.host;

import com.oplus.sink.SinkNative;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in (the host's part): the app's native mirror sink, libnativesink, which receives the phone's
 * screen stream and hands frames to the player. The host has no such library, so this shadow skips
 * loading it and plays its native calls plainly: a started stream is a session keyed by the phone's
 * address and port, which the other calls look up. It receives and draws nothing; a run or a test
 * calls SinkNative's onNative* callbacks as the stream would.
 */
@Implements(SinkNative.class)
public class ShadowSinkNative {
    private static final Set<String> SESSIONS = new HashSet<>();

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected String start(String devName, int videoFmt, int audioFmt, int width, int height) {
        String key = devName + ":" + videoFmt;
        synchronized (SESSIONS) {
            SESSIONS.add(key);
        }
        return key;
    }

    @Implementation
    protected boolean stop(String devName) {
        synchronized (SESSIONS) {
            return SESSIONS.remove(devName);
        }
    }

    @Implementation
    protected boolean setParameter(String devName, HashMap<String, String> params, int type) {
        return isStarted(devName);
    }

    @Implementation
    protected boolean pause(String devName) {
        return isStarted(devName);
    }

    @Implementation
    protected boolean resume(String devName) {
        return isStarted(devName);
    }

    @Implementation
    protected boolean onAudioPort(String message, int port) {
        return isStarted(message);
    }

    @Implementation
    protected boolean onCarRtpDataCallback(String deviceName, byte[] dstData, short[] dstLength, int nWaitTime) {
        return false;
    }

    /** Whether a stream to this session key is running. */
    public static boolean isStarted(String key) {
        synchronized (SESSIONS) {
            return SESSIONS.contains(key);
        }
    }
}
