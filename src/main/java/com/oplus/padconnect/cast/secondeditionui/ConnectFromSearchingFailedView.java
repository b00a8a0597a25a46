/*
 * Builds the connection-failed page entirely in its constructor. It inflates the layout, wires the
 * confirm button to RetryClickListener, and turns two tip sentences into text in which one
 * inserted phrase is clickable and coloured. Each sentence comes from a format string with the
 * phrase substituted, and the phrase's position in the result bounds both spans.
 */
package com.oplus.padconnect.cast.secondeditionui;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.sdp.notification.ColorIds;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.searchconnect.RetryClickListener;
import com.oplus.sdp.searchconnect.SettingsErrorClickListener;
import com.oplus.sdp.searchconnect.ScanConnectClickListener;
import com.oplus.sdp.searchconnect.FailedTarget;
import androidx.core.content.ContextCompat;

/**
 * Class for Failure page of searching interface
 *
 */
public class ConnectFromSearchingFailedView extends ConstraintLayout {

    /**
     * Kept for the click listeners and later lookups of resources.
     */
    public final Context context;

    public final COUIButton knowButton;

    public final TextView scanConnectTipText;

    public final TextView feedbackTipText;

    public FailedTarget failPageCallback;

    public ConnectFromSearchingFailedView(Context context) {
        super(context, null, 0, 0);
        this.context = context;
        // Inflated into this view, so the findViewById calls below search this page's children.
        LayoutInflater.from(context).inflate(LayoutResources.new_connect_failed_page, this);
        this.knowButton = this.findViewById(ViewIds.connect_failed_know_btn);
        this.knowButton.setOnClickListener(new RetryClickListener(this));

        this.scanConnectTipText = this.findViewById(ViewIds.scan_connect_tip);
        this.feedbackTipText = this.findViewById(ViewIds.feedback_tip);

        String tip = context.getString(StringResources.reScan_connect_tip);
        // The phrase is substituted into the sentence; the result must contain it, otherwise
        // indexOf gives -1 and setSpan throws.
        String tipContent = context.getString(StringResources.connect_failed_tip, tip);

        ScanConnectClickListener scanConnectClickListener = new ScanConnectClickListener(this, context);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getColor(ColorIds.help_color));
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tipContent);

        // For example, a six-character phrase found at index 10 gets both spans over 10 to 16, so
        // the clickable part is also the coloured part.
        spannableString.setSpan(scanConnectClickListener, tipContent.indexOf(tip), tipContent.indexOf(tip)
            + tip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, tipContent.indexOf(tip), tipContent.indexOf(tip) + tip.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (scanConnectTipText != null) {
            // LinkMovementMethod is needed for the clickable span to receive touches; the
            // transparent highlight stops the phrase being tinted when pressed.
            scanConnectTipText.setMovementMethod(LinkMovementMethod.getInstance());
            scanConnectTipText.setHighlightColor(
                ContextCompat.getColor(context, android.R.color.transparent));
            scanConnectTipText.setText(spannableString);
        }

        feedbackTipText.setVisibility(View.VISIBLE);

        // The same two locals are reused for the feedback sentence, whose phrase opens a settings
        // error target instead of a rescan.
        tip = context.getString(StringResources.set_item_feedback);
        tipContent = context.getString(StringResources.connect_failed_feedback, tip);

        SettingsErrorClickListener feedbackClickListener = new SettingsErrorClickListener(this, context);
        colorSpan = new ForegroundColorSpan(context.getColor(ColorIds.help_color));
        spannableString = new SpannableStringBuilder(tipContent);

        spannableString.setSpan(feedbackClickListener, tipContent.indexOf(tip), tipContent.indexOf(tip)
            + tip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, tipContent.indexOf(tip), tipContent.indexOf(tip) + tip.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (feedbackTipText != null) {
            feedbackTipText.setMovementMethod(LinkMovementMethod.getInstance());
            feedbackTipText.setHighlightColor(
                ContextCompat.getColor(context, android.R.color.transparent));
            feedbackTipText.setText(spannableString);
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Set once by the activity when the failed page is first built.
     */
    public void setFailPageCallback(FailedTarget failPageCallback) {
        this.failPageCallback = failPageCallback;
    }
}
