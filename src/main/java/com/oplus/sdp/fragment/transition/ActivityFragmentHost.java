/*
 * Ties a fragment host to a FragmentActivity, keeping it both as the activity and as the context,
 * plus a Handler and a FragmentHost that it creates itself.
 */
package com.oplus.sdp.fragment.transition;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.oplus.sdp.notification.CommonUtils;

public abstract class ActivityFragmentHost extends FragmentContainer {
    public final Activity activity;
    public final Context context;
    public final Handler handler;
    public final FragmentHost fragmentManager = new FragmentHost();

    public ActivityFragmentHost(FragmentActivity fragmentActivity) {
        // Handler() with no looper binds to the calling thread's Looper and throws if that thread
        // has none, so construct this on a looper thread.
        Handler handler = new Handler();
        this.activity = fragmentActivity;
        CommonUtils.checkNotNull(fragmentActivity, "context == null");
        this.context = fragmentActivity;
        this.handler = handler;
    }
}
