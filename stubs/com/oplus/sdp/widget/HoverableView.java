package com.oplus.sdp.widget;

/**
 * Stand-in for the UI library's marker of views whose background follows hover: a popup anchor
 * that implements it is shown hovered while its menu is open.
 */
public interface HoverableView {
}
