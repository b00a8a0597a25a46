/*
 * Defers building a text for an exception until the statistics code calls get. The type code given
 * at construction picks how the stored exception is turned into the result, either its own
 * toString or one of several static helpers from the statistics library. The exception must be
 * non-null for the toString cases, or get throws NullPointerException.
 */
package com.oplus.sdp.stats;

import com.oplus.statistics.record.ContentProviderRecorder;
import com.oplus.statistics.record.ServiceRecorder;
import com.oplus.statistics.util.IntentUtils;
import com.oplus.statistics.util.Supplier;

public final class ExceptionMessageSupplier implements Supplier {

    public final int mType;
    public final java.lang.Exception mException;

    public ExceptionMessageSupplier  (java.lang.Exception e, int type) {
        this.mType = type;
        this.mException = e;
    }

    @Override
    public final java.lang.Object get() {
        java.lang.Exception e = this.mException;
        // Types 0, 1 and 4 to 10 return e.toString(); 2, 3 and 11 to 14 use their own helper; any
        // other value, such as -1 or 15, uses IntentUtils.a.
        switch (mType) {
            case 0:
                return e.toString();
            case 1:
                return e.toString();
            case 2:
                return ContentProviderRecorder.b(e);
            case 3:
                return ServiceRecorder.a(e);
            case 4:
                return e.toString();
            case 5:
                return e.toString();
            case 6:
                return e.toString();
            case 7:
                return e.toString();
            case 8:
                return e.toString();
            case 9:
                return e.toString();
            case 10:
                return e.toString();
            case 11:
                return IntentUtils.c(e);
            case 12:
                return IntentUtils.b(e);
            case 13:
                return IntentUtils.d(e);
            case 14:
                return IntentUtils.e(e);
            default:
                return IntentUtils.a(e);
        }
    }
}
