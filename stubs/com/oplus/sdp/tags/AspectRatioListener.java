package com.oplus.sdp.tags;

/**
 * Stand-in for the media player library's aspect-ratio listener of its aspect-ratio frame layout.
 * The app only passes it on; nothing is called on it.
 */
public interface AspectRatioListener {
}
