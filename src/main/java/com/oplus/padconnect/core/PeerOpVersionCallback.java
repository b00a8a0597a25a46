/*
 * Reads the peer's phoneVersion property out of a device-info answer and hands it to a thread that
 * waits on it. The caller shares a CountDownLatch and an IntRef with this callback. onDeviceInfo
 * writes the parsed version into the IntRef and only then counts the latch down, so a thread
 * awaiting the latch sees the write.
 */
package com.oplus.padconnect.core;

import android.os.IBinder;

import com.oplus.padconnect.devicecenter.IDeviceInfoCallback;
import com.oplus.padconnect.devicecenter.device.DevicePropertyInternal;
import com.oplus.padconnect.devicecenter.device.SynergyDeviceInfoInternal;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public final class PeerOpVersionCallback implements IDeviceInfoCallback {
    /**
     * The caller awaits this latch; it is counted down once per onDeviceInfo call.
     */
    public final CountDownLatch $latch;
    public final IntRef $result;

    public PeerOpVersionCallback(CountDownLatch latch, IntRef result) {
        this.$latch = latch;
        this.$result = result;
    }

    @Override
    public final IBinder asBinder() {
        return null;
    }

    @Override
    public final void onDeviceInfo(ArrayList<SynergyDeviceInfoInternal> devices) {
        if (devices != null && !devices.isEmpty()) {
            // Only the first device of the answer is read.
            SynergyDeviceInfoInternal device = devices.get(0);
            Iterable<DevicePropertyInternal> properties = device.properties;
            if (properties != null) {
                // The loop has no break, so if several properties match, the last one's value
                // stays.
                for (DevicePropertyInternal property : properties) {
                    if (Intrinsics.areEqual(property.propertyId, "phoneVersion")) {
                        String phoneVersionStr = property.value;
                        Integer parsed2;
                        int parsed;
                        if (phoneVersionStr != null && (parsed2 = StringsKt.toIntOrNull(phoneVersionStr)) != null) {
                            parsed = parsed2;
                        } else {
                            // A null or non-numeric value, such as "abc", gives this fallback.
                            parsed = 150000000;
                        }
                        this.$result.element = parsed;
                    }
                }
            }
        }
        // Reached on every path, including a null or empty list, so the waiter is released and
        // keeps whatever the IntRef held before.
        this.$latch.countDown();
    }
}
