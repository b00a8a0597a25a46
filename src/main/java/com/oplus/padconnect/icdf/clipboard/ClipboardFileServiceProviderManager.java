/*
 * Keeps at most one ClipboardFileServiceProvider, requests it through the provider's
 * callback-based getInstance, and tears it down in destroy. The field is filled only through the
 * static setter, so getInstance keeps issuing requests until that setter has run.
 */
package com.oplus.padconnect.icdf.clipboard;

import android.content.Context;

import com.heytap.accessory.BaseJobAgent;
import com.oplus.sdp.clipboard.ClipboardFileServiceAgentCallback;
import com.oplus.sdp.dialog2.PadConnectLog;

/**
 * Clipboard file service provider manager
 */
public class ClipboardFileServiceProviderManager {
    private static final String TAG = "ClipboardFileServiceProviderManager";

    /**
     * Built with this manager, so the callback has the manager the result belongs to.
     */
    private final BaseJobAgent.RequestAgentCallback mRequestAgentCallback = new ClipboardFileServiceAgentCallback(this);

    private ClipboardFileServiceProvider mClipboardFileServiceProvider = null;

    public ClipboardFileServiceProviderManager() {
    }

    /**
     * Stores the provider on the given manager; getInstance and destroy both read this field.
     */
    public static void setClipboardFileServiceProvider(ClipboardFileServiceProviderManager manager,
            ClipboardFileServiceProvider clipboardFileServiceProvider) {
        manager.mClipboardFileServiceProvider = clipboardFileServiceProvider;
    }

    /**
     * destroy ClipboardFileServiceProvider
     */
    public void destroy() {
        PadConnectLog.logDebug(TAG, "destroy");
        if (mClipboardFileServiceProvider != null) {
            mClipboardFileServiceProvider.destroy();
            // Cleared so a later getInstance requests a new provider.
            mClipboardFileServiceProvider = null;
        }
    }

    /**
     * get ClipboardFileServiceProvider instance
     *
     * @param context context
     */
    public void getInstance(Context context) {
        // Requests only while no provider is stored; calls made before the setter runs each issue
        // another request.
        if (mClipboardFileServiceProvider == null) {
            ClipboardFileServiceProvider.getInstance(context, mRequestAgentCallback);
        }
    }
}
