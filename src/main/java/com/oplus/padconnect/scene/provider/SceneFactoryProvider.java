/*
 * Zero-argument function object whose invoke returns the AndroidSceneFactory for
 * PadConnectApplication.appContext, and fails its null check if that context is not yet set.
 * INSTANCE is shared, and each invoke asks the Companion's getInstance instead of holding a
 * factory itself.
 */
package com.oplus.padconnect.scene.provider;

import kotlin.jvm.internal.Lambda;
import android.content.Context;

import com.oplus.padconnect.PadConnectApplication;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.function.Function0;

public final class SceneFactoryProvider extends Lambda implements Function0 {
    public static final SceneFactoryProvider INSTANCE = new SceneFactoryProvider();

    public SceneFactoryProvider() {
        super(0);
    }

    @Override
    public final SceneProvider.AndroidSceneFactory invoke() {
        SceneProvider.AndroidSceneFactory.Companion companion = SceneProvider.AndroidSceneFactory.Companion;
        Context context = PadConnectApplication.appContext;
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        return companion.getInstance(context);
    }
}
