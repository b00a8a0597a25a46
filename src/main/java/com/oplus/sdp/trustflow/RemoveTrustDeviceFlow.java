/*
 * Finishes a device removal. On success it deletes the device's row from the nfc_token table
 * through the token store's database helper, then reports the result to the listener if one is
 * set.
 */
package com.oplus.sdp.trustflow;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.oplus.padconnect.nfc.unlock.ResultCode;
import com.oplus.sdp.token.TokenDatabaseHelper;
import com.oplus.sdp.token.TokenHolder;

public final class RemoveTrustDeviceFlow extends AbstractOafFlow {
    public RemoveTrustDeviceFlow(Context context, FlowListener listener) {
        super(context, listener);
    }

    @Override
    public final String getFlowName() {
        return "RemoveTrustDeviceFlow";
    }

    public final void removeToken(String deviceId, ResultCode result) {
        if (result == ResultCode.SUCCESS) {
            // The token store's primary must be a TokenDatabaseHelper. The delete runs on the
            // calling thread, and an unknown id deletes nothing.
            TokenDatabaseHelper helper = (TokenDatabaseHelper) TokenHolder.tokenStore.primary;
            SQLiteDatabase db = helper.getWritableDatabase();
            String selection = "_id=?";
            String[] selectionArgs = {deviceId};
            db.delete("nfc_token", selection, selectionArgs);
        }

        if (listener != null) {
            listener.onRemoveResult(result);
        }
    }
}
