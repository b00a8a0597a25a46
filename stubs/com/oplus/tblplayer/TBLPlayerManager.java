package com.oplus.tblplayer;

import android.content.Context;
import android.view.TextureView;

import com.oplus.tblplayer.config.Globals;
import com.oplus.tblplayer.config.GlobalsConfig;
import com.oplus.tblplayer.upstream.IDataChannel;

/**
 * Stand-in (vendor media player, a renderer): the player factory. initGlobals keeps the
 * process-wide settings; createPlayer gives a plain player that keeps its data source, play state,
 * volume, view and listeners and draws nothing.
 */
public final class TBLPlayerManager {
    private TBLPlayerManager() {
    }

    public static void initGlobals(Context context, GlobalsConfig config) {
        Globals.setGlobalsConfig(config);
    }

    /**
     * Every argument is ignored here and each call gives a new Player that plays nothing; the real
     * factory builds its player from these modes.
     */
    public static IMediaPlayer createPlayer(Context context, int renderersMode, int extractorMode, int loadControlMode, boolean lowLatency) {
        return new Player();
    }

    /** The player: its state moves as the caller drives it. */
    private static final class Player implements IMediaPlayer {
        private IDataChannel dataChannel;
        private boolean playing;
        private boolean stopped = true;
        private float volume = 1.0f;
        private TextureView textureView;
        private OnErrorListener errorListener;
        private OnInfoListener infoListener;
        private OnVideoSizeChangedListener sizeListener;

        @Override
        public void setDataSource(IDataChannel dataChannel) {
            this.dataChannel = dataChannel;
        }

        /**
         * Only checks that a data source is set; nothing is loaded, unlike the real player, which
         * prepares the stream in the background.
         */
        @Override
        public void prepareAsync() {
            if (dataChannel == null) {
                throw new IllegalStateException("no data source");
            }
        }

        @Override
        public void start() {
            playing = true;
            stopped = false;
        }

        @Override
        public void stop() {
            playing = false;
            stopped = true;
        }

        @Override
        public void reset() {
            stop();
            dataChannel = null;
        }

        @Override
        public void release() {
            reset();
            textureView = null;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public boolean isStop() {
            return stopped;
        }

        @Override
        public void setVolume(float volume) {
            this.volume = volume;
        }

        @Override
        public void setVideoTextureView(TextureView textureView) {
            this.textureView = textureView;
        }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            this.errorListener = listener;
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            this.infoListener = listener;
        }

        @Override
        public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
            this.sizeListener = listener;
        }
    }
}
