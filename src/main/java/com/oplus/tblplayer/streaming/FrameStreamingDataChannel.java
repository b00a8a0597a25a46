/*
 * Hands encoded audio and video frames from a producer to a consumer thread through one queue per
 * track. configureAudio or configureVideo must run before write for that track, because write
 * stamps each packet with the track's Format and its receive time before queuing it. writeEos
 * queues an empty end-of-stream packet the same way. poll blocks on a ConditionVariable while both
 * queues are empty, and each write reopens it. streamFlags is a bitmask of track types, and every
 * configure, write and poll checks its track against it.
 */
package com.oplus.tblplayer.streaming;

import android.net.Uri;
import android.os.Environment;

import com.oplus.tbl.exoplayer2.C;
import com.oplus.tbl.exoplayer2.Format;
import com.oplus.tbl.exoplayer2.FrameTimeRecorder;
import com.oplus.tbl.exoplayer2.upstream.BaseDataSource;
import com.oplus.tbl.exoplayer2.upstream.DataSpec;
import com.oplus.tbl.exoplayer2.util.Assertions;
import com.oplus.tbl.exoplayer2.util.Clock;
import com.oplus.tbl.exoplayer2.util.ConditionVariable;
import com.oplus.tblplayer.config.Globals;
import com.oplus.tblplayer.upstream.IDataChannel;
import com.oplus.tblplayer.utils.LogUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class FrameStreamingDataChannel extends BaseDataSource implements IDataChannel {
    private static final String TAG = "FrameStreamingDataChannel";

    /**
     * Set by open from the DataSpec and null until then.
     */
    private Uri uri;
    private final int streamFlags;
    /**
     * Shared by write, which opens it, and poll, which closes it and may block on it. As a result
     * a consumer sleeps only while neither track has a packet queued.
     */
    private final ConditionVariable loadCondition;
    /**
     * Concurrent queues let poll take packets without the object lock while write adds them under
     * it.
     */
    private volatile Queue<MediaPacket> audioPacketQueue;
    private volatile Queue<MediaPacket> videoPacketQueue;

    private Format audioFormat;
    private Format videoFormat;

    /**
     * Receive time of the previous packet for each track, used only for the interval in debug
     * logs. TIME_UNSET suppresses that log line for the first packet.
     */
    private long lastAudioRecvTimeMs = C.TIME_UNSET;
    private long lastVideoRecvTimeMs = C.TIME_UNSET;

    private boolean debug ;
    public static class StreamingDataChannelException extends IOException{

        public StreamingDataChannelException(String message) {
            super(message);
        }

        public StreamingDataChannelException(Throwable cause) {
            super(cause);
        }
    }

    public FrameStreamingDataChannel(int streamFlags){
        super(/* isNetwork= */ false);

        this.streamFlags = streamFlags;
        this.audioPacketQueue = new ConcurrentLinkedQueue<>();
        this.videoPacketQueue = new ConcurrentLinkedQueue<>();
        this.loadCondition = new ConditionVariable();
        debug = Globals.getGlobalsConfig().debug;
    }


    private void dumpData(int trackType, MediaPacket packet) {
        FileOutputStream fileOutputStream = null;
        String fileName = "dest_video.dump";
        if (trackType == C.TRACK_TYPE_AUDIO) {
            fileName = "dest_audio.dump";
        }
        String filePath = Environment.getExternalStorageDirectory().getPath() + "/" + fileName;
        File file = new File(filePath);
        try {
            if (!file.exists()) {
                boolean isCreat = file.createNewFile();
                if (isCreat) {
                    fileOutputStream = new FileOutputStream(file);
                } else {
                    fileOutputStream = new FileOutputStream(file, true);
                }
            } else {
                fileOutputStream = new FileOutputStream(file, true);
            }

            LogUtil.d(TAG, "dumpData: trackType = " + trackType + ", size = " + packet.size);
            DataOutputStream out = new DataOutputStream(fileOutputStream);
            out.write(packet.data, 0, packet.size);
            out.close();
        } catch (Exception e) {
            LogUtil.e(TAG, "catch a exception" + e.getMessage());
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                LogUtil.e(TAG, "catch a exception" + e.getMessage());
            }
        }
    }

    @Override
    public void write(int trackType, byte[] data, int length) {
        write(trackType, data, length, 0, C.TIME_UNSET);
    }

    /**
     * Throws if the track is not in streamFlags, is neither audio nor video, or has no configured
     * format yet. It runs under the object lock, like configure and close, so format changes and
     * queue clearing are ordered against each packet.
     */
    @Override
    public synchronized void write(int trackType, byte[] data, int length, int flags, long timestamp) {
        Assertions.checkArgument((streamFlags & trackType) != 0);

        long nowMs = Clock.DEFAULT.elapsedRealtime();

        // Receive time is stored in microseconds, so a clock reading of 1500 ms becomes 1,500,000.
        MediaPacket.Builder builder = MediaPacket.newBuilder().setData(data).setSize(length)
                .setFlags(flags).setTimestamp(timestamp).setRecvTimeUs(nowMs * 1000L);
        switch (trackType){
            case C.TRACK_TYPE_AUDIO:{
                Assertions.checkStateNotNull(audioFormat);
                audioPacketQueue.offer(builder.setFormat(audioFormat).build());

                if(debug) {
                    if (lastAudioRecvTimeMs != C.TIME_UNSET) {
                        LogUtil.d(TAG, "nowMs: " + nowMs + "\t" + "receive audio pts: " + timestamp
                                + "\t" + "compare with last: " + (nowMs - lastAudioRecvTimeMs));
                    }
                }

                lastAudioRecvTimeMs = nowMs;
                break;
            }
            case C.TRACK_TYPE_VIDEO:{
                Assertions.checkStateNotNull(videoFormat);
                videoPacketQueue.offer(builder.setFormat(videoFormat).build());

                // Only video packets feed the frame time recorder, keyed by their presentation
                // timestamp.
                FrameTimeRecorder.getInstance().recordReceiveFrameTime(timestamp);

                if(debug) {
                    if (lastVideoRecvTimeMs != C.TIME_UNSET) {
                        LogUtil.d(TAG, "nowMs: " + nowMs + "\t" + "receive video pts: " + timestamp
                                + "\t" + "compare with last: " + (nowMs - lastVideoRecvTimeMs));
                    }
                }

                lastVideoRecvTimeMs = nowMs;
                break;
            }

            default:
                throw new UnsupportedOperationException("Track type is not supported.");
        }

        // Runs after queuing, so the packet is already in the queue when a blocked poll resumes.
        maybeOpenForWaitingLock();
    }

    private void maybeBlockForWaitingLock() throws InterruptedIOException {
        // Closing before the check makes block() wait for the next write instead of returning on
        // an earlier open(); a write that lands after the close opens it again, so none is missed.
        loadCondition.close();
        if (shouldBlockWaitingLock()) {
            try {
                loadCondition.block();
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            }
        }
    }

    /**
     * Opens only when closed, so repeated writes without a poll in between signal just once.
     */
    private void maybeOpenForWaitingLock() {
        if (!loadCondition.isOpen()) {
            loadCondition.open();
        }
    }

    /**
     * Takes the same lock as write, so both sizes are read between whole writes rather than during
     * one.
     */
    private synchronized boolean shouldBlockWaitingLock() {
        return audioPacketQueue.size() == 0 && videoPacketQueue.size() == 0;
    }

    /**
     * Drops every queued packet of both tracks but leaves the formats and the wait condition
     * unchanged.
     */
    @Override
    public synchronized void close() throws IOException {
        audioPacketQueue.clear();
        videoPacketQueue.clear();
    }

    @Override
    public synchronized void configureAudio(String mimeType, int channelCount, int sampleRate,
                                            int inputSize, List<byte[]> initializationData) {
        Assertions.checkArgument((streamFlags & C.TRACK_TYPE_AUDIO) != 0);
        LogUtil.d(TAG, "configureAudio: mimeType "+mimeType + " channelCount "+channelCount
                + " sampleRate "+sampleRate + " maxInputSize "+inputSize);

        // Fixed id 1 marks the audio format, and configureVideo uses 2. The initialization list is
        // copied into a new ArrayList, so later changes to the caller's list do not reach the
        // format. The byte arrays themselves are shared, and null stays null.
        audioFormat = new Format.Builder().setId(1).setSampleMimeType(mimeType)
                .setChannelCount(channelCount).setSampleRate(sampleRate).setMaxInputSize(inputSize)
                .setInitializationData(initializationData == null ? null: new ArrayList<>(initializationData)).build();
    }

    @Override
    public synchronized void configureVideo(String mimeType, float frameRate, int width, int height,
                                            List<byte[]> initializationData) {
        Assertions.checkArgument((streamFlags & C.TRACK_TYPE_VIDEO) != 0);
        LogUtil.d(TAG, "configureVideo: mimeType "+mimeType + " frameRate "+frameRate
                + " width "+width + " height "+height);

        videoFormat = new Format.Builder().setId(2).setSampleMimeType(mimeType)
                .setFrameRate(frameRate).setWidth(width).setHeight(height)
                .setInitializationData(initializationData == null ? null: new ArrayList<>(initializationData)).build();
    }

    public synchronized int getDataChannelFlags() {
        return streamFlags;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    /**
     * Fails only when no track is enabled; otherwise it records the URI and reports the length as
     * unknown.
     */
    @Override
    public long open(DataSpec dataSpec) throws IOException {
        if (streamFlags == 0){
            throw new StreamingDataChannelException("Data channel is not configured.");
        }
        uri = dataSpec.uri;
        return C.LENGTH_UNSET;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return readLength;
    }

    /**
     * Blocks while both queues are empty, then takes the head of the requested track's queue. A
     * packet of the other track also ends the wait, so the call can return null when the requested
     * queue is still empty. An interrupt during the wait surfaces as InterruptedIOException.
     */
    public MediaPacket poll(int trackType) throws IOException {
        Assertions.checkArgument((streamFlags & trackType) != 0);
        maybeBlockForWaitingLock();
        switch (trackType){
            case C.TRACK_TYPE_AUDIO:
                return audioPacketQueue.poll();
            case C.TRACK_TYPE_VIDEO:
                return videoPacketQueue.poll();
            default:
                throw new UnsupportedOperationException("Track type is not supported.");
        }
    }

    @Override
    public void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    /**
     * Goes through write, so the track's format must already be configured, and a blocked poll is
     * woken.
     */
    @Override
    public synchronized void writeEos(int trackType) {
        // Empty packet flagged as the last sample of the stream
        write(trackType, new byte[0], 0, 536870912, C.TIME_END_OF_SOURCE);
    }
}
