/*
 * Builds the connection-failed page by inflating connect_failed_page and finding its views. It
 * turns two sentences into text with tappable, colored links: a rescan tip inside the failure
 * message and a feedback word inside the feedback message. The cancel and retry buttons get click
 * listeners that are given this view. The ConnectFailedCallback is stored separately through
 * setConnectFailedPageCallback and stays null until that is called.
 */
package com.oplus.padconnect.cast.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.sdp.notification.ColorIds;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.connectui.ConnectFailedRetryListener;
import com.oplus.sdp.connectui.ConnectFailedFindDeviceListener;
import com.oplus.sdp.connectui.ConnectFailedSettingsListener;
import com.oplus.sdp.connectui.ConnectFailedFeedbackListener;
import com.oplus.sdp.connectui.ConnectFailedCallback;
import androidx.core.content.ContextCompat;

/**
 * class {@link ConnectFailedView}
 */
public class ConnectFailedView extends ConstraintLayout {
    /**
     * Passed as both the default style attribute and the default style resource, meaning no
     * default style is applied.
     */
    public static final int initialValue = 0;
    public final Context context;
    public final TextView retryConnectTip;
    public final COUIButton retryButton;
    public final COUIButton cancelButton;
    public final TextView feedbackTip;
    public ConnectFailedCallback connectFailedCallback;

    public ConnectFailedView(Context context) {
        super(context, null, initialValue, initialValue);
        this.context = context;
        LayoutInflater.from(context).inflate(LayoutResources.connect_failed_page, this);

        retryConnectTip = findViewById(ViewIds.retry_connect_tip);
        feedbackTip = findViewById(ViewIds.feedback_tip);

        String tip = context.getString(StringResources.reScan_connect_tip);
        // The tip string is the format argument of connect_failed_tip, so it appears inside the
        // message and can be located below.
        String message = context.getString(StringResources.connect_failed_tip, tip);
        // A click on the span reaches this listener, which is given both this view and the
        // context.
        ConnectFailedSettingsListener clickableSpan = new ConnectFailedSettingsListener(this, context);
        ForegroundColorSpan span = new ForegroundColorSpan(context.getColor(ColorIds.help_color));
        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        // 获取扫描提示在字符串中的位置
        int startIndex = message.indexOf(tip);
        int endIndex = startIndex + tip.length();
        builder.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Recomputes the same range as the clickable span, so the color covers exactly the
        // tappable text.
        builder.setSpan(span, message.indexOf(tip), message.indexOf(tip) + tip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (retryConnectTip != null) {
            // LinkMovementMethod is what routes taps to the clickable span. The transparent
            // highlight color hides the selection tint shown while the link is pressed.
            retryConnectTip.setMovementMethod(LinkMovementMethod.getInstance());
            retryConnectTip.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent));
            retryConnectTip.setText(builder);
        }

        feedbackTip.setVisibility(View.VISIBLE);
        String tipFeedback = context.getString(StringResources.set_item_feedback);
        // Same pattern as the rescan tip: the feedback word is substituted into the message, then
        // located, linked and colored.
        String messageFeedback = context.getString(StringResources.connect_failed_feedback, tipFeedback);
        ConnectFailedFeedbackListener clickableSpanFeedback = new ConnectFailedFeedbackListener(this, context);
        ForegroundColorSpan spanFeedback = new ForegroundColorSpan(context.getColor(ColorIds.help_color));
        SpannableStringBuilder builderFeedback = new SpannableStringBuilder(messageFeedback);
        // 获取"反馈"在字符串中的位置
        int startIndexFeedback = messageFeedback.indexOf(tipFeedback);
        int endIndexFeedback = startIndexFeedback + tipFeedback.length();
        builderFeedback.setSpan(clickableSpanFeedback, startIndexFeedback, endIndexFeedback, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builderFeedback.setSpan(spanFeedback, messageFeedback.indexOf(tipFeedback),
            messageFeedback.indexOf(tipFeedback) + tipFeedback.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (feedbackTip != null) {
            feedbackTip.setMovementMethod(LinkMovementMethod.getInstance());
            feedbackTip.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent));
            feedbackTip.setText(builderFeedback);
        }
        cancelButton = findViewById(ViewIds.failed_cancel_btn);
        // The cancel button is wired to ConnectFailedRetryListener, and the retry button below to
        // ConnectFailedFindDeviceListener.
        cancelButton.setOnClickListener(new ConnectFailedRetryListener(this));
        retryButton = findViewById(ViewIds.retry_connect_btn);
        retryButton.setOnClickListener(new ConnectFailedFindDeviceListener(this));
        if (cancelButton != null) {
            cancelButton.e();
        }
        if (retryButton != null) {
            // Uses the light_dark_ffffff_000000 color resource for the retry button's text.
            retryButton.setTextColor(context.getResources().getColor(ColorIds.light_dark_ffffff_000000));
        }
    }

    /**
     * 设置回调
     *
     * @param callback ConnectFailedCallback
     */
    public void setConnectFailedPageCallback(ConnectFailedCallback callback) {
        this.connectFailedCallback = callback;
    }
}
