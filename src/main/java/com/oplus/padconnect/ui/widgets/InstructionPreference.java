/*
 * Builds a summary line in which one phrase can be tapped. On every bind it formats one string
 * resource with a second resource as its argument. It then finds where that argument landed in the
 * result and places a LinkSpan over exactly that range. The span is given a ClickCallback before
 * the text is set on the summary view.
 */
package com.oplus.padconnect.ui.widgets;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

import com.garberex.appcompat.preference.COUIPreference;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.link.ClickCallback;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.span.LinkSpan;

/**
 *指导页apppreference
 **/
public class InstructionPreference extends COUIPreference
{
    public InstructionPreference(Context context)
    {
        super(context);
        mContext = context;
    }

    public InstructionPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
    }

    public final Context mContext;
    public TextView mSummary;

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder)
    {
        PadConnectLog.logInfo("InstructionPreference", "onBindViewHolder");
        super.onBindViewHolder(holder);

        // The row layout must contain a TextView with this id. The field is overwritten on every
        // bind.
        mSummary = (TextView) holder.findViewById(ViewIds.summary);

        // 准备富文本内容
        String linkText = mContext.getString(StringResources.pcconnection_instruction_problem2_message2);
        String message = mContext.getString(StringResources.pcconnection_instruction_problem2_message1, linkText);

        // LinkMovementMethod passes touches on the text to the clickable spans inside it.
        mSummary.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder clickableText = new SpannableStringBuilder(message);
        LinkSpan linkSpan = new LinkSpan(mContext);

        // 获取链接文本在整段文字中的位置
        int start = message.indexOf(linkText);

        // Example: for the message "Tap here for help" and the link text "here", start is 4 and
        // end is 8, so only "here" gets the span. The formatted message must contain the link
        // text; if indexOf returns -1, the range is negative and setSpan throws.
        int end = message.indexOf(linkText) + linkText.length();
        clickableText.setSpan(linkSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置链接点击处理
        linkSpan.clickListener = new ClickCallback(this, 13);

        mSummary.setText(clickableText);
    }
}
