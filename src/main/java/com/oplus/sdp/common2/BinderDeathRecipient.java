/*
 * Drops a cached binder when its process dies. ValueHolder.cacheBinder links one of these per key,
 * and binderDied removes that key from the owner's map and logs it.
 */
package com.oplus.sdp.common2;

import android.os.IBinder;

import com.oplus.sdp.logging.Logger2;

import java.util.Map;

public final class BinderDeathRecipient implements IBinder.DeathRecipient {
    public final ValueHolder owner;
    /**
     * Removal is by key alone, so whatever binder sits under this key at death time is the one
     * dropped.
     */
    public final String key;

    public BinderDeathRecipient(ValueHolder valueHolder, String cacheKey) {
        this.owner = valueHolder;
        this.key = cacheKey;
    }

    @Override // android.os.IBinder.DeathRecipient
    public final void binderDied() {
        ((Map) this.owner.value).remove(this.key);
        Logger2.error("Epona->BinderCache", "unregister cached binder\uff1a " + this.key);
    }
}
