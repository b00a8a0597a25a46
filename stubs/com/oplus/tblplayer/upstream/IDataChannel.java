package com.oplus.tblplayer.upstream;

import com.oplus.tbl.exoplayer2.upstream.DataSource;

import java.util.List;

/** Stand-in for the vendor media player's push data channel: the app writes frames, the player reads them. */
public interface IDataChannel extends DataSource {
    void configureAudio(String mimeType, int channelCount, int sampleRate, int inputSize,
            List<byte[]> initializationData);

    void configureVideo(String mimeType, float frameRate, int width, int height,
            List<byte[]> initializationData);

    void write(int trackType, byte[] data, int length);

    void write(int trackType, byte[] data, int length, int flags, long timestamp);

    void writeEos(int trackType);

    void setDebug(boolean isDebug);
}
