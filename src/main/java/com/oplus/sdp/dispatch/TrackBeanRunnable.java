/*
 * Passes the stored CommonBean to one of two OplusTrack methods when run, chosen by type.
 */
package com.oplus.sdp.dispatch;

import com.oplus.statistics.OplusTrack;
import com.oplus.statistics.data.CommonBean;

public final class TrackBeanRunnable implements Runnable {
    // selects which OplusTrack call receives the bean
    public final int type;
    public final CommonBean bean;

    public TrackBeanRunnable(CommonBean commonBean, int type) {
        this.type = type;
        this.bean = commonBean;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                OplusTrack.r(this.bean);
                return;
            // Every type other than 0, negative values included, goes to the second call.
            default:
                OplusTrack.v(this.bean);
                return;
        }
    }
}
