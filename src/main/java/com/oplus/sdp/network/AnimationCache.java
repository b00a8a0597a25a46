/*
 * Acts as a callback adapter that holds one untyped delegate. Each callback casts that delegate to
 * the type it needs: a settings fragment, the searching activity, a client session, a key manager
 * or a Map. Each instance therefore serves only the callbacks that match its delegate. The
 * callbacks open dialogs, launch connection screens, post work to handlers, prepare a cache
 * directory or copy values into a map. The shared connect state is read and written through static
 * ConnectPadState members.
 */
package com.oplus.sdp.network;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.preference.Preference;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.cast.secondeditionui.ConnectDeviceFromSearchingActivity;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.padconnect.ui.DeviceCardPanelActivity;
import com.oplus.padconnect.util.DialogUtils;
import com.oplus.sdp.animation.AnimationDispatcher;
import com.oplus.sdp.attest.DisplayChangeCallback;
import com.oplus.sdp.connect.ResultCallback;
import com.oplus.sdp.devicecard.SetMirrorFragment;
import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.eventbus.TypedHolder;
import com.oplus.sdp.mirror.MirrorController;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.provider.ContentSettings;
import com.oplus.sdp.settings2.BaseSettingsFragment;
import com.oplus.sdp.task.ActionRunnable;
import com.oplus.sdp.task.ClientSession;
import com.oplus.sdp.task.SwitchTask;

import java.util.HashMap;
import android.util.Log;
import android.view.WindowInsets;
import com.oplus.ocs.icdf.utils.logging.ICDFLog;
import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.dialog2.DialogCallback;
import com.oplus.sdp.keymanager2.AuthenticationProtectionKeyManager;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class AnimationCache implements ResultCallback, DisplayChangeCallback,
        Preference.OnPreferenceClickListener, com.oplus.sdp.databus.DbsEventHandler {
    /**
     * Cast on every use, so a delegate of the wrong type surfaces as a ClassCastException only
     * when the mismatched method runs.
     */
    public Object delegate;

    public AnimationCache() {
    }

    /**
     * An argument of 8 gives a TypedHolder. Any other value gives a HashMap.
     */
    public AnimationCache(int kind) {
        if (kind != 8) {
            // This map is the kind of delegate that putValues writes into.
            this.delegate = new HashMap<>();
            return;
        }
        this.delegate = new TypedHolder(24, null);
    }

    public AnimationCache(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onTypeEvent(int code) {
        // Only logs the code; it changes no state and shows nothing to the user.
        PadConnectLog.logInfo("ConnectDeviceFromSearchingActivity", "QR,onGetMsgFail: " + code);
    }

    public void onConfirm() {
        if (!DeviceUtil.isBluetoothOn()) {
            BaseSettingsFragment fragment = (SetMirrorFragment) this.delegate;
            // Auto connect needs Bluetooth: while it is off, a dialog asks to turn it on instead.
            DialogUtils.showAnyDialog(fragment.context, "SET_ITEM_AUTO_CONNECT", new AnimationDispatcher(this));
        } else {
            // The refresh runs after updateAutoConnect, so it reads the auto-connect state that
            // was just updated.
            SetMirrorFragment fragment = (SetMirrorFragment) this.delegate;
            fragment.updateAutoConnect();
            ((SetMirrorFragment) this.delegate).refreshMirrorStatus();
        }
    }

    public void onScrollViewChanged(NestedScrollView view) {
    }

    /** Click of the main settings page's connect entry and of the mirror page's start entry. */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        // There are three paths. If synergy is running and the state is 2, the mirror click is
        // delegated. If the state is 2 without synergy, the device card opens. Any other state
        // opens device discovery. Every path returns false.
        if (SynergyService.sSynergyRunning && ConnectPadState.connectState == 2) {
            MirrorController.onMirrorClick();
            return false;
        }
        if (ConnectPadState.connectState == 2) {
            String deviceId = ConnectPadState.deviceId;
            PadConnectLog.logDebug("ConnectUtil", "id:".concat(deviceId));
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context rather than from an activity.
            Intent intent = new Intent(PadConnectApplication.appContext, DeviceCardPanelActivity.class);
            intent.putExtra("device_card_intent_type", 1);
            intent.putExtra("intent_type", "");
            intent.putExtra("deviceId", deviceId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PadConnectApplication.appContext.startActivity(intent);
            // With a status of 1 read from the settings provider, the start source is set and the
            // device state is published, which starts the mirror. A missing value reads as 0 and leads to a permission request.
            if (ContentSettings.getInt(((BaseSettingsFragment) this.delegate).activity.getContentResolver(),
                    "phonePermissionStatus", 0) == 1) {
                ConnectPadState.setStartMirrorFromType(1);
                DbsPublisherManager.getInstance().publishNfcStatus();
            } else {
                CommonUtils.checkP2PAndStartCast(false);
            }
        } else {
            // The flags move to searching before the availability check. They change even when the
            // discovery screen cannot be launched.
            ConnectPadState.setSearching(true);
            ConnectPadState.setConnecting(false);
            ConnectPadState.setConnected(false);
            BaseSettingsFragment fragment = (BaseSettingsFragment) this.delegate;
            // Launching is skipped unless the linker package resolves this action, so a missing
            // app causes no ActivityNotFoundException.
            if (DeviceUtil.isActivityAvailable(fragment.context, "com.oplus.linker.action.NEW_SHOW_DEVICE_DISCOVERY",
                    "com.oplus.linker")) {
                Intent intent = new Intent();
                intent.setAction("com.oplus.linker.action.NEW_SHOW_DEVICE_DISCOVERY");
                intent.setPackage("com.oplus.linker");
                intent.putExtra("fromScene", 3);
                intent.putExtra("search_device_type", 8);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PadConnectApplication.appContext.startActivity(intent);
            }
        }
        return false;
    }

    @Override
    public void onResult(Object result) {
        // A null bitmap is dropped. A non-null one is posted as SwitchTask 13 to the activity's
        // main handler, so it is handled on that handler's thread rather than the caller's.
        Bitmap bitmap = (Bitmap) result;
        if (bitmap != null) {
            ((ConnectDeviceFromSearchingActivity) this.delegate).mainHandler.post(new SwitchTask(13, this, bitmap));
        }
    }

    public void dispatchEvent(int what, Bundle data) {
        // The event is dropped silently unless a sink config is set, a callback handler exists and
        // the callback thread is still alive.
        ClientSession session = (ClientSession) this.delegate;
        if (session.sinkConfig != null && session.callbackHandler != null && session.callbackThread.isAlive()) {
            session.callbackHandler.post(new ActionRunnable(this, what, data, 0));
        }
    }

    public void onItemClick(View view, int x, int y) {
        // Always throws
        throw new NullPointerException();
    }

    /**
     * Returns a directory named anim_network_cache inside the context's cache dir.
     */
    public File getCacheDirectory() {
        AuthenticationProtectionKeyManager authenticationProtectionKeyManager = (AuthenticationProtectionKeyManager) this.delegate;
        File file = new File(authenticationProtectionKeyManager.context.getCacheDir(), "anim_network_cache");
        // A plain file holding this name would block mkdirs, so it is deleted first.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            // The results of delete and mkdirs are not checked, and the same path is returned
            // either way.
            file.mkdirs();
        }
        return file;
    }

    /**
     * Copies each entry into the delegate Map. A null value is stored as null. Supported boxed
     * types and strings are stored as they are. Primitive arrays are stored as boxed copies, so
     * int[]{1, 2} becomes Integer[]{1, 2}.
     */
    public void putValues(HashMap map) {
        Class cls;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                ((Map) this.delegate).put(key, null);
            } else {
                cls = value.getClass();
                // The checks compare exact classes, so types such as Short, Character or List fall
                // through to the exception below.
                if (cls == Boolean.class || cls == Byte.class || cls == Integer.class || cls == Long.class || cls == Float.class || cls == Double.class || cls == String.class || cls == Boolean[].class || cls == Byte[].class || cls == Integer[].class || cls == Long[].class || cls == Float[].class || cls == Double[].class || cls == String[].class) {
                    ((Map) this.delegate).put(key, value);
                } else if (cls == boolean[].class) {
                    Map values = (Map) this.delegate;
                    boolean[] array = (boolean[]) value;
                    // Each primitive array is copied into a new boxed array of the same length,
                    // and an empty array stays empty.
                    Boolean[] boxed = new Boolean[array.length];
                    for (int i = 0; i < array.length; i++) {
                        boxed[i] = Boolean.valueOf(array[i]);
                    }
                    values.put(key, boxed);
                } else if (cls == byte[].class) {
                    Map values = (Map) this.delegate;
                    byte[] array = (byte[]) value;
                    Byte[] boxed = new Byte[array.length];
                    for (int i2 = 0; i2 < array.length; i2++) {
                        boxed[i2] = Byte.valueOf(array[i2]);
                    }
                    values.put(key, boxed);
                } else if (cls == int[].class) {
                    Map values = (Map) this.delegate;
                    int[] array = (int[]) value;
                    Integer[] boxed = new Integer[array.length];
                    for (int i3 = 0; i3 < array.length; i3++) {
                        boxed[i3] = Integer.valueOf(array[i3]);
                    }
                    values.put(key, boxed);
                } else if (cls == long[].class) {
                    Map values = (Map) this.delegate;
                    long[] array = (long[]) value;
                    Long[] boxed = new Long[array.length];
                    for (int i4 = 0; i4 < array.length; i4++) {
                        boxed[i4] = Long.valueOf(array[i4]);
                    }
                    values.put(key, boxed);
                } else if (cls == float[].class) {
                    Map values = (Map) this.delegate;
                    float[] array = (float[]) value;
                    Float[] boxed = new Float[array.length];
                    for (int i5 = 0; i5 < array.length; i5++) {
                        boxed[i5] = Float.valueOf(array[i5]);
                    }
                    values.put(key, boxed);
                } else if (cls == double[].class) {
                    Map values = (Map) this.delegate;
                    double[] array = (double[]) value;
                    Double[] boxed = new Double[array.length];
                    for (int i6 = 0; i6 < array.length; i6++) {
                        boxed[i6] = Double.valueOf(array[i6]);
                    }
                    values.put(key, boxed);
                } else {
                    // Entries copied before the invalid one remain in the map, because the loop
                    // stops only at this throw.
                    throw new IllegalArgumentException("Key " + key + " has invalid type " + cls);
                }
            }
        }
    }
}
