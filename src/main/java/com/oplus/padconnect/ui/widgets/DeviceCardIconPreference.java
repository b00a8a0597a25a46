/*
 * Shows one function row with a name, an optional hint and second line, an icon, and a round icon
 * background whose drawable reflects an on/off state. Setters store values in fields and post
 * notifyChanged; onBindViewHolder later copies those fields into the views it finds. It keeps
 * itemView so a listener set after binding can be attached at once. onDetached strips the click
 * listeners from both views and fields, so a listener must be set again after detaching.
 */
package com.oplus.padconnect.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garberex.appcompat.preference.COUIPreference;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.sdp.listener.CardClickListener;
import androidx.preference.PreferenceViewHolder;
import com.oplus.sdp.notification.DrawableRes;
import com.oplus.sdp.res.Ids;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.theme.NightModeUtil;
import com.oplus.sdp.attest.SdpUtils;
import com.oplus.sdp.dialog2.PadConnectLog;

public class DeviceCardIconPreference extends COUIPreference {
    public final Context context;
    public String functionName = "";
    public String functionHintName = "";
    public String functionSecondName = "";
    public boolean switchStatus;
    public View itemView;
    public ImageView functionIconView;
    public Drawable functionIcon;
    public View.OnClickListener iconClickListener;
    public Drawable iconBackground;
    public View.OnClickListener detachedClickListener;
    /**
     * Read once in the constructor; setSwitchStatus picks drawables from this stored value, not
     * from the current theme.
     */
    public boolean nightMode = false;

    public DeviceCardIconPreference(Context context) {
        super(context);
        this.context = context;
        PadConnectLog.logInfo("PadCardIconPreference", "init");
        this.nightMode = NightModeUtil.isNightMode(this.context);
        // Both constructors pin the same row layout, so XML-declared rows use it too.
        setLayoutResource(LayoutResources.pad_card_icon_layout);
    }

    public DeviceCardIconPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        PadConnectLog.logInfo("PadCardIconPreference", "init");
        this.nightMode = NightModeUtil.isNightMode(this.context);
        setLayoutResource(LayoutResources.pad_card_icon_layout);
    }

    public final void setFunctionIcon(Drawable functionIcon) {
        PadConnectLog.logInfo("PadCardIconPreference", "setFunctionIcon");
        this.functionIcon = functionIcon;
        refreshView();
    }

    public final void setFunctionSecondName(String functionSecondName) {
        PadConnectLog.logInfo("PadCardIconPreference", "setFunctionSecondName");
        this.functionSecondName = functionSecondName;
        refreshView();
    }

    /**
     * Resolves the background now so bind only applies it. switchStatus true gives the on shape
     * whatever enable is; off at night chooses the night enabled or disabled shape by enable; off
     * by day gives the off shape and ignores enable. Example: (false, false) at night yields
     * background_round_night_disenable.
     */
    public final void setSwitchStatus(boolean switchStatus, boolean enable) {
        PadConnectLog.logInfo("PadCardIconPreference", "setSwitchStatus: " + switchStatus + "enable " + enable + "isnightmode " + nightMode);
        this.switchStatus = switchStatus;
        if (switchStatus) {
            this.iconBackground = this.context.getDrawable(DrawableRes.background_round_on);
        } else if (nightMode) {
            if (enable) {
                this.iconBackground = this.context.getDrawable(DrawableRes.background_round_night_enable);
            } else {
                this.iconBackground = this.context.getResources().getDrawable(DrawableRes.background_round_night_disenable);
            }
        } else {
            this.iconBackground = this.context.getResources().getDrawable(DrawableRes.background_round_off);
        }
        refreshView();
    }

    public final boolean getSwitchStatus() {
        PadConnectLog.logInfo("PadCardIconPreference", "getSwitchStatus: " + this.switchStatus);
        return this.switchStatus;
    }

    public final void setListener(CardClickListener listener) {
        PadConnectLog.logInfo("PadCardIconPreference", "setListener");
        // Kept for the next bind and, if a row is already bound, attached immediately; passing
        // null clears the bound row's listener now.
        this.iconClickListener = listener;
        if (this.itemView != null) {
            PadConnectLog.logInfo("PadCardIconPreference", "set on click listener");
            this.itemView.setOnClickListener(this.iconClickListener);
        }
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View view = holder.itemView;
        PadConnectLog.logInfo("PadCardIconPreference", "initview");
        // Stored so setListener and onDetached can reach the row after binding.
        this.itemView = view;
        ConstraintLayout container = (ConstraintLayout) view.findViewById(Ids.icon_preference_container);
        if (container != null) {
            // 74dp row minimum, converted to pixels with the application context.
            container.setMinHeight(SdpUtils.dpToPx(PadConnectApplication.appContext, 74.0f));
        }
        TextView functionNameTextView = (TextView) view.findViewById(Ids.function_name);
        TextView functionHintTextView = (TextView) view.findViewById(Ids.function_hint_name);
        TextView functionSecondTextView = (TextView) view.findViewById(Ids.function_second_name);
        this.functionIconView = (ImageView) view.findViewById(Ids.function_icon);
        View iconBackgroundView = (FrameLayout) view.findViewById(Ids.function_icon_bg);
        if (functionHintTextView != null) {
            // An empty string hides the view with GONE, so it takes no space.
            if (!this.functionHintName.isEmpty()) {
                functionHintTextView.setVisibility(View.VISIBLE);
                functionHintTextView.setText(this.functionHintName);
            } else {
                functionHintTextView.setVisibility(View.GONE);
            }
        }
        // Same rule as the hint: an empty second name hides the line with GONE.
        if (functionSecondTextView != null) {
            if (!this.functionSecondName.isEmpty()) {
                functionSecondTextView.setVisibility(View.VISIBLE);
                functionSecondTextView.setText(this.functionSecondName);
            } else {
                functionSecondTextView.setVisibility(View.GONE);
            }
        }
        if (this.iconClickListener != null) {
            PadConnectLog.logInfo("PadCardIconPreference", "set on click listener");
            this.itemView.setOnClickListener(this.iconClickListener);
        }
        if (functionNameTextView != null) {
            functionNameTextView.setText(this.functionName);
        }
        // A null icon or background leaves the views untouched, so a recycled row keeps its
        // earlier image until a value is set.
        if (this.functionIcon != null) {
            ImageView imageView = this.functionIconView;
            if (imageView != null) {
                imageView.setImageDrawable(this.functionIcon);
            }
        }
        if (this.iconBackground != null) {
            iconBackgroundView.setBackground(this.iconBackground);
        }
    }

    @Override
    public final void onDetached() {
        super.onDetached();
        PadConnectLog.logInfo("PadCardIconPreference", "onDetached - clearing listeners");
        View view = this.functionIconView;
        if (view != null) {
            view.setOnClickListener((View.OnClickListener) null);
        }
        // Fields are cleared as well, so the next bind attaches no listener until setListener runs
        // again.
        this.detachedClickListener = null;
        View view2 = this.itemView;
        if (view2 != null) {
            view2.setOnClickListener((View.OnClickListener) null);
        }
        this.iconClickListener = null;
    }

    public final void refreshView() {
        // Posted to the main looper, so setters can run on any thread; views update on the later
        // rebind.
        new Handler(Looper.getMainLooper()).post(this::notifyChanged);
    }
}
