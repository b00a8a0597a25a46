/*
 * Pairs a content Uri with a MultiHolder in two final fields, and shares a one-column projection.
 */
package com.oplus.sdp.provider;

import android.net.Uri;

import com.oplus.sdp.config2.MultiHolder;

public final class ProviderUriHolder {
    public static final String[] PROJECTION = {
        "value"
    };

    public final Uri uri;
    public final MultiHolder valueStore;

    public ProviderUriHolder(Uri uri, MultiHolder valueStore) {
        this.uri = uri;
        this.valueStore = valueStore;
    }
}
