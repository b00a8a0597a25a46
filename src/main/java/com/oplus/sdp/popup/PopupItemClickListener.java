/*
 * Marker interface for popup item click handlers that adds nothing to
 * AdapterView.OnItemClickListener.
 */
package com.oplus.sdp.popup;

import android.widget.AdapterView;

public interface PopupItemClickListener extends AdapterView.OnItemClickListener {
}
