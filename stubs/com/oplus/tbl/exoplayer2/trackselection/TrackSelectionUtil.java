package com.oplus.tbl.exoplayer2.trackselection;

/**
 * Stand-in for the media player library's track selection helpers: the factory of adaptive
 * selections.
 */
public final class TrackSelectionUtil {
    private TrackSelectionUtil() {
    }

    public interface AdaptiveTrackSelectionFactory {
        ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition);
    }
}
