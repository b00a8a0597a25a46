/*
 * Wraps platform calls that take typed arguments: flag objects, typed parcelable lookups on
 * intents and bundles, WebView algorithmic darkening switches, job priority, and registration of
 * back callbacks at default or overlay priority. Each method is a static one-line delegate, so
 * callers need no instance and reach these APIs through one class.
 */
package com.oplus.sdp.animation;

import android.app.job.JobInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.webkit.WebSettings;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;


import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public abstract class CompatHelper {

    public static boolean isBackCallback(Object maybeCallback) {
        return maybeCallback instanceof OnBackInvokedCallback;
    }

    public static PackageManager.ApplicationInfoFlags appInfoFlags() {
        // The flag value 128 is passed straight to the platform flags wrapper; component info
        // below uses the same value.
        return PackageManager.ApplicationInfoFlags.of(128L);
    }

    public static PackageManager.ComponentInfoFlags componentInfoFlags() {
        return PackageManager.ComponentInfoFlags.of(128L);
    }

    public static void disableAlgorithmicDarkening(WebSettings settings) {
        settings.setAlgorithmicDarkeningAllowed(false);
    }

    /**
     * Unchecked cast: it throws ClassCastException unless isBackCallback(maybeCallback) is true.
     */
    public static OnBackInvokedCallback asBackCallback(Object maybeCallback) {
        return (OnBackInvokedCallback) maybeCallback;
    }

    public static Object getChangeDeviceId(Intent intent) {
        // Typed lookup of the "ChangeDeviceID" extra; it returns null when the intent has no such
        // extra, so callers must check for null.
        return intent.getParcelableExtra("ChangeDeviceID", ConcurrentHashMap.class);
    }

    public static Object getAccountIntent(Bundle bundle) {
        return bundle.getParcelable("accountIntent", Intent.class);
    }

    public static ArrayList getResultUris(Bundle bundle) {
        // Returns the Uri list stored under "result", or null when the key is absent; the raw
        // ArrayList type leaves element types to the caller.
        return bundle.getParcelableArrayList("result", Uri.class);
    }

    public static void setHighPriority(JobInfo.Builder builder) {
        // Sets the builder to the platform's highest job priority constant.
        builder.setPriority(JobInfo.PRIORITY_MAX);
    }

    public static void enableAlgorithmicDarkening(WebSettings settings) {
        settings.setAlgorithmicDarkeningAllowed(true);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, PanelBackCallback panelBackCallback) {
        // A callback registered at PRIORITY_OVERLAY by the next method is dispatched ahead of
        // this one.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, panelBackCallback);
    }

    public static void registerOverlayBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    public static Object getIntentExtra(Intent intent) {
        // Reads a nested Intent stored under the "Intent" key; null when absent, like the other
        // lookups here.
        return intent.getParcelableExtra("Intent", Intent.class);
    }

    public static Object getParcelFileDescriptor(Bundle bundle) {
        return bundle.getParcelable("parcel_file_descriptor", ParcelFileDescriptor.class);
    }
}
