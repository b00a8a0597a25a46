/*
 * Supplies clip metadata, an icon, clip data and a content URI, and can be dismissed.
 */
package com.oplus.sdp.accessibility.helper;

import android.content.ClipDescription;
import android.net.Uri;

public interface ClipSource {
    ClipDescription getClipDescription();
    Uri getIconUri();
    Object getClipData();
    Uri getContentUri();
    void dismiss();
}
