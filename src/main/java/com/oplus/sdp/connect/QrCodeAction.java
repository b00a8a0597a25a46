package com.oplus.sdp.connect;

import com.oplus.padconnect.linkmanager.bean.DeviceConnectInfo;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.databus.DbsEventHandler;
import com.oplus.sdp.databus.LinkSessionManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.eventbus.TypedHolder;
import com.oplus.sdp.function.Function1;
import com.oplus.sdp.function.LambdaBase;
import com.oplus.sdp.nh.UnitValue;
import com.oplus.sdp.value.JsonSerializer;

public final class QrCodeAction extends LambdaBase implements Function1 {
    final SdkCallbackMarker callback;

    public QrCodeAction(SdkCallbackMarker sdkCallbackMarker) {
        super(1);
        this.callback = sdkCallbackMarker;
    }

    @Override // com.oplus.sdp.function.Function1
    public Object invoke(Object obj) {
        invoke((String) obj);
        return UnitValue.INSTANCE;
    }

    /**
     * callback must be a TypedHolder whose secondary is a LinkSessionManager and primary a
     * DbsEventHandler; a null string fails checkNotNull.
     */
    public final void invoke(String str) {
        StringLogHelper.logConcatTwo("getQrCodeMessage, success ", str, "PantaSdkWrapper");
        SdkCallbackMarker sdkCallbackMarker = this.callback;
        Preconditions.checkNotNull(str);
        TypedHolder typedHolder = (TypedHolder) sdkCallbackMarker;
        typedHolder.getClass();
        PadConnectLog.logDebug("LinkManager", "getQrMessage, onSuccess: ".concat(str));
        // The KSC is stored as defaultModelId, then cut from the JSON by exact text match
        // including its trailing comma: {"a":1,"DeviceKscV2":"k","b":2} becomes {"a":1,"b":2}.
        // Other spacing, or the entry being last, leaves it in.
        DeviceConnectInfo deviceConnectInfo = (DeviceConnectInfo) new JsonSerializer().deserialize(DeviceConnectInfo.class, str);
        LinkSessionManager linkSessionManager = (LinkSessionManager) typedHolder.secondary;
        String str2 = deviceConnectInfo.mDeviceKsc;
        linkSessionManager.defaultModelId = (String) str2;
        PadConnectLog.logDebug("LinkManager", "getQrMessage, ksc: " + str2);
        String replace = str.replace("\"DeviceKscV2\":\"" + deviceConnectInfo.mDeviceKsc + "\",", "");
        StringLogHelper.logConcatTwo("contentWithoutKsc: ", replace, "LinkManager");
        ((DbsEventHandler) typedHolder.primary).onResult(replace);
    }
}
