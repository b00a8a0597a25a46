/*
 * Shows a top tip banner whose text and icon depend on loginState. Callers set loginState, and
 * optionally mCloseListener, then call updateUI. notifyChanged makes the list rebind the row, and
 * onBindViewHolder hands the row view to initView, which reads both fields at that moment.
 * Changing a field without a following rebind has no visible effect.
 */
package com.oplus.padconnect.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.PreferenceViewHolder;

import com.garberex.appcompat.preference.COUIPreference;
import com.garberex.appcompat.tips.def.COUIDefaultTopTips;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.DrawableRes;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notification.ViewIds;

/**
 * 定义登录偏好设置
 **/
public class LoginPreferenceNew extends COUIPreference
{
    public LoginPreferenceNew(Context context)
    {
        super(context);
        mContext = context;
    }

    public LoginPreferenceNew(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
    }

    public LoginPreferenceNew(Context context, AttributeSet attrs, int defStyleAttr, String title)
    {
        super(context, attrs);
        mContext = context;
    }

    public COUIDefaultTopTips mTips;
    public final Context mContext;
    public View.OnClickListener mCloseListener;
    /**
     * The value 1 selects the NFC-unlock tip. Every other value, including the default 0, selects
     * the login-for-more-features tip.
     */
    public int loginState;

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder)
    {
        PadConnectLog.logInfo("LoginPreferenceNew", "onBindViewHolder");
        super.onBindViewHolder(holder);
        View itemView = holder.itemView;
        initView(itemView);
    }

    /**
     * Runs on the main thread after loginState changed; rebinding the row shows the matching tip.
     */
    public final void updateUI()
    {
        notifyChanged();
    }

    // 登录状态为1时显示NFC解锁提示，否则显示登录获取更多功能提示
    private void initView(View itemView)
    {
        PadConnectLog.logInfo("LoginPreferenceNew", "initView");
        // The tips view is looked up again on each bind because the list may pass a different row
        // view. If the layout has no such view, nothing is configured.
        mTips = itemView.findViewById(ViewIds.tips);

        if (mTips != null)
        {
            // The close button gets the arrow drawable in both states.
            mTips.setCloseDrawable(mContext.getResources().getDrawable(DrawableRes.ic_arrow_new));
            if (loginState == 1)
            {
                mTips.setTipsText(mContext.getResources().getString(StringResources.login_nfc_unlock));
                mTips.setStartIcon(mContext.getResources().getDrawable(DrawableRes.ic_nfc_login));
            }
            else
            {
                // The login prompt is a format string, and the auto-connect item name is inserted
                // as its argument.
                mTips.setTipsText(String.format(
                        mContext.getResources().getString(StringResources.dialog_login_more_features),
                        mContext.getString(StringResources.set_item_auto_connect)));
                mTips.setStartIcon(
                        mContext.getResources().getDrawable(DrawableRes.ic_tab_people_new));
            }

            // A null listener leaves the tips view's existing close listener as it is. A new one
            // only takes effect if it is set before the bind.
            if (mCloseListener != null)
            {
                mTips.setCloseBtnListener(mCloseListener);
            }
        }
    }
}
