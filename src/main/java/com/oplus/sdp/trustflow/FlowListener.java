/*
 * Receives the result codes of add, unlock and remove flows; each callback does nothing by
 * default.
 */
package com.oplus.sdp.trustflow;

import com.oplus.padconnect.nfc.unlock.ResultCode;

public interface FlowListener {

    default void onAddResult(ResultCode result) {

    }

    default void onUnlockResult(ResultCode result) {

    }

    default void onRemoveResult(ResultCode result) {

    }
}
