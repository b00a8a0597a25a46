package com.oplus.tbl.exoplayer2.trackselection;

import java.util.Random;

/**
 * Stand-in for the media player library's random track selection: picks one of its tracks at
 * random.
 */
public class RandomTrackSelection implements ExoTrackSelection {
    public final Object group;
    public final int[] tracks;
    public final int type;
    private final int selectedIndex;

    public RandomTrackSelection(Object group, int[] tracks, int type, Random random) {
        this.group = group;
        this.tracks = tracks;
        this.type = type;
        this.selectedIndex = tracks.length == 0 ? 0 : random.nextInt(tracks.length);
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Makes random selections with one source of randomness. */
    public static class Factory {
        public final Random random;

        public Factory(Random random) {
            this.random = random;
        }

        public static ExoTrackSelection a(Factory factory, ExoTrackSelection.Definition definition) {
            return new RandomTrackSelection(definition.group, definition.tracks, definition.type, factory.random);
        }
    }
}
