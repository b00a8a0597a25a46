/*
 * Response object with a status, a message, a trace id and optional EncryptDataModel data.
 * Equality and hashing cover all four fields, and a missing data value counts as null.
 */
package com.oplus.sdp.encrypt;

import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.tracking.HashUtils;

public final class EncryptResponseModel {
    public final String status;
    public final String msg;
    public final String traceId;
    public final EncryptDataModel data;

    public EncryptResponseModel(String status, String msg, String traceId, EncryptDataModel encryptDataModel) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(msg, "msg");
        Intrinsics.checkNotNullParameter(traceId, "traceId");
        this.status = status;
        this.msg = msg;
        this.traceId = traceId;
        // data is the only field not checked, so it may be null.
        this.data = encryptDataModel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EncryptResponseModel)) {
            return false;
        }
        EncryptResponseModel encryptResponseModel = (EncryptResponseModel) other;
        // Intrinsics.areEqual accepts nulls, so two responses that both lack data still compare
        // equal when the other fields match.
        return Intrinsics.areEqual(this.status, encryptResponseModel.status) && Intrinsics.areEqual(this.msg, encryptResponseModel.msg) && Intrinsics.areEqual(this.traceId, encryptResponseModel.traceId) && Intrinsics.areEqual(this.data, encryptResponseModel.data);
    }

    @Override
    public int hashCode() {
        // The hash starts from 31 times the status hash, and msg and then traceId are fed in
        // through HashUtils.combineHash with factor 31.
        int combineHash = HashUtils.combineHash(this.traceId, HashUtils.combineHash(this.msg, this.status.hashCode() * 31, 31), 31);
        EncryptDataModel encryptDataModel = this.data;
        // Null data adds 0, so responses that differ only by having no data get the same hash.
        return combineHash + (encryptDataModel == null ? 0 : encryptDataModel.hashCode());
    }

    @Override
    public String toString() {
        return "EncryptResponseModel(status=" + this.status + ", msg=" + this.msg + ", traceId=" + this.traceId + ", data=" + this.data + ')';
    }
}
