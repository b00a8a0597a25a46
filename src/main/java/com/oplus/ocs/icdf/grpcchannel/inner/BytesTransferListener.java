/*
 * Passes a CommonChannel close event, with its reason code, on to BytesTransfer.closeTransfer
 * after logging it. onClosed is the only override.
 */
package com.oplus.ocs.icdf.grpcchannel.inner;

import com.oplus.ocs.icdf.commonchannel.CommonChannel;
import com.oplus.ocs.icdf.utils.logging.ICDFLog;

public final class BytesTransferListener implements CommonChannel.ChannelListener {
    public final BytesTransfer transfer;

    public BytesTransferListener(BytesTransfer transfer) {
        this.transfer = transfer;
    }

    @Override
    public final void onClosed(int reason) {
        ICDFLog.i("ICDF.BytesTransfer", "onClosed, reason " + reason);
        transfer.closeTransfer(reason);
    }
}
