/*
 * Each bind reads the display rotation through the context and logs it. It then writes a height
 * into the bound row's existing LayoutParams: the SdpUtils.dpToPx result for 920 at rotations 0
 * and 180, and for 600 at rotations 90 and 270. The layout resource is fixed once in the
 * constructor.
 */
package com.oplus.padconnect.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.PreferenceViewHolder;

import com.garberex.appcompat.preference.COUIPreference;
import com.oplus.sdp.attest.SdpUtils;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.LayoutResources;

/**
 * 账号不一致提示项，高度随屏幕方向调整
 */
public final class NfcNotSameAccountPreference extends COUIPreference
{

    /**
     * Holds the last rotation read. When the context has no display, the previous value is kept;
     * before any read it is 0, which takes the 920 branch.
     */
    public int mRotation;
    public View mView;

    public NfcNotSameAccountPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setLayoutResource(LayoutResources.fragment_not_same_account_preference);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder)
    {
        PadConnectLog.logDebug("NfcNotSameAccountPreference", "onBindViewHolder");
        super.onBindViewHolder(holder);
        mView = holder.itemView;
        if (getContext().getDisplay() != null)
        {
            mRotation = getContext().getDisplay().getRotation();
        }
        StringLogHelper.logIntMessage("mRotation = ",mRotation,"NfcNotSameAccountPreference");
        // Example: a device turned to ROTATION_90 falls through to the 600 case, and turning it
        // back to ROTATION_0 restores 920 on the next bind.
        switch (mRotation)
        {
            case Surface.ROTATION_0 :
            case Surface.ROTATION_180 :
                if (mView != null)
                {
                    // The LayoutParams object is changed in place rather than replaced. Null
                    // params leave the height untouched.
                    final ViewGroup.LayoutParams params = mView.getLayoutParams();
                    if (params != null)
                    {
                        params.height = SdpUtils.dpToPx(getContext(), 920);
                    }
                }
                break;
            case Surface.ROTATION_90 :
            case Surface.ROTATION_270 :
                if (mView != null)
                {
                    final ViewGroup.LayoutParams params = mView.getLayoutParams();
                    if (params != null)
                    {
                        params.height = SdpUtils.dpToPx(getContext(), 600);
                    }
                }
                break;
        }
    }

}
