/*
 * Static helpers for system queries and small conversions: they report which app is on top and in
 * which window mode, whether picture-in-picture is active, app labels, the switch that disables
 * this feature, virtual-communication support and GPS. They also build QR-code bitmaps, convert dp
 * to pixels and parse an NFCToken from JSON. The only state they share is one Gson instance.
 * Several catch failures and return a default of false, an empty string or null, while getAppName
 * rethrows.
 */
package com.oplus.sdp.dialog2;

import android.app.ActivityManager;
import android.app.OplusActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.telephony.OplusTelephonyManager;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.oplus.app.OplusAppInfo;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.nfc.unlock.token.NFCToken;
import com.google.gson.Gson;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.google.zxing.qrcode.QRCodeWriter;
import com.oplus.sdp.settings.SettingsProvider;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public abstract class SystemUtils {
    /**
     * Gson instance reused by reflectNfcToken.
     */
    public static final Gson reflector = new Gson();

    /**
     * Picks the first top app that has an activity on display 0, falling back to the list's first
     * entry, and returns true only when that entry has application info and windowing mode 100,
     * the mode logged as zoom. A RemoteException leaves the list empty, so the answer is false.
     */
    public static boolean isZoomWindowTop() {
        PadConnectLog.logInfo("SystemUtils", "getTopPackageInfo start!");
        List<OplusAppInfo> list = new ArrayList<>();
        OplusAppInfo topPackageInfo = null;
        try {
            OplusActivityManager oplusActivityManager = new OplusActivityManager();
            list = oplusActivityManager.getAllTopAppInfos();
        } catch (RemoteException e) {
            e.printStackTrace();
            PadConnectLog.logError("SystemUtils", "getTopPackage failed!");
        }

        if (list == null || list.size() == 0) {
            PadConnectLog.logError("SystemUtils", "getTopPackage failed, appInfo:" + list);
        } else {
            for (int i = 0; i < list.size(); i++) {
                OplusAppInfo appInfo = list.get(i);
                if (appInfo != null && appInfo.topActivity != null) {
                    if (appInfo.displayId == 0) {
                        topPackageInfo = appInfo;
                        break;
                    }
                }
            }
            if (topPackageInfo == null) {
                // The fallback entry is used as is, even when it has no top activity.
                topPackageInfo = list.get(0);
            }
        }
        if (topPackageInfo != null) {
            StringLogHelper.appendIntAndLog(new StringBuilder("mode == "), topPackageInfo.windowingMode, "SystemUtils");
            if (topPackageInfo.appInfo != null) {
                if (topPackageInfo.windowingMode == 100) {
                    StringLogHelper.appendIntAndLog(new StringBuilder("window in zoom topPackageInfo:")
                            .append(topPackageInfo.appInfo.packageName).append(" mode = "),
                            topPackageInfo.windowingMode, "SystemUtils");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据文字信息生成指定大小的二维码
     *
     * @param width                二维码的宽度
     * @param height               二维码的高度
     * @param content              二维码信息
     * @return                     二维码的bitmap
     */
    public static Bitmap createQrCode(int width, int height, String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // Zero passes this check; only negative sizes return null here.
        if (width < 0 || height < 0) {
            return null;
        }
        try {
            // 创建QRCode对象,指定内容，宽高，二维码数据等属性
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            // 设置字符集编码
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 设置二维码的容错性
            hints.put(EncodeHintType.ERROR_CORRECTION, String.valueOf(ErrorCorrectionLevel.L));
            //	设置二维码中白边大小
            hints.put(EncodeHintType.MARGIN, String.valueOf(0));
            // 	生成二维码
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are row-major, so module (col, row) lands at row * width + col: col 5, row 2
            // of a 200-wide code is index 405. Set modules are opaque black and the others opaque
            // white.
            int[] pixels = new int[width * height];
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    if (bitMatrix.get(col, row)) {
                        pixels[row * width + col] = 0xff000000;

                    } else {
                        pixels[row * width + col] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds 0.5 before the int cast, which rounds to nearest for positive values: 10 dp at density
     * 2.75 is 27.5 + 0.5 = 28 px.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Parses the string passed in as JSON into an NFCToken; any exception is logged and gives
     * null.
     */
    public static Object reflectNfcToken(String fieldName) {
        try {
            return reflector.fromJson(fieldName, NFCToken.class);
        } catch (Exception e) {
            StringLogHelper.logExceptionMessage("error", e, "SystemUtils");
        }
        return null;
    }

    /**
     * An empty name gives an empty string. A package the PackageManager does not know ends in a
     * RuntimeException that wraps NameNotFoundException, so callers get an unchecked exception
     * instead of a default.
     */
    public static String getAppName(String pkgName) {
        if (pkgName.isEmpty()) {
            return "";
        }
        PackageManager packageManager = PadConnectApplication.appContext.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getPackageInfo(pkgName, 0).applicationInfo;
            String appName = applicationInfo.loadLabel(packageManager).toString();
            PadConnectLog.logDebug("SystemUtils", "getAppName : " + appName);
            return appName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the most recent task's top activity as package/class from
     * ComponentName.flattenToString; when no task is reported or any exception occurs, it returns
     * an empty string.
     */
    public static String getTopActivity(Context context) {
        String topActivity = "";
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
            if (taskInfo == null || taskInfo.isEmpty()) {
                return topActivity;
            }
            ComponentName componentName = taskInfo.get(0).topActivity;
            topActivity = componentName.flattenToString();
            PadConnectLog.logInfo("SystemUtils", "getTopActivity:" + topActivity);
            return topActivity;

        } catch (Exception e) {
            PadConnectLog.logError("SystemUtils", "Exception happen in getRunningTasks!");
            return topActivity;
        }
    }

    /** Whether the device has a GPS receiver. */
    public static boolean hasGpsFeature(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }

    /**
     * Whether the top task shows in picture-in-picture (windowing mode 2, pinned). Android tells a
     * task's windowing mode only through the hidden TaskInfo.getWindowingMode(); without it the
     * answer is false.
     */
    public static boolean isInPipMode() {
        try {
            ActivityManager am = (ActivityManager) PadConnectApplication.appContext.getSystemService("activity");
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (tasks == null || tasks.isEmpty()) {
                return false;
            }
            // Comparing with Integer.valueOf(2).equals turns a null or non-Integer result into
            // false instead of throwing.
            return Integer.valueOf(2).equals(android.app.TaskInfo.class.getMethod("getWindowingMode").invoke(tasks.get(0)));
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }

    /**
     * Returns the top task's package name, or an empty string when no running task is reported.
     */
    public static String getTopPackageName() {
        String packageName = "";
        ActivityManager am = (ActivityManager) PadConnectApplication.appContext.getSystemService("activity");
        if (am.getRunningTasks(1) != null && am.getRunningTasks(1).size() != 0) {
            ComponentName cn = ((ActivityManager.RunningTaskInfo)am.getRunningTasks(1).get(0)).topActivity;
            packageName = cn.getPackageName();
            PadConnectLog.logDebug("SystemUtils", "getTopPackageName : " + packageName);
            if (cn.getPackageName() != null) {
                packageName = cn.getPackageName();
            } else {
                packageName = "";
            }
        }

        return packageName;
    }

    /**
     * Returns the inverse of the disabled flag, so the feature counts as enabled unless the
     * setting reads true.
     */
    public static boolean isPadConnectSettingEnabled(Context context) {
        //是否禁用互联设置
        boolean settingFlag = false;
        try {
            settingFlag = SettingsProvider.getBoolean(context.getContentResolver(), "oplus.software.padconnect.setting.disabled");
            PadConnectLog.logInfo("SystemUtils", "[padconnect.setting.disbaled] :" + settingFlag);
            if (settingFlag) {
                return false;
            }
        } catch (Exception e) {
            // 读取失败时按未禁用处理
        }
        return true;
    }

    /**
     * Both must hold: the telephony layer reports virtual-communication support, and DeviceUtil
     * finds the VCOMM share settings activity in the wireless settings package. Both results are
     * logged together.
     */
    public static boolean isVirtualCommAvailable(Context context) {
        boolean isSupport = OplusTelephonyManager.getInstance(context).isVirtualCommSupport();
        boolean isAppExit = DeviceUtil.isActivityAvailable(context, "wireless.settings.VCOMM_SHARE_SETTINGS", "com.oplus.wirelesssettings");
        PadConnectLog.logDebug("SystemUtils", "isVirtualCommSupport: " + isSupport + " isAppExit: " + isAppExit);
        return isSupport && isAppExit;
    }
}
