/*
 * Click handler on ConnectFromSearchingConnectingView. It reaches the searching activity through
 * the connecting callback, an EventBus whose owner is that activity. It then starts
 * BackgroundConnectService, tells the user a connection is under way and closes the dialog.
 */
package com.oplus.sdp.searchconnect;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.oplus.padconnect.cast.secondeditionui.ConnectDeviceFromSearchingActivity;
import com.oplus.padconnect.cast.secondeditionui.ConnectFromSearchingConnectingView;
import com.oplus.padconnect.service.BackgroundConnectService;
import com.oplus.sdp.connecting.EventBus;
import com.oplus.sdp.notification.StringResources;

public final class StartServiceClickListener implements View.OnClickListener {
    public final ConnectFromSearchingConnectingView connectingView;

    public StartServiceClickListener(ConnectFromSearchingConnectingView connectFromSearchingConnectingView) {
        this.connectingView = connectFromSearchingConnectingView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Read at click time; a null callback leaves the dialog open and starts no service.
        ConnectActionHolder connectActionHolder = this.connectingView.connectingPageCallback;
        if (connectActionHolder != null) {
            // A callback that is not an EventBus, or an owner that is not the activity, fails the
            // cast here, before the service starts.
            EventBus eventBus = (EventBus) connectActionHolder;
            // Order is fixed: start BackgroundConnectService, show a short connecting toast, then
            // close the dialog last.
            Intent intent = new Intent((ConnectDeviceFromSearchingActivity) eventBus.owner, BackgroundConnectService.class);
            ((ConnectDeviceFromSearchingActivity) eventBus.owner).startService(intent);
            // The toast text is looked up by the StringResources.connecting id through the
            // activity's resources, and the activity is also the toast's context.
            AppCompatActivity connectDeviceFromSearchingActivity2 = (ConnectDeviceFromSearchingActivity) eventBus.owner;
            Toast.makeText(connectDeviceFromSearchingActivity2, connectDeviceFromSearchingActivity2.getResources().getString(StringResources.connecting), Toast.LENGTH_SHORT).show();
            ConnectDeviceFromSearchingActivity.closeDialog((ConnectDeviceFromSearchingActivity) eventBus.owner);
        }
    }
}
