/*
 * Declares a single refresh() callback, with no arguments and no result, for implementers to
 * define.
 */
package com.oplus.sdp.cardpanel;

public interface Refreshable {
    void refresh();
}
