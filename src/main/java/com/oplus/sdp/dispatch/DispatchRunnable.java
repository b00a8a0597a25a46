/*
 * Applies the stored boolean to the stored target in one of four ways chosen by type, casting the
 * target to the class that branch expects. Any type other than 0, 1 or 2 takes the default branch,
 * and a target of the wrong class throws ClassCastException when run.
 */
package com.oplus.sdp.dispatch;

import android.content.Context;

import com.customer.feedback.sdk.activity.FeedbackActivity;
import com.oplus.sdp.timer.PeriodicTask;
import com.oplus.sdp.insets.FeedbackPresenter;
import com.oplus.sdp.controller.ControllerCallback;
import com.oplus.sdp.controller.StateNotifier;
import com.oplus.sdp.controller.RefreshController;
import com.oplus.statistics.agent.DebugAgent;

public final class DispatchRunnable implements Runnable {
    // selects how target is interpreted and what the flag is applied to
    public final int type;
    public final Object target;
    public final boolean flag;

    public DispatchRunnable(int type, Object obj, boolean flag) {
        this.type = type;
        this.target = obj;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                DebugAgent.setDebug((Context) this.target, this.flag);
                return;
            case 1:
                ((FeedbackActivity) ((FeedbackPresenter) this.target).activity).onHomePage(this.flag);
                return;
            case 2:
                ((StateNotifier) this.target).receiver.onStateChanged(this.flag);
                return;
            default:
                // With flag false the controller is not marked ready and its task is not
                // restarted; only pending is cleared below.
                if (this.flag) {
                    RefreshController controller = (RefreshController) ((ControllerCallback) this.target).controller;
                    controller.ready = true;
                    // restart the periodic task only when an interval is set
                    if (controller.refreshInterval > 0L) {
                        PeriodicTask task = controller.refreshTask;
                        task.cancelled = false;
                        task.start();
                    }
                }
                ((RefreshController) ((ControllerCallback) this.target).controller).pending = false;
                return;
        }
    }
}
