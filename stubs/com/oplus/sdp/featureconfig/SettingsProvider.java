package com.oplus.sdp.featureconfig;

import android.net.Uri;

/**
 * Stand-in for the system feature-config contract: the provider that lists the enabled app
 * features, one row per feature, queried by "featurename=?". The system serves it; where nothing
 * serves it, a query gives no cursor and the feature counts as absent.
 */
public final class SettingsProvider {
    public static final String AUTHORITY = "com.oplus.appfeature";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/app_feature");

    private SettingsProvider() {
    }
}
