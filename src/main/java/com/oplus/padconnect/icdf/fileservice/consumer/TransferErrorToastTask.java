package com.oplus.padconnect.icdf.fileservice.consumer;

import android.widget.Toast;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.sdp.notification.StringResources;

/**
 * Must run on a thread with a Looper, because Toast requires one.
 */
public final class TransferErrorToastTask implements Runnable {

    public final DragFileServiceConsumerImpl consumer;

    public TransferErrorToastTask(DragFileServiceConsumerImpl consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void run() {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(consumer.mContext, PadConnectApplication.sApplication.getResources().getString(StringResources.transferring_file_error), 0).show();
    }
}
