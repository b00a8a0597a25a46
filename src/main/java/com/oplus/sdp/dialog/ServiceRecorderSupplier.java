/*
 * Wraps one Context to serve two roles. As a DialogCallback, accepting the dialog opens the device
 * connect activity with it. As a Supplier, get returns ServiceRecorder.b called on the same
 * context.
 */
package com.oplus.sdp.dialog;

import android.content.Context;

import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.DialogCallback;
import com.oplus.statistics.record.ServiceRecorder;
import com.oplus.statistics.util.Supplier;

public final class ServiceRecorderSupplier implements DialogCallback, Supplier {
    public final Context context;

    public ServiceRecorderSupplier(Context context) {
        this.context = context;
    }

    @Override
    public final void onAccepted() {
        ConnectPadUtil.startDeviceConnectActivity(this.context);
    }

    @Override
    public final Object get() {
        return ServiceRecorder.b(this.context);
    }
}
