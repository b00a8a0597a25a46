/*
 * Handles a successful QR-message string. It parses the JSON into DeviceConnectInfo and stores the
 * device KSC on the LinkManager held by the callback. It then strips that field from the JSON text
 * and hands the stripped text to a DbsEventHandler.
 */
package com.oplus.sdp.connect;

import com.oplus.sdp.link.LinkManager;
import com.google.gson.Gson;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.oplus.padconnect.linkmanager.bean.DeviceConnectInfo;
import com.oplus.sdp.blur.StringLogHelper;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.databus.DbsEventHandler;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.eventbus.TypedHolder;
import com.oplus.sdp.function.Function1;

public final class QrCodeAction extends Lambda implements Function1 {
    final SdkCallbackMarker callback;

    public QrCodeAction(SdkCallbackMarker sdkCallbackMarker) {
        super(1);
        this.callback = sdkCallbackMarker;
    }

    @Override // com.oplus.sdp.function.Function1
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    /**
     * callback must be a TypedHolder whose secondary is a LinkManager and primary a
     * DbsEventHandler; a null string fails checkNotNull.
     */
    public final void invoke(String content) {
        PadConnectLog.logDebug("PantaSdkWrapper", "getQrCodeMessage, success");
        SdkCallbackMarker sdkCallbackMarker = this.callback;
        Intrinsics.checkNotNull(content);
        TypedHolder typedHolder = (TypedHolder) sdkCallbackMarker;
        // Dereferencing the holder makes a null callback fail here, before any parsing.
        typedHolder.getClass();
        PadConnectLog.logDebug("LinkManager", "getQrMessage, onSuccess");
        // A new Gson is built on each call; malformed JSON throws, and then neither the
        // LinkManager nor the handler is updated.
        DeviceConnectInfo deviceConnectInfo = (DeviceConnectInfo) new Gson().fromJson(content, DeviceConnectInfo.class);
        LinkManager linkSessionManager = (LinkManager) typedHolder.secondary;
        String ksc = deviceConnectInfo.mDeviceKsc;
        // Overwrites any earlier defaultModelId; if the parsed object has no KSC, null is stored.
        linkSessionManager.defaultModelId = (String) ksc;
        PadConnectLog.logDebug("LinkManager", "getQrMessage, ksc stored");
        // Removal is a literal text match on "DeviceKscV2":"value" with a trailing comma, so it
        // only strips the field when it is written exactly that way and is not the last field.
        // Otherwise the content passes through unchanged. Example: {"DeviceKscV2":"k1","id":2}
        // with KSC k1 becomes {"id":2}.
        String contentWithoutKsc = content.replace("\"DeviceKscV2\":\"" + deviceConnectInfo.mDeviceKsc + "\",", "");
        StringLogHelper.logConcatTwo("contentWithoutKsc: ", contentWithoutKsc, "LinkManager");
        ((DbsEventHandler) typedHolder.primary).onResult(contentWithoutKsc);
    }
}
