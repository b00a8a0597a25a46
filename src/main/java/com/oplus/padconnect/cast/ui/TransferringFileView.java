/*
 * Rounded panel that shows file-transfer status, driven by integer codes passed to
 * updateTitleTips. Tip codes show a single message line. The transferring codes 3 and 7 show
 * title, subtitle and cancel button, start a looping animator plus a delayed refresh task, and set
 * transferMode. Code 4 and cancelTransfer stop that loop and run the expand animator.
 * handleTransferState picks between expand and collapse, and each run cancels the other animator
 * first. transferMode is shared state: updateFileCount uses it for the notification title and
 * cancelTransfer uses it to choose the file cancel. copyStartTime and cancelTime are compared to
 * decide isDisappearAnimation.
 */
package com.oplus.padconnect.cast.ui;

import android.animation.ValueAnimator;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.icdf.IcdfManager;
import com.oplus.padconnect.service.SynergyService;
import androidx.core.app.NotificationCompat;

import kotlin.jvm.internal.Ref.IntRef;
import com.oplus.sdp.animation4.AnimatorUpdateHandler;
import com.oplus.sdp.connectui.MultiTaskRunnable;
import com.oplus.sdp.connectui.TransferCancelListener;
import com.oplus.sdp.connectui.TransferringAnimatorListener;
import com.oplus.sdp.connectui.TransferringAppearAnimatorListener;
import com.oplus.sdp.connectui.TranslationUpdateListener;
import com.oplus.sdp.connectui.TransferringViewRunnable;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.SystemUtils;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.notification.DrawableRes;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.notify.NotificationHelper2;
import com.oplus.sdp.outline.RoundOutlineProvider;
import com.oplus.sdp.util2.StringUtils;

public final class TransferringFileView extends ConstraintLayout {
    /**
     * Matches the value set by code 7 and compared in cancelTransfer, and is also the default of
     * transferMode.
     */
    public static final int MODE_RECEIVE = 0;
    public final float cornerRadius = 8.0f;
    public final View progressLoop;
    public final View progressAnimation;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView tipsView;
    public final ImageView cancelView;
    /**
     * The names cross over: the expand animator uses hideInterpolator and the collapse animator
     * uses showInterpolator.
     */
    public final PathInterpolator showInterpolator;
    public final PathInterpolator hideInterpolator;
    public final PathInterpolator loopInterpolator;
    /**
     * Expand runs 0 to 1 and collapse runs 1 to 0; both are handed to a TranslationUpdateListener
     * with the starting height.
     */
    public final ValueAnimator expandAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
    public final ValueAnimator collapseAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
    /**
     * Drives the transferring loop, 1200 ms per cycle, restarted only when not already running.
     */
    public final ValueAnimator loopAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
    /**
     * Set by setProgress as a pixel width and reset to 0 by stopTransferringAnimation.
     */
    public float progressWidth;
    public String fileCountText = "";
    /**
     * Stays 0 until code 3 or 7 arrives, so a cancel before then takes the receive-cancel branch.
     */
    public int transferMode;
    /**
     * Both timestamps stay 0 until first set, and 0 makes setDisappearAnimationValue skip its
     * check.
     */
    public long copyStartTime;
    public long cancelTime;
    /**
     * Starts true and is set back to true by code 8. Only setDisappearAnimationValue clears it.
     */
    public boolean isDisappearAnimation = true;
    /**
     * Used both as the delay before the post-cancel task and as the window in which a new copy
     * counts as following a cancel.
     */
    public final long cancelDelay = 3000;
    /**
     * Shared by both animators and by the delay in cancelTransfer, so that delayed task runs once
     * an expand started there has had its full duration.
     */
    public final long animDuration = 400;
    public final long refreshInterval = 50;
    /**
     * A single instance, so removeCallbacks in stopTransferringAnimation can find the posted task.
     */
    public final MultiTaskRunnable refreshRunnable = new MultiTaskRunnable(this, 4);

    public TransferringFileView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        PadConnectLog.logDebug("TransferringFileView", "TransferringFileView create");
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // The two-argument inflate attaches the layout's views under this view, which the
            // findViewById calls below rely on.
            inflater.inflate(LayoutResources.transferring_file_view, this);
        }
        ConstraintLayout transferringFileViewRoot = (ConstraintLayout) findViewById(ViewIds.transferring_file_view_root);
        this.progressLoop = findViewById(ViewIds.progress_loop);
        this.progressAnimation = findViewById(ViewIds.progress_animation);
        View findViewById = findViewById(ViewIds.transferring_title);
        this.titleView = (TextView) findViewById;
        View findViewById2 = findViewById(ViewIds.transferring_subtitle);
        this.subtitleView = (TextView) findViewById2;
        View findViewById3 = findViewById(ViewIds.transmission_tips);
        this.tipsView = (TextView) findViewById3;
        View findViewById4 = findViewById(ViewIds.trans_cancel);
        this.cancelView = (ImageView) findViewById4;
        this.cancelView.setOnClickListener(new TransferCancelListener(0));
        // With clipToOutline on, the root's children are drawn clipped to the outline the provider
        // supplies.
        if (transferringFileViewRoot != null) {
            transferringFileViewRoot.setOutlineProvider(new RoundOutlineProvider(context, this));
        }
        if (transferringFileViewRoot != null) {
            transferringFileViewRoot.setClipToOutline(true);
        }
        // Cubic Bézier control points (x1, y1, x2, y2) for the three animation curves.
        this.showInterpolator = new PathInterpolator(0.17f, 0.17f, 0.1f, 1.0f);
        this.hideInterpolator = new PathInterpolator(0.33f, 0.0f, 0.83f, 0.83f);
        this.loopInterpolator = new PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f);
    }

    public final void startPeriodicRefresh() {
        PadConnectLog.logDebug("TransferringFileView", "refreshPeriodicallyUI");
        // getHandler is null while the view is detached; the refresh post is then skipped but the
        // loop animator still starts.
        Handler refreshHandler = getHandler();
        if (refreshHandler != null) {
            refreshHandler.postDelayed(this.refreshRunnable, this.refreshInterval);
        }
        ValueAnimator valueAnimator = this.loopAnimator;
        // A second transferring code while the loop runs does not restart it. Listeners are
        // cleared before re-adding, so each start carries one update and one end listener.
        if (!valueAnimator.isRunning()) {
            valueAnimator.removeAllListeners();
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.setInterpolator(this.loopInterpolator);
            valueAnimator.setDuration(1200L);
            valueAnimator.addUpdateListener(new AnimatorUpdateHandler(this, 3));
            // The loop only ends through cancel().
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.addListener(new TransferringAnimatorListener(this, 1));
            valueAnimator.start();
        }
    }

    public final void stopTransferringAnimation() {
        PadConnectLog.logDebug("TransferringFileView", "stopTransferringAnima");
        // The handler is null once the view is detached, so removal is skipped then; progressWidth
        // resets so the next transfer starts from an empty bar. The refresh task kept the float
        // window's full-screen switch off; it is set again from the window state.
        this.loopAnimator.cancel();
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(this.refreshRunnable);
        }
        this.progressWidth = 0.0f;
        CommonUtils.refreshFloatWindow();
    }

    public final void startExpandAnimation() {
        // cancel() runs before the listeners are removed, so a running animation's listeners still
        // get their cancel and end callbacks.
        this.collapseAnimator.cancel();
        this.collapseAnimator.removeAllListeners();
        this.collapseAnimator.removeAllUpdateListeners();
        this.expandAnimator.cancel();
        this.expandAnimator.removeAllListeners();
        this.expandAnimator.removeAllUpdateListeners();
        // The height is captured once at the start in a mutable holder that the listeners share.
        IntRef origHeight = new IntRef();
        origHeight.element = getHeight();
        this.expandAnimator.setInterpolator(this.hideInterpolator);
        this.expandAnimator.setDuration(this.animDuration);
        ValueAnimator animator = this.expandAnimator;
        // The trailing 0 here and 1 in the collapse method tell the shared update listener class
        // which direction it is serving.
        animator.addUpdateListener(new TranslationUpdateListener(this, origHeight, 0));
        animator.addListener(new TransferringAnimatorListener(this, 0));
        animator.start();
    }

    public final void startCollapseAnimation() {
        this.collapseAnimator.cancel();
        this.collapseAnimator.removeAllListeners();
        this.collapseAnimator.removeAllUpdateListeners();
        this.expandAnimator.cancel();
        this.expandAnimator.removeAllListeners();
        this.expandAnimator.removeAllUpdateListeners();
        IntRef origHeight = new IntRef();
        origHeight.element = getHeight();
        this.collapseAnimator.setInterpolator(this.showInterpolator);
        this.collapseAnimator.setDuration(this.animDuration);
        ValueAnimator animator = this.collapseAnimator;
        animator.addUpdateListener(new TranslationUpdateListener(this, origHeight, 1));
        // The end listener gets the same height holder as the update listener, so both see one
        // value.
        animator.addListener(new TransferringAppearAnimatorListener(this, origHeight));
        animator.start();
    }

    public final void updateFileCount(int nowFileNum, int sumFileNum) {
        PadConnectLog.logDebug("TransferringFileView", "nowFileNumOfBeingTransferred " + nowFileNum + ";sumFileNumOfBeingTransferred " + sumFileNum);
        // For example, (2, 5) formats the string resource with 2 and 5 as its arguments; the same
        // text feeds the subtitle and the notification body.
        String string = getContext().getString(StringResources.transferring_files_num, Integer.valueOf(nowFileNum), Integer.valueOf(sumFileNum));
        this.fileCountText = string;
        this.subtitleView.setText(string);
        NotificationHelper2.getInstance();
        int mode = this.transferMode;
        String progressText = this.fileCountText;
        // Progress notification is only shown while casting to a connected pad
        if (ConnectPadState.isCasting() && ConnectPadState.fileConsumerConnected) {
            PadConnectLog.logDebug("NotificationManager", "showTransFileProgressNotification");
            Context appContext = PadConnectApplication.appContext;
            // Mode 0 picks the receive string, mode 1 the send string, and any other value an
            // empty title; both strings take the connected device name.
            String title = mode == 0 ? appContext.getString(StringResources.notification_receivefile_pad, ConnectPadState.deviceName)
                    : mode == 1 ? appContext.getString(StringResources.notification_transfile_pad, ConnectPadState.deviceName) : "";
            NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Creating a channel that already exists with this id does not add a second
                // channel, so calling this on every count update is allowed.
                notificationManager.createNotificationChannel(new NotificationChannel("com.oplus.padconnect.icdf.fileservice",
                        "TransFileProgressNotification", NotificationManager.IMPORTANCE_LOW));
                Intent cancelIntent = new Intent(appContext, SynergyService.class);
                cancelIntent.setAction("com.oplus.padconnect.action.filetrans.cancel");
                cancelIntent.setPackage("com.oplus.padconnect");
                // The fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent across
                // updates. FLAG_IMMUTABLE meets the platform's requirement that a mutability flag
                // be given.
                PendingIntent cancelPendingIntent = PendingIntent.getService(appContext, 1, cancelIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, "com.oplus.padconnect.icdf.fileservice");
                builder.setContentTitle(title);
                builder.setContentText(progressText);
                builder.setSmallIcon(DrawableRes.cast_screen);
                builder.setAutoCancel(true);
                builder.setShowWhen(false);
                int actionIcon = DrawableRes.ic_launcher_foreground;
                String cancelText = appContext.getString(StringResources.cancel);
                builder.addAction(actionIcon, cancelText, cancelPendingIntent);
                // The fixed id makes each update replace the previous notification instead of
                // adding another.
                notificationManager.notify(10001, builder.build());
            }
        } else {
            // The subtitle has already been updated even when no notification is shown.
            PadConnectLog.logWarning("NotificationManager", "cast is not running or oaf is disconnected");
        }
    }

    /**
     * Only clears the flag. For example, with cancelTime 10000 and copyTime 12000, the gap of 2000
     * is under 3000 and the flag goes false; with copyTime 14000 it stays unchanged.
     */
    private final void setDisappearAnimationValue(long copyTime) {
        long cancelTransTime = this.cancelTime;
        PadConnectLog.logDebug("TransferringFileView", StringUtils.appendLongString("copyTime ", copyTime, "  cancelTransTime ").append(cancelTransTime).toString());
        if ((copyTime != 0 && cancelTransTime != 0) && copyTime > cancelTransTime && copyTime - cancelTransTime < this.cancelDelay) {
            PadConnectLog.logDebug("TransferringFileView", "set isdisappearanimation value false");
            this.isDisappearAnimation = false;
        }
    }

    /**
     * Two-line tips align to the start with 8dp vertical padding, anything else is centred with
     * 10dp.
     */
    public final void adjustTransmissionTips(TextView tipsView) {
        // Only exactly two lines take the start-aligned branch; three or more lines are centred
        // like one line. Horizontal padding is 12dp either way.
        if (tipsView.getLineCount() == 2) {
            tipsView.setGravity(Gravity.START);
            tipsView.setPadding(SystemUtils.dpToPx(getContext(), 12.0f), SystemUtils.dpToPx(getContext(), 8.0f), SystemUtils.dpToPx(getContext(), 12.0f), SystemUtils.dpToPx(getContext(), 8.0f));
        } else {
            tipsView.setGravity(Gravity.CENTER);
            tipsView.setPadding(SystemUtils.dpToPx(getContext(), 12.0f), SystemUtils.dpToPx(getContext(), 10.0f), SystemUtils.dpToPx(getContext(), 12.0f), SystemUtils.dpToPx(getContext(), 10.0f));
        }
    }

    /**
     * Codes 1, 2, 8, 9 and 10 show a tip only. Codes 3 and 7 show the transferring layout. Code 4
     * stops the loop and expands. Codes 5, 6 and any unknown value change nothing beyond
     * visibility.
     */
    public final void updateTitleTips(int titleTips) {
        PadConnectLog.logDebug("TransferringFileView", "titleTipsChange " + titleTips);
        // Every state, even an ignored one, makes the whole view visible.
        setVisibility(View.VISIBLE);
        ImageView cancelView = this.cancelView;
        View subtitleView = this.subtitleView;
        TextView titleView = this.titleView;
        TextView tipsView = this.tipsView;
        switch (titleTips) {
            case 1:
                tipsView.setText(getContext().getString(StringResources.send_to_pad));
                adjustTransmissionTips(tipsView);
                tipsView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.GONE);
                subtitleView.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);
                // Stamping the copy start and checking it against the last cancel suppresses the
                // disappear animation for a copy within three seconds of a cancel.
                this.copyStartTime = System.currentTimeMillis();
                setDisappearAnimationValue(this.copyStartTime);
                return;
            case 2:
                tipsView.setText(getContext().getString(StringResources.send_to_phone));
                adjustTransmissionTips(tipsView);
                tipsView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.GONE);
                subtitleView.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);
                this.copyStartTime = System.currentTimeMillis();
                setDisappearAnimationValue(this.copyStartTime);
                return;
            case 3:
                tipsView.setVisibility(View.GONE);
                titleView.setText(getContext().getString(StringResources.transferring_accept_files));
                titleView.setVisibility(View.VISIBLE);
                subtitleView.setVisibility(View.VISIBLE);
                cancelView.setVisibility(View.VISIBLE);
                startPeriodicRefresh();
                // Code 3 sets mode 1, which selects the send-cancel call and the send notification
                // title.
                this.transferMode = 1;
                return;
            case 4:
                stopTransferringAnimation();
                startExpandAnimation();
                return;
            case 5:
            case 6:
            default:
                return;
            case 7:
                tipsView.setVisibility(View.GONE);
                titleView.setText(getContext().getString(StringResources.transferring_send_files));
                titleView.setVisibility(View.VISIBLE);
                subtitleView.setVisibility(View.VISIBLE);
                cancelView.setVisibility(View.VISIBLE);
                startPeriodicRefresh();
                // Code 7 sets mode 0, which selects the receive-cancel call and the receive
                // notification title.
                this.transferMode = 0;
                return;
            case 8:
                tipsView.setText(getContext().getString(StringResources.transferring_files_cancel));
                adjustTransmissionTips(tipsView);
                tipsView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.GONE);
                subtitleView.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);
                // The cancel time is recorded and the flag reset before the delayed task is
                // posted; a detached view has no handler, so nothing is scheduled.
                this.cancelTime = System.currentTimeMillis();
                this.isDisappearAnimation = true;
                PadConnectLog.logDebug("TransferringFileView", StringUtils.appendLongString("copyTime ", this.copyStartTime, "  cancelTransTime ").append(this.cancelTime).toString());
                Handler handler = getHandler();
                if (handler != null) {
                    handler.postDelayed(new TransferringViewRunnable(this, 1), this.cancelDelay);
                    return;
                }
                return;
            case 9:
                // Codes 9 and 10 change text only; they leave the timestamps, the animations and
                // transferMode untouched.
                tipsView.setText(getContext().getString(StringResources.transferring_files_vchat_limit));
                adjustTransmissionTips(tipsView);
                tipsView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.GONE);
                subtitleView.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);
                return;
            case 10:
                tipsView.setText(getContext().getString(StringResources.transferring_files_qq_limit));
                adjustTransmissionTips(tipsView);
                tipsView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.GONE);
                subtitleView.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);
                return;
        }
    }

    /**
     * 1 collapses and 2 expands; any other value is ignored.
     */
    public final void handleTransferState(int transferState) {
        switch (transferState) {
            case 1:
                startCollapseAnimation();
                return;
            case 2:
                startExpandAnimation();
                return;
            default:
                return;
        }
    }

    public final void setProgress(float progress) {
        // progress is a percentage of the current width, not clamped: width 600 and progress 40
        // give 240 px, and 100 gives the full width.
        this.progressWidth = ((float) getWidth()) * progress * 0.01f;
    }

    public final void cancelTransfer() {
        // The loop and refresh are stopped before the expand starts, then the cancel goes out by
        // mode: 1 cancels sending, 0 cancels receiving, and any other value cancels nothing.
        stopTransferringAnimation();
        startExpandAnimation();
        if (this.transferMode == 1) {
            IcdfManager.getInstance().cancelSendFile();
        } else if (this.transferMode == MODE_RECEIVE) {
            IcdfManager.getInstance().cancelReceiveFile();
        }
        NotificationHelper2.getInstance();
        NotificationHelper2.removeTransFileProgressNotification();
        Handler handler = getHandler();
        if (handler != null) {
            // The delay equals the expand duration, so the task runs as that animation finishes;
            // it is skipped if the view is detached.
            handler.postDelayed(new TransferringViewRunnable(this, 0), this.animDuration);
        }
    }
}
