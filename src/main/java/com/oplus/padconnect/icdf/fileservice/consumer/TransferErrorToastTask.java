/*
 * Runnable that shows a short transfer-error toast, taking the context from the drag consumer and
 * the text from the application's resources. It must run on a thread with a Looper.
 */
package com.oplus.padconnect.icdf.fileservice.consumer;

import android.widget.Toast;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.sdp.notification.StringResources;

public final class TransferErrorToastTask implements Runnable {

    public final DragFileServiceConsumerImpl consumer;

    public TransferErrorToastTask(DragFileServiceConsumerImpl consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void run() {
        Toast.makeText(consumer.mContext, PadConnectApplication.sApplication.getResources().getString(StringResources.transferring_file_error), Toast.LENGTH_SHORT).show();
    }
}
