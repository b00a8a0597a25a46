/*
 * Keeps static state for feedback: a single-thread scheduler that repeats FeedbackAndDialogTask,
 * and one registered network callback. startExecutor and registerNetworkCallback2 each tear down
 * the previous instance first, so calling them again replaces it rather than adding a second one.
 * openFeedback2 tries the FeedbackHelper SDK page first and falls back to InstructionActivity.
 */
package com.oplus.sdp.dialog2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import com.customer.feedback.sdk.FeedbackHelper;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.ui.InstructionActivity;
import com.oplus.sdp.floatwindow.ActionRunnable;
import com.oplus.sdp.task.FeedbackAndDialogTask;
import com.oplus.sdp.datatype.SdpUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 反馈工具类，用于处理平板连接相关的反馈功能
 */
public abstract class PadFeedbackHelper {

    /**
     * Non-null only between startExecutor and stopExecutor; nothing here synchronizes access to
     * it.
     */
    public static ScheduledExecutorService executor = null;
    public static NetworkCallbackImpl networkCallback = null;
    private static final String TAG = "PadFeedbackHelper_internal";

    /**
     * Runs FeedbackAndDialogTask at once and then every 1000 ms on one thread. The field is set
     * before scheduling, so if scheduling is rejected the pool stays referenced and a later
     * stopExecutor still shuts it down.
     */
    public static void startExecutor(ConnectFlag flag) {
        PadConnectLog.logDebug(TAG, "beginExecutor");
        stopExecutor();
        try {
            ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(1);
            executor = newScheduledThreadPool;
            newScheduledThreadPool.scheduleAtFixedRate(new FeedbackAndDialogTask(flag), 0, 1000, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            PadConnectLog.logDebug(TAG, "RejectedExecutionException");
        }
    }

    public static void stopExecutor() {
        PadConnectLog.logDebug(TAG, "endExecutor");
        ExecutorService executorService = executor;
        if (executorService == null) {
            return;
        }
        // shutdownNow also interrupts a task that is running, not just future runs.
        executorService.shutdownNow();
        executor = null;
    }

    public static void openFeedback2(Context context) {
        PadConnectLog.logDebug(TAG, "jumpToFeedback");
        // A missing id only posts ActionRunnable(8) to the background thread; this method does not
        // wait for it and goes on opening feedback.
        if (FeedbackHelper.getId() == null) {
            PadConnectLog.logDebug(TAG, "FeedbackHelper.getId() == null, try last time");
            HandlerThreadManager.getInstance().post(new ActionRunnable(8));
        }

        // The network consent passed to the SDK comes from the show_connect_network_feedback
        // preference, and is false when it is unset.
        FeedbackHelper.setNetworkUserAgree(SdpUtils.getPadConnectPrefs(PadConnectApplication.f).getBoolean("show_connect_network_feedback", false));
        // The cast to Activity throws for any other kind of context; that lands in the catch below
        // and leads to the local page.
        try {
            // 尝试打开反馈页面
            FeedbackHelper.getInstance(PadConnectApplication.f).openFeedback((Activity) context);
        } catch (Exception e) {
            PadConnectLog.logError(TAG, "Failed to open feedback activity: " + e.getMessage());
            try {
                // 如果反馈页面打开失败，尝试打开本地反馈页面
                PadConnectLog.logDebug(TAG, "Jump to local feedback page");
                Intent intent = new Intent(context, InstructionActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the page.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e2) {
                PadConnectLog.logError(TAG, "Failed to open local feedback page: " + e2.getMessage());
            }
        }
    }

    public static void registerNetworkCallback2() {
        PadConnectLog.logDebug(TAG, "registerNetworkCallback()");
        NetworkRequest request = new NetworkRequest.Builder().build();
        ConnectivityManager cm = (ConnectivityManager) PadConnectApplication.f.getSystemService("connectivity");
        if (cm != null) {
            // An existing callback is unregistered first, so only one stays registered with the
            // system.
            if (networkCallback != null) {
                unregisterNetworkCallback2();
            }
            networkCallback = new NetworkCallbackImpl();
            cm.registerNetworkCallback(request, networkCallback);
        }
    }


    public static void unregisterNetworkCallback2() {
        PadConnectLog.logDebug(TAG, "unregisterNetworkCallback()");
        ConnectivityManager cm = (ConnectivityManager) PadConnectApplication.f.getSystemService("connectivity");
        if (cm != null) {
            try {
                // If unregistering throws, networkCallback keeps its old value, so the next
                // registerNetworkCallback2 tries to unregister it again.
                cm.unregisterNetworkCallback(networkCallback);
                networkCallback = null;
                PadConnectLog.logDebug(TAG, "unregisterNetworkCallback end");
            } catch (Exception e) {
                PadConnectLog.logError(TAG, "unregisterNetworkCallback e= " + e.getMessage());
            }
        }
    }
}
