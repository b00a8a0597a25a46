/*
 * Click handler for ConnectFromSearchingAllowView. It closes the searching activity's dialog and,
 * when the activity holds a display device, posts DispatchRunnable tag 9 on the main handler 200
 * ms later.
 */
package com.oplus.sdp.searchconnect;

import android.view.View;

import com.oplus.padconnect.cast.secondeditionui.ConnectDeviceFromSearchingActivity;
import com.oplus.padconnect.cast.secondeditionui.ConnectFromSearchingAllowView;
import com.oplus.sdp.inputlayout.DispatchRunnable;
import com.oplus.sdp.keymanager2.ReadProtectionKeyManager;

public final class AllowClickListener implements View.OnClickListener {
    public final ConnectFromSearchingAllowView allowView;

    public AllowClickListener(ConnectFromSearchingAllowView connectFromSearchingAllowView) {
        this.allowView = connectFromSearchingAllowView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The callback is read at click time; with none set, the click does nothing.
        ConnectTarget connectTarget = this.allowView.allowPageCallback;
        if (connectTarget != null) {
            // The callback must be a ReadProtectionKeyManager whose target is the
            // ConnectDeviceFromSearchingActivity; any other implementation fails this cast.
            ReadProtectionKeyManager readProtectionKeyManager = (ReadProtectionKeyManager) connectTarget;
            ConnectDeviceFromSearchingActivity.closeDialog((ConnectDeviceFromSearchingActivity) readProtectionKeyManager.target);
            ConnectDeviceFromSearchingActivity connectDeviceFromSearchingActivity = (ConnectDeviceFromSearchingActivity) readProtectionKeyManager.target;
            if (connectDeviceFromSearchingActivity.displayDevice != null) {
                // The runnable is posted after closeDialog has already run; without a
                // displayDevice the click only closes the dialog.
                connectDeviceFromSearchingActivity.mainHandler.postDelayed(new DispatchRunnable(readProtectionKeyManager, 9), 200L);
            }
        }
    }
}
