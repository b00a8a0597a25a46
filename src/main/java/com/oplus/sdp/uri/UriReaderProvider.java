/*
 * A shared Kotlin zero-argument function whose invoke builds a new UriReader on every call, so no
 * two callers get the same reader from it.
 */
package com.oplus.sdp.uri;

import kotlin.jvm.internal.Lambda;
import com.oplus.padconnect.icdf.clipboard.uri.UriReader;
import kotlin.jvm.functions.Function0;

public final class UriReaderProvider extends Lambda<UriReader> implements Function0<UriReader> {
    public static final UriReaderProvider INSTANCE = new UriReaderProvider();

    public UriReaderProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final UriReader invoke() {
        return new UriReader();
    }
}
