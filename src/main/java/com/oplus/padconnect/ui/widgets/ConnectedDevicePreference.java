/*
 * Preference row for one device in a list, showing its name, a connection status and a
 * same-account badge. The item constructor stores the device info and its position; at bind, the
 * position and count choose a top, middle or bottom background, the row height, the touch-listener
 * variant and the divider's visibility. The status text comes from the stored connect-status
 * ordinal. Clicks on the content area go to a DeviceCardClickListener that holds this preference.
 */
package com.oplus.padconnect.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.garberex.appcompat.preference.COUIPreference;
import com.oplus.padconnect.linkmanager.bean.DeviceListItemInfo;
import com.oplus.sdp.cardpanel.DeviceCardClickListener;
import com.oplus.sdp.datatype.SdpUtils;
import com.oplus.sdp.dialog2.SystemUtils;
import com.oplus.sdp.dialog3.DialogTouchListener;
import com.oplus.sdp.disconnect.DeviceConnectStatus;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.notification.ColorIds;
import com.oplus.sdp.notification.DrawableRes;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notification.ViewIds;
import androidx.preference.PreferenceViewHolder;

public class ConnectedDevicePreference extends COUIPreference {
    /**
     * Compared against DeviceConnectStatus ordinals; copied from deviceInfo on each bind.
     */
    public int connectStatus;
    public DeviceListItemInfo deviceInfo;
    public String deviceName;
    public TextView nameView;
    /**
     * Only the item constructor sets this to true; a row inflated from XML hides its divider.
     */
    public boolean showDivider;
    public ConstraintLayout sameAccountView;
    public TextView statusView;
    public LinearLayout dividerLine;
    public int itemCount;
    public int itemPosition;
    /**
     * Only the value 2 is tested: with it, the last row gets bottom styling and no divider.
     */
    public int positionType;
    public LinearLayout contentLayout;

    public final Context context;

    /**
     * Leaves deviceInfo null, while binding reads its fields, so rows need the item constructor
     * before being bound.
     */
    public ConnectedDevicePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setLayoutResource(LayoutResources.connected_device_preference);
    }

    public ConnectedDevicePreference(FragmentActivity activity, DeviceListItemInfo itemInfo, int itemPosition, int itemCount, int positionType) {
        super(activity, null);
        context = activity;
        deviceInfo = itemInfo;
        this.itemCount = itemCount;
        this.itemPosition = itemPosition;
        this.positionType = positionType;
        showDivider = true;
        setLayoutResource(LayoutResources.connected_device_preference);
    }


    @Override
    public final boolean drawDivider() {
        return false;
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder preferenceViewHolder) {
        super.onBindViewHolder(preferenceViewHolder);
        View itemView = preferenceViewHolder.itemView;
        nameView = itemView.findViewById(ViewIds.connected_device_name);
        statusView = itemView.findViewById(ViewIds.connect_status);
        sameAccountView = itemView.findViewById(ViewIds.same_account);
        contentLayout = itemView.findViewById(ViewIds.connected_ll);
        dividerLine = itemView.findViewById(ViewIds.divider_horizontal_line);
        if (showDivider) {
            dividerLine.setVisibility(View.VISIBLE);
        } else {
            dividerLine.setVisibility(View.GONE);
        }
        // This overrides showDivider; with itemCount 4, the row at index 3 hides its divider.
        if (positionType == 2 && itemPosition == itemCount - 1) {
            dividerLine.setVisibility(View.GONE);
        }
        deviceName = deviceInfo.deviceName;
        connectStatus = deviceInfo.deviceConnectStatus;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        // Position 0 is checked first: with itemCount 1 and positionType 2, the single row gets
        // the top background even though it is also last.
        if (itemPosition == 0) {
            contentLayout.setBackground(context.getDrawable(DrawableRes.background_top));
            // Top and bottom rows are 72 dp high and middle rows 64 dp. The touch listener is
            // created with 0, 2 or 1 for top, bottom and middle.
            layoutParams.height = SystemUtils.dpToPx(context, 72.0f);
            contentLayout.setLayoutParams(layoutParams);
            contentLayout.setOnTouchListener(new DialogTouchListener(this,0));
        } else if (positionType == 2 && itemPosition == itemCount - 1) {
            contentLayout.setBackground(context.getDrawable(DrawableRes.background_bottom));
            layoutParams.height = SystemUtils.dpToPx(context, 72.0f);
            contentLayout.setOnTouchListener(new DialogTouchListener(this,2));
        } else {
            contentLayout.setBackground(context.getDrawable(DrawableRes.background_center));
            layoutParams.height = SystemUtils.dpToPx(context, 64.0f);
            contentLayout.setOnTouchListener(new DialogTouchListener(this,1));
        }

        nameView.setText(deviceName);

        boolean isDarkMode = SdpUtils.isDarkMode(context);
        if (isDarkMode) {
            nameView.setTextColor(context.getColor(ColorIds.default_color_f5f5f5));
        }
        StringLogHelper.appendIntAndLog(new StringBuilder("mConnectStatus : "), connectStatus, "ConnectedDevicePreference");
        // Connected and collaboration share one text, and nearby uses another. The badge appears
        // only with a shown status and isSameAccount; any other status hides both.
        if (DeviceConnectStatus.DEVICE_CONNECTED.ordinal() != connectStatus && DeviceConnectStatus.DEVICE_COLLABORATION.ordinal() != connectStatus) {
            if (DeviceConnectStatus.DEVICE_AVAILABLE_NEARBY.ordinal() == connectStatus) {
                statusView.setText(context.getString(StringResources.device_status_nearby));
                statusView.setVisibility(View.VISIBLE);
                if (deviceInfo.isSameAccount) {
                    sameAccountView.setVisibility(View.VISIBLE);
                } else {
                    sameAccountView.setVisibility(View.GONE);
                }
            } else {
                statusView.setVisibility(View.GONE);
                sameAccountView.setVisibility(View.GONE);
            }
        } else {
            statusView.setText(context.getString(StringResources.set_item_connected));
            statusView.setVisibility(View.VISIBLE);
            if (deviceInfo.isSameAccount) {
                sameAccountView.setVisibility(View.VISIBLE);
            } else {
                sameAccountView.setVisibility(View.GONE);
            }
        }
        contentLayout.setOnClickListener(new DeviceCardClickListener(this));
    }
}
