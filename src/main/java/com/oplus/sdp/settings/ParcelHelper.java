/*
 * Turns Parcelable objects into byte arrays and back through pooled Parcel instances, and builds
 * request id strings from a clock value, a rolling counter and the process id. The process id is
 * cached lazily, and ProcessTagSupplier reads it to build processTag.
 */
package com.oplus.sdp.settings;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.notification.ByteUtil2;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ParcelHelper {
    public static final kotlin.Lazy processId = kotlin.LazyKt.lazy(ProcessIdSupplier.instance);
    public static final kotlin.Lazy processTag = kotlin.LazyKt.lazy(ProcessTagSupplier.instance);
    /**
     * Starts at a random value in 0..32766.
     */
    public static final AtomicInteger counter = new AtomicInteger((int) (Math.random() * 32767.0d));

    public static final byte[] toBytes(Parcelable parcelable) {
        Intrinsics.checkNotNullParameter(parcelable, "parcelable");
        Parcel obtain = Parcel.obtain();
        Intrinsics.checkNotNullExpressionValue(obtain, "obtain()");
        parcelable.writeToParcel(obtain, 0);
        byte[] marshall = obtain.marshall();
        // The Parcel is recycled only after marshall() has returned its bytes.
        obtain.recycle();
        Intrinsics.checkNotNullExpressionValue(marshall, "bytes");
        return marshall;
    }

    // 127.0.0.1 in hex, then timestamp, counter and process id
    public static String newRequestId() {
        // The counter is masked to 0..4095 and offset by 1000, so it stays in 1000..5095 even
        // after the AtomicInteger wraps negative; for example 5000 & 4095 = 904, which gives 1904.
        // The pid is zero-padded to at least five digits.
        String format = String.format("7f000001%d%d%05d", Arrays.copyOf(new Object[]{Long.valueOf(System.currentTimeMillis()), Integer.valueOf((counter.getAndIncrement() & 4095) + 1000), Integer.valueOf(((Number) processId.getValue()).intValue())}, 3));
        return format;
    }

    public static Object fromBytes(Parcelable.Creator creator, byte[] bytes) {
        Intrinsics.checkNotNullParameter(creator, "creator");
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        Parcel obtain = Parcel.obtain();
        Intrinsics.checkNotNullExpressionValue(obtain, "obtain()");
        obtain.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the read position at the end of the data, so without this rewind
        // createFromParcel would start reading past the data.
        obtain.setDataPosition(0);
        Object createFromParcel = creator.createFromParcel(obtain);
        obtain.recycle();
        return createFromParcel;
    }
}
