/*
 * Applies only to jobs that require a NOT_ROAMING network. It judges the NetworkState reported by
 * the tracker passed to its constructor.
 */
package com.oplus.sdp.constraint;

import com.oplus.sdp.job.JobInfo2;
import com.oplus.sdp.network2.NetworkType;
import com.oplus.sdp.state.NetworkState;
import com.oplus.sdp.tracker.NetworkTracker;

public final class NotRoamingNetworkCtrlr extends ConstraintController {
    static {
        androidx.work.Logger.tagWithPrefix("NetworkNotRoamingCtrlr");
    }

    public NotRoamingNetworkCtrlr(NetworkTracker networkTracker) {
        super(networkTracker);
    }

    @Override
    public final boolean matches(JobInfo2 jobInfo) {
        return jobInfo.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public final boolean evaluate(Object trackerState) {
        NetworkState networkState = (NetworkState) trackerState;
        // Returns false only when the network is connected and `notRoaming` is set. For example,
        // connected=true with notRoaming=false gives true, and connected=false always gives true.
        return !networkState.notRoaming || !networkState.connected;
    }
}
