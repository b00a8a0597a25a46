package com.oplus.tblplayer.config;

import android.content.Context;

/** Stand-in for the vendor media player's process-wide settings. */
public final class GlobalsConfig {
    public final Context context;
    public final boolean debug;

    private GlobalsConfig(Builder builder) {
        this.context = builder.context;
        this.debug = builder.debug;
    }

    /** Builds a GlobalsConfig. */
    public static final class Builder {
        private final Context context;
        private boolean debug;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public GlobalsConfig build() {
            return new GlobalsConfig(this);
        }
    }
}
