/*
 * Bridges the nativesink library and the Java sink sessions: it declares native control methods
 * keyed by device name, plus static callbacks that take in media and events. Each callback turns
 * its session key into an id with ClientSession.getSession, finds the ClientSession in
 * SinkManager.clients, and acts on that session's TblPlayerHelper, UibcSession or callback
 * handler. The initialization callbacks configure the helper's data channel and record the video
 * MIME type. The video callback later uses that type to flag key frames before writing samples
 * with microsecond timestamps. Numbered message events update session fields and post tasks to the
 * session's callback thread or the EventBus.
 */
package com.oplus.sink;

import android.util.Log;

import com.oplus.sdp.event.EventBus;
import com.oplus.sdp.floatwindow.FloatingWindowSink;
import com.oplus.sdp.player.TblPlayerHelper;
import com.oplus.sdp.sinktask.SinkManager;
import com.oplus.sdp.task.ActionRunnable;
import com.oplus.sdp.task.CallbackHandler;
import com.oplus.sdp.task.ClientSession;
import com.oplus.sdp.task.IntTask;
import com.oplus.sdp.task.MapTask;
import com.oplus.sdp.task.SinkStateTask;
import com.oplus.sdp.task.SizeTask;
import com.oplus.sdp.task.SwitchTask;
import com.oplus.sdp.uibc.UibcSession;
import com.oplus.tblplayer.upstream.IDataChannel;

import java.util.HashMap;

/**
 * Only a single shared instance is created, but the callbacks are static, so they read
 * castListener and SinkManager.clients instead of instance fields.
 */
public class SinkNative {
    /**
     * One slot for the whole class. The media, init and message callbacks check it only for null
     * and return at once when it is unset, so it acts as the switch that turns delivery on.
     */
    public static CallbackHandler castListener;
    public static SinkNative instance;

    static {
        // If the library cannot be found, loadLibrary throws UnsatisfiedLinkError and class
        // initialization fails, so none of the methods here can be reached without it.
        System.loadLibrary("nativesink");
        instance = null;
    }

    public static SinkNative getInstance() {
        if (instance == null) {
            synchronized (SinkNative.class) {
                // The second check inside the lock stops a thread that waited for the lock from
                // creating another instance after the first thread already made one.
                if (instance == null) {
                    instance = new SinkNative();
                }
            }
        }
        return instance;
    }

    public native String start(String devName, int videoFmt, int audioFmt, int width, int height);
    public native boolean stop(String devName);
    public native boolean setParameter(String devName, HashMap<String, String> params, int type);
    public native boolean pause(String devName);
    public native boolean resume(String devName);
    public native boolean onAudioPort(String message, int port);
    public native boolean onCarRtpDataCallback(String deviceName, byte[] dstData, short[] dstLength, int nWaitTime);

    /**
     * Replaces any earlier listener rather than adding to it.
     */
    public void registerCastListener(CallbackHandler listener) {
        castListener = listener;
    }

    /**
     * After this, every callback except onNativeErrorNotify drops its input, including frames that
     * are already arriving.
     */
    public void unregisterCastListener() {
        castListener = null;
    }

    /**
     * Integer.parseInt also throws NumberFormatException for null, so a null or non-numeric value
     * returns the fallback after logging. For example, "abc" gives 0 when the fallback is 0.
     */
    private static int parseIntOrDefault(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            Log.e(ClientSession.tag, "invalid number: " + value);
            return fallback;
        }
    }

    /**
     * Resolves the session, checks that the player is ready, updates a frame-rate counter,
     * rewrites marker from the frame's NAL header and writes the frame to the data channel. The
     * marker argument is overwritten for HEVC and AVC streams and passes through unchanged for any
     * other MIME type.
     */
    public static void onNativeVideoDataReceived(String message, int  marker, int timeScale, byte[] data, long pts) {
        if (castListener == null) {
            return;
        }
        // A lookup takes two steps: the string key maps to an id, and the id maps to a client.
        // Either step can miss and only logs.
        Integer sessionID = ClientSession.getSession(message);
        if (sessionID == null) {
            Log.e("SinkManager", "onVideoDataReceived find no session : " + message);
        } else {
            ClientSession clientSession = SinkManager.clients.getOrDefault(sessionID, null);
            if (clientSession != null) {
                TblPlayerHelper helper = clientSession.tblPlayerHelper;
                if (helper == null) {
                    Log.e(ClientSession.tag, "onVideoDataReceived failed, cause player is null");
                    return;
                }

                // A frame is dropped unless the player exists, frameReady is set and a data
                // channel is attached. Frames that arrive before the player signals readiness are
                // lost, not queued.
                if (helper.player == null || !helper.frameReady.get() || helper.dataChannel == null) {
                    Log.e("TblPlayerHelper", "onVideoDataReceived data channel is null");
                    return;
                }

                // startTime is used here as a counter. At 0 the call stores a timestamp, calls at
                // 1 through 59 only count up, and at 60 it logs and resets. The window therefore
                // spans 61 calls, counting the call that took the timestamp.
                if (helper.startTime == 0) {
                    helper.lastFrameTime = System.currentTimeMillis();
                    helper.startTime++;
                } else if(helper.startTime == 60) {
                    // 61000.0 divided by the elapsed milliseconds gives frames per second for that
                    // window. For example, 1220 ms elapsed logs 50.0. Only frames that passed the
                    // readiness guard are counted.
                    Log.d("TblPlayerHelper", "framerate: " + 61000.0 / (System.currentTimeMillis() - helper.lastFrameTime));
                    helper.startTime = 0;
                } else {
                    helper.startTime++;
                }

                // a VPS (HEVC) or SPS (AVC) NAL unit marks a key frame
                boolean hasNalHeader = data != null && data.length > 4;
                // data[4] is the first byte after a four-byte start code. The hasNalHeader check
                // keeps that index in range and treats null or short data as a non-key frame.
                if ("video/hevc".equals(helper.url)) {
                    // A 0x02 header byte is treated as an ordinary frame.
                    if (hasNalHeader && data[4] == 0x02) {
                        marker = 0;
                    } else if (hasNalHeader && data[4] == 0x40) {
                        helper.configured = false;
                        marker = 1;
                    } else {
                        // Any other HEVC header byte is still delivered, but as a non-key frame,
                        // and it is logged with its pts.
                        Log.e("TblPlayerHelper", "unknown frame" + " pts: " + pts);
                        marker = 0;
                    }
                } else if ("video/avc".equals(helper.url)) {
                    // The AVC test also requires data[3] == 1, which means the last start-code
                    // byte, before it reads the 0x67 header byte.
                    if (hasNalHeader && data[3] == 1 && data[4] == 0x67) {
                        helper.configured = false;
                        marker = 1;
                    } else {
                        marker = 0;
                    }
                }

                // Frames are written only while configured is false. Once configured is true,
                // frames are dropped until the next VPS or SPS frame clears it. pts*1000/90 turns
                // ticks into microseconds because 90 ticks make 1 ms: pts 180000 becomes
                // 2,000,000, and integer division turns pts 100 into 1111.
                if (!helper.configured) {
                    // pts arrives in 90 kHz ticks
                    helper.dataChannel.write(2, data, timeScale, marker, pts * 1000 / 90);
                }
            } else {
                // The session key was known but SinkManager.clients has no client for that id.
                Log.e("SinkManager", "onVideoDataReceived find no id : " + sessionID);
            }
        }
    }
    /**
     * Follows the video path but has no key-frame logic and no rate counter. It writes every
     * sample with marker 1 and the same 90 kHz-to-microsecond conversion.
     */
    public static void onNativeAudioDataReceived(String message, int  marker, int timeScale, byte[] data, long pts) {
        if (castListener == null) {
            return;
        }
        Integer sessionID = ClientSession.getSession(message);
        if (sessionID == null) {
            Log.e("SinkManager", "onAudioDataReceived find no session : " + message);
        } else {
            ClientSession clientSession = SinkManager.clients.getOrDefault(sessionID, null);
            if (clientSession != null) {
                TblPlayerHelper helper = clientSession.tblPlayerHelper;
                if (helper == null) {
                    Log.e(ClientSession.tag, "onAudioDataReceived failed, cause player is null");
                    return;
                }
                // Unlike the video path, a missing data channel is checked separately after this
                // guard, so each failure gets its own log line.
                if (helper.player == null || !helper.frameReady.get()) {
                    Log.e("TblPlayerHelper", "onAudioDataReceived data channel is null");
                    return;
                }
                IDataChannel dataChannel = helper.dataChannel;
                if(dataChannel != null) {
                    // The first argument is 1 on this path and 2 on the video path. The marker is
                    // always 1, whatever the caller passed.
                    dataChannel.write(1, data, timeScale, 1, pts * 1000 / 90);
                } else {
                    Log.e("TblPlayerHelper", "onAudioDataReceived data channel is null");
                }
            } else {
                Log.e("SinkManager", "onAudioDataReceived find no id : " + sessionID);
            }
        }
    }

    /**
     * Only logs. Unlike the other callbacks, it neither checks castListener nor looks up a
     * session.
     */
    public static void onNativeErrorNotify(String message, int code, String errorMsg) {
        Log.i("SinkNative", "onNativeErrorNotify sessionId:" + message + ",code :" + code + ",reason:" + errorMsg);
    }

    /**
     * Must run before video data arrives for key frames to be detected. Until helper.url holds
     * "video/hevc" or "video/avc", the video callback leaves marker as the native side sent it.
     */
    public static void onNativeVideoInitialized(String message, String  mineType, int timeScale, int channel, int width, int height) {
        Log.i("SinkNative", "onNativeVideoInitialized deviceId:" + message +",type:" +timeScale  +",mimeType:" +mineType +",width:" +channel +",height" +width );
        if (castListener == null) {
            return;
        }
        Integer sessionID = ClientSession.getSession(message);
        if (sessionID == null) {
            Log.e("SinkManager", "onVideoInitialized find no session : " + message);
        } else {
            ClientSession clientSession = SinkManager.clients.getOrDefault(sessionID, null);
            if (clientSession != null) {
                TblPlayerHelper helper = clientSession.tblPlayerHelper;
                if(helper != null) {
                    IDataChannel dataChannel = helper.dataChannel;
                    if (dataChannel != null) {
                        Log.i("TblPlayerHelper", "onVideoInitialized " + message );
                        // url is stored before configureVideo, so a frame arriving during
                        // configuration already sees the new MIME type.
                        helper.url = mineType;
                        dataChannel.configureVideo(mineType, height, channel, width, null);
                    } else {
                        Log.e("TblPlayerHelper", "onVideoInitialized data channel is null");
                    }
                } else {
                    Log.e(ClientSession.tag, "onAudioInitialized failed, cause player is null");
                }
            } else {
                Log.e("SinkManager", "onVideoInitialized find no id : " + sessionID);
            }
        }

    }
    /**
     * Configures the audio track from the native format values. It stores nothing on the helper.
     */
    public static void onNativeAudioInitialized(String message, String  mineType, int timeScale, int rate, int channel) {
        Log.i("SinkNative", "onNativeAudioInitialized deviceId:" + message +",type:" + timeScale +",mimeType:" + mineType + ",sampleRate:" +rate +",channelCount" +channel);
        if (castListener == null) {
            return;
        }
        Integer sessionID = ClientSession.getSession(message);
        if (sessionID == null) {
            Log.e("SinkManager", "onAudioInitialized find no session : " + message);
        } else {
            ClientSession clientSession = SinkManager.clients.getOrDefault(sessionID, null);
            if (clientSession != null) {
                TblPlayerHelper helper = clientSession.tblPlayerHelper;
                if(helper != null) {
                    IDataChannel dataChannel = helper.dataChannel;
                    if (dataChannel != null) {
                        Log.i("TblPlayerHelper", "onAudioInitialized " + message + " type = " + timeScale + ", mimeType = " + mineType);
                        // The fourth argument is a fixed 8192 and is not taken from the native
                        // input.
                        dataChannel.configureAudio(mineType,channel,rate,8192,null);
                    } else {
                        Log.e("TblPlayerHelper", "onAudioInitialized data channel is null");
                    }
                } else {
                    Log.e(ClientSession.tag, "onAudioInitialized failed, cause player is null");
                }
            } else {
                Log.e("SinkManager", "onAudioInitialized find no id : " + sessionID);
            }
        }
    }

    /**
     * Dispatches on msgId. Most branches update session fields and then post a task to the
     * session's callbackHandler. For the same id, a state or size change is applied before the
     * matching task is queued.
     */
    public static void onNativeMessageNotify(String message, HashMap<String, String> data, int msgId) {
        Log.i("SinkNative", "onNativeMessageNotify sessionId:" + message + ",eventID :" + msgId );
        if (castListener == null) {
            return;
        }
        Integer sessionID = ClientSession.getSession(message);
        if (sessionID == null) {
            Log.e("SinkManager", "onMessageNotify find no session : " + message);
        } else {
            Log.i("SinkManager", "onMessageNotify " + msgId);
            ClientSession clientSession = SinkManager.clients.getOrDefault(sessionID, null);
            if (clientSession != null) {
                Log.i(ClientSession.tag, "onMessageNotify " + message + ", Event " + msgId);
                // sinkConfig is used here only as a guard: most posts are skipped when it is null.
                FloatingWindowSink sink = clientSession.sinkConfig;
                switch (msgId) {
                    case 501: {
                        // This post goes to the EventBus with no guard, so it happens even when
                        // the session has no live callback thread.
                        EventBus.getInstance().post(new SinkStateTask(clientSession, 2));

                        // Every guarded post requires a handler and a live callbackThread, so
                        // events that arrive after that thread ends are dropped, not queued.
                        if (sink != null && clientSession.callbackHandler != null &&
                                clientSession.callbackThread.isAlive()) {
                            clientSession.callbackHandler.post(new MapTask(clientSession, data, 0));
                        }
                        // Both 501 and 506 turn p2p mode off after queuing their MapTask. The two
                        // events differ only in the task's last argument, 0 versus 1.
                        clientSession.setP2pMode(false);
                        break;
                    }
                    case 503: {
                        if (sink != null && clientSession.callbackHandler != null &&
                                clientSession.callbackThread.isAlive()) {
                            clientSession.callbackHandler.post(new MapTask(clientSession, data, 2));
                        }
                        break;
                    }
                    case 504: {
                        // A missing or non-numeric width or height becomes 0, which the check
                        // below rejects as a display error.
                        int width = parseIntOrDefault(data.getOrDefault("width", "0"), 0);
                        int height = parseIntOrDefault(data.getOrDefault("height", "0"), 0);
                        Log.i(ClientSession.tag, "onDisplayNotify " + message + " width " + width + " height " + height);
                        if (width != 0 && height != 0) {
                            // retryCount and errorCode hold the last applied width and height. A
                            // repeat size, for example 1920 by 1080 twice, skips the
                            // reconfiguration and the posts. 504 and 509 share this cache.
                            if (clientSession.retryCount == width && clientSession.errorCode == height) {
                                Log.e(ClientSession.tag, "display no diff");
                                break;
                            }
                            clientSession.retryCount = width;
                            clientSession.errorCode = height;
                            clientSession.tblPlayerHelper.reconfigureVideo(width, height);
                            if (sink != null && clientSession.callbackHandler != null &&
                                    clientSession.callbackThread.isAlive()) {
                                // The last argument 1 marks this size task as coming from 504. The
                                // 509 branch passes 0.
                                clientSession.callbackHandler.post(new SizeTask(clientSession, width, height, 1));
                            }
                        } else {
                            Log.e(ClientSession.tag, "display error");
                        }
                        break;
                    }
                    case 506: {
                        Log.i(ClientSession.tag, "teardown message ");

                        if (sink != null && clientSession.callbackHandler != null &&
                                clientSession.callbackThread.isAlive()) {
                            clientSession.callbackHandler.post(new MapTask(clientSession, data, 1));
                        }
                        clientSession.setP2pMode(false);
                        break;
                    }
                    case 509: {
                        int width = parseIntOrDefault(data.getOrDefault("width", "0"), 0);
                        int height = parseIntOrDefault(data.getOrDefault("height", "0"), 0);
                        int rotation = parseIntOrDefault(data.getOrDefault("rotation", "0"), 0);
                        Log.i(ClientSession.tag, "display size change " + message + " width " + width + " height " + height + " rotation " + rotation);
                        if (width != 0 && height != 0) {
                            // The duplicate-size check runs before rotation is stored, so a 509
                            // with an unchanged size also leaves the rotation unchanged. Rotation
                            // alone is handled by 507.
                            if (clientSession.retryCount == width && clientSession.errorCode == height) {
                                Log.e(ClientSession.tag, "display no diff");
                                break;
                            }
                            clientSession.retryCount = width;
                            clientSession.errorCode = height;
                            clientSession.uibcSession.rotation = rotation;
                            clientSession.tblPlayerHelper.reconfigureVideo(width, height);
                            if (sink != null && clientSession.callbackHandler != null &&
                                    clientSession.callbackThread.isAlive()) {
                                // The size task is queued before the rotation task, so the handler
                                // sees the new size first.
                                clientSession.callbackHandler.post(new SizeTask(clientSession, width, height, 0));
                            }
                            if (sink != null && clientSession.callbackHandler != null &&
                                    clientSession.callbackThread.isAlive()) {
                                clientSession.callbackHandler.post(new IntTask(clientSession, rotation, 0));
                            }
                        } else {
                            Log.e(ClientSession.tag, "display error");
                        }
                        break;
                    }
                    case 508: {
                        Log.i(ClientSession.tag, "new version");
                        if (sink != null && clientSession.callbackHandler != null &&
                                clientSession.callbackThread.isAlive()) {
                            // Posts state 0 to the callback handler, whereas 505 posts 1 and 501
                            // sends 2 through the EventBus.
                            clientSession.callbackHandler.post(new SinkStateTask(clientSession, 0));
                        }
                        break;
                    }
                    case 507: {
                        int rotation;
                        try {
                            // A missing key gives null, which parseInt rejects with
                            // NumberFormatException. The break then leaves the rotation unchanged
                            // and posts nothing.
                            rotation = Integer.parseInt(data.get("rotation"));
                        } catch (NumberFormatException e) {
                            Log.e(ClientSession.tag, "invalid rotation: " + data.get("rotation"));
                            break;
                        }
                        Log.i(ClientSession.tag, "rotation change message: " + rotation);
                        clientSession.uibcSession.rotation = rotation;
                        if (sink != null && clientSession.callbackHandler != null &&
                                clientSession.callbackThread.isAlive()) {
                            clientSession.callbackHandler.post(new IntTask(clientSession, rotation, 1));
                        }
                        break;
                    }
                    case 510: {
                        String errorcode = data.get("errorcode");
                        Log.i(ClientSession.tag, "tcp error: " + errorcode);
                        // Unlike the other branches, this one has no sinkConfig check, so the
                        // error code is forwarded even without a sink. The error code may be null.
                        if (clientSession.callbackHandler != null && clientSession.callbackThread.isAlive()) {
                            clientSession.callbackHandler.post(new SwitchTask(0, clientSession, errorcode));
                        }
                        break;
                    }
                    case 512: {
                        // A missing scale key defaults to "0", so playbackRate becomes 0.0. Text
                        // that does not parse leaves the earlier rate in place.
                        String notifyScale = data.getOrDefault("scale", "0");
                        float scale;
                        try {
                            scale = Float.parseFloat(notifyScale);
                        } catch (NumberFormatException e) {
                            Log.e(ClientSession.tag, "invalid scale: " + notifyScale);
                            break;
                        }
                        clientSession.playbackRate = scale;
                        Log.i(ClientSession.tag, "get source scale: " + scale );
                        break;
                    }
                    case 505: {
                        Log.i(ClientSession.tag, "onControlChannelStart ");
                        // State 1 marks the control channel as started, so a second 505 does
                        // nothing.
                        if (clientSession.getState() == 1) {
                            Log.i(ClientSession.tag, "already connected");
                            break;
                        } else {
                            // The state is set, and the UibcSession replaced, before the host
                            // check. A 505 with no host therefore still marks the session
                            // connected, but it opens nothing and does not change p2p mode.
                            clientSession.setState(1);
                            if (clientSession.uibcSession != null) {
                                // The old UibcSession is released before its reference is dropped,
                                // so its resources are not left open when the new one takes its
                                // place.
                                clientSession.uibcSession.release();
                                clientSession.uibcSession = null;
                            }
                            clientSession.uibcSession = new UibcSession(clientSession.timeoutTask, false);
                        }
                        String host = data.getOrDefault("host", null);
                        if (host == null) {
                            Log.e(ClientSession.tag, "RTSP connect callback host is empty");
                            break;
                        }
                        // The new UibcSession must exist before this point, because the connect
                        // action runs on that session's own handler.
                        clientSession.uibcSession.handler.post(new ActionRunnable(clientSession.uibcSession, host,
                                4321, 6));
                        if (sink != null && clientSession.callbackHandler != null &&
                                clientSession.callbackThread.isAlive()) {
                            clientSession.callbackHandler.post(new SinkStateTask(clientSession, 1));
                        }
                        // p2p mode turns on only after a host was found and the connect action was
                        // queued.
                        clientSession.setP2pMode(true);
                        break;
                    }
                    default:
                        // Unknown ids are only logged. No state changes and nothing is posted.
                        Log.w(ClientSession.tag, "unKnown event");
                        break;
                }
            } else {
                Log.e("SinkManager", "onMessageNotify find no id : " + sessionID);
            }
        }
    }
}
