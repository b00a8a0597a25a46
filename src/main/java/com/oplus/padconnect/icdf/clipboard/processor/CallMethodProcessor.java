/*
 * Answers provider call methods about read permission on clipboard uris. process dispatches on the
 * method name to grant, revoke or list permissions. Grant and revoke record their results in an
 * in-memory cache keyed by package, and the list method reads that cache for a target package
 * named in the extras. Rejected or unknown requests get Bundle.EMPTY, and handled ones return the
 * uri list under "result".
 */
package com.oplus.padconnect.icdf.clipboard.processor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Call method processor
 */
public class CallMethodProcessor implements IMethodProcessor {

    private static final String METHOD_GRANT_URI_PERMISSION = "grantUriPermission";

    private static final String METHOD_REVOKE_URI_PERMISSION = "revokeUriPermission";

    /**
     * Same method name that ClipboardDialogInfoManager passes to the provider.
     */
    private static final String METHOD_GET_GRANTED_URI = "getGrantedUri";

    private static final String TAG = "CallMethodProcessor";

    private Context mContext;

    /**
     * Granted uri set keyed by package name
     */
    private final HashMap<String, HashSet<Uri>> mGrantedUriCache = new HashMap<>();

    /**
     * Constructor
     *
     * @param context context
     */
    public CallMethodProcessor(Context context) {
        mContext = context;
    }

    /**
     * Only a caller whose package equals this app's own package gets an answer. The target comes
     * from extras "package_name", defaulting to "". A package with no cache entry yields an empty
     * list rather than an absent key.
     */
    private Bundle getGrantUriList(String packageName, Bundle extras) {
        if (!mContext.getPackageName().equals(packageName)) {
            PadConnectLog.logWarning(TAG, "getGrantUriList: only padconnect can "
                    + "call getGrantedUri method, return Bundle.EMPTY");
            return Bundle.EMPTY;
        }
        String targetPackageName = extras.getString("package_name", "");
        HashSet<Uri> grantedUriList = mGrantedUriCache.get(targetPackageName);
        if (grantedUriList == null) {
            grantedUriList = new HashSet<>();
        }
        PadConnectLog.logDebug(TAG, "getGrantUriList: targetPackageName=" + targetPackageName
                + ", grantedUriList=" + grantedUriList);
        Bundle bundle = new Bundle();
        // Copied into an ArrayList because a Bundle holds parcelable lists, not sets; the order
        // follows the HashSet.
        bundle.putParcelableArrayList("result", new ArrayList<>(grantedUriList));
        return bundle;
    }

    /**
     * Each accepted uri goes into the result, whether or not a grant was needed. Read permission
     * is granted to packageName only when checkCallingUriPermission reports that the calling
     * process lacks it.
     */
    private Bundle grantUriPermission(String packageName, Bundle extras) {
        if (extras == null || extras.isEmpty()) {
            PadConnectLog.logWarning(TAG, "grantUriPermission: extras is null or empty, return Bundle.EMPTY");
            return Bundle.EMPTY;
        }
        ArrayList<Uri> uriList = extras.getParcelableArrayList("grant_uri_list");
        if (uriList == null || uriList.isEmpty()) {
            PadConnectLog.logWarning(TAG, "grantUriPermission: uriList is null or empty, return Bundle.EMPTY");
            return Bundle.EMPTY;
        }
        ArrayList<Uri> result = new ArrayList<>();
        for (Uri uri : uriList) {
            if (!"com.oplus.padconnect.clipboard".equals(uri.getAuthority())) {
                PadConnectLog.logWarning(TAG, "grantUriPermission: not padconnect uri, can not grant permission, "
                        + "uri=" + uri);
                continue;
            }
            if (mContext.checkCallingUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    != PackageManager.PERMISSION_GRANTED) {
                mContext.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            result.add(uri);
        }
        // Clearing the whole cache first means only the latest grant, for a single package, is
        // kept. For example, granting to A and then to B leaves only B's entry, and a later
        // getGrantedUri for A returns an empty list.
        mGrantedUriCache.clear();
        HashSet<Uri> set = new HashSet<>(result);
        mGrantedUriCache.put(packageName, set);
        PadConnectLog.logDebug(TAG, "grantUriPermission: callPackageName=" + packageName + ", result=" + set);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("result", result);
        return bundle;
    }

    /**
     * Mirrors the grant path. It revokes only when the calling process currently holds read
     * access, but it lists every accepted uri in the result either way.
     */
    private Bundle revokeUriPermission(String packageName, Bundle extras) {
        if (extras == null || extras.isEmpty()) {
            PadConnectLog.logWarning(TAG, "revokeUriPermission: extras is null or empty, return Bundle.EMPTY");
            return Bundle.EMPTY;
        }
        ArrayList<Uri> uriList = extras.getParcelableArrayList("revoke_uri_list");
        if (uriList == null || uriList.isEmpty()) {
            PadConnectLog.logWarning(TAG, "revokeUriPermission: uriList is null or empty, return Bundle.EMPTY");
            return Bundle.EMPTY;
        }
        ArrayList<Uri> result = new ArrayList<>();
        for (Uri uri : uriList) {
            if (!"com.oplus.padconnect.clipboard".equals(uri.getAuthority())) {
                PadConnectLog.logWarning(TAG, "revokeUriPermission: not padconnect uri, can not revoke permission, "
                        + "uri=" + uri);
                continue;
            }
            if (mContext.checkCallingUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    == PackageManager.PERMISSION_GRANTED) {
                mContext.revokeUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            result.add(uri);
        }

        // Takes the revoked uris out of the package's cached set in place; when the package has no
        // entry or an empty one, the cache is left unchanged.
        HashSet<Uri> set = mGrantedUriCache.get(packageName);
        if (set != null && !set.isEmpty()) {
            set.removeAll(result);
            mGrantedUriCache.put(packageName, set);
        }
        PadConnectLog.logDebug(TAG, "revokeUriPermission: result=" + result);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("result", result);
        return bundle;
    }

    /**
     * A null or empty method name and any unrecognised method both return Bundle.EMPTY. arg is
     * only logged.
     */
    @Override
    public Bundle process(String packageName, String method, String arg, Bundle extras) {
        PadConnectLog.logDebug(TAG, "process: packageName=" + packageName + ", method=" + method
                + ", arg=" + arg + ", extras=" + extras);
        if (method == null || method.isEmpty()) {
            PadConnectLog.logWarning(TAG, "process: method is null or empty, return Bundle.EMPTY");
            return Bundle.EMPTY;
        }
        switch (method) {
            case METHOD_GRANT_URI_PERMISSION:
                return grantUriPermission(packageName, extras);
            case METHOD_REVOKE_URI_PERMISSION:
                return revokeUriPermission(packageName, extras);
            case METHOD_GET_GRANTED_URI:
                return getGrantUriList(packageName, extras);
            default:
                return Bundle.EMPTY;
        }
    }
}
