package com.oplus.tblplayer;

import android.view.TextureView;

import com.oplus.tblplayer.upstream.IDataChannel;

import java.io.IOException;

/**
 * Stand-in (vendor media player, a renderer): the player the screen mirror plays the phone's
 * stream with: its data source, its play state and volume, the view it draws on and the
 * listeners of its errors, events and video size.
 */
public interface IMediaPlayer {
    void setDataSource(IDataChannel dataChannel) throws IOException;

    void prepareAsync() throws IOException;

    void start();

    void stop();

    void reset();

    void release();

    boolean isPlaying();

    boolean isStop();

    void setVolume(float volume);

    void setVideoTextureView(TextureView textureView);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    /** Hears a playback error; answers whether it handled it. */
    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int errorType, int errorExtra, String errorMsg);
    }

    /** Hears a player event (e.g. first frame, stream stuck) with its data. */
    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, Object... extra);
    }

    /** Hears the video size (width, height, rotation, pixel ratio). */
    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }
}
