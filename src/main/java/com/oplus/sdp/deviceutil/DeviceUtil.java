/*
 * Gathers static helpers for the app: radio checks and switches for Bluetooth, Wi-Fi and location,
 * colour, tint and drawable helpers for Material views, building, sorting and merging the device
 * list, a fixed 78-byte header format, compact hash table primitives, emoji font metadata parsing
 * and key manager selection. Several methods build on one another: the availability checks combine
 * isBluetoothOn, isWifiEnabled and isWifiEnabling, isListChanged runs initDeviceList then
 * sortDeviceList, and removeFromHashTable works on tables made by newHashTable through
 * getArrayElement and setArrayElement. The shared state is volumePath and storageManager, written
 * by updateStorageVolumePath, and processName, filled lazily by getProcessName.
 */
package com.oplus.sdp.deviceutil;

import androidx.appcompat.content.res.AppCompatResources;
import android.app.Application;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.cast.ui.DeviceConnectActivity;
import com.oplus.padconnect.linkmanager.bean.DeviceListItemInfo;
import com.oplus.sdp.blur.StringLogHelper;
import com.google.android.material.resources.MaterialAttributes;
import com.google.common.base.MoreObjects;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multiset;
import com.google.common.collect.Multisets;
import com.oplus.sdp.connect.ResultCallback;
import com.oplus.sdp.crypto.protection.DataProtectionCipher;
import com.oplus.sdp.datatype.SdpUtils;
import com.oplus.sdp.dialog2.ApplicationContextHolder;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.HandlerThreadManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.disconnect.DeviceConnectStatus;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import com.oplus.sdp.exception.KeyOperationException;
import androidx.core.provider.FontRequest;
import androidx.core.graphics.ColorUtils;
import com.oplus.sdp.inputlayout.DispatchRunnable;
import com.oplus.sdp.keymanager2.AuthenticationProtectionKeyManager;
import com.oplus.sdp.keymanager2.CommonProtectionKeyManager;
import com.oplus.sdp.keymanager2.FullProtectionKeyManager;
import com.oplus.sdp.keymanager2.ReadProtectionKeyManager;
import androidx.emoji2.text.flatbuffer.MetadataList;
import com.oplus.sdp.notification.ByteUtil2;
import com.oplus.sdp.panic.ClassTags;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import androidx.core.content.ContextCompat;
import com.oplus.sdp.ripple.FeedbackLayerDrawable;
import com.oplus.sdp.ripple.PressFeedbackDrawable;
import com.oplus.sdp.statistic.PadStatistics;
import com.oplus.sdp.utils.DataProtectionLevel;
import com.oplus.sdp.utils.LogUtils;
import androidx.appcompat.widget.TintTypedArray;
import com.oplus.statistics.OplusTrack;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Every member is static, so callers use the class directly and never need an instance.
 */
public abstract class DeviceUtil {
    private static final String TAG = "DeviceUtil";

    /**
     * Set by updateStorageVolumePath to the path of a mounted non-removable volume. It keeps its
     * previous value when no such volume is found on a later call.
     */
    public static String volumePath = null;

    /**
     * Replaced on every updateStorageVolumePath call and also used inside that method to look up
     * each volume's state.
     */
    public static StorageManager storageManager = null;

    /**
     * Returns true only for STATE_ON. A device with no adapter, any transitional state, or a
     * SecurityException while reading the state all give false.
     */
    public static boolean isBluetoothOn() {
        try {
            BluetoothAdapter mLocalAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mLocalAdapter == null) {
                PadConnectLog.logDebug(TAG, "setBluetoothEnabled mLocalAdapter is null");
                return false;
            }
            final int state = mLocalAdapter.getState();
            PadConnectLog.logDebug(TAG, "BluetoothAdapter  state = " + state);
            if (state == BluetoothAdapter.STATE_ON) {
                return true;
            }
        } catch (SecurityException e) {
            Log.d("PadConnect_DeviceUtil", "checkA2dpConnectionState, Exception! ", e);
        }
        return false;
    }

    // 蓝牙是否已开启或正在开启
    public static boolean isBluetoothOnOrTurningOn() {
        // Same lookup as isBluetoothOn, but STATE_TURNING_ON also counts, so a caller that has
        // just asked for Bluetooth to switch on sees true while the switch is still in progress.
        try {
            BluetoothAdapter mLocalAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mLocalAdapter == null) {
                PadConnectLog.logDebug(TAG, "setBluetoothEnabled mLocalAdapter is null");
                return false;
            }
            final int state = mLocalAdapter.getState();
            PadConnectLog.logDebug(TAG, "BluetoothAdapter  state = " + state);
            if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_TURNING_ON) {
                return true;
            }
        }  catch (SecurityException e) {
            Log.d("PadConnect_DeviceUtil", "checkA2dpConnectionState, Exception! ", e);
        }
        return false;
    }

    /**
     * 判断颜色是否为亮色系
     * @param background 背景色
     * @return 亮度是否大于0.5
     */
    private static final ThreadLocal LUMINANCE_TEMP_ARRAY = new ThreadLocal();

    /**
     * Converts the colour to linear RGB and then to XYZ, and treats a relative luminance Y above
     * 0.5 as light. Only the exact value Color.TRANSPARENT (0) short-circuits to false, so a
     * colour such as 0x00FFFFFF with zero alpha is still judged by its RGB and comes out light.
     */
    public static boolean isLightColor(int background) {
        if (background != Color.TRANSPARENT) {
            ThreadLocal tempArray = LUMINANCE_TEMP_ARRAY;
            double[] outXyz = (double[]) tempArray.get();
            if (outXyz == null) {
                outXyz = new double[3];
                tempArray.set(outXyz);
            }
            int red = Color.red(background);
            int green = Color.green(background);
            int blue = Color.blue(background);
            if (outXyz.length != 3) {
                throw new IllegalArgumentException("outXyz must have a length of 3.");
            }
            // sRGB gamma is undone per channel: low values use the linear segment, the rest the
            // 2.4 power curve. For mid grey 128, s = 0.502 gives ((0.502 + 0.055) / 1.055)^2.4 ≈
            // 0.216, so Y ≈ 21.6 and the colour counts as dark. White gives Y = 100 and counts as
            // light.
            double sr = red / 255.0;
            double r = sr < 0.04045 ? sr / 12.92 : Math.pow((sr + 0.055) / 1.055, 2.4);
            double sg = green / 255.0;
            double g = sg < 0.04045 ? sg / 12.92 : Math.pow((sg + 0.055) / 1.055, 2.4);
            double sb = blue / 255.0;
            double b = sb < 0.04045 ? sb / 12.92 : Math.pow((sb + 0.055) / 1.055, 2.4);
            outXyz[0] = (0.1805 * b + (0.3576 * g + 0.4124 * r)) * 100.0;
            outXyz[1] = (0.0722 * b + (0.7152 * g + 0.2126 * r)) * 100.0;
            outXyz[2] = (b * 0.9505 + (g * 0.1192 + r * 0.0193)) * 100.0;
            // Y分量即亮度
            return outXyz[1] / 100.0 > 0.5;
        }
        return false;
    }

    /**
     * A font scale of 1.3 or more counts as large. The default scale of 1.0 never does.
     */
    public static boolean isLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isFeatureUnsupported(Context context) {
        // Inverts ClassTags.isMetisOn, so any device where that check is false is treated as
        // unsupported.
        return !ClassTags.isMetisOn(context);
    }

   // 判断蓝牙和wifi是否开启
    public static boolean isConnectionUnavailable(DeviceConnectActivity activity) {
        // Unavailable when Bluetooth is not fully on, or when Wi-Fi is neither enabled nor
        // enabling. Wi-Fi that is still turning on is enough, but Bluetooth that is still turning
        // on is not.
        return !isBluetoothOn() || (!isWifiEnabled(activity) && !isWifiEnabling(activity));
    }

    public static boolean isWifiEnabled(Context activity) {
        // When ByteUtil2 reports the device as both supported and a d2d device, Wi-Fi counts as
        // enabled without asking WifiManager. enableWifi therefore also does nothing on such a
        // device.
        if (ByteUtil2.isD2dSupported() && ByteUtil2.isD2dDevice()) {
            PadConnectLog.logInfo(TAG, "isWifiEnabled: d2d device return ture");
            return true;
        }
        boolean wifiEnable = false;
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            wifiEnable = wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED;
            PadConnectLog.logInfo(TAG, "isWifiEnabled: " + wifiEnable + " by WifiManager");
        } else {
            PadConnectLog.logInfo(TAG, "isWifiEnabled: "  + false + " by default");
        }
        return wifiEnable;
    }

    /**
     * Reports only WIFI_STATE_ENABLING. On a d2d device it always returns false, which is
     * consistent because isWifiEnabled already returns true there.
     */
    public static boolean isWifiEnabling(Context activity) {
        boolean wifiEnabling = false;
        if (ByteUtil2.isD2dSupported() && ByteUtil2.isD2dDevice()) {
            PadConnectLog.logDebug(TAG, "d2d device return false");
            return wifiEnabling;
        }
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            wifiEnabling = wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLING;
            StringLogHelper.logBoolMessage("isWifiEnabling = ", wifiEnabling, TAG);
        }
        return wifiEnabling;
    }

    /**
     * True if the feature check fails or the radios are unavailable. The feature check runs first,
     * and when it is true the radio state is not queried.
     */
    public static boolean isP2pUnavailable(Context activity){
        return isFeatureUnsupported(activity) || isWifiDirectUnavailable(activity);
    }

    /**
     * Same formula as isConnectionUnavailable, but it takes any Context rather than the connect
     * activity.
     */
    public static boolean isWifiDirectUnavailable(Context activity) {
        return !isBluetoothOn() || (!isWifiEnabled(activity) && !isWifiEnabling(activity));
    }

    /**
     * Auto connect needs Bluetooth and Wi-Fi on (or turning on); otherwise the dialog asking to
     * open them comes first.
     */
    public static boolean isAutoConnectAllowed() {
        // Uses the application context, so this can be called without an activity at hand.
        return !isWifiDirectUnavailable(PadConnectApplication.appContext);
    }

    /**
     * True only when getWifiApState2 isn't WIFI_AP_STATE_ENABLED and isWifiEnabled holds,
     * including its ByteUtil2 shortcut.
     */
    public static boolean isWifiAndApSupportP2p(Context context) {
        // Any hotspot state other than WIFI_AP_STATE_ENABLED, including enabling or disabling,
        // passes the first check.
        boolean p2pIsSupportedOnDevice = ConnectPadUtil.getWifiApState2(context) != WifiManager.WIFI_AP_STATE_ENABLED// 热点没开
                && isWifiEnabled(context);
        StringLogHelper.logBoolMessage("isWifiAndApSupportP2p : ", p2pIsSupportedOnDevice, "DeviceUtil");
        return p2pIsSupportedOnDevice;
    }

    /**
     * argb is a fraction that scales the overlay's own alpha before the overlay is composited over
     * mainColor. For an overlay with alpha 128 and argb 0.5, the overlay is drawn at alpha 64.
     * With argb 0 the result is mainColor with its alpha unchanged.
     */
    public static int blendColor(float argb, int mainColor, int overlayColor){
        int argb1 = ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * argb));
        return ColorUtils.compositeColors(argb1, mainColor);
    }

    public static String formatTemplate(String template, Object... args) {
        String s = String.valueOf(template);
        // Every argument is turned into a string first and written back into args, so a caller
        // that passes its own array sees that array overwritten. A toString that throws is
        // replaced by a marker naming the class and the exception rather than failing the call.
        for(int i = 0; i < args.length; ++i) {
            Object arg = args[i];
            String nullOrTrue;
            if (arg == null) {
                nullOrTrue = "null";
            } else {
                try {
                    nullOrTrue = arg.toString();
                } catch (Exception e) {
                    String objectToString = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e);
                    nullOrTrue = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
            args[i] = nullOrTrue;
        }
        int templateStart = 0;
        int i = 0;
        int templateLength = s.length();
        // Presizes the builder for about 16 characters per argument on top of the template length.
        StringBuilder builder = new StringBuilder(templateLength + 16 * args.length);
        while (i < args.length) {
            int placeholderStart = s.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }

            builder.append(s, templateStart, placeholderStart);
            builder.append(args[i++]);
            // Skips past the two characters of the matched %s so the next search starts after it.
            templateStart = placeholderStart + 2;
        }
        builder.append(s, templateStart, s.length());
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while(i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }

            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * Loads config.properties from the app assets on every call and returns the value for key. It
     * returns null when the key is absent or when anything fails, including an unset application
     * context, which raises a NullPointerException that the catch swallows.
     */
    public static String readConfigProperty(String key) {
        String result = null;
        InputStream in = null;
        try {
            Properties pps = new Properties();
            Context context;
            // The context is read under the ConnectPadUtil class lock, the same monitor code that
            // publishes ApplicationContextHolder.context would need to hold for the read to see
            // its write.
            synchronized (ConnectPadUtil.class) {
                context = ApplicationContextHolder.context;
            }
            in = context.getAssets().open("config.properties");
            pps.load(in);
            result = pps.getProperty(key);
        } catch (Exception e) {
            PadConnectLog.logErrorWithCause("PropertiesUtil", "loadProp, Exception: ", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    PadConnectLog.logErrorWithCause("PropertiesUtil", "loadProp, close Exception: ", e);
                }
            }
        }
        return result;
    }

    /**
     * Keeps the bits of numberToModify outside mask and takes the bits inside mask from newBits.
     * Example: (0xA3, 0x05, 0x0F) gives 0xA0 | 0x05 = 0xA5. removeFromHashTable uses it to replace
     * a next index while keeping the stored hash prefix.
     */
    public static int maskBits(int numberToModify, int newBits, int mask) {
        return numberToModify & ~mask | newBits & mask;
    }

    /**
     * Returns (size + 1) times 4 below 32 and times 2 from 32 up. Example: size 10 gives 44 and
     * size 40 gives 82.
     */
    public static int estimateEntrySize(int size) {
        return (size + 1) * (size < 32 ? 4 : 2);
    }

    /**
     * Only switches Bluetooth on when the adapter reports it is not enabled. A SecurityException
     * from enable is logged and dropped, so the caller gets no signal that the request failed.
     */
    public static void enableBluetooth(Context context) {
        if (context != null) {
            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            if (!btAdapter.isEnabled()) {
                PadConnectLog.logDebug(TAG, "enable bt");
                try {
                    btAdapter.enable();
                } catch (SecurityException e) {
                    PadConnectLog.logDebug(TAG, "BluetoothAdapterNative.enable FAILED , e = " + e);
                }
            }
        }
    }

    /**
     * An app cannot switch location on itself, so with location off the location settings page is
     * opened for the user.
     */
    public static void enableLocation(Context context) {
        if (context == null) {
            return;
        }
        android.location.LocationManager locationManager = context.getSystemService(android.location.LocationManager.class);
        if (locationManager != null && !locationManager.isLocationEnabled()) {
            PadConnectLog.logDebug(TAG, "open location settings");
            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Two checks guard the call: isWifiEnabled, which includes the d2d shortcut, and then
     * WifiManager's own state. Any exception from setWifiEnabled is logged and dropped.
     */
    public static void enableWifi(Context context) {
        if (context != null && !isWifiEnabled(context)) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (!wifiManager.isWifiEnabled()) {
                PadConnectLog.logDebug(TAG, "start wifi");
                try {
                    wifiManager.setWifiEnabled(true);
                } catch (Exception e) {
                    PadConnectLog.logDebug(TAG, "setWifiEnabled FAILED , e = " + e);
                }
            }
        }
    }

    /**
     * Returns at once. The lookup is queued on the shared handler thread as a DispatchRunnable
     * carrying the callback and the code 22, so any result reaches the caller through that
     * callback and not through this method.
     */
    public static void queryAccountLoginStatus(ResultCallback callback) {
        PadConnectLog.logDebug(TAG, "queryAccountLoginStatusOnline, callback : " + callback);
        HandlerThreadManager.getInstance().post(new DispatchRunnable(callback, 22));
    }

    /**
     * Parses emoji metadata from a font buffer in two stages. First it scans the table directory
     * for the metadata table's offset, then it scans that table's entries for a matching code and
     * builds a MetadataList over the little-endian data there. It throws IOException when the
     * directory holds more than 100 entries, when no table matches, or when no entry matches. Work
     * is done on a duplicate, so the caller's buffer position is unchanged.
     */
    public static MetadataList readFontMetadata(MappedByteBuffer buffer) throws IOException {
        ByteBuffer dupBuffer = buffer.duplicate();
        CommonProtectionKeyManager initialBuffer = new CommonProtectionKeyManager(dupBuffer);
        // Directory header: 4 bytes are skipped, a 16-bit unsigned table count is read, and 6 more
        // bytes are skipped before the records begin.
        initialBuffer.advancePosition(4);
        int tableCount = ((ByteBuffer) initialBuffer.delegate).getShort() & 0xffff;
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        initialBuffer.advancePosition(6);
        long metadataOffset = -1L;
        // Each 16-byte record is read as a 4-byte code, 4 skipped bytes, a 4-byte unsigned offset
        // and 4 more skipped bytes. The first record whose code matches stops the scan.
        for (int i = 0; i < tableCount; i++) {
            int code = ((ByteBuffer) initialBuffer.delegate).getInt();
            initialBuffer.advancePosition(4);
            long tableOffset = initialBuffer.readUnsignedInt();
            initialBuffer.advancePosition(4);
            if (1835365473 == code) {
                metadataOffset = tableOffset;
                break;
            }
        }
        if (metadataOffset != -1L) {
            // The wrapper only moves forward relatively, so the absolute table offset becomes a
            // skip from the current position. A further 12 bytes are then skipped before the entry
            // count.
            initialBuffer.advancePosition((int) (metadataOffset - ((ByteBuffer) initialBuffer.delegate).position()));
            initialBuffer.advancePosition(12);
            long metadataTableLength = initialBuffer.readUnsignedInt();
            // Each 12-byte entry is read as a code, a data offset relative to the table start and
            // an unused value. Either of the two accepted codes selects the entry.
            for (int i = 0; i < metadataTableLength; i++) {
                int codeNumber = ((ByteBuffer) initialBuffer.delegate).getInt();
                long dataOffset = initialBuffer.readUnsignedInt();
                initialBuffer.readUnsignedInt();
                if (1164798569 == codeNumber || 1701669481 == codeNumber) {
                    ((Buffer) dupBuffer).position((int) (dataOffset + metadataOffset));
                    MetadataList metadata = new MetadataList();
                    // From here the data is read little-endian. Its first int is an offset from
                    // the current position to the root object, and MetadataList is initialised at
                    // that root.
                    dupBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    int rootOffset = dupBuffer.getInt(dupBuffer.position());
                    int offset = dupBuffer.position() + rootOffset;
                    metadata.__init(offset, dupBuffer);
                    return metadata;
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }

    /**
     * Does nothing unless there is a drawable and a stateful tint list. It then merges the
     * layout's drawable state followed by the button's, resolves one colour for that combined
     * state, and applies it as a single-colour tint. Example: layout [focused] plus button
     * [pressed] gives [focused, pressed].
     */
    public static void updateEndIconTint(TextInputLayout layout, CheckableImageButton button, ColorStateList endIconTintList)   {
        final Drawable endIcon = button.getDrawable();
        if (button.getDrawable() != null && endIconTintList != null && endIconTintList.isStateful()) {
            int[] curState = layout.getDrawableState();
            int[] state = button.getDrawableState();
            int length = curState.length;
            int[] mergedState = Arrays.copyOf(curState, curState.length + state.length);
            System.arraycopy(state, 0, mergedState, length, state.length);
            int stateColor = endIconTintList.getColorForState(mergedState, endIconTintList.getDefaultColor());
            // The drawable is mutated before tinting so other users of the same drawable resource
            // keep their own tint.
            Drawable drawable = endIcon.mutate();
            DrawableCompat.setTintList(drawable, ColorStateList.valueOf(stateColor));
            button.setImageDrawable(drawable);
        }
    }

    /**
     * Unlinks one entry from a compact hash table. The bucket array holds 1-based entry indices,
     * with 0 meaning empty. Each entry in nextArray packs a hash prefix in the bits outside mask
     * and the 1-based next index in the bits inside mask. It returns the 0-based index of the
     * removed entry, or -1 when nothing matches. A null valueArray makes the match by key only.
     * The caller must clear or reuse the returned slot.
     */
    public static int removeFromHashTable(Object key, Object value, int mask, Object table, int[] nextArray, Object[] keyArray, Object[] valueArray) {
        // Guava's smeared hash of the key (murmur3 mixing of hashCode, 0 for null).
        int hash = (int) (0x1b873593L * Integer.rotateLeft((int) ((key == null ? 0 : key.hashCode()) * 0xcc9e2d51L), 15));
        int bucket = hash & mask;
        int index = getArrayElement(bucket, table);
        if (index == 0) {
            return -1;
        } else {
            // Only the high hash bits are compared, because every entry in this chain already
            // shares the low bits that chose the bucket. Example: with mask 7 and hash 0x2B, the
            // bucket is 3 and the prefix is 0x28.
            int hashPrefixMask = ~mask;
            int hashPrefix = hash & hashPrefixMask;
            int lastClosetIndex = -1;

            do {
                --index;
                int nextClosetIndex = nextArray[index];
                if ((nextClosetIndex & hashPrefixMask) == hashPrefix && com.google.common.base.Objects.equal(key, keyArray[index]) && (valueArray == null || com.google.common.base.Objects.equal(value, valueArray[index]))) {
                    int newNext = nextClosetIndex & mask;
                    // If the match is the chain head, the bucket takes its successor. Otherwise
                    // the previous entry's next bits are rewritten and its hash prefix is kept.
                    // Example: table[3] = 5 means entry 4 is checked first. If nextArray[4] is
                    // 0x28 | 2 and the key matches, table[3] becomes 2 and 4 is returned.
                    if (lastClosetIndex == -1) {
                        setArrayElement(bucket, newNext, table);
                    } else {
                        nextArray[lastClosetIndex] = maskBits(nextArray[lastClosetIndex], newNext, mask);
                    }
                    return index;
                }
                lastClosetIndex = index;
                index = nextClosetIndex & mask;
            } while(index != 0);

            return -1;
        }
    }

    /**
     * Writes into whichever array newHashTable chose. For byte and short arrays the value is
     * narrowed, so only values that fit the unsigned range of that type read back unchanged.
     */
    public static void setArrayElement(int index, int value, Object array) {
        if (array instanceof byte[]) {
            ((byte[]) array)[index] = (byte) value;
        } else if (array instanceof short[]) {
            ((short[]) array)[index] = (short) value;
        } else {
            ((int[]) array)[index] = value;
        }
    }

    /**
     * Byte and short elements are masked to unsigned, so an index of 200 stored as the byte -56
     * reads back as 200. Any other array type is cast to int[].
     */
    public static int getArrayElement(int index, Object array) {
        if (array instanceof byte[]) {
            return ((byte[]) array)[index] & 255;
        } else {
            return array instanceof short[] ? ((short[]) array)[index] & '\uffff' : ((int[]) array)[index];
        }
    }

    /**
     * Renders the drawable into an ARGB_8888 bitmap at its intrinsic size and then transforms that
     * bitmap. Bitmap.createBitmap rejects a width or height of zero or less, so the drawable needs
     * a positive intrinsic size.
     */
    public static BitmapDrawable rotateDrawable(Context context, Drawable drawable, float angle, boolean mirror) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        Matrix matrix = new Matrix();
        // preScale places the horizontal mirror before the rotation that postRotate adds, so the
        // image is flipped first and then turned. The new bitmap is sized to the transformed
        // bounds: a 90 degree turn swaps width and height, and filtering smooths the resampling.
        if (mirror) {
            matrix.preScale(-1f, 1f);
        }
        matrix.postRotate(angle);

        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return new BitmapDrawable(context.getResources(), rotatedBitmap);
    }

    /**
     * The button is focusable when it has either kind of click. Accessibility importance is yes
     * when focusable and no otherwise.
     */
    public static void updateClickableState(CheckableImageButton button, View.OnLongClickListener longClickListener) {
        boolean isClickable = button.hasOnClickListeners();
        boolean isLongClickable = longClickListener != null;
        boolean isFocusable = isClickable || isLongClickable;
        button.setFocusable(isFocusable);
        button.setClickable(isClickable);
        // Pressable follows the ordinary click only, so a button with just a long click listener
        // can take focus but shows no press state.
        button.setPressable(isClickable);
        button.setLongClickable(isLongClickable);
        button.setImportantForAccessibility(!isFocusable ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    /**
     * The press feedback drawable, with the given corner radius, is wrapped as the only layer of a
     * FeedbackLayerDrawable. Force dark is switched off so the system does not recolour the view
     * in dark mode.
     */
    public static void setRippleBackground(ImageView imageView, int radius) {
        final PressFeedbackDrawable rip = new PressFeedbackDrawable(imageView.getContext());
        rip.setRadius(radius);
        Drawable[] layers = {rip};
        imageView.setBackground(new FeedbackLayerDrawable(layers));
        imageView.setForceDarkAllowed(false);
    }

    /**
     * Returns a new list grouped by connect status: the collaboration device first, then
     * connected, then available nearby, then all others, with input order kept inside each group.
     * Only one collaboration entry is kept, the last one seen, so any earlier collaboration
     * entries are not in the result. The input list is not modified.
     */
    public static ArrayList sortDeviceList(ArrayList deviceList) {
        PadConnectLog.logDebug("DeviceListUtils", "sortList");
        ArrayList connectedList = new ArrayList();
        ArrayList nearbyList = new ArrayList();
        ArrayList otherList = new ArrayList();
        DeviceListItemInfo collaborationInfo = null;

        for(int i = 0; i < deviceList.size(); ++i) {
            DeviceListItemInfo info = (DeviceListItemInfo) deviceList.get(i);
            if (DeviceConnectStatus.DEVICE_CONNECTED.ordinal() == info.deviceConnectStatus) {
                connectedList.add(info);
            } else if (DeviceConnectStatus.DEVICE_COLLABORATION.ordinal() == info.deviceConnectStatus) {
                collaborationInfo = info;
            } else if (DeviceConnectStatus.DEVICE_AVAILABLE_NEARBY.ordinal() == info.deviceConnectStatus) {
                nearbyList.add(info);
            } else {
                otherList.add(info);
            }
        }

        ArrayList sortedList = new ArrayList();
        if (collaborationInfo != null) {
            sortedList.add(collaborationInfo);
        }

        if (0 != connectedList.size()) {
            sortedList.addAll(connectedList);
        }

        if (0 != nearbyList.size()) {
            sortedList.addAll(nearbyList);
        }

        if (0 != otherList.size()) {
            sortedList.addAll(otherList);
        }

        return sortedList;
    }

    /**
     * Output layout: -1 for a null list; otherwise the size, then for each element 1 followed by
     * its own data, or 0 for a null element. A reader must use the same markers to rebuild the
     * list.
     */
    public static void writeParcelableList(Parcel parcel, ArrayList list) {
        if (list == null) {
            parcel.writeInt(-1);
        } else {
            int size = list.size();
            parcel.writeInt(size);
            for(int i = 0; i < size; ++i) {
                Parcelable parcelable = (Parcelable) list.get(i);
                if (parcelable != null) {
                    parcel.writeInt(1);
                    parcelable.writeToParcel(parcel, 0);
                } else {
                    parcel.writeInt(0);
                }
            }
        }
    }

    /**
     * Picks a key manager for the requested protection level, but forces PROTECTION_LEVEL_CP when
     * the device has no secure lock screen or when uid / 100000 equals 999, which the log calls
     * multi app mode. The downgrade is logged only when the requested level was not already CP.
     * Every failure, including KeyOperationException from an unmatched level, goes out through
     * rethrow unchanged.
     */
    public static DataProtectionCipher createKeyManager(Context context, DataProtectionLevel dataProtectionLevel) {
        try {
            LogUtils.init(context);
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
            boolean isSecure = keyguardManager.isDeviceSecure();
            // Dividing the uid by 100000 gives the Android user id, since each user's uids occupy
            // a block of that size.
            int userID = android.os.Process.myUid() / 100000;
            if (!isSecure || userID == 999) {
                if (dataProtectionLevel != DataProtectionLevel.PROTECTION_LEVEL_CP) {
                    if (! isSecure) {
                        LogUtils.d("e", "PIN, pattern or password have not set. Protection level downgrade from " + dataProtectionLevel.getLevel() + " to " + DataProtectionLevel.PROTECTION_LEVEL_CP.getLevel());
                    } else if (userID == 999) {
                        LogUtils.d("e", "In multi app mode, protection level downgrade from " + dataProtectionLevel.getLevel() + " to " + DataProtectionLevel.PROTECTION_LEVEL_CP.getLevel());
                    }
                }
                dataProtectionLevel = DataProtectionLevel.PROTECTION_LEVEL_CP;
            }
            switch (dataProtectionLevel) {
                case PROTECTION_LEVEL_CP:
                    return new CommonProtectionKeyManager(context);
                case PROTECTION_LEVEL_AP:
                    return new AuthenticationProtectionKeyManager(context, 0);
                case PROTECTION_LEVEL_FP:
                    return new FullProtectionKeyManager(context, 0);
                case PROTECTION_LEVEL_RP:
                    return new ReadProtectionKeyManager(context);
                default:
                    throw new KeyOperationException("Failed to get key manager in KeyManagerFactory!");
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Caches the process name in the static processName on the first call that finds it empty.
     * Later calls return the cached value without asking Application again.
     */
    public static final String getProcessName() {
        if (processName.length() == 0) {
            String obtainProcessName = Application.getProcessName();
            processName = obtainProcessName;
        }
        return processName;
    }

    /**
     * Returns a power of two of at least 4. With LOAD_FACTOR_RATE at 1.0, capacity is doubled
     * unless desiredCapacity + 1 is itself a power of two. Example: 5 gives 6, highest bit 4, and
     * 6 > 4 doubles it to 8. An input of 3 gives 4, which stays 4. If doubling overflows past
     * 2^30, the result is clamped to 2^30.
     */
    public static int roundUpCapacity(int desiredCapacity) {
        int desiredCapacity2 = Math.max(desiredCapacity + 1, 2);
        int capacity = Integer.highestOneBit(desiredCapacity2);
        if (desiredCapacity2 > (int) (LOAD_FACTOR_RATE * capacity)) {
            capacity <<= 1;
            if (capacity <= 0) {
                capacity = 1073741824;
            }
        }
        return Math.max(4, capacity);
    }

    public static boolean initialized = false;
    /**
     * The threshold multiplier in roundUpCapacity. At 1.0 the threshold equals the power of two
     * itself.
     */
    public static final double LOAD_FACTOR_RATE = 1.0;

    /**
     * Cache for getProcessName, which treats a length of 0 as not yet filled.
     */
    public static String processName = "";

    /**
     * Throws t unchanged, checked or not. The unchecked cast to T lets the compiler accept a
     * checked exception without a throws clause. The RuntimeException return type lets callers
     * write throw rethrow(t) so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * The helper is labelled with the object's simple class name rather than its full name.
     */
    public static MoreObjects.ToStringHelper descriptionOf(Object object) {
        return MoreObjects.toStringHelper(object.getClass().getSimpleName());
    }

    /**
     * Always tints a mutated copy. A stateful list is reduced to the single colour for the layout
     * state merged with the button state, as in updateEndIconTint. A non-stateful or null list is
     * applied as given. The mode is changed only when one is passed.
     */
    public static void applyIconTint(TextInputLayout layout, CheckableImageButton button, ColorStateList tintList, PorterDuff.Mode tintMode) {
        Drawable icon = button.getDrawable();
        if (icon != null) {
            icon = icon.mutate();
            if (tintList != null && tintList.isStateful()) {
                int[] layoutState = layout.getDrawableState();
                int[] buttonState = button.getDrawableState();
                int length = layoutState.length;
                int[] mergedState = Arrays.copyOf(layoutState, layoutState.length + buttonState.length);
                System.arraycopy(buttonState, 0, mergedState, length, buttonState.length);
                DrawableCompat.setTintList(icon,
                        ColorStateList.valueOf(tintList.getColorForState(mergedState, tintList.getDefaultColor())));
            } else {
                DrawableCompat.setTintList(icon, tintList);
            }
            if (tintMode != null) {
                DrawableCompat.setTintMode(icon, tintMode);
            }
        }
        // mutate can return the same instance, so the image is set again only when the drawable
        // actually changed. With no drawable, both sides are null and nothing is set.
        if (button.getDrawable() != icon) {
            button.setImageDrawable(icon);
        }
    }

    /**
     * Output layout: the number of distinct keys, then for each key the key itself, its value
     * count and the values. Example: {a=[1, 2], b=[3]} is written as 2, a, 2, 1, 2, b, 1, 3.
     */
    public static void writeMultimap(Multimap multimap, ObjectOutputStream stream)
            throws IOException {
        stream.writeInt(multimap.asMap().size());
        for (Map.Entry entry : (Set<Map.Entry>) multimap.asMap().entrySet()) {
            stream.writeObject(entry.getKey());
            stream.writeInt(((Collection) entry.getValue()).size());
            for (Object value : (Collection) entry.getValue()) {
                stream.writeObject(value);
            }
        }
    }

    /**
     * Copies the map's values into a new list in the map's iteration order. ConcurrentHashMap does
     * not keep insertion order, so callers that need a stable order pass the result to
     * sortDeviceList.
     */
    public static ArrayList initDeviceList(ConcurrentHashMap deviceMap) {
        PadConnectLog.logDebug("DeviceListUtils", "initList");
        ArrayList list = new ArrayList();
        Iterator iterator = deviceMap.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            DeviceListItemInfo info = (DeviceListItemInfo) deviceMap.get(entry.getKey());
            PadConnectLog.logDebug("DeviceListUtils", "initList name " + info.deviceName + " account " + info.isSameAccount);
            list.add(info);
        }

        return list;
    }

    // 先将map转成列表并排序，再与原列表比较是否有变化
    public static boolean isListChanged(ArrayList list, ConcurrentHashMap deviceMap) {
        // Both sides are compared element by element in order, so the same devices in a different
        // order count as a change. The list passed in is not sorted here and should already be in
        // sortDeviceList order.
        ArrayList currentList = new ArrayList();
        currentList = initDeviceList(deviceMap);
        currentList = sortDeviceList(currentList);
        boolean isChanged = !list.equals(currentList);
        StringLogHelper.logBoolMessage("compareList isChanged : ", isChanged, "DeviceListUtils");
        return isChanged;
    }


    /**
     * For each map value, removes the first list entry with the same deviceId and then appends the
     * map's value at the end. Updated devices therefore move to the tail and new devices are added
     * there. Example: [A, B, C] with a map holding B' becomes [A, C, B']. Entries that are only in
     * the list stay where they are.
     */
    public static void mergeDeviceMap(ArrayList list, ConcurrentHashMap deviceMap) {
        Iterator iterator = deviceMap.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            DeviceListItemInfo info = (DeviceListItemInfo) deviceMap.get(entry.getKey());
            int foundIndex = 0;
            boolean found = false;

            for(int i = 0; i < list.size(); ++i) {
                if (info != null && ((DeviceListItemInfo) list.get(i)).deviceId.equals(info.deviceId)) {
                    found = true;
                    foundIndex = i;
                    break;
                }
            }

            if (found) {
                list.remove(list.get(foundIndex));
            }

            list.add(info);
        }
    }

    /**
     * Returns false without querying when the action or package is empty. Otherwise it asks for
     * activities in that package that handle the action with the default category, and true means
     * at least one was found.
     */
    public static boolean isActivityAvailable(Context context, String action, String packageName) {
        boolean flag = false;
        if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(packageName)) {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent(action);
            intent.setPackage(packageName);
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            flag = list != null && list.size() > 0;
            StringLogHelper.appendBoolAndLog(new StringBuilder("isAppExist: "), flag, "DeviceUtil");
        }
        return flag;
    }

    /**
     * Reads the version code of a fixed package name. It returns 0 when that package is not
     * installed, so 0 here also means not installed.
     */
    public static long getPadConnectVersionCode() {
        long versionCode;

        try {
            versionCode = PadConnectApplication.appContext.getPackageManager().getPackageInfo("com.oplus.padconnect", PackageManager.GET_CONFIGURATIONS).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionCode = 0L;
        }

        return versionCode;
    }

    /**
     * 78-byte layout: bytes 0 to 3 are a fixed marker, 4 to 7 the big-endian version 10, byte 8
     * the low byte of type, byte 9 the constant 1, bytes 10 to 73 the first 64 payload bytes, and
     * bytes 74 to 77 value in big-endian order. payload must hold at least 64 bytes or arraycopy
     * throws. isValidHeader accepts only version 11, so it returns false for these headers.
     */
    public static byte[] buildHeaderV10(int type, int value, byte[] payload) {
        byte[] header = new byte[78];
        header[0] = 105;
        header[1] = 99;
        header[2] = 100;
        header[3] = 102;
        header[4] = 0;
        header[5] = 0;
        header[6] = 0;
        header[7] = 10;
        header[8] = (byte) type;
        header[9] = 1;
        System.arraycopy(payload, 0, header, 10, 64);
        // Value is split most significant byte first. Example: 0x01020304 gives 01 02 03 04.
        header[74] = (byte)(value >> 24 & 255);
        header[75] = (byte)(value >> 16 & 255);
        header[76] = (byte)(value >> 8 & 255);
        header[77] = (byte)(value & 255);
        return header;
    }

    /**
     * Same 78-byte frame with version 11. Bytes 8 to 11 hold command in big-endian order, bytes 12
     * and 13 hold only the low 16 bits of value, and bytes 14 to 77 hold 64 payload bytes.
     * Example: value 0x12345 writes 0x23 and 0x45. A null payload leaves bytes 14 to 77 zero.
     */
    public static byte[] buildHeaderV11(int command, int value, byte[] payload) {
        byte[] header = new byte[78];
        header[0] = 105;
        header[1] = 99;
        header[2] = 100;
        header[3] = 102;
        header[4] = 0;
        header[5] = 0;
        header[6] = 0;
        header[7] = 11;
        header[8] = (byte)(command >> 24 & 255);
        header[9] = (byte)(command >> 16 & 255);
        header[10] = (byte)(command >> 8 & 255);
        header[11] = (byte)(command & 255);
        header[12] = (byte)(value >> 8);
        header[13] = (byte) value;
        if (payload != null) {
            System.arraycopy(payload, 0, header, 14, 64);
        }

        return header;
    }

    /**
     * Checks only the length, the marker and the version. Type, command and payload are not
     * inspected.
     */
    public static boolean isValidHeader(byte[] header) {
        if (header.length != 78) {
            return false;
        }
        // 前4字节为魔数，接下来4字节为版本号，均为大端序
        if (((header[0] & 0xff) << 24) + ((header[1] & 0xff) << 16) + ((header[2] & 0xff) << 8) + (header[3] & 0xff) != 1768121446) {
            return false;
        }
        return ((header[4] & 0xff) << 24) + ((header[5] & 0xff) << 16) + ((header[6] & 0xff) << 8) + (header[7] & 0xff) == 11;
    }

    /**
     * Reads four stored counters, each defaulting to 0, turns each into a decimal string and sends
     * them together as one statistics event. The stored counters are only read and are not reset
     * here.
     */
    public static void uploadSenselessStatistic(Context context) {
        PadConnectLog.logDebug("SenselessStatisticEvent", "uploadSenselessStatisticEvent");
        HashMap map = new HashMap();
        Integer defaultCount = 0;
        map.put("CHR_SENSELESS_SUCCESS_COUNT", String.valueOf(((Number) PadStatistics.getSp(context, "CHR_SENSELESS_SUCCESS_COUNT", defaultCount)).intValue()));
        map.put("CHR_SENSELESS_FAILED_COUNT", String.valueOf(((Number) PadStatistics.getSp(context, "CHR_SENSELESS_FAILED_COUNT", defaultCount)).intValue()));
        map.put("CHR_PAD_SENSELESS_DISCONNECT_COUNT", String.valueOf(((Number) PadStatistics.getSp(context, "CHR_PAD_SENSELESS_DISCONNECT_COUNT", defaultCount)).intValue()));
        map.put("CHR_SENSELESS_GUIDE_COUNT", String.valueOf(((Number) PadStatistics.getSp(context, "CHR_SENSELESS_GUIDE_COUNT", defaultCount)).intValue()));
        PadConnectLog.logDebug("SenselessStatisticEvent", "uploadSenselessStatisticEvent, props " + map);
        OplusTrack.onCommon(context, "109100", "10910004", "EVENT_ID_SENSELESS_STATISTIC", map);
    }

    /**
     * Appends the fragment to a fixed troubleshooting link. String.concat throws
     * NullPointerException for a null fragment.
     */
    public static String buildTroubleshootingUrl(String fragment) {
        return "https://github.com/google/gson/blob/main/Troubleshooting.md#".concat(fragment);
    }

    /**
     * Prefers a, falls back to b, and throws only when both are null, so a null result is never
     * returned.
     */
    public static Object firstNonNull(Object a, Object b){
        if (a != null){
            return a;
        }else if (b != null){
            return b;
        }else{
            throw new NullPointerException("Both parameters are null");
        }
    }

    /**
     * Maps 0 to 6 to scale types in the order shown. 4 and any value outside 0 to 6 both give
     * CENTER.
     */
    public static ImageView.ScaleType toScaleType(int value) {
        switch (value) {
            case 0:
                return ImageView.ScaleType.FIT_XY;
            case 1:
                return ImageView.ScaleType.FIT_START;
            case 2:
                return ImageView.ScaleType.FIT_CENTER;
            case 3:
                return ImageView.ScaleType.FIT_END;
            case 4:
            default:
                return ImageView.ScaleType.CENTER;
            case 5:
                return ImageView.ScaleType.CENTER_CROP;
            case 6:
                return ImageView.ScaleType.CENTER_INSIDE;
        }
    }

    /**
     * Uses the first content provider answering the emoji font action whose application carries
     * FLAG_SYSTEM. It returns null when no such provider exists or when its package cannot be
     * looked up. All of that package's signatures go into one certificate set, so the font request
     * is verified against that set.
     */
    public static FontRequestEmojiCompatConfig createEmojiConfig(Context context) {
        PackageManager packageManager = context.getPackageManager();
        java.util.Objects.requireNonNull(packageManager, "Package manager required to locate emoji font provider");
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        ProviderInfo providerInfo = null;
        // 只使用系统应用提供的字体provider
        for (ResolveInfo resolveInfo : packageManager.queryIntentContentProviders(intent, 0)) {
            ProviderInfo info = resolveInfo.providerInfo;
            if (info == null) {
                continue;
            }
            ApplicationInfo applicationInfo = info.applicationInfo;
            if (applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                providerInfo = info;
                break;
            }
        }
        FontRequest fontRequest;
        if (providerInfo != null) {
            try {
                String authority = providerInfo.authority;
                String packageName = providerInfo.packageName;
                Signature[] signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
                ArrayList certificates = new ArrayList();
                for (Signature signature : signatures) {
                    certificates.add(signature.toByteArray());
                }
                List certificateSets = Collections.singletonList(certificates);
                fontRequest = new FontRequest(authority, packageName, "emojicompat-emoji-font", certificateSets);
            } catch (PackageManager.NameNotFoundException e) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
                fontRequest = null;
            }
        } else {
            fontRequest = null;
        }
        return fontRequest != null ? new FontRequestEmojiCompatConfig(context, fontRequest) : null;
    }

    /**
     * Rejects bucket counts that are not a power of two between 2 and 2^30, then picks the
     * narrowest element type: byte[] up to 256 buckets, short[] up to 65536, int[] beyond that.
     * All slots start at 0, which removeFromHashTable reads as an empty bucket.
     */
    public static Object newHashTable(int buckets) {
        if (buckets < 2 || buckets > 1073741824 || Integer.highestOneBit(buckets) != buckets) {
            throw new IllegalArgumentException("must be power of 2 between 2^1 and 2^30: " + buckets);
        }
        if (buckets <= 256) {
            return new byte[buckets];
        }
        if (buckets <= 65536) {
            return new short[buckets];
        }
        return new int[buckets];
    }

    /**
     * The size and distinct-count checks make the count loop sufficient. If every element of other
     * has the same count in multiset and the totals match, multiset cannot hold an extra element,
     * because its count would push multiset's size past other's.
     */
    public static boolean isSameMultiset(Multiset multiset, Object object) {
        if (object == multiset) {
            return true;
        }

        if (object instanceof Multiset) {
            Multiset other = (Multiset) object;

            // do these checks to reduce the amount of calls to count
            if (multiset.size() != other.size() || multiset.entrySet().size() != other.entrySet().size()) {
                return false;
            }

            for (Multiset.Entry entry : (Set<Multiset.Entry>) other.entrySet()) {
                if (multiset.count(entry.getElement()) != entry.getCount()) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Returns defaultColor when the attribute does not resolve. A resource reference is loaded
     * through ContextCompat; otherwise the inline colour in the TypedValue data is used.
     */
    public static int getAttrColor(Context context, int attr, int defaultColor) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attr);
        Integer color;
        if (typedValue != null) {
            int colorRes = typedValue.resourceId;
            color = colorRes != 0 ? ContextCompat.getColor(context, colorRes) : typedValue.data;
        } else {
            color = null;
        }
        return color != null ? color.intValue() : defaultColor;
    }

    /**
     * Scores runs of equal cells along rows (isHorizontal) or columns. A run of length n ≥ 5 adds
     * 3 + (n - 5). Example: a row 1 1 1 1 1 1 0 holds a run of six and scores 4. Each row or
     * column starts fresh.
     */
    public static int calculateRunPenalty(ByteMatrix grid, boolean isHorizontal) {
        int penalty = 0;

        int outerLoopLength = (isHorizontal) ? grid.getHeight() : grid.getWidth();
        int innerLoopLength = (isHorizontal) ? grid.getWidth() : grid.getHeight();

        byte[][] gridData = grid.getArray();

        for (int outer = 0; outer < outerLoopLength; outer++) {
            // Starting at -1 and 0 means the first cell always starts a run of length 1, whether
            // it differs from previous or matches it.
            byte previous = -1; // Invalid value to start
            int runLength = 0; // Start run length at 0

            for (int inner = 0; inner < innerLoopLength; inner++) {
                byte currentCellValue = isHorizontal
                        ? gridData[outer][inner] : gridData[inner][outer];

                if (currentCellValue == previous) {
                    runLength++;
                } else {
                    if (runLength >= 5) {
                        penalty += 3 + (runLength - 5);
                    }
                    runLength = 1;
                    previous = currentCellValue;
                }
            }

            // A run that reaches the end of the row or column is scored here, since the loop only
            // scores a run when the value changes.
            if (runLength >= 5) {
                penalty += 3 + (runLength - 5);
            }
        }

        return penalty;
    }

    /**
     * Unlike getAttrColor there is no default. An unresolved attribute makes
     * resolveTypedValueOrThrow throw, with the view's class name passed in for its message.
     */
    public static int resolveViewColor(View view, int attr) {
        Context context = view.getContext();
        TypedValue typedValue = MaterialAttributes.resolveTypedValueOrThrow(
                view.getContext(), attr, view.getClass().getCanonicalName());
        int colorRes = typedValue.resourceId;
        return colorRes != 0
                ? ContextCompat.getColor(context, colorRes)
                : typedValue.data;
    }

    /**
     * A resource id is loaded through AppCompatResources first. An inline colour, or a null from that
     * lookup, falls back to the array's own value. The caller still owns and recycles attributes.
     */
    public static ColorStateList getTintColorStateList(Context context, TintTypedArray attributes, int index) {
        if (attributes.getWrappedTypeArray().hasValue(index)) {
            int resourceId = attributes.getWrappedTypeArray().getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return attributes.getColorStateList(index);
    }

    /**
     * Same resolution order as getTintColorStateList, for a plain TypedArray: a resource id
     * through AppCompatResources, then the array's own value.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return attributes.getColorStateList(index);
    }

    /**
     * Same order for drawables: a resource id is loaded through AppCompatResources, and an inline
     * value or a null from that lookup falls back to attributes.getDrawable.
     */
    public static Drawable getDrawable(Context context, TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return attributes.getDrawable(index);
    }

    /**
     * getDeclaredField sees only fields declared on clazz itself, not inherited ones. A missing
     * field becomes an AssertionError, so the name must match exactly.
     */
    public static CommonProtectionKeyManager getFieldAccessor(Class clazz, String fieldName) {
        try {
            Field declaredField = clazz.getDeclaredField(fieldName);
            return new CommonProtectionKeyManager(declaredField, 0);
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns 0 for a zero text appearance or one with no textSize. Other sizes are converted to
     * whole pixels.
     */
    public static int getTextAppearanceSize(Context context, int textAppearance) {
        if (textAppearance == 0) {
            return 0;
        }
        TypedArray attributes = context.obtainStyledAttributes(textAppearance, com.google.android.material.R.styleable.TextAppearance);
        TypedValue typedValue = new TypedValue();
        boolean hasTextSize = attributes.getValue(com.google.android.material.R.styleable.TextAppearance_android_textSize, typedValue);
        // The value has already been copied into typedValue, so the array can be recycled before
        // the size is converted.
        attributes.recycle();
        if (!hasTextSize) {
            return 0;
        }
        // sp单位按density换算，不受字体缩放影响
        if (typedValue.getComplexUnit() == TypedValue.COMPLEX_UNIT_SP) {
            // Example: 14sp at density 3.0 gives 42 px whatever the font scale is.
            return Math.round(TypedValue.complexToFloat(typedValue.data) * context.getResources().getDisplayMetrics().density);
        }
        return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
    }

    /**
     * Parameters come in the order (count, element) but are passed to immutableEntry in the order
     * (element, count).
     */
    public static Multiset.Entry newCountedEntry(int count, Object element) {
        return Multisets.immutableEntry(element, count);
    }

    /**
     * Refreshes storageManager and scans the volume list for mounted non-removable volumes,
     * writing each one's path into volumePath, so the last such volume wins. If the volume list
     * cannot be read, the array stays empty and nothing changes. An exception inside the loop
     * stops the scan of the remaining volumes.
     */
    public static void updateStorageVolumePath() {
        Context context = PadConnectApplication.appContext;
        storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);

        if (null == storageManager) {
            return;
        }

        StorageVolume[] storageVolumes = new StorageVolume[0];
        try {
            storageVolumes = new com.oplus.wrapper.os.storage.StorageManager(storageManager).getVolumeList();
        } catch (Exception e) {
            StringLogHelper.logExceptionMessage("update = ", e, "Environment");
        }
        if (null == storageVolumes)
            return;

        PadConnectLog.logInfo("Environment", "the length of volumes[] is: " + storageVolumes.length + " ,expected is 1 or 2 !");

        try {
            for (int i = 0; i < storageVolumes.length; i++) {
                if (storageVolumes[i].isRemovable()) {
                    storageVolumes[i].getDirectory().getPath();
                } else {
                    String path = storageVolumes[i].getDirectory().getPath();
                    PadConnectLog.logDebug("Environment", "path = " + path);
                    // The state is looked up through the StorageManager by path, and stays
                    // "unknown" when the path or the volume is missing.
                    String state = "unknown";
                    if(path != null){
                        File file = new File(path);
                        StorageVolume volume = storageManager.getStorageVolume(file);
                        if(volume != null){
                            state = volume.getState();
                        }
                    }
                    // "mounted" is the standard Environment.MEDIA_MOUNTED state string, so only
                    // volumes that are currently mounted update volumePath.
                    if ("mounted".equals(state)) {
                        volumePath = path;
                    }
                }
            }
        } catch (Exception e) {
            StringLogHelper.logExceptionMessage("StorageVolumeNative.getPath exception! ", e,"Environment");
        }
    }
}
