/*
 * Callback that shows a popup for an anchor at a point given relative to that anchor.
 */
package com.oplus.sdp.popup;

import android.view.View;

public interface PopupPositioner {
   void showAt(View anchor, int x, int y);
}
