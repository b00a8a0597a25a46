package com.oplus.sdp.cursor2;

import android.database.MatrixCursor;
import android.os.Bundle;

/**
 * A {@link MatrixCursor} that returns an attached {@link Bundle} from {@link #getExtras()}.
 */
public final class ExtrasCursor extends MatrixCursor {
    /**
     * getExtras returns this field as it is, which is null until it is assigned.
     */
    public Bundle extras;

    public static final String[] COLUMNS = {"col"};

    public static volatile ExtrasCursor sInstance = null;

    public ExtrasCursor(String[] columns) {
        super(columns);
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }
}
