/*
 * Holds the base path and the keyed image assets for an animation drawable, and stores decoded
 * bitmaps into those assets under a lock shared by every instance.
 */
package com.oplus.sdp.animation5;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.oplus.sdp.assets.ImageAsset;
import com.oplus.sdp.util.AnimationLog;

import java.util.Map;

public final class ImageAssetManager {
    /**
     * The lock is static, so bitmap writes from all managers are serialized together, not just per
     * instance.
     */
    public static final Object LOCK = new Object();

    public final Context context;
    public final String baseUrl;
    public final Map bitmaps;

    public ImageAssetManager(Drawable.Callback callback, String linkUrl, Map hashMap) {
        // Adds a trailing slash so that names can be appended: "img" becomes "img/", while null,
        // empty or "img/" stay unchanged.
        this.baseUrl = TextUtils.isEmpty(linkUrl) || linkUrl.charAt(linkUrl.length() - 1) == '/'
                ? linkUrl
                : linkUrl.concat("/");
        this.bitmaps = hashMap;
        if (!(callback instanceof View)) {
            AnimationLog.log(
                    "EffectiveAnimationDrawable must be inside of a view for images to work.");
            // Without a hosting View there is no context to take, so it stays null.
            this.context = null;
        } else {
            this.context = ((View) callback).getContext().getApplicationContext();
        }
    }

    /**
     * The url must already be a key that maps to an ImageAsset; otherwise get returns null and the
     * assignment throws NullPointerException.
     */
    public final void putBitmap(String url, Bitmap bitmap) {
        synchronized (LOCK) {

            AnimationLog.log("putBitmap key = " + url);
            ((ImageAsset) this.bitmaps.get(url)).bitmap = bitmap;
        }
    }
}
