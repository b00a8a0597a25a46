/*
 * Bundles several unrelated roles behind one object: the constructor used decides what the untyped
 * delegate field holds, and each method casts delegate to the type it needs. With a Context it
 * manages a two-level key hierarchy. An AES master key in AndroidKeyStore wraps a random class
 * key, which is kept as JSON in shared preferences and in turn wraps caller-supplied data keys,
 * and the class key can be backed up and restored with RSA. With other delegates it throttles and
 * dispatches frames for a server transport, handles settings clicks and accept callbacks,
 * dispatches synergy command and info messages that drive connection, casting and floating-window
 * state, reads a big-endian ByteBuffer, or sets a reflected field. Calling a method on an instance
 * built for another role fails with ClassCastException, or with NullPointerException when delegate
 * is null.
 */
package com.oplus.sdp.keymanager2;

import com.oplus.sdp.link.LinkManager;
import com.google.gson.Gson;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyProperties;
import android.security.keystore.KeyProtection;
import android.util.Base64;
import android.util.Log;
import android.view.TextureView;
import android.view.View;

import androidx.preference.Preference;

import com.oplus.ocs.icdf.grpcchannel.inner.GrpcServerStream;
import com.oplus.ocs.icdf.grpcchannel.inner.GrpcServerTransport;
import com.oplus.ocs.icdf.grpcchannel.inner.ServerTransportListener;
import com.oplus.ocs.icdf.utils.logging.ICDFLog;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;
import com.oplus.padconnect.icdf.fileservice.ReceiveFileFromPhoneManager;
import com.oplus.padconnect.icdf.fileservice.thirdapp.rus.PadConnectRUSDataManager;
import com.oplus.padconnect.icdf.inputservice.InputServiceManager;
import com.oplus.padconnect.linkmanager.ConnectUtil;
import com.oplus.padconnect.protocol.SynergyCmd;
import com.oplus.padconnect.protocol.SynergyInfo;
import com.oplus.padconnect.protocol.SynergyMessage;
import com.oplus.padconnect.protocol.filetransfer.FileShareBody;
import com.oplus.padconnect.protocol.filetransfer.FileTransferCmdBody;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.padconnect.util.DialogUtils;
import com.oplus.pantaconnect.sdk.DeviceType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.AccountState;
import com.oplus.pantaconnect.sdk.connectionservice.connection.ConfirmType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DeviceState;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.pantaconnect.sdk.connectionservice.connection.PairAction;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.task.DispatchTask;
import com.oplus.sdp.notification.ByteUtil2;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.exception.CipherOperationException;
import com.oplus.sdp.exception.KeyOperationException;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.dialog2.DialogCallback;
import com.oplus.sdp.inputlayout.DispatchRunnable;
import com.oplus.sdp.utils.DataProtectionLevel;
import com.oplus.sdp.utils.LogUtils;
import com.oplus.sdp.server.ServerStateListener;
import com.oplus.sdp.cipherio.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.panic.ClassTags;
import com.oplus.sdp.devicecard.ConnectPadSettingsFragment;
import com.oplus.sdp.devicecard.SetMirrorFragment;
import com.oplus.sdp.drawing.TrimPathContent;
import com.oplus.sdp.crypto.protection.DataProtectionCipher;
import com.oplus.sdp.socket.SocketMessageCallback;
import com.oplus.sdp.socket.SocketServer;
import com.oplus.sdp.socket.SocketServerHolder;
import com.oplus.sdp.synergy.KeyguardListener;
import com.oplus.sdp.synergy.SynergyTask;
import com.oplus.sdp.task.ActionRunnable;
import com.oplus.sdp.task.MultiActionTask;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.statistic.PadStatistics;
import com.oplus.sdp.sinktask.SinkManager;
import com.oplus.sdp.notify.NotificationHelper2;
import com.oplus.sdp.connect.PantaSdkWrapper;
import kotlin.Pair;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;
import android.view.WindowInsetsController;
import com.oplus.sdp.blur.HandlerConfigurator;
import com.oplus.sdp.params.HandlerParams;

/**
 * Implements every callback and cipher interface at once; which of them do useful work depends on
 * the delegate stored at construction.
 */
public final class CommonProtectionKeyManager implements DataProtectionCipher, ServerStateListener, ServerTransportListener, SocketMessageCallback, DialogCallback, Preference.OnPreferenceClickListener {
    /**
     * Role tag set by the constructors: 0 for the key manager, 4 for the ByteBuffer reader, 8 for
     * the field setter, otherwise the value passed in. Only the int constructor reads it, to pick
     * the delegate.
     */
    public int mode;
    /**
     * Shared collaborator for all roles: a Context, a server transport, a settings fragment, a
     * SynergyService, a ByteBuffer, a Field, a Handler or a list, depending on the constructor.
     */
    public Object delegate;

    /**
     * Mode 9 gets an empty ArrayList and mode 7 leaves delegate null. Any other value gets an
     * asynchronous Handler on the main looper, whose messages are not held back by synchronization
     * barriers.
     */
    public CommonProtectionKeyManager(int mode) {
        this.mode = mode;
        if (mode != 7) {
            if (mode != 9) {
                this.delegate = Handler.createAsync(Looper.getMainLooper());
                return;
            }
            this.delegate = new ArrayList<>();
            return;
        }
    }

    /**
     * The status argument is ignored. This queues a DispatchRunnable tagged 4 with this object on
     * the transport's executor, so delegate must be a GrpcServerTransport.
     */
    @Override
    public void runOnServer(int status) {
        ((GrpcServerTransport) this.delegate).execute(new DispatchRunnable(this, 4));
    }

    @Override
    public DataProtectionLevel getProtectionLevel() {
        // Matches the class-key scheme used by encryptData and decryptData below.
        return DataProtectionLevel.PROTECTION_LEVEL_CP;
    }

    /**
     * General-purpose constructor: stores any delegate and mode as given, without the setup that
     * the typed constructors do.
     */
    public CommonProtectionKeyManager(Object delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    /**
     * Makes sure the master key and an initial class key exist before first use. The key is only
     * created when the master-key lookup returns null, so a present master key with a missing
     * class key is left for loadClassKey to repair.
     */
    public CommonProtectionKeyManager(Context context) throws KeyOperationException, JSONException {
        this.mode = 0;
        LogUtils.d("CommonProtectionKeyManager", "CommonProtectionKeyManager init");
        // This first check runs without a lock, so the usual case, where the key already exists,
        // pays no synchronization cost.
        boolean hasMasterKey = Preconditions.getSecretKey("__sdp_common_protection_master_key__") != null;
        this.delegate = context;
        if (!hasMasterKey) {
            // Double-checked: the lookup is repeated under the class lock so that constructors
            // racing in this process create the master and class keys only once.
            synchronized (CommonProtectionKeyManager.class) {
                LogUtils.d("CommonProtectionKeyManager", "CommonProtectionKeyManager init");
                if (Preconditions.getSecretKey("__sdp_common_protection_master_key__") == null) {
                    LogUtils.d("CommonProtectionKeyManager", "Common protection master kek have not been initial!");
                    // Passing null makes saveClassKey generate a random 32-byte class key, and it
                    // also generates and imports the master key because the lookup just returned
                    // null.
                    saveClassKey(context.getSharedPreferences("__sdp_key_manager_sp", Context.MODE_PRIVATE), null);
                }
            }
        }
    }

    @Override
    public void onDataReceived(int offset, byte[] data) {
        // The terminated and length checks run under the transport monitor so they cannot
        // interleave with a concurrent shutdown of the same transport.
        GrpcServerTransport transport = (GrpcServerTransport) this.delegate;
        synchronized (transport) {
            if (transport.terminated) {
                ICDFLog.w("ICDF.GrpcServerTransport", "onRecv, ServerTransport already terminated");
                return;
            }
            // A frame needs at least offset+3 bytes: two bytes of stream id plus at least one
            // more. A null or shorter frame closes the whole data channel, not just that frame.
            if (data == null || data.length < offset + 3) {
                ICDFLog.e("ICDF.GrpcServerTransport", "checkData error, data == null or copyData.length < 3");
                transport.dataChannel.close();
                return;
            }
        }
        // The stream id is stored big-endian in the first two bytes.
        int streamId = ((data[offset] & 0xff) << 8) + (data[offset + 1] & 0xff);
        // Example: bytes 0x01 and 0x02 at offset give stream id 258. An unknown stream id skips
        // the throttling below, but the frame is still dispatched.
        GrpcServerStream stream = (GrpcServerStream) transport.streams.get(streamId);
        if (stream != null) {
            int size;
            // The queue size is only a snapshot taken under the stream's own monitor, so the queue
            // can change before the wait decision is made.
            synchronized (stream) {
                size = stream.receiveQueue.size();
            }
            synchronized (stream.lock) {
                // Backpressure: at 128 or more queued frames this receiving thread blocks on
                // stream.lock for up to 3000 ms. waiting is true only for that span. After a
                // notify, a timeout or an interrupt the frame is still dispatched, so the queue
                // can grow past 128.
                if (size >= 128) {
                    try {
                        ICDFLog.d("ICDF.GrpcServerStream", "serverReceiveQueue wait, receiveQueue size" + size + ", streamId " + stream.streamId);
                        stream.waiting = true;
                        stream.lock.wait(3000L);
                    } catch (InterruptedException e) {
                        ICDFLog.e("ICDF.GrpcServerStream", "serverReceiveQueue wait exception: " + e);
                    }
                    stream.waiting = false;
                    ICDFLog.d("ICDF.GrpcServerStream", "serverReceiveQueue wait done, streamId " + stream.streamId);
                }
            }
        }
        ((GrpcServerTransport) this.delegate).execute(new DispatchTask(this, data, offset, 16));
    }

    @Override
    public void onAccepted() {
        ConnectPadSettingsFragment connectPadSettingsFragment = (ConnectPadSettingsFragment) this.delegate;
        int defaultState = ConnectPadSettingsFragment.DEFAULT_STATE;
        // Delegate must be the settings fragment; accepting turns on its automatic connection.
        connectPadSettingsFragment.enableAutoConnect();
    }

    public CommonProtectionKeyManager(Field field) {
        this.mode = 8;
        this.delegate = field;
        // Makes the reflected field writable by setFieldValue even when it is not public.
        field.setAccessible(true);
    }

    public CommonProtectionKeyManager(ByteBuffer byteBuffer) {
        this.mode = 4;
        this.delegate = byteBuffer;
        // order() changes the buffer object itself, so any other holder of the same buffer also
        // reads big-endian from now on.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Wraps a class key under the master key and stores it as JSON under sp_cp_class_key in the
     * given preferences, replacing any earlier value. When classKeySpec is null a random key is
     * used, otherwise its encoded bytes. If the master key is missing it is generated first.
     * Keystore failures and encryption failures become KeyOperationException.
     */
    public static void saveClassKey(SharedPreferences preferences, SecretKeySpec classKeySpec) throws KeyOperationException, JSONException {
        // A fresh random 16-byte AAD and 12-byte IV are drawn on every save, so saving the same
        // class key twice still gives different stored JSON.
        byte[] aad = new byte[16];
        byte[] iv = new byte[12];
        SecureRandom random = new SecureRandom();
        byte[] classKey;
        if (classKeySpec == null) {
            // 32 random bytes give a 256-bit AES class key.
            classKey = new byte[32];
            random.nextBytes(classKey);
        } else {
            classKey = classKeySpec.getEncoded();
        }
        random.nextBytes(aad);
        random.nextBytes(iv);
        SecretKey masterKey = Preconditions.getSecretKey("__sdp_common_protection_master_key__");
        if (masterKey == null) {
            try {
                LogUtils.d("CommonProtectionKeyManager", "Begin to generate common protection master kek in AndroidKeyStore");
                // The key is generated in software and then imported into AndroidKeyStore under
                // the master alias, so masterKey here is the in-memory key object, while later
                // calls get it back through the lookup.
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                keyGenerator.init(256);
                masterKey = keyGenerator.generateKey();
                KeyProtection.Builder builder = new KeyProtection.Builder(KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
                builder.setBlockModes("GCM");
                builder.setEncryptionPaddings("NoPadding");
                // The IV is chosen by this code and passed in, so randomized encryption must be
                // turned off; otherwise the keystore would reject encryption with a
                // caller-supplied IV.
                builder.setRandomizedEncryptionRequired(false);
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                // An AndroidKeyStore instance must be loaded with a null parameter before entries
                // can be set.
                keyStore.load(null);
                keyStore.setEntry("__sdp_common_protection_master_key__", new KeyStore.SecretKeyEntry(masterKey), builder.build());
            } catch (Exception e) {
                throw new KeyOperationException("Failed to generate common protection master kek in AndroidKeyStore", e);
            }
        }
        byte[] encryptedClassKey;
        try {
            // The AAD and IV drawn above are stored next to the ciphertext, because loadClassKey
            // needs exactly the same values to decrypt.
            encryptedClassKey = ByteUtil2.encrypt(masterKey, classKey, aad, iv);
        } catch (Exception e) {
            Log.e("CommonProtectionKeyManager", "Failed to use common protection master kek to encrypt class key");
            throw new KeyOperationException(e);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Flag 2 is Base64.NO_WRAP, so each value is a single line with no newlines inside the
            // JSON strings.
            jsonObject.put("iv", Base64.encodeToString(iv, 2));
            jsonObject.put("aad", Base64.encodeToString(aad, 2));
            jsonObject.put("encrypted_class_key", Base64.encodeToString(encryptedClassKey, 2));
        } catch (JSONException e) {
            Log.e("CommonProtectionKeyManager", "Failed to construct json object");
            throw e;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("sp_cp_class_key", jsonObject.toString());
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a load right after this save sees the new key.
        editor.apply();
    }

    /**
     * Returns the AES class key after unwrapping it with the master key. If the entry is absent,
     * it is first created in the fixed __sdp_key_manager_sp file under the class lock. Every
     * caller in this class passes that same file, so the re-read below finds the new entry.
     */
    public final SecretKeySpec loadClassKey(SharedPreferences sharedPreferences) throws KeyOperationException, JSONException {
        if (!sharedPreferences.contains("sp_cp_class_key")) {
            synchronized (CommonProtectionKeyManager.class) {
                SharedPreferences keyManagerPreferences = ((Context) this.delegate).getSharedPreferences("__sdp_key_manager_sp", Context.MODE_PRIVATE);
                // The second check under the lock keeps concurrent callers from each generating a
                // different class key and overwriting one another.
                if (!keyManagerPreferences.contains("sp_cp_class_key")) {
                    saveClassKey(keyManagerPreferences, null);
                }
            }
        }
        String string = sharedPreferences.getString("sp_cp_class_key", "");
        // An entry that exists but is empty is treated as deleted and is not regenerated, because
        // replacing it would orphan data keys wrapped under the old class key.
        if (string.equals("")) {
            throw new KeyOperationException("Common protection secret class key has been deleted in shared prefs.");
        }
        try {
            JSONObject jsonObject = new JSONObject(string);
            byte[] iv = Base64.decode(jsonObject.getString("iv"), 2);
            byte[] aad = Base64.decode(jsonObject.getString("aad"), 2);
            byte[] encryptedClassKey = Base64.decode(jsonObject.getString("encrypted_class_key"), 2);
            // The master key is looked up again here, not cached, so a key replaced in the
            // keystore is used as soon as it changes.
            SecretKey masterKey = Preconditions.getSecretKey("__sdp_common_protection_master_key__");
            try {
                return new SecretKeySpec(ByteUtil2.decrypt(masterKey, encryptedClassKey, aad, iv), "AES");
            } catch (Exception e) {
                Log.e("CommonProtectionKeyManager", "Failed to use common protection master kek to decrypt class key");
                // Any failure to unwrap, for example a changed IV, changed AAD or different master
                // key, surfaces as KeyOperationException, while malformed JSON is rethrown as
                // JSONException.
                throw new KeyOperationException(e);
            }
        } catch (JSONException e) {
            Log.e("CommonProtectionKeyManager", "Failed to parse common protection class key from SharedPreferences value");
            throw e;
        }
    }

    @Override
    public HashMap encryptData(Context context, HashMap map) {
        try {
            // Only the count is checked; a three-entry map with other key names passes and yields
            // null arrays for the cipher.
            if (map.size() != 3) {
                throw new CipherOperationException("The input map size is wrong, the expected size is 3 but actual is " + map.size());
            }
            byte[] dek = (byte[]) map.get("dek");
            byte[] iv = (byte[]) map.get("iv");
            byte[] aad = (byte[]) map.get("aad");
            // This loads, and if needed creates, the class key on every call; nothing is cached
            // between calls.
            SecretKeySpec classKey = loadClassKey(context.getSharedPreferences("__sdp_key_manager_sp", Context.MODE_PRIVATE));
            try {
                byte[] encryptedDek = ByteUtil2.encrypt(classKey, dek, aad, iv);
                HashMap result = new HashMap();
                result.put("encrypted_dek", encryptedDek);
                return result;
            } catch (Exception e) {
                throw new CipherOperationException(e);
            }
        } catch (Throwable throwable) {
            // Every throwable, checked or not, is rethrown unchanged through rethrowUnchecked, so
            // KeyOperationException and JSONException escape even though this signature declares
            // none.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // When senseless connection is allowed, the click only opens the disconnect dialog.
        // Otherwise it broadcasts a stop-cast request and sets both the connect and mirror status
        // to 0.
        if (ConnectPadState.isSenselessAllowed()) {
            DialogUtils.showDisconnectDialog();
            return false;
        }
        CommonUtils.sendStopCastBroadcast(((SetMirrorFragment) this.delegate).activity);
        ConnectPadUtil.setConnectStatus(((SetMirrorFragment) this.delegate).activity, 0);
        ConnectPadUtil.setMirrorStatus(((SetMirrorFragment) this.delegate).activity, 0);
        // Returning false in both branches leaves the preference's default click handling in
        // place.
        return false;
    }

    /**
     * Restores a class key backed up by backupClassKey: it unwraps the key with the RSA private
     * key and re-wraps it under the current master key. An absent or empty backup counts as
     * success, since nothing needs restoring. Any failure prints the stack trace and returns
     * false.
     */
    public final boolean restoreClassKey(Context context, PrivateKey privateKey) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("__sdp_key_manager_sp", Context.MODE_PRIVATE);
        String string = context.getSharedPreferences("__bak_oplus_data_protect", Context.MODE_PRIVATE).getString("backup_cp_secret_key", "");
        if (string.equals("")) {
            Log.e("CommonProtectionKeyManager", "__bak_oplus_data_protect not contain encrypted common protection class key. No need to restore.");
            return true;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/None/OAEPPadding");
            // Mode 2 is Cipher.DECRYPT_MODE; the private key must match the public key used in
            // backupClassKey.
            cipher.init(2, privateKey);
            SecretKeySpec secretKeySpec = new SecretKeySpec(cipher.doFinal(Base64.decode(string, 2)), "AES");
            synchronized (CommonProtectionKeyManager.class) {
                // saveClassKey draws a fresh AAD and IV and replaces the stored class-key entry,
                // so data keys wrapped under the replaced class key cannot be unwrapped
                // afterwards.
                saveClassKey(sharedPreferences, secretKeySpec);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public HashMap decryptData(Context context, HashMap map) throws CipherOperationException, KeyOperationException, JSONException {
        if (map.size() != 3) {
            throw new CipherOperationException("The input map size is wrong, the expected size is 3 but actual is " + map.size());
        }
        byte[] encryptedDek = (byte[]) map.get("encrypted_dek");
        byte[] iv = (byte[]) map.get("iv");
        byte[] aad = (byte[]) map.get("aad");
        // This uses the same class-key file as encryptData; if the entry is missing a new random
        // class key is created, and unwrapping older data then fails.
        SecretKeySpec classKey = loadClassKey(context.getSharedPreferences("__sdp_key_manager_sp", Context.MODE_PRIVATE));
        try {
            byte[] dek = ByteUtil2.decrypt(classKey, encryptedDek, aad, iv);
            HashMap result = new HashMap();
            result.put("dek", dek);
            return result;
        } catch (Exception e) {
            throw new CipherOperationException(e);
        }
    }

    /**
     * Saves the class key, wrapped with an RSA public key, under backup_cp_secret_key in the
     * separate __bak_oplus_data_protect preferences, so restoreClassKey can recover it with the
     * matching private key. The class key is created first if absent. Any failure prints the stack
     * trace and returns false.
     */
    public final boolean backupClassKey(Context context, PublicKey publicKey) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("__sdp_key_manager_sp", Context.MODE_PRIVATE);
        SharedPreferences backupPreferences = context.getSharedPreferences("__bak_oplus_data_protect", Context.MODE_PRIVATE);
        try {
            SecretKeySpec classKey = loadClassKey(sharedPreferences);
            Cipher cipher = Cipher.getInstance("RSA/None/OAEPPadding");
            // Mode 1 is Cipher.ENCRYPT_MODE. The raw 32-byte class key fits within a single
            // RSA-OAEP block for usual RSA key sizes.
            cipher.init(1, publicKey);
            byte[] encryptedClassKey = cipher.doFinal(classKey.getEncoded());
            SharedPreferences.Editor editor = backupPreferences.edit();
            editor.putString("backup_cp_secret_key", Base64.encodeToString(encryptedClassKey, 2));
            editor.apply();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Dispatches one peer message by its type: cmd bodies become SynergyCmd, info bodies become
     * SynergyInfo, and each is handled by string subtype. A null message, unknown types and
     * unknown subtypes are ignored. Delegate must be the SynergyService. Most branches update
     * static connection state or the normal floating window.
     */
    public final void handleSynergyMessage(SynergyMessage synergyMessage) {
        SynergyService synergyService = (SynergyService) this.delegate;
        String lastRelayDeviceId = SynergyService.sLastRelayDeviceId;
        synergyService.getClass();
        if (synergyMessage != null) {
            Gson jsonSerializer = new Gson();
            String type = synergyMessage.getType();
            Object body = synergyMessage.getBody();
            if ("cmd".equals(type)) {
                // The body arrives as a generic object, so it is written back to JSON and parsed
                // again to get a typed SynergyCmd.
                SynergyCmd synergyCmd = (SynergyCmd) jsonSerializer.fromJson(jsonSerializer.toJson(body), SynergyCmd.class);
                StringLogHelper.appendAndLog(new StringBuilder("handleSynergyCmd: "), synergyCmd != null ? new Gson().toJson(synergyCmd) : "null message", "cmdjson");
                if (synergyCmd != null) {
                    String cmdType = synergyCmd.mCmdType;
                    if ("synergy_disconnect".equals(cmdType)) {
                        PadConnectLog.logDebug("cmdjson", "synergy disconnect message received, disconnect synergy connection.");
                        int transferType = PadStatistics.transferType;
                        PadStatistics.addEventCount(synergyService.getApplicationContext(), "CHR_PAD_DISCONNECT_BY_PHONE");
                        PadStatistics.uploadConnectExceptionEvent(2, synergyService.getApplicationContext(), "3#3003");
                        // The relay flag is set before the disconnect path is chosen: while
                        // casting or while a cast stop is pending, cast and P2P are stopped
                        // together; otherwise P2P is dropped only when senseless mode is on and
                        // P2P is connected.
                        synergyService.isRelayActive = true;
                        if (ConnectPadState.isCasting() || SynergyService.isPendingCastStop) {
                            synergyService.disConnectP2pAndStopCast();
                        } else if (ConnectPadState.isSenselessAllowed() && ConnectPadState.p2pConnected) {
                            // The failure broadcast and statistic are sent only while the device
                            // list screen is shown.
                            if (ConnectPadState.deviceListActivityStatus) {
                                PadConnectLog.logDebug("SynergyService", "typeCmdDisConnect send failedDialogMsg");
                                ConnectPadUtil.sendConnectFailedBroadcast();
                                PadStatistics.uploadConnectExceptionEvent(1, synergyService.getApplicationContext(), "3#3003");
                            }
                            LinkManagerHolder.linkManagerInstance.disConnectP2p();
                        }
                        // A material-flow file transfer still running is marked stopped, its
                        // saving notification is swapped for a failure notice, and P2P is
                        // disconnected.
                        if (FileServiceUtils.isFileTransferring() && ReceiveFileFromPhoneManager.getInstance().isMaterialFlow()) {
                            ReceiveFileFromPhoneManager.getInstance().setReceiveFileFromPhoneState(false);
                            ReceiveFileFromPhoneManager.getInstance().setIsMaterialFlow(false);
                            NotificationHelper2.getInstance().getClass();
                            NotificationHelper2.removeMaterialFlowSavingNotification();
                            NotificationHelper2.getInstance().getClass();
                            NotificationHelper2.showMaterialFlowSaveFailNotification();
                            LinkManagerHolder.linkManagerInstance.disConnectP2p();
                        }
                    } else if ("reqksc".equals(cmdType)) {
                        // Answers a reqksc request with rspksc carrying the link manager's default
                        // model id, then flushes the socket server's pending queue.
                        SynergyCmd.Builder builder = new SynergyCmd.Builder().setType("rspksc");
                        LinkManager linkManager = LinkManagerHolder.linkManagerInstance;
                        PadConnectLog.logDebug("LinkManager", "getDeviceKsc");
                        SynergyCmd synergyCmdBuild = builder.setBody(linkManager.defaultModelId).build();
                        SocketServerHolder.server.sendSynergyCmd(synergyCmdBuild);
                        // Polls and sends queued messages until the queue is empty, then returns
                        // from the whole handler.
                        while (true) {
                            SocketServer socketServer = SocketServerHolder.server;
                            if (socketServer.pendingQueue.isEmpty()) {
                                return;
                            }
                            socketServer.sendToPeer(socketServer.pendingQueue.poll());
                        }
                    } else if ("ShowCover".equals(cmdType)) {
                        int displayId = synergyCmd.mCmdValue;
                        PadConnectLog.logDebug("SynergyService", "displayID =" + displayId);
                        PadConnectLog.logInfo("CastUtil", "Show Cover");
                        FloatingWindowHelper helper = FloatWindowManager.getHelper("float_window_normal");
                        // The cover layout is skipped only for a full-screen window when the
                        // display id is 0. Example: fullScreen true with displayId 1 still applies
                        // the layout.
                        if (helper != null && (!helper.fullScreen || displayId != 0)) {
                            helper.applyWindowLayout(true);
                        }
                    } else if ("HideCover".equals(cmdType)) {
                        int displayId = synergyCmd.mCmdValue;
                        PadConnectLog.logInfo("CastUtil", "Hide Cover");
                        FloatingWindowHelper helper2 = FloatWindowManager.getHelper("float_window_normal");
                        if (helper2 != null && (!helper2.fullScreen || displayId != 0)) {
                            helper2.applyWindowLayout(false);
                        }
                    } else if ("synergy_pc_input_mode_start".equals(cmdType)) {
                        PadConnectLog.logDebug("SynergyService", "input mode start");
                        InputServiceManager inputServiceManagerInstance = InputServiceManager.getInstance(synergyService.getApplicationContext());
                        // The instance is kept on the service so the stop and cursor commands
                        // below can reach it; both do nothing if start never arrived.
                        synergyService.inputServiceManager = inputServiceManagerInstance;
                        inputServiceManagerInstance.inputStart();
                    } else if ("synergy_pc_input_mode_stop".equals(cmdType)) {
                        PadConnectLog.logDebug("SynergyService", "input mode stop");
                        InputServiceManager inputServiceManager = synergyService.inputServiceManager;
                        if (inputServiceManager != null) {
                            inputServiceManager.inputStop();
                        }
                    } else if ("synergy_pc_update_cursor_position".equals(cmdType)) {
                        PadConnectLog.logDebug("SynergyService", "input mode update");
                        if (synergyCmd.mCmdBody != null) {
                            PadConnectLog.logDebug("SynergyService", "cmdBody: " + synergyCmd.mCmdBody.toString());
                            // The body must be text that parses as a double; otherwise
                            // NumberFormatException escapes.
                            double position = Double.parseDouble(synergyCmd.mCmdBody.toString());
                            InputServiceManager inputServiceManager2 = synergyService.inputServiceManager;
                            if (inputServiceManager2 != null) {
                                inputServiceManager2.updateEditTextPosition(position);
                            }
                        } else {
                            PadConnectLog.logDebug("SynergyService", "cmdBody is null");
                        }
                    } else if ("file_transfer".equals(cmdType)) {
                        // A transfer command that arrives while a file transfer is running is
                        // dropped entirely.
                        if (!FileServiceUtils.isFileTransferring()) {
                            synergyService.fileTransferCmdBody = (FileTransferCmdBody) new Gson().fromJson(String.valueOf(synergyCmd.mCmdBody), FileTransferCmdBody.class);
                            PadConnectLog.logDebug("SynergyService", "file transfer cmd body:" + synergyCmd.mCmdBody);
                            FileTransferCmdBody fileTransferCmdBody = synergyService.fileTransferCmdBody;
                            // Only command 1002 acts: it posts an ActionRunnable with the file
                            // count and the keyguard listener to the window's UI handler, and
                            // checkNotNull throws if that listener is null.
                            if (fileTransferCmdBody != null && 1002 == fileTransferCmdBody.mCmd) {
                                int mFileNum = fileTransferCmdBody.mFileNum;
                                FloatingWindowHelper helper3 = FloatWindowManager.getHelper("float_window_normal");
                                if (helper3 != null) {
                                    KeyguardListener callback = synergyService.keyguardLockListener;
                                    Intrinsics.checkNotNull(callback, "callback");
                                    helper3.uiHandler.post(new ActionRunnable(helper3, mFileNum, callback, 4));
                                }
                            }
                        }
                    } else if ("sendfilecancel".equals(cmdType)) {
                        PadConnectLog.logDebug("SynergyService", "share file cancel ");
                        FileServiceUtils.dismissShareConfirmDialog();
                    } else if ("split_screen_state".equals(cmdType)) {
                        double splitValue = Double.parseDouble(synergyCmd.mCmdBody.toString());
                        PadConnectLog.logDebug("SynergyService", "Split mode, value is " + splitValue);
                        // Comparing the raw bit patterns is an exact match with SPLIT_MODE_ON, so
                        // a close but different value counts as not split.
                        boolean isSplitMode = Double.doubleToLongBits(splitValue) == Double.doubleToLongBits(SynergyCmd.SPLIT_MODE_ON.doubleValue());
                        boolean listActive = ConnectPadState.deviceListActivityStatus;
                        StringLogHelper.logBoolMessage("isSplitMode ", isSplitMode, "Global");
                        ConnectPadState.splitMode = isSplitMode;
                        // Entering split mode turns off the full-screen switch of the normal
                        // window; leaving it only clears the flag.
                        if (isSplitMode) {
                            FloatingWindowHelper helper4 = FloatWindowManager.getHelper("float_window_normal");
                            if (helper4 != null) {
                                helper4.refreshFullScreenSwitch(false, false);
                            }
                        }
                    } else if ("mirageWindow".equals(cmdType)) {
                        if (FloatWindowManager.getHelper("float_window_normal") != null && Double.parseDouble(synergyCmd.mCmdBody.toString()) != SynergyCmd.MIRAGE_WINDOW_SHOW.doubleValue()) {
                            SynergyCmd.MIRAGE_WINDOW_EXIT.getClass();
                        }
                    } else if ("phone_lock_status".equals(cmdType)) {
                        // A null body leaves the lock status unchanged. Any text other than locked
                        // counts as unlocked, and the window is refreshed to match.
                        Object cmdBody = synergyCmd.mCmdBody;
                        if (cmdBody != null) {
                            if ("locked".equals(cmdBody.toString())) {
                                ConnectPadState.setPhoneLockStatus(true);
                            } else {
                                ConnectPadState.setPhoneLockStatus(false);
                            }
                            CommonUtils.refreshFloatWindow();
                        }
                    }
                }
            } else if ("info".equals(type)) {
                // Info bodies go through the same JSON round trip, into SynergyInfo.
                SynergyInfo synergyInfo = (SynergyInfo) jsonSerializer.fromJson(jsonSerializer.toJson(body), SynergyInfo.class);
                StringLogHelper.appendAndLog(new StringBuilder("handleSynergyInfo: "), synergyInfo != null ? new Gson().toJson(synergyInfo) : "null message", "cmdjson");
                if (synergyInfo != null) {
                    String infoType = synergyInfo.mType;
                    if ("navigationbar_state".equals(infoType)) {
                        // The flag is true only when the body equals close, and the window is
                        // updated only if it has a root layout.
                        boolean navigationBarEnable = "close".equals(synergyInfo.mInfoBody);
                        boolean listActive = ConnectPadState.deviceListActivityStatus;
                        StringLogHelper.logBoolMessage("navigationBarEnable ", navigationBarEnable, "Global");
                        ConnectPadState.navigationBarEnabled = navigationBarEnable;
                        FloatingWindowHelper helper6 = FloatWindowManager.getHelper("float_window_normal");
                        if (helper6 != null && helper6.rootLayout != null) {
                            helper6.updateNavigationBar(navigationBarEnable);
                        }
                    } else if ("resolution".equals(infoType)) {
                        float resolution = Float.parseFloat(synergyInfo.mInfoBody.toString());
                        boolean listActive = ConnectPadState.deviceListActivityStatus;
                        // Division then remainder by 10000 splits one number into two parts.
                        // Example: 19201080 gives 1920.108 / 1080 ≈ 1.778. The ratio is kept in
                        // animationProgress, which the start-mirror branch reads.
                        float aspectRatio = (resolution / 10000.0f) / (resolution % 10000.0f);
                        PadConnectLog.logDebug("Global", "aspectRatio " + aspectRatio);
                        ConnectPadState.animationProgress = aspectRatio;
                    } else if ("start_mirror".equals(infoType)) {
                        // Marks P2P connected, then starts casting only if the link came from
                        // relay, from start-mirror or an active cast; otherwise it just records
                        // the service as connected.
                        ConnectPadState.setP2pConnected(true);
                        LinkManager linkManager = LinkManagerHolder.linkManagerInstance;
                        if (linkManager.getActionTypeListByP2pConnect().contains("P2P_CONNECT_BY_RELAY") || linkManager.getActionTypeListByP2pConnect().contains("P2P_CONNECT_BY_START_MIRROR") || ConnectPadState.isCasting()) {
                            if (linkManager.isQRConnect) {
                                ConnectPadState.setHandleStartCastInfo(true);
                            }
                            // castStates 2 means a sink client for an existing window is rebuilt.
                            // Any other state starts a new cast and records the start time for
                            // statistics.
                            if (ConnectPadState.castStates == 2) {
                                FloatingWindowHelper helper7 = FloatWindowManager.getHelper("float_window_normal");
                                if (helper7 != null) {
                                    PadConnectLog.logDebug("SynergyService", "handleSynergyInfo() re StartClient clientId: " + ConnectPadState.clientId + " osVersion = " + LinkManager.getOSVersion());
                                    // The sink flag is set when the version reported by
                                    // LinkManager.getOSVersion is at least 34.
                                    boolean supportOdmf = LinkManager.getOSVersion() >= 34;
                                    SinkManager sinkManagerInstance = SinkManager.getInstance();
                                    sinkManagerInstance.getClass();
                                    Log.i("SinkManager", "setSourceSupportOdmf: " + supportOdmf);
                                    sinkManagerInstance.initialized = supportOdmf;
                                    // With relay active the client starts with a height of 0;
                                    // otherwise with 1080 for high resolution or 720.
                                    if (SynergyService.isCastRelayActive) {
                                        helper7.createSinkClient();
                                        SinkManager sinkManagerInstance2 = SinkManager.getInstance();
                                        int clientId = ConnectPadState.clientId;
                                        String deviceVersion = ConnectPadState.deviceVersion;
                                        sinkManagerInstance2.getClass();
                                        SinkManager.startClient(deviceVersion, clientId, 0, 0);
                                    } else {
                                        helper7.createSinkClient();
                                        int height = ConnectPadState.highResolution ? 1080 : 720;
                                        SinkManager sinkManagerInstance3 = SinkManager.getInstance();
                                        int clientId = ConnectPadState.clientId;
                                        String deviceVersion2 = ConnectPadState.deviceVersion;
                                        sinkManagerInstance3.getClass();
                                        SinkManager.startClient(deviceVersion2, clientId, 0, height);
                                    }
                                    SinkManager sinkManagerInstance4 = SinkManager.getInstance();
                                    int clientId = ConnectPadState.clientId;
                                    TextureView textureView = helper7.textureView;
                                    sinkManagerInstance4.getClass();
                                    SinkManager.setTextureView(clientId, textureView);
                                    helper7.reConnectMaxWindow();
                                    helper7.isAutoHide = true;
                                    // A movable window defers remote control; otherwise it is
                                    // enabled at once.
                                    if (helper7.isMovable) {
                                        PadConnectLog.logDebug("FloatingWindowHelper", "phone screen is unlock, wait loading hide then enable remote control");
                                    } else {
                                        helper7.remoteControlEnabled = true;
                                    }
                                    Intent intent = new Intent("update_connect_status");
                                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(synergyService).sendBroadcast(intent);
                                }
                            } else {
                                synergyService.startCast();
                                int transferType = PadStatistics.transferType;
                                // A ratio above 1.0 is logged as window 2, otherwise 1, and the
                                // change list is reset to this one starting entry.
                                int window = ConnectPadState.animationProgress > 1.0f ? 2 : 1;
                                PadConnectLog.logDebug("StatisticEvent", "startCastDuration, time: " + System.currentTimeMillis() + ", window: " + window);
                                ArrayList floatWindowChanges = PadStatistics.floatWindowChanges;
                                floatWindowChanges.clear();
                                floatWindowChanges.add(new Pair(Long.valueOf(System.currentTimeMillis()), Integer.valueOf(window)));
                            }
                        } else {
                            synergyService.isConnected = true;
                        }
                        // A reconnect from the recent list starts casting only in senseless mode,
                        // and the flag is cleared so it is used once.
                        if (ConnectUtil.connectFlag) {
                            PadConnectLog.logDebug("SynergyService", "from recent connect");
                            if (ConnectPadState.isSenselessAllowed()) {
                                synergyService.startCast();
                            }
                            ConnectUtil.connectFlag = false;
                        }
                        PadConnectLog.logDebug("ConnectPadUtil", "sendConnectedSuccessDialogMsg");
                        // The scan-connect success broadcast is limited to this app's package and
                        // sent for every start_mirror message.
                        Intent successIntent = new Intent();
                        successIntent.setAction("bd_scan_connect_success_broadcast");
                        successIntent.setPackage(PadConnectApplication.instance.getPackageName());
                        PadConnectApplication.instance.sendBroadcast(successIntent);
                    } else if ("accept_pc_control".equals(infoType)) {
                        // Only the body text true counts as connected; every registered window is
                        // then updated, not just the normal one.
                        SynergyService.sIsSinkConnected = "true".equals(synergyInfo.mInfoBody.toString());
                        Iterator iterator = ((AbstractMap) FloatWindowManager.helpers).keySet().iterator();
                        while (iterator.hasNext()) {
                            FloatingWindowHelper helper8 = FloatWindowManager.getHelper((String) iterator.next());
                            boolean sinkConnected = SynergyService.sIsSinkConnected;
                            helper8.isAutoHide = sinkConnected;
                            // Remote control follows the flag except for a movable window being
                            // connected, which is deferred. Example: connected=false disables it
                            // even on a movable window.
                            if (helper8.isMovable && sinkConnected) {
                                PadConnectLog.logDebug("FloatingWindowHelper", "phone screen is unlock, wait loading hide then enable remote control");
                            } else {
                                helper8.remoteControlEnabled = sinkConnected;
                            }
                        }
                    } else if ("device_name".equals(infoType)) {
                        boolean listActive = ConnectPadState.deviceListActivityStatus;
                        ConnectPadState.setDeviceName(synergyInfo.mInfoBody.toString());
                        PadConnectLog.logDebug("SynergyService", " mDeviceName: " + synergyInfo.mInfoBody.toString());
                    } else if ("phone_model".equals(infoType)) {
                        boolean listActive = ConnectPadState.deviceListActivityStatus;
                        String phoneModel = synergyInfo.mInfoBody.toString();
                        Intrinsics.checkNotNull(phoneModel, "value");
                        PadConnectLog.logDebug("Global", "phoneModel ".concat(phoneModel));
                        ConnectPadState.deviceAddress = phoneModel;
                        PadConnectLog.logDebug("SynergyService", " phoneModel: " + synergyInfo.mInfoBody.toString());
                    } else if ("local_device_id".equals(infoType)) {
                        String remoteDeviceId = synergyInfo.mInfoBody.toString();
                        StringLogHelper.logConcatTwo(" remoteDeviceId: ", remoteDeviceId, "SynergyService");
                        LinkManagerHolder.linkManagerInstance.getClass();
                        // The peer id is wrapped as a discovered phone on the same account, and
                        // the connection is accepted as a QR-code P2P confirmation.
                        DisplayDevice displayDevice = new DisplayDevice(remoteDeviceId, "", DeviceType.PHONE, "", DeviceState.DISCOVERED, AccountState.SAME_ACCOUNT, true, 0);
                        com.oplus.sdp.attest.SdpUtils.getHolder().connectionService.confirmConnection(displayDevice, PairAction.ACCEPT, ConfirmType.CONFIRM_FOR_QR_CODE_COMPAT_P2P);
                    } else if ("viewType".equals(infoType)) {
                        PadConnectLog.logDebug("CastUtil", " mType: " + synergyInfo.mType);
                        PadConnectLog.logDebug("CastUtil", " mInfoBody: " + synergyInfo.mInfoBody);
                        // The body must be a Double, which Gson produces for JSON numbers in
                        // untyped fields; the cast truncates it, so 2.0 becomes view type 2.
                        int viewType = (int) ((Double) synergyInfo.mInfoBody).doubleValue();
                        PadConnectLog.logDebug("CastUtil", " mViewType: " + synergyInfo.mInfoBody + "mViewType =" + viewType);
                        FloatingWindowHelper helper9 = FloatWindowManager.getHelper("float_window_normal");
                        if (helper9 != null) {
                            helper9.fileDropHandler.viewType = viewType;
                        } else {
                            PadConnectLog.logDebug("CastUtil", " windowHelper is null ");
                        }
                    } else if ("sendfiletopc".equals(infoType)) {
                        PadConnectLog.logDebug("SynergyService", " cmd : TYPE_CMD_FILE_SHARE_REQUEST ");
                        FileShareBody fileShareBody = (FileShareBody) new Gson().fromJson(String.valueOf(synergyInfo.getBody()), FileShareBody.class);
                        // While a cast stop is pending, a SynergyTask is posted instead; otherwise
                        // a share prompt is posted only for a file count above zero.
                        if (SynergyService.isPendingCastStop) {
                            synergyService.mainHandler.post(new SynergyTask(synergyService, 0));
                        } else {
                            int fileNumber = fileShareBody.filenumber;
                            if (fileNumber > 0) {
                                synergyService.mainHandler.post(new MultiActionTask(fileNumber, 6, synergyService));
                            }
                        }
                    } else if ("is_fold_device".equals(infoType)) {
                        // The body must be a Boolean and the value a Double. True with 0 sets the
                        // relay flag, true with 1 sets the mirror flag and leaves the other flag
                        // as it was, and anything else clears both.
                        if (((Boolean) synergyInfo.mInfoBody).booleanValue() && ((Double) synergyInfo.mInfoValue).doubleValue() == 0.0d) {
                            SynergyService.isCastRelayActive = true;
                            boolean listActive = ConnectPadState.deviceListActivityStatus;
                            PadConnectLog.logDebug("Global", "isOldOpVersion true");
                        } else if (((Boolean) synergyInfo.mInfoBody).booleanValue() && ((Double) synergyInfo.mInfoValue).doubleValue() == 1.0d) {
                            SynergyService.isCastMirrorActive = true;
                            boolean listActive = ConnectPadState.deviceListActivityStatus;
                            PadConnectLog.logDebug("Global", "isOldOpVersion true");
                        } else {
                            SynergyService.isCastRelayActive = false;
                            SynergyService.isCastMirrorActive = false;
                        }
                        StringLogHelper.appendBoolAndLog(new StringBuilder("sIsFoldDevice = ").append(SynergyService.isCastRelayActive).append("sIsDragonfly = "), SynergyService.isCastMirrorActive, "SynergyService");
                    } else if ("display_density".equals(infoType)) {
                        Double density = (Double) synergyInfo.mInfoBody;
                    } else if ("fold_mode_change".equals(infoType)) {
                        // The flag is true only when the body is exactly 0.
                        SynergyService.sNfcConnectFlag = ((Double) synergyInfo.mInfoBody).doubleValue() == 0.0d;
                    } else if ("top_package_name".equals(infoType)) {
                        SynergyService.sLastCastSessionId = (String) synergyInfo.mInfoBody;
                        PadConnectLog.logDebug("SynergyService", "sPhoneTopPackage  + " + SynergyService.sLastCastSessionId);
                        CommonUtils.refreshFloatWindow();
                    } else if ("background_cast_package".equals(infoType)) {
                        SynergyService.sLastRelayDeviceId = (String) synergyInfo.mInfoBody;
                        StringLogHelper.appendAndLog(new StringBuilder("sBackgroundCastPackage  + "), SynergyService.sLastRelayDeviceId, "SynergyService");
                    } else if ("task_package_names".equals(infoType)) {
                        SynergyService.sPendingCastList = (ArrayList) synergyInfo.mInfoBody;
                        for (int index = 0; index < SynergyService.sPendingCastList.size(); index++) {
                            // Ands whitelist membership into sDefaultEnabled, starting from its
                            // current value, and stops at the first package that fails. Example:
                            // [a, b] with only a whitelisted ends false.
                            SynergyService.sDefaultEnabled = PadConnectRUSDataManager.isInFullScreenWhiteList((String) SynergyService.sPendingCastList.get(index)) && SynergyService.sDefaultEnabled;
                            if (!SynergyService.sDefaultEnabled) {
                                break;
                            }
                            PadConnectLog.logDebug("SynergyService", "sIsShowMaxButton " + SynergyService.sDefaultEnabled);
                        }
                        CommonUtils.refreshFloatWindow();
                        // The float window is refreshed with the computed value first, then the
                        // flag is reset to true for the next list.
                        SynergyService.sDefaultEnabled = Boolean.TRUE;
                    }
                }
            }
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the erased cast checks nothing,
        // so checked throwables pass through undeclared. The return type only lets callers write
        // throw.
        throw (T) thrown;
    }

    public CommonProtectionKeyManager(Field field, int mode) {
        // The mode argument is not stored: mode is forced to 8, the same as the one-argument
        // constructor.
        this(field);
        this.mode = 8;
    }

    public final void advancePosition(int count) {
        // The cast to Buffer binds to Buffer.position(int), which every runtime has. Moving past
        // the limit or before zero throws IllegalArgumentException.
        Object buffer = this.delegate;
        ((Buffer) (ByteBuffer) buffer).position(((ByteBuffer) buffer).position() + count);
    }

    public final long readUnsignedInt() {
        // Reads four bytes big-endian and masks them to 32 bits. Example: FF FF FF FE gives getInt
        // −2, which becomes 4294967294. Fewer than four remaining bytes throw
        // BufferUnderflowException.
        return ((ByteBuffer) this.delegate).getInt() & 0xffffffffL;
    }

    public final void setFieldValue(Object target, Object value) {
        try {
            ((Field) this.delegate).set(target, value);
        } catch (IllegalAccessException e) {
            // The constructor already made the field accessible, so an access failure is treated
            // as impossible. A wrong target or value type still throws IllegalArgumentException.
            throw new AssertionError(e);
        }
    }
}
