/*
 * Runnable with two jobs chosen by type: 0 ends a recent-device connect attempt, and any other
 * type shows a toast naming the device as deleted.
 */
package com.oplus.sdp.databus;

import android.content.Context;
import android.widget.Toast;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.linkmanager.ConnectUtil;
import com.oplus.sdp.notification.StringResources;

/**
 * 按类型执行：最近设备连接超时处理，或提示设备已删除
 */

public final class DeletedDeviceRunnable implements Runnable {

    public final int type;
    public final String deviceId;

    public DeletedDeviceRunnable(String deviceId, int type) {
        this.type = type;
        this.deviceId = deviceId;
    }

    @Override
    public final void run() {
        String deviceId = this.deviceId;
        switch (this.type) {
            case 0:
                // A type 0 instance is posted by MultiModeCallback 20000 ms after it starts
                // recent-device advertising, and runs unless it is removed first.
                LinkManagerHolder.linkManagerInstance.stopAdvertise();
                ConnectUtil.updateRecentConnectFailStatus(deviceId);
                // Cleared so that MultiModeCallback finds no pending timer to remove on its next
                // attempt.
                ConnectUtil.refreshTask = null;
                return;
            default:
                Context application = PadConnectApplication.f;
                Toast.makeText(application, application.getResources().getString(StringResources.deleted_device, deviceId), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
