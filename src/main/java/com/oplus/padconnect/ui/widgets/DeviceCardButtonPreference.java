/*
 * A preference row on a device card that shows a connect button or a loading animation, depending
 * on a stored connection state. `onBindViewHolder` finds the two views, attaches the stored click
 * listener and calls `updateStatusView`. `setConnectButton` stores a new state and posts two
 * `PreferenceRunnable` tasks to the main looper. `connectState` holds a `DeviceConnectStatus`
 * ordinal, and `updateStatusView` maps it onto four groups of view settings. The view fields stay
 * null until the first bind, so every use checks them first.
 */
package com.oplus.padconnect.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garberex.appcompat.button.COUIButton;
import com.garberex.appcompat.preference.COUIPreference;
import com.oplus.anim.EffectiveAnimationView;
import com.oplus.padconnect.PadConnectApplication;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.coui.CouiAttrs;
import com.oplus.sdp.disconnect.DeviceConnectStatus;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.blur.StringLogHelper;
import androidx.preference.PreferenceViewHolder;
import com.oplus.sdp.res.Colors;
import com.oplus.sdp.res.RawIds;
import com.oplus.sdp.res.ResUtils;
import com.oplus.sdp.res.StringIds;
import com.oplus.sdp.res.ViewIds;
import com.oplus.sdp.theme.NightModeUtil;
import com.oplus.sdp.widgets.PreferenceRunnable;

public final class DeviceCardButtonPreference extends COUIPreference {
    /**
     * `connectButton` and `loadingView` are set anew on each bind; `clickListener` is read only at
     * bind time, so changing it after binding has no effect until the next bind.
     */
    public COUIButton connectButton;
    public View.OnClickListener clickListener;
    public EffectiveAnimationView loadingView;
    /**
     * Starts at 0 and is only ever compared with `DeviceConnectStatus` ordinals, so reordering
     * that enum changes which branch of `updateStatusView` a stored value selects.
     */
    public int connectState;

    public DeviceCardButtonPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // This check runs only after the three-argument constructor and its super call have
        // already finished.
        Intrinsics.checkNotNull(context, "context");
    }

    public DeviceCardButtonPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNull(context, "context");
    }

    public final void setConnectButton(int status) {
        // A repeated status is dropped, so calling this twice with the same value logs and posts
        // only once.
        if (status != this.connectState) {
            StringLogHelper.logIntMessage("setConnectButton ", status, "DeviceCardButtonPreference");
            this.connectState = status;
            // Both runnables go to the main looper's queue, the one built with 1 before the one
            // built with 0.
            new Handler(Looper.getMainLooper()).post(new PreferenceRunnable(this, 1));
            getContext().getMainThreadHandler().post(new PreferenceRunnable(this, 0));
        }
    }

    /**
     * Sets visibility, clickability, text and colors for the current state, then changes nothing
     * further; views that are not bound yet are skipped by the null checks.
     */
    public final void updateStatusView() {
        StringLogHelper.logIntMessage("deviceStatus:", this.connectState, "DeviceCardButtonPreference");
        int status = this.connectState;
        int waitOrdinal = DeviceConnectStatus.DEVICE_WAIT_ALLOW_CONNECT.ordinal();
        Context context = getContext();
        // While waiting for permission or connecting, the button stays visible but is blank and
        // not clickable, and the loading animation is shown over it and restarted.
        if (status == waitOrdinal || status == DeviceConnectStatus.DEVICE_CONNECTING.ordinal()) {
            EffectiveAnimationView animationView = this.loadingView;
            PadConnectLog.logInfo("DeviceCardButtonPreference",
                    "isAnimating:" + String.valueOf(animationView != null ? Boolean.valueOf(animationView.isAnimating()) : null));
            TextView buttonText = this.connectButton;
            if (buttonText != null) {
                buttonText.setText("");
            }
            View clickTarget = this.connectButton;
            if (clickTarget != null) {
                clickTarget.setClickable(false);
            }
            View buttonToShow = this.connectButton;
            if (buttonToShow != null) {
                buttonToShow.setVisibility(View.VISIBLE);
            }
            View loadingToShow = this.loadingView;
            if (loadingToShow != null) {
                loadingToShow.setVisibility(View.VISIBLE);
            }
            View loadingToReset = this.loadingView;
            if (loadingToReset != null) {
                loadingToReset.clearAnimation();
            }
            // Only the image asset folder depends on night mode; both branches load the same raw
            // animation.
            if (NightModeUtil.isNightMode(context)) {
                EffectiveAnimationView assetsView = this.loadingView;
                if (assetsView != null) {
                    assetsView.setImageAssetsFolder("images_night");
                }
                EffectiveAnimationView animationTarget = this.loadingView;
                if (animationTarget != null) {
                    animationTarget.setAnimation(RawIds.loading_white);
                }
            } else {
                EffectiveAnimationView assetsView = this.loadingView;
                if (assetsView != null) {
                    assetsView.setImageAssetsFolder("images");
                }
                EffectiveAnimationView animationTarget = this.loadingView;
                if (animationTarget != null) {
                    animationTarget.setAnimation(RawIds.loading_white);
                }
            }
            EffectiveAnimationView loadingToPlay = this.loadingView;
            if (loadingToPlay != null) {
                loadingToPlay.e();
            }
        } else if (status == DeviceConnectStatus.DEVICE_CONNECTED.ordinal() || status == DeviceConnectStatus.DEVICE_COLLABORATION.ordinal()) {
            View loadingToReset = this.loadingView;
            if (loadingToReset != null) {
                loadingToReset.clearAnimation();
            }
            View clickTarget = this.connectButton;
            if (clickTarget != null) {
                clickTarget.setClickable(false);
            }
            View buttonToHide = this.connectButton;
            if (buttonToHide != null) {
                buttonToHide.setVisibility(View.GONE);
            }
            View loadingToHide = this.loadingView;
            if (loadingToHide != null) {
                loadingToHide.setVisibility(View.GONE);
            }
        } else if (status == DeviceConnectStatus.DEVICE_AVAILABLE_NEARBY.ordinal() || status == DeviceConnectStatus.DEVICE_CONNECT_FAIL.ordinal()) {
            View loadingToReset = this.loadingView;
            if (loadingToReset != null) {
                loadingToReset.clearAnimation();
            }
            View clickTarget = this.connectButton;
            if (clickTarget != null) {
                clickTarget.setClickable(true);
            }
            TextView buttonText = this.connectButton;
            if (buttonText != null) {
                buttonText.setText(StringIds.card_connect);
            }
            COUIButton buttonToTint = this.connectButton;
            if (buttonToTint != null) {
                buttonToTint.setDrawableColor(ResUtils.getAttrColor(context, CouiAttrs.couiColorPrimaryText));
            }
            TextView buttonTextColor = this.connectButton;
            if (buttonTextColor != null) {
                buttonTextColor.setTextColor(PadConnectApplication.appContext.getColor(Colors.colorWhite));
            }
            View buttonToShow = this.connectButton;
            if (buttonToShow != null) {
                buttonToShow.setVisibility(View.VISIBLE);
            }
            View loadingToHide = this.loadingView;
            if (loadingToHide != null) {
                loadingToHide.setVisibility(View.GONE);
            }
        } else if (status == DeviceConnectStatus.DEVICE_NOT_FOUND.ordinal() || status == DeviceConnectStatus.DEVICE_UNCONNECTED.ordinal()) {
            View loadingToReset = this.loadingView;
            if (loadingToReset != null) {
                loadingToReset.clearAnimation();
            }
            View clickTarget = this.connectButton;
            if (clickTarget != null) {
                clickTarget.setClickable(true);
            }
            TextView buttonText = this.connectButton;
            if (buttonText != null) {
                buttonText.setText(StringIds.card_how_connect);
            }
            COUIButton buttonToTint = this.connectButton;
            if (buttonToTint != null) {
                buttonToTint.setDrawableColor(PadConnectApplication.appContext.getColor(Colors.black_8));
            }
            TextView buttonTextColor = this.connectButton;
            if (buttonTextColor != null) {
                buttonTextColor.setTextColor(PadConnectApplication.appContext.getColor(Colors.black));
            }
            View buttonToShow = this.connectButton;
            if (buttonToShow != null) {
                buttonToShow.setVisibility(View.VISIBLE);
            }
            View loadingToHide = this.loadingView;
            if (loadingToHide != null) {
                loadingToHide.setVisibility(View.GONE);
            }
        } else {
            // Any other ordinal, including the default 0 if it matches none of the listed
            // statuses, only logs a warning and leaves the views as they were.
            PadConnectLog.logWarning("DeviceCardButtonPreference", "unknown status");
        }
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        Intrinsics.checkNotNull(holder, "holder");
        super.onBindViewHolder(holder);
        PadConnectLog.logInfo("DeviceCardButtonPreference", "onBindViewHolder");
        View foundButton = holder.findViewById(ViewIds.connect_button);
        // A view that is missing or of another type yields null here, and the null checks then
        // skip it.
        this.connectButton = foundButton instanceof COUIButton ? (COUIButton) foundButton : null;
        View foundLoading = holder.findViewById(ViewIds.loadingConnectView);
        this.loadingView = foundLoading instanceof EffectiveAnimationView ? (EffectiveAnimationView) foundLoading : null;
        View.OnClickListener listener = this.clickListener;
        if (listener != null) {
            View button = this.connectButton;
            if (button != null) {
                button.setOnClickListener(listener);
            }
        }
        // Applies a state that was stored before binding to the freshly found views, so it shows
        // as soon as the row is bound.
        updateStatusView();
    }

    /**
     * `flags` is ignored, and unlike the other constructors this one does not null-check
     * `context`.
     */
    public DeviceCardButtonPreference(Context context, AttributeSet attrs, int defStyleAttr, int flags) {
        super(context, attrs, defStyleAttr);
    }
}
