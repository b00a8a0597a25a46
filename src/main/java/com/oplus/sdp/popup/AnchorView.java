package com.oplus.sdp.popup;

/**
 * An anchor view that gives its own placement rule; of type 1 it replaces the default anchor rule.
 */
public interface AnchorView extends PopupMenuRule {
}
