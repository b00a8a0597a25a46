package com.oplus.sdp.listener;

import android.view.View;

/**
 * Click listener of a device-card icon row.
 */
public interface CardClickListener extends View.OnClickListener {
}
