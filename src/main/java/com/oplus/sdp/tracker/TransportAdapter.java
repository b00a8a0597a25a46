/*
 * Builds one of several small helper objects by putting different things into four untyped slots.
 * The int constructor picks the contents from a code: main-thread handlers, object pools,
 * collections or a Bundle. A lazily created shared instance uses code 16, which holds a
 * main-looper Handler, the application context and a DispatchRunnable. Each method casts the slots
 * to the types it expects, so it only works on an instance built with matching contents. For
 * example, visitDependencies needs a SimpleArrayMap in the second slot, and incrementRelayValue
 * needs a Context in the third.
 */
package com.oplus.sdp.tracker;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;


import com.oplus.ocs.icdf.grpcchannel.inner.RequestTracker;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.icdf.fileservice.SendFileManager;
import androidx.collection.SimpleArrayMap;
import com.oplus.sdp.common2.ValueHolder;
import com.oplus.sdp.inputlayout.DispatchRunnable;
import com.oplus.sdp.blur.StringLogHelper;
import androidx.core.util.Pools;
import androidx.constraintlayout.core.SolverVariable;
import com.oplus.sdp.prefs.RelayPrefs;
import androidx.core.os.CancellationSignal;
import com.oplus.sdp.transition.TransitionHandler;

import java.util.ArrayList;
import java.util.HashSet;

public final class TransportAdapter implements CancellationSignal.OnCancelListener {
    // Generic slots; their meaning depends on which constructor or factory built the instance.
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public static TransportAdapter instance;
    public static volatile TransportAdapter sharedInstance;
    public static TransportAdapter fallbackInstance;

    public TransportAdapter(int code) {
        // Code 19 skips every branch, so all four slots stay null, the same as the no-argument
        // constructor.
        if (code != 19) {
            if (code == 16) {
                // Code 16 fills first, third and fourth and leaves second null; getSharedInstance
                // relies on this layout.
                this.first = new Handler(Looper.getMainLooper());
                this.third = PadConnectApplication.appContext;
                this.fourth = new DispatchRunnable(this, 6);
                return;
            } else if (code == 17) {
                this.first = null;
                this.third = null;
                this.fourth = null;
                this.second = null;
                return;
            } else if (code != 12) {
                // Reached for every code except 19, 16, 17 and 12.
                if (code == 10) {
                    this.first = new Object();
                    this.second = new Handler(Looper.getMainLooper());
                    return;
                } else if (code == 14) {
                    this.fourth = new ArrayList();
                    ValueHolder valueHolder = new ValueHolder(this, 10);
                    RequestTracker requestTracker = new RequestTracker();
                    requestTracker.callback = valueHolder;
                    this.first = requestTracker;
                    return;
                } else if (code == 3) {
                    // Code 3 sets up the layout visitDependencies expects: second maps each node
                    // to its list of dependencies.
                    this.first = new Pools.SimplePool(10);
                    this.second = new SimpleArrayMap();
                    this.third = new ArrayList();
                    this.fourth = new HashSet();
                    return;
                } else {
                    // Three pools of capacity 256 plus 32 SolverVariable slots.
                    this.first = new Pools.SimplePool(256);
                    this.second = new Pools.SimplePool(256);
                    this.third = new Pools.SimplePool(256);
                    this.fourth = new SolverVariable[32];
                    return;
                }
            } else {
                // Code 12 fills only the third slot; the other three stay null.
                this.third = new Bundle();
                return;
            }
        }
    }

    public TransportAdapter() {
    }

    public TransportAdapter(Object value) {
        this.second = null;
        this.third = null;
        this.fourth = null;
        this.first = value;
    }

    /**
     * The arguments go in the order fourth, first, second, third, so the first argument lands in
     * the fourth slot.
     */
    public TransportAdapter(Object fourth, Object first, Object second, Object third) {
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The trailing int is never read; the slots are assigned in argument order.
     */
    public TransportAdapter(Object first, Object second, Object third, Object fourth, int unused) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }


    /**
     * Double-checked locking: the volatile field lets a thread skip the lock once another thread
     * has published the instance. The second null check stops two threads that both saw null from
     * each building one.
     */
    public static TransportAdapter getSharedInstance() {
        if (sharedInstance == null) {
            synchronized (SendFileManager.class) {
                if (sharedInstance == null) {
                    sharedInstance = new TransportAdapter(16);
                }
            }
        }
        return sharedInstance;
    }


    @Override
    public void onCancel() {
        ((View) this.first).clearAnimation();
        ((ViewGroup) this.second).endViewTransition((View) this.first);
        ((TransitionHandler) this.third).onCancelled();
    }

    // Depth-first visit that appends dependencies before their dependents.
    public final void visitDependencies(Object node, ArrayList sorted, HashSet visiting) {
        // Nodes already in the result return at once, so a dependency shared by several nodes is
        // appended only once.
        if (sorted.contains(node)) {
            return;
        }
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        // visiting holds only the nodes on the current path, so meeting one of them again means a
        // cycle. Example: if A depends on B, B is appended before A.
        visiting.add(node);
        // A node with no map entry gets null and is treated as having no dependencies.
        ArrayList dependencies = (ArrayList) ((SimpleArrayMap) this.second).getOrDefault(node, null);
        if (dependencies != null) {
            int size = dependencies.size();
            for (int i = 0; i < size; i++) {
                visitDependencies(dependencies.get(i), sorted, visiting);
            }
        }
        // The node is removed once its subtree is done, so a later branch that reaches it again
        // finds it in sorted rather than reporting a false cycle.
        visiting.remove(node);
        sorted.add(node);
    }

    public void incrementRelayValue(String key) {
        int value;
        // Reads the stored count and adds one. For example, a stored 4 is written back as 5 and
        // logged. commit writes synchronously on the calling thread.
        value = RelayPrefs.getRelayValue((Context) this.third, key) + 1;
        RelayPrefs.getPreferences((Context) this.third).edit().putInt(key, value).commit();
        StringLogHelper.appendIntAndLog(new StringBuilder().append("setAppRelayValue ").append(key), value, "DataRelayManager");
    }
}
