package com.oplus.tbl.exoplayer2.trackselection;

/**
 * Stand-in for the media player library's track selection: a choice among some tracks of a group.
 */
public interface ExoTrackSelection {
    int getSelectedIndex();

    /** The group, the tracks of it to choose from, and the selection type. */
    final class Definition {
        public final Object group;
        public final int[] tracks;
        public final int type;

        public Definition(Object group, int[] tracks, int type) {
            this.group = group;
            this.tracks = tracks;
            this.type = type;
        }
    }
}
