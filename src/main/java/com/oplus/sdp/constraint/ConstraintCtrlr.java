/*
 * One controller class covers five job constraints, picked by the integer `type`. The constructor
 * asks `TransportAdapter` for the matching tracker and hands it to the base class. `matches`
 * decides whether a job declares the constraint. `evaluate` turns the tracker's latest state into
 * a boolean through `negate`, so it returns true when the state does not satisfy the constraint.
 * The same `type` value steers all four methods, so the tracker choice and the constraint test
 * stay paired.
 */
package com.oplus.sdp.constraint;

import android.content.Context;

import com.oplus.sdp.config2.MultiHolder;
import com.oplus.sdp.job.JobInfo2;
import com.oplus.sdp.network2.NetworkType;
import com.oplus.sdp.state.NetworkState;
import com.oplus.sdp.tracker.BatteryTracker;
import com.oplus.sdp.tracker.ConnectivityTracker;
import com.oplus.sdp.tracker.NetworkTracker;
import com.oplus.sdp.tracker.ProxyTracker;
import com.oplus.sdp.tracker.StorageTracker;
import com.oplus.sdp.tracker.TransportAdapter;

public final class ConstraintCtrlr extends ConstraintController {
    // Selects both the tracker and the constraint this controller checks.
    public final int type;

    public ConstraintCtrlr(
            Context context,
            MultiHolder holder,
            int i) {
        // Java requires the super call to come first, before `this.type` is assigned, so the
        // tracker is picked by a static helper from the constructor argument.
        super(createTracker(context, holder, i));
        this.type = i;
    }

    /**
     * Types 2 and 3 share the `channelHolder` tracker. Type 0 and any value above 4 fall to the
     * default, which is `state`. A field that does not hold the cast type throws
     * ClassCastException while the controller is being built.
     */
    private static NetworkTracker createTracker(Context context, MultiHolder holder, int i) {
        TransportAdapter trackers = TransportAdapter.getInstance(context, holder);
        switch (i) {
            case 1:
                return (BatteryTracker) trackers.transfer;
            case 2:
                return (StorageTracker) trackers.channelHolder;
            case 3:
                return (StorageTracker) trackers.channelHolder;
            case 4:
                return (ProxyTracker) trackers.peer;
            default:
                return (ConnectivityTracker) trackers.state;
        }
    }

    @Override
    public final boolean matches(JobInfo2 jobInfo) {
        // Type 2 accepts only CONNECTED, and type 3 accepts either UNMETERED or
        // TEMPORARILY_UNMETERED. Type 4 and any higher value test `requiresStorageNotLow`.
        switch (this.type) {
            case 0:
                return jobInfo.constraints.requiresCharging;
            case 1:
                return jobInfo.constraints.requiresBatteryNotLow;
            case 2:
                return jobInfo.constraints.requiredNetworkType == NetworkType.CONNECTED;
            case 3:
                NetworkType networkType = jobInfo.constraints.requiredNetworkType;
                return networkType == NetworkType.UNMETERED || networkType == NetworkType.TEMPORARILY_UNMETERED;
            default:
                return jobInfo.constraints.requiresStorageNotLow;
        }
    }

    @Override
    public final boolean evaluate(Object trackerState) {
        boolean connectedValue;
        boolean unmeteredValue;
        // Starts false, so a network that fails either check leaves it false, and `negate` then
        // turns that into true.
        boolean satisfied = false;
        switch (this.type) {
            case 0:
                return negate((Boolean) trackerState);
            case 1:
                return negate((Boolean) trackerState);
            case 2:
                // For example, connected=true and validated=false leaves `satisfied` false, so the
                // method returns true.
                NetworkState networkState = (NetworkState) trackerState;
                if (networkState.connected && networkState.validated) {
                    satisfied = true;
                }
                Boolean valueOf = Boolean.valueOf(satisfied);
                // Both branches copy the same value, so `connectedValue` always equals
                // `satisfied`. The same holds for the nested switch in the unmetered case.
                switch (this.type) {
                    case 2:
                        connectedValue = valueOf.booleanValue();
                        break;
                    default:
                        connectedValue = valueOf.booleanValue();
                        break;
                }
                return negate(connectedValue);
            case 3:
                NetworkState networkState2 = (NetworkState) trackerState;
                // Connected and not metered counts as satisfied. A disconnected network therefore
                // returns true whatever its metered flag.
                if (networkState2.connected && !networkState2.metered) {
                    satisfied = true;
                }
                Boolean valueOf2 = Boolean.valueOf(satisfied);
                switch (this.type) {
                    case 2:
                        unmeteredValue = valueOf2.booleanValue();
                        break;
                    default:
                        unmeteredValue = valueOf2.booleanValue();
                        break;
                }
                return negate(unmeteredValue);
            default:
                return negate((Boolean) trackerState);
        }
    }

    /**
     * Every branch returns the logical NOT. A null Boolean throws NullPointerException when it is
     * unboxed.
     */
    public final boolean negate(Boolean bool) {
        switch (this.type) {
            case 0:
                return !bool.booleanValue();
            case 1:
                return !bool.booleanValue();
            default:
                return !bool.booleanValue();
        }
    }
}
