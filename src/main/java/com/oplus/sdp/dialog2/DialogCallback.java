/*
 * Single callback that dialog handlers run when the user accepts.
 */
package com.oplus.sdp.dialog2;

public interface DialogCallback {

    void onAccepted();
}
