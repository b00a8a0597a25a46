/*
 * Keeps a stack of weak references to the app's activities. Each creation pushes one on top, and
 * each destruction removes the newest entry that still points to that same instance. The stack
 * lives in holder.primary, and both changes lock the holder, so other code that reads the stack
 * under the same lock sees a consistent list. An entry can only be found and removed if its
 * activity was created after this tracker was registered.
 */
package com.oplus.sdp.common2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.oplus.sdp.eventbus.TypedHolder;

import java.lang.ref.WeakReference;
import java.util.Stack;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Its primary must be a Stack, because both callbacks cast it without checking.
     */
    public final TypedHolder holder;

    public ActivityTracker(TypedHolder holder) {
        this.holder = holder;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        TypedHolder typedHolder = this.holder;
        synchronized (typedHolder) {
            if (activity != null) {
                Stack stack = (Stack) typedHolder.primary;
                // Storing a WeakReference keeps the stack from holding a destroyed activity in
                // memory. A null activity adds nothing.
                stack.push(new WeakReference(activity));
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        TypedHolder typedHolder = this.holder;
        synchronized (typedHolder) {
            if (activity != null) {
                // Removes the entry that refers to the destroyed activity itself
                for (int size = ((Stack) typedHolder.primary).size() - 1; size >= 0; size--) {
                    // Any exception while reading an entry, such as an element that is not a
                    // WeakReference, skips that index and the scan goes on.
                    try {
                        WeakReference weakReference = (WeakReference) ((Stack) typedHolder.primary).get(size);
                        if (weakReference != null) {
                            Activity activity2 = (Activity) weakReference.get();
                            // The match is by identity, so with two live instances of one class
                            // only the destroyed instance's entry is removed. Cleared references
                            // never match and stay on the stack.
                            if (activity2 != null && activity2 == activity) {
                                ((Stack) typedHolder.primary).remove(size);
                                // Returning right after remove means the indexes that shifted
                                // below the removed one are never read.
                                return;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }
}
