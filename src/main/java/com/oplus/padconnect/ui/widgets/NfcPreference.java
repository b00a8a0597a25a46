/*
 * Sets the unlock tip row's height from the display rotation on every bind. It writes the
 * SdpUtils.dpToPx result for 1000 at rotations 0 and 180, and for 680 at rotations 90 and 270,
 * into the row's existing LayoutParams. The layout resource is fixed in the constructor, and
 * nothing is logged.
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
import com.oplus.sdp.notification.LayoutResources;

/**
 * 解锁提示项，高度随屏幕方向调整
 */
public final class NfcPreference extends COUIPreference
{

    /**
     * Keeps its last value when getDisplay() returns null. It starts at 0, so a first bind without
     * a display uses the 1000 height.
     */
    public int mRotation;
    public View mView;

    public NfcPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setLayoutResource(LayoutResources.activity_unlock_tip_preference);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder)
    {
        super.onBindViewHolder(holder);
        mView = holder.itemView;
        if (getContext().getDisplay() != null)
        {
            mRotation = getContext().getDisplay().getRotation();
        }
        switch (mRotation)
        {
            case Surface.ROTATION_0 :
            case Surface.ROTATION_180 :
                if (mView != null)
                {
                    // The params are changed in place. If the row has no LayoutParams yet, its
                    // height is left as it was.
                    final ViewGroup.LayoutParams params = mView.getLayoutParams();
                    if (params != null)
                    {
                        params.height = SdpUtils.dpToPx(getContext(), 1000);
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
                        params.height = SdpUtils.dpToPx(getContext(), 680);
                    }
                }
                break;
        }
    }

}
