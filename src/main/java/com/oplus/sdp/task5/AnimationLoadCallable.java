/*
 * A Callable whose work is chosen by kind: 0 calls NativeAgent.a with the key, 1 loads the asset
 * named by the key for an EffectiveAnimationView, and any other kind builds a composition from an
 * InputStream.
 */
package com.oplus.sdp.task5;

import android.content.Context;

import com.heytap.accessory.NativeAgent;
import com.oplus.anim.EffectiveAnimationView;
import com.oplus.sdp.animation.CompositionFactory;

import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.Callable;

public final class AnimationLoadCallable implements Callable {

    public final int kind;

    /**
     * Its type must match kind (NativeAgent, EffectiveAnimationView or InputStream), or call
     * throws ClassCastException.
     */
    public final Object source;

    public final String key;

    public AnimationLoadCallable(int kind, String key, Object source) {
        this.kind = kind;
        this.source = source;
        this.key = key;
    }

    @Override
    public final Object call() {
        String key = this.key;
        Object source = this.source;
        switch (this.kind) {
            case 0:
                return NativeAgent.a((NativeAgent) source, key);
            case 1:
                EffectiveAnimationView effectiveAnimationView = (EffectiveAnimationView) source;
                // With flag o set, the asset is loaded under the cache key "asset_" plus its name,
                // so "intro.json" gives "asset_intro.json"; otherwise null is passed as the key.
                if (effectiveAnimationView.o) {
                    Context context = effectiveAnimationView.getContext();
                    HashMap cache = CompositionFactory.cache;
                    return CompositionFactory.fromAsset(context, key, "asset_" + key);
                }
                return CompositionFactory.fromAsset(effectiveAnimationView.getContext(), key, null);
            default:
                return CompositionFactory.fromInputStream((InputStream) source, key);
        }
    }
}
