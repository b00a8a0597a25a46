/*
 * Holds the resumed value, a state label and two saved slots for DatabaseResult.execute(), which
 * invokeSuspend() calls again with this object after setting the sign bit of label.
 */
package com.oplus.sdp.database;

public final class DeviceSuspendContinuation extends com.oplus.sdp.th.c {
    final DatabaseResult databaseResult;

    Object result;
    int label;

    Object savedValue0;
    Object savedValue1;


    public DeviceSuspendContinuation(DatabaseResult databaseResult, com.oplus.sdp.rh.h continuation) {
        super(continuation);
        this.databaseResult = databaseResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.databaseResult.execute(null, this);
    }
}
