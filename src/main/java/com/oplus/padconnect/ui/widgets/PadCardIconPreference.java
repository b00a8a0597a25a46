/*
 * Displays a setting card row with an icon on a round background, a name, and optional hint and
 * second-name lines. Setters store values in fields and call refreshView, which posts a
 * DispatchRunnable to the main looper; onBindViewHolder then copies the stored fields into the
 * row's views. The bound row view is kept in itemView so that setListener can attach a click
 * listener straight away, and onDetached drops the listeners again. The day or night background
 * choice depends on nightMode, which is read once in the constructor.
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
import androidx.preference.PreferenceViewHolder;

import com.garberex.appcompat.preference.COUIPreference;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.sdp.theme.NightModeUtil;
import com.oplus.sdp.devicecard.DeviceCardClickListener;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.SystemUtils;
import com.oplus.sdp.inputlayout.DispatchRunnable;
import com.oplus.sdp.notification.DrawableRes;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.ViewIds;

/**
 * ui设计稿，带图标载板设置项
 **/
public class PadCardIconPreference extends COUIPreference
{
    public final Context context;
    public Drawable functionIconDrawable;
    public ImageView functionIcon;
    /**
     * These default to empty strings, not null, so the isEmpty checks in onBindViewHolder only
     * meet null if a setter is passed one. An empty value means the line is hidden.
     */
    public String functionName = "";
    public String functionHintName = "";
    public String functionSecondName = "";

    public boolean switchStatus;
    public View.OnClickListener iconListener;
    public View.OnClickListener clickListener;

    /**
     * Captured at construction. A theme change made afterwards is not picked up by this instance.
     */
    public boolean nightMode = false;
    /**
     * Row view from the latest bind. It is null until the first bind, and setListener uses it.
     */
    public View itemView;
    public Drawable backgroundDrawable;

    public PadCardIconPreference(Context context)
    {
        super(context);
        this.context = context;
        PadConnectLog.logVerbose("PadCardIconPreference", "init");
        nightMode = NightModeUtil.isNightMode(this.context);
        setLayoutResource(LayoutResources.pad_card_icon_layout);
    }

    public PadCardIconPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        PadConnectLog.logVerbose("PadCardIconPreference", "init");
        nightMode = NightModeUtil.isNightMode(this.context);
        setLayoutResource(LayoutResources.pad_card_icon_layout);
    }

    public final boolean getSwitchStatus()
    {
        PadConnectLog.logVerbose("PadCardIconPreference", "getSwitchStatus: " + switchStatus);
        return switchStatus;
    }

    public final void refreshView()
    {
        // A new Handler is created on every call and is used only to post onto the main thread, so
        // the rebind happens there even when the setter ran on another thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        // 发送到主线程执行
        handler.post(new DispatchRunnable(this, 21));
    }

    /**
     * Runs on the main thread after a setter; rebinding the row shows the new values.
     */
    public final void updateIcon()
    {
        notifyChanged();
    }

    public final void setFunctionIcon(Drawable functionIconDrawable)
    {
        PadConnectLog.logVerbose("PadCardIconPreference", "setFunctionIcon");
        this.functionIconDrawable = functionIconDrawable;
        refreshView();
    }

    public final void setFunctionSecondName(String functionName)
    {
        PadConnectLog.logVerbose("PadCardIconPreference", "setFunctionSecondName");
        this.functionSecondName = functionName;
        refreshView();
    }

    /**
     * If the row is already bound, the listener is applied at once. Otherwise it is stored, and
     * onBindViewHolder applies it on the next bind.
     */
    public final void setListener(final DeviceCardClickListener onclicklistener)
    {
        PadConnectLog.logVerbose("PadCardIconPreference", "setListener");
        this.clickListener = onclicklistener;
        if (itemView != null)
        {
            PadConnectLog.logVerbose("PadCardIconPreference", "set on click listener");
            itemView.setOnClickListener(this.clickListener);
        }
    }

    public final void setSwitchStatus(boolean status, boolean enable)
    {
        PadConnectLog.logVerbose("PadCardIconPreference", "setSwitchStatus: " + status + "enable " + enable + "isnightmode " +
                    nightMode);
        this.switchStatus = status;
        // When status is true, the on background is used whatever enable is. When it is false,
        // night mode picks the enable or disable variant according to enable, while day mode uses
        // the off background and ignores enable. Example: status false, enable true, night mode
        // gives background_round_night_enable.
        if (status)
        {
            backgroundDrawable = context.getDrawable(DrawableRes.background_round_on);
        }
        else
        {
            if (nightMode)
            {
                if (enable)
                {
                    backgroundDrawable = context.getDrawable(DrawableRes.background_round_night_enable);
                }
                else
                {
                    backgroundDrawable = context.getResources().getDrawable(DrawableRes.background_round_night_disenable);
                }
            }
            else
            {
                backgroundDrawable = context.getResources().getDrawable(DrawableRes.background_round_off);
            }
        }
        refreshView();
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder)
    {
        super.onBindViewHolder(holder);
        final View view = holder.itemView;
        PadConnectLog.logVerbose("PadCardIconPreference", "initview");
        itemView = view;
        final ConstraintLayout layout = view.findViewById(ViewIds.icon_preference_container);
        // Minimum height is computed from 74 dp using the application context, again on every
        // bind.
        layout.setMinHeight(SystemUtils.dpToPx(PadConnectApplication.sAppContext, 74f));
        TextView functionName = view.findViewById(ViewIds.function_name);
        TextView functionHintName = view.findViewById(ViewIds.function_hint_name);
        TextView functionSecondName = view.findViewById(ViewIds.function_second_name);
        functionIcon = view.findViewById(ViewIds.function_icon);
        FrameLayout functionIconBg = view.findViewById(ViewIds.function_icon_bg);
        // GONE is used rather than INVISIBLE, so an empty hint line takes no space.
        if (!this.functionHintName.isEmpty())
        {
            functionHintName.setVisibility(View.VISIBLE);
            functionHintName.setText(this.functionHintName);
        }
        else
        {
            functionHintName.setVisibility(View.GONE);
        }
        // 设置第二个名称
        if (!this.functionSecondName.isEmpty())
        {
            functionSecondName.setVisibility(View.VISIBLE);
            functionSecondName.setText(this.functionSecondName);
        }
        else
        {
            functionSecondName.setVisibility(View.GONE);
        }
        if (clickListener != null)
        {
            PadConnectLog.logVerbose("PadCardIconPreference", "set on click listener");
            // The click listener goes on the whole row view, not on the icon.
            itemView.setOnClickListener(clickListener);
        }
        // The name is always written, even when it is empty.
        functionName.setText(this.functionName);
        // A null drawable skips this call, so the ImageView keeps whatever image it already had.
        if (functionIconDrawable != null && functionIcon != null)
        {
            functionIcon.setImageDrawable(functionIconDrawable);
        }

        // Likewise, a null background leaves the icon frame's current background in place.
        if (backgroundDrawable != null)
        {
            functionIconBg.setBackground(backgroundDrawable);
        }
    }

    @Override
    public final void onDetached()
    {
        // Both listener fields and the views holding them are cleared. After a detach, clicks do
        // nothing until setListener is called again, because the next bind finds clickListener
        // null.
        super.onDetached();
        PadConnectLog.logVerbose("PadCardIconPreference", "onDetached - clearing listeners");
        if (functionIcon != null)
        {
            functionIcon.setOnClickListener(null);
        }
        iconListener = null;
        if (itemView != null)
        {
            itemView.setOnClickListener(null);
        }
        clickListener = null;
    }
}
