/*
 * Each member casts the target it holds to the type it serves and acts on it: sliding a
 * swipe-dismissable view off screen, reading the parts of a committed input content, building an
 * empty EnumSet for a JSON type, and releasing a reference-counted handle. The members share no
 * state beyond that target, and none depends on another being called first.
 */
package com.oplus.sdp.keymanager2;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyProtection;
import android.util.Base64;
import android.util.Log;
import androidx.preference.Preference;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.devicecenter.device.DevicePropertyInternal;
import com.oplus.sdp.notification.ByteUtil2;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.devicecard.AboutFragment;
import com.oplus.sdp.devicecard.ConnectPadSettingsFragment;
import com.oplus.sdp.devicecard.ConnectPadSettingsListener;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.exception.CipherOperationException;
import com.oplus.sdp.exception.KeyOperationException;
import com.oplus.sdp.connect.PantaSdkWrapper;
import com.oplus.sdp.connectui.ResultCallback;
import com.oplus.sdp.database.SynergyRepository;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.DialogCallback;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.utils.DataProtectionLevel;
import com.oplus.sdp.utils.LogUtils;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.provider.ContentSettings;
import com.oplus.sdp.crypto.protection.DataProtectionCipher;
import com.oplus.sdp.searchconnect.ConnectTarget;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.HashMap;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.ClipDescription;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import com.garberex.appcompat.preference.COUICheckBoxWithDividerPreference;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.gson.JsonIOException;
import com.oplus.sdp.popup.PopupPositioner;
import com.oplus.sdp.factory.InstanceFactory;
import com.oplus.sdp.connectsdk.PantaSdkProvider;
import com.oplus.sdp.preference.PreferenceClickListener;
import com.oplus.sdp.viewaction.ViewAction;
import com.oplus.sdp.refcount.RefCountedHandle;
import com.oplus.sdp.cipherio.SdpKeyUtils;
import com.oplus.sdp.accessibility.helper.ClipSource;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import lombok.SneakyThrows;

/**
 * Not built (README left-out list): first-commit members of ReadProtectionKeyManager that are copies of library code
 * whose renamed pieces the tree does not hold. Nothing in the tree calls them; the app uses the
 * real libraries. Kept here, out of ReadProtectionKeyManager, so that ReadProtectionKeyManager compiles.
 */
final class ReadProtectionKeyManagerLibraryRoles {
    /**
     * Returns false and leaves the view in place when the behavior refuses to dismiss it;
     * otherwise shifts it one full width sideways, hides it and returns true.
     */
    @Override
    public final boolean slideOutView(View view) {
        int i = 0;
        if (!((SwipeDismissBehavior) this.target).canSwipeDismissView(view)) {
            return false;
        }
        // Layout direction 1 is right-to-left, so i marks an RTL view.
        if (view.getLayoutDirection() == 1) {
            i = 1;
        }
        // Example: swipeDirection 1 on an LTR view 300 px wide shifts it 300 px left, and
        // swipeDirection 0 on the same view shifts it 300 px right.
        int swipeDirection = ((SwipeDismissBehavior) this.target).swipeDirection;
        // Slide out to the left for start-to-end in RTL or end-to-start in LTR, otherwise to the right.
        view.offsetLeftAndRight((swipeDirection == 0 && i != 0) || (swipeDirection == 1 && i == 0) ? -view.getWidth() : view.getWidth());
        // Zero alpha hides the view at its new place, so it no longer shows even where it still
        // overlaps the parent.
        view.setAlpha(0.0f);
        ((SwipeDismissBehavior) this.target).getClass();
        return true;
    }

    @Override
    public final Uri getIconUri() {
        return ((InputContentInfo) this.target).getContentUri();
    }

    /**
     * Only asks for permission on the content's URI; nothing is closed.
     */
    @Override
    public final void dismiss() {
        ((InputContentInfo) this.target).requestPermission();
    }

    /**
     * Gives the link URI of the content, not its content URI.
     */
    @Override
    public final Uri getContentUri2() {
        return ((InputContentInfo) this.target).getLinkUri();
    }

    @Override
    public final ClipDescription getClipDescription() {
        return ((InputContentInfo) this.target).getDescription();
    }

    /**
     * Hands back the InputContentInfo itself, not a clip built from it.
     */
    @Override
    public final Object getClipData() {
        return (InputContentInfo) this.target;
    }

    @Override
    public final void showAt(View view, int x, int y) {
        ((COUICheckBoxWithDividerPreference) this.target).getClass();
        throw null;
    }

    /**
     * Example: a type of EnumSet<Color> yields EnumSet.noneOf(Color.class). A raw EnumSet, or one
     * whose argument is a type variable or wildcard, throws JsonIOException.
     */
    @Override
    public final Object createEmptyEnumSet() {
        Object enumSetType = this.target;
        if (!(enumSetType instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumSet type: " + ((Type) this.target).toString());
        }
        // Only the first type argument counts, since EnumSet takes exactly one.
        Type genericElementType = ((ParameterizedType) ((Type) enumSetType)).getActualTypeArguments()[0];
        if (genericElementType instanceof Class) {
            return EnumSet.noneOf((Class) genericElementType);
        }
        throw new JsonIOException("Invalid EnumSet type: " + ((Type) this.target).toString());
    }

    /**
     * onRelease runs only on the release that takes the count from 1 to 0; a release made after
     * that drives the count below zero without calling it again.
     */
    public final void release() {
        RefCountedHandle handle = (RefCountedHandle) this.target;
        if (handle.refCount.decrementAndGet() == 0) {
            RefCountedHandle.onRelease(handle);
        }
    }
}
