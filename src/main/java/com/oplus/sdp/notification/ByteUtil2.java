package com.oplus.sdp.notification;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oplus.content.OplusFeatureConfigManager;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.sdp.datatype.DataTypeCode;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.exception.CipherOperationException;
import com.oplus.sdp.function.Function0;
import com.oplus.sdp.provider.ContentSettings;
import com.oplus.sdp.settings.SettingsAccessor;
import com.oplus.sdp.utils.DataProtectionLevel;
import com.oplus.sdp.utils.DataSecurityLevel;
import com.oplus.statistics.OplusTrack;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

import io.grpc.MethodDescriptor;

/**
 * Shared byte, crypto and link-statistics helpers: the AES-GCM sealing of the data-protection
 * keys, the decoding of SdpEncryptedData payloads, the P2P connect statistics and the
 * notification service's gRPC methods, built once by NotificationConsumerImpl.
 */
public final class ByteUtil2 {
    private static final String TAG = "ByteUtil2";
    private static final String NULL_STRING = "__NULL__";

    public static volatile MethodDescriptor addNotificationMethod;
    public static volatile MethodDescriptor deleteNotificationMethod;

    /** When the pending P2P connect started (0 when none) and for which action ("" before any). */
    public static long p2pStartTime;
    public static String p2pActionType = "";

    private ByteUtil2() {
    }

    public static byte[] encrypt(Key key, byte[] data, byte[] aad, byte[] iv) throws GeneralSecurityException {
        return gcm(Cipher.ENCRYPT_MODE, key, data, aad, iv);
    }

    public static byte[] decrypt(Key key, byte[] data, byte[] aad, byte[] iv) throws GeneralSecurityException {
        return gcm(Cipher.DECRYPT_MODE, key, data, aad, iv);
    }

    private static byte[] gcm(int mode, Key key, byte[] data, byte[] aad, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, key, new GCMParameterSpec(128, iv));
        if (aad != null) {
            cipher.updateAAD(aad);
        }
        return cipher.doFinal(data);
    }

    /**
     * Decodes what SdpEncryptedData's setters wrote: a 4-byte type code, then the value. Strings
     * and string sets carry a length before each UTF-8 value. Null for an unknown code or a
     * payload too short for its type.
     */
    public static Object bytesToObject(byte[] data) {
        if (data == null || data.length < 4) {
            return null;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            int code = buffer.getInt();
            if (code == DataTypeCode.BOOLEAN.getCode()) {
                return buffer.get() != 0;
            } else if (code == DataTypeCode.BYTE.getCode()) {
                return buffer.get();
            } else if (code == DataTypeCode.SHORT.getCode()) {
                return buffer.getShort();
            } else if (code == DataTypeCode.INT.getCode()) {
                return buffer.getInt();
            } else if (code == DataTypeCode.LONG.getCode()) {
                return buffer.getLong();
            } else if (code == DataTypeCode.FLOAT.getCode()) {
                return buffer.getFloat();
            } else if (code == DataTypeCode.DOUBLE.getCode()) {
                return buffer.getDouble();
            } else if (code == DataTypeCode.BYTE_ARRAY.getCode()) {
                byte[] bytes = new byte[buffer.getInt()];
                buffer.get(bytes);
                return bytes;
            } else if (code == DataTypeCode.STRING.getCode()) {
                String text = readString(buffer);
                return NULL_STRING.equals(text) ? null : text;
            } else if (code == DataTypeCode.STRING_SET.getCode()) {
                Set<String> set = new HashSet<>();
                while (buffer.hasRemaining()) {
                    set.add(readString(buffer));
                }
                return set.size() == 1 && set.contains(NULL_STRING) ? null : set;
            }
        } catch (RuntimeException e) {
            PadConnectLog.logError(TAG, "bytesToObject: " + e.getMessage());
        }
        return null;
    }

    private static String readString(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.getInt()];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** The little-endian int in the first four bytes. */
    public static int bytesToInt(byte[] bytes) {
        return ByteBuffer.wrap(bytes, 0, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    /** Splits on each separator, keeping empty parts, as Kotlin's split does. */
    public static ArrayList<String> split(String text, String separator) {
        ArrayList<String> parts = new ArrayList<>();
        int start = 0;
        int index;
        while ((index = text.indexOf(separator, start)) >= 0) {
            parts.add(text.substring(start, index));
            start = index + separator.length();
        }
        parts.add(text.substring(start));
        return parts;
    }

    /** A JSON array of strings as a list. */
    public static List<String> toList(String json) {
        return new Gson().fromJson(json, new TypeToken<List<String>>() { }.getType());
    }

    /** The value the reader finds, or def when the setting is not defined. */
    public static String getStringOrDefault(SettingsAccessor accessor, String def, Function0 reader) {
        Object value = reader.invoke();
        return value == null ? def : (String) value;
    }

    /**
     * A security level may only be paired with a protection level that guards it: S3 and S4 data
     * must not be left unprotected (NP).
     */
    public static void checkLevels(DataSecurityLevel securityLevel, DataProtectionLevel protectionLevel)
            throws CipherOperationException {
        if (securityLevel == null || protectionLevel == null) {
            throw new CipherOperationException("Data security level and protection level must not be null");
        }
        if (protectionLevel == DataProtectionLevel.PROTECTION_LEVEL_NP
                && (securityLevel == DataSecurityLevel.SECURITY_LEVEL_S3 || securityLevel == DataSecurityLevel.SECURITY_LEVEL_S4)) {
            throw new CipherOperationException("Security level " + securityLevel.getLevel()
                    + " does not match protection level " + protectionLevel.getLevel());
        }
    }

    /** Whether this pad has the D2D (direct device-to-device) link. */
    public static boolean isD2dSupported() {
        return OplusFeatureConfigManager.getInstance().hasFeature("oplus.software.d2d.support");
    }

    /** Whether the connected phone reported D2D support ("1"), as MessageUtils stored it. */
    public static boolean isD2dDevice() {
        return "1".equals(ContentSettings.getString(PadConnectApplication.appContext.getContentResolver(),
                "PhoneSupportD2DStaus"));
    }

    /**
     * Reports a failed P2P connect to the statistics with the pending action, its start time and
     * whether this pad supports the P2P connect, like the success and disconnect events.
     */
    public static void notifyP2pConnectFail(Context context, boolean padSupportP2pConnect) {
        Map<String, String> properties = new HashMap<>();
        properties.put("CHR_P2P_ACTION_TYPE", p2pActionType);
        properties.put("CHR_P2P_START_TIME", Long.toString(p2pStartTime));
        properties.put("CHR_P2P_FAIL_TIME", Long.toString(System.currentTimeMillis()));
        properties.put("CHR_PAD_SUPPORT_P2P", Boolean.toString(padSupportP2pConnect));
        PadConnectLog.logDebug("P2pStatisticEvent", "uploadP2PFailEvent, props: " + properties);
        OplusTrack.onCommon(context, "109100", "10910003", "EVENT_ID_P2P_CONNECT_STATISTIC", properties);
        p2pStartTime = 0L;
    }
}
