/*
 * Shows a function row with a name, an optional sub-name, a hint, a second line, and a
 * share-network button that can switch to a loading animation. Setters store strings and post
 * notifyChanged. onBindViewHolder finds the views, shows or hides each text depending on whether
 * its string is empty, and styles the button. It then applies the loading state, which overrides
 * the button text and clickability set just before.
 */
package com.oplus.padconnect.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garberex.appcompat.button.COUIButton;
import com.garberex.appcompat.preference.COUIPreference;
import com.oplus.anim.EffectiveAnimationView;
import com.oplus.padconnect.PadConnectApplication;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceViewHolder;
import com.oplus.sdp.res.Colors;
import com.oplus.sdp.res.Ids;
import com.oplus.sdp.res.RawResources;
import com.oplus.sdp.res.Strings;
import com.oplus.sdp.theme.NightModeUtil;
import com.oplus.sdp.attest.SdpUtils;
import com.oplus.sdp.dialog2.PadConnectLog;

public class DeviceCardListFunctionPreference extends COUIPreference {
    public String functionName = "";
    public String functionSubName = "";
    public String functionHintName = "";
    public final String functionSecondName = "";
    /**
     * An empty value hides the button; loading decides whether the button shows this text or the
     * animation.
     */
    public String shareNetText = "";
    public COUIButton shareNetButton;
    public View.OnClickListener buttonClickListener;
    public boolean loading = false;
    public String previousShareNetText = "";
    public EffectiveAnimationView loadingView;

    public DeviceCardListFunctionPreference(Context context) {
        super(context);
        PadConnectLog.logInfo("DeviceCardListFunctionPreference", "init");
    }

    public DeviceCardListFunctionPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        PadConnectLog.logInfo("DeviceCardListFunctionPreference", "init");
    }

    /**
     * Equal text is a no-op with no refresh. New text that differs from previousShareNetText also
     * ends loading, so the next bind shows the label instead of the animation. Example: current
     * "A", new "B", previous "" gives loading false and a refresh.
     */
    public final void setShareNetText(String shareNetText) {
        PadConnectLog.logInfo("DeviceCardListFunctionPreference", "setFunctionSecondName");
        if (this.shareNetText.equals(shareNetText)) {
            return;
        }
        if (!this.previousShareNetText.equals(shareNetText)) {
            this.loading = false;
        }
        this.shareNetText = shareNetText;
        refreshView();
    }

    public final void setFunctionName(String functionName) {
        PadConnectLog.logInfo("DeviceCardListFunctionPreference", "setFunctionName");
        this.functionName = functionName;
        refreshView();
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View view = holder.itemView;
        PadConnectLog.logInfo("DeviceCardListFunctionPreference", "initview");
        ((ConstraintLayout) view.findViewById(Ids.icon_preference_container))
                .setMinHeight(SdpUtils.dpToPx(PadConnectApplication.appContext, 64.0f));
        // These views are used without null checks, so the bound layout must contain every one of
        // them.
        TextView functionNameTextView = view.findViewById(Ids.function_name);
        TextView functionSubNameTextView = view.findViewById(Ids.function_sub_name);
        TextView functionHintTextView = view.findViewById(Ids.function_hint_name);
        TextView functionSecondTextView = view.findViewById(Ids.function_second_name);
        this.shareNetButton = view.findViewById(Ids.device_net_share_button);
        this.loadingView = view.findViewById(Ids.button_loading);
        functionNameTextView.setText(this.functionName);
        if (!this.functionHintName.isEmpty()) {
            functionHintTextView.setVisibility(View.VISIBLE);
            functionHintTextView.setText(this.functionHintName);
        } else {
            functionHintTextView.setVisibility(View.GONE);
        }
        if (!this.functionSecondName.isEmpty()) {
            functionSecondTextView.setVisibility(View.VISIBLE);
            functionSecondTextView.setText(this.functionSecondName);
        } else {
            functionSecondTextView.setVisibility(View.GONE);
        }
        if (!this.functionSubName.isEmpty()) {
            functionSubNameTextView.setVisibility(View.VISIBLE);
            functionSubNameTextView.setText(this.functionSubName);
        } else {
            functionSubNameTextView.setVisibility(View.GONE);
        }
        if (!this.shareNetText.isEmpty()) {
            this.shareNetButton.setVisibility(View.VISIBLE);
            this.shareNetButton.setText(this.shareNetText);
            // Red only when the label equals the phone-network-off string exactly; any other label
            // gets the selector, which undoes a red set by an earlier bind.
            if (this.shareNetText.equals(getContext().getString(Strings.share_net_use_phone_net_off))) {
                this.shareNetButton.setTextColor(getContext().getColor(Colors.red));
            } else {
                this.shareNetButton.setTextColor(ContextCompat.getColorStateList(getContext(), Colors.btn_text_selector));
            }
            this.shareNetButton.setDrawableColor(getContext().getColor(Colors.black_4));
        } else {
            this.shareNetButton.setVisibility(View.GONE);
        }
        if (this.buttonClickListener != null) {
            PadConnectLog.logInfo("DeviceCardListFunctionPreference", "set on click listener");
            // Without a button listener, one set by an earlier bind stays on the button.
            this.shareNetButton.setOnClickListener(this.buttonClickListener);
        }
        if (this.shareNetButton != null && this.loadingView != null) {
            // Not loading: the animation is cleared and hidden, and the label and clickability
            // come back only when there is text, so an empty label stays hidden.
            if (!this.loading) {
                this.loadingView.clearAnimation();
                this.loadingView.setVisibility(View.GONE);
                if (!this.shareNetText.isEmpty()) {
                    this.shareNetButton.setText(this.shareNetText);
                    this.shareNetButton.setClickable(true);
                    this.shareNetButton.setVisibility(View.VISIBLE);
                }
            } else {
                // Loading: a single space blanks the label while the button stays visible, and
                // clicks are blocked until loading ends; the animation and its image folder follow
                // night mode at each bind.
                this.shareNetButton.setText(" ");
                this.shareNetButton.setClickable(false);
                this.shareNetButton.setVisibility(View.VISIBLE);
                this.loadingView.setVisibility(View.VISIBLE);
                this.loadingView.clearAnimation();
                if (NightModeUtil.isNightMode(getContext())) {
                    this.loadingView.setImageAssetsFolder("images_night");
                    this.loadingView.setAnimation(RawResources.loading_dark);
                } else {
                    this.loadingView.setImageAssetsFolder("images");
                    this.loadingView.setAnimation(RawResources.loading_light);
                }
                this.loadingView.e();
            }
        }
    }

    public final void refreshView() {
        // Posted to the main looper so setters called on other threads trigger a later rebind.
        new Handler(Looper.getMainLooper()).post(this::notifyChanged);
    }
}
