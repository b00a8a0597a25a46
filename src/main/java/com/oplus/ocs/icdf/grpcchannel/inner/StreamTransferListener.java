/*
 * Hands a channel close on to StreamTransfer2.streamClosed after logging the reason. Unlike the
 * bytes listener, it does not pass the reason code on.
 */
package com.oplus.ocs.icdf.grpcchannel.inner;

import com.oplus.ocs.icdf.commonchannel.CommonChannel;
import com.oplus.ocs.icdf.utils.logging.ICDFLog;

public final class StreamTransferListener implements CommonChannel.ChannelListener {
    public final StreamTransfer2 transfer;

    public StreamTransferListener(StreamTransfer2 transfer) {
        this.transfer = transfer;
    }

    @Override
    public final void onClosed(int reason) {
        ICDFLog.i("ICDF.StreamTransfer", "onClosed, reason " + reason);
        transfer.streamClosed();
    }
}
