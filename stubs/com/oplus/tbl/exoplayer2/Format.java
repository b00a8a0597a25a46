/*
 * Keeps only the id, sample MIME type, audio, video, largest-sample and codec-data fields of the
 * library's Format, so equals, hashCode and buildUpon cover just these, and a copy made with
 * buildUpon keeps the same initialization-data list.
 */
package com.oplus.tbl.exoplayer2;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in (media player library, a renderer): the format of a media track as the player is told
 * it: id, MIME type, audio channels and rate, video size and frame rate, largest sample and codec
 * initialization data. Made with {@link Builder}.
 */
public final class Format {
    public final String id;
    public final String sampleMimeType;
    public final int channelCount;
    public final int sampleRate;
    public final int maxInputSize;
    public final int width;
    public final int height;
    public final float frameRate;
    public final List<byte[]> initializationData;

    private Format(Builder builder) {
        id = builder.id;
        sampleMimeType = builder.sampleMimeType;
        channelCount = builder.channelCount;
        sampleRate = builder.sampleRate;
        maxInputSize = builder.maxInputSize;
        width = builder.width;
        height = builder.height;
        frameRate = builder.frameRate;
        initializationData = builder.initializationData == null ? Collections.emptyList() : builder.initializationData;
    }

    /** A builder holding this format's values. */
    public Builder buildUpon() {
        Builder builder = new Builder();
        builder.id = id;
        builder.sampleMimeType = sampleMimeType;
        builder.channelCount = channelCount;
        builder.sampleRate = sampleRate;
        builder.maxInputSize = maxInputSize;
        builder.width = width;
        builder.height = height;
        builder.frameRate = frameRate;
        builder.initializationData = initializationData;
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Format)) {
            return false;
        }
        Format format = (Format) other;
        if (!Objects.equals(id, format.id) || !Objects.equals(sampleMimeType, format.sampleMimeType)
                || channelCount != format.channelCount || sampleRate != format.sampleRate
                || maxInputSize != format.maxInputSize || width != format.width || height != format.height
                || Float.compare(frameRate, format.frameRate) != 0
                || initializationData.size() != format.initializationData.size()) {
            return false;
        }
        for (int i = 0; i < initializationData.size(); i++) {
            if (!java.util.Arrays.equals(initializationData.get(i), format.initializationData.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, sampleMimeType, channelCount, sampleRate, width, height, frameRate);
    }

    @Override
    public String toString() {
        // Shorter than the library's text, which also prints the label, container MIME type,
        // codecs, bitrate and language.
        return "Format(" + id + ", " + sampleMimeType + ", [" + width + ", " + height + ", " + frameRate + "], ["
                + channelCount + ", " + sampleRate + "])";
    }

    /** Sets the values of a format; unset numbers are -1 (no value). */
    public static final class Builder {
        private String id;
        private String sampleMimeType;
        private int channelCount = -1;
        private int sampleRate = -1;
        private int maxInputSize = -1;
        private int width = -1;
        private int height = -1;
        private float frameRate = -1f;
        private List<byte[]> initializationData;

        public Builder setId(int id) {
            this.id = Integer.toString(id);
            return this;
        }

        public Builder setSampleMimeType(String sampleMimeType) {
            this.sampleMimeType = sampleMimeType;
            return this;
        }

        public Builder setChannelCount(int channelCount) {
            this.channelCount = channelCount;
            return this;
        }

        public Builder setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder setMaxInputSize(int maxInputSize) {
            this.maxInputSize = maxInputSize;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFrameRate(float frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Builder setInitializationData(List<byte[]> initializationData) {
            this.initializationData = initializationData;
            return this;
        }

        public Format build() {
            return new Format(this);
        }
    }
}
