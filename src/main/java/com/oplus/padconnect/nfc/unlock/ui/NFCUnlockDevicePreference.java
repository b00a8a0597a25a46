/*
 * List row for one trusted or candidate device on the NFC unlock screen, built from a TrustInfo
 * and its connection status. onBindViewHolder looks up the row's views and styles the row by its
 * place in the list, then calls updateView. updateView picks the switch or the remove action from
 * deviceType and enables controls from connectStatus. Setters may change the device, status, type
 * or position at any time, but views change only on the next bind or updateView call. Clicks go to
 * NfcUnlockClickListener instances that receive this preference.
 */
package com.oplus.padconnect.nfc.unlock.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceViewHolder;

import com.garberex.appcompat.couiswitch.COUISwitch;
import com.garberex.appcompat.preference.COUIPreference;
import com.oplus.sdp.datatype.SdpUtils;
import com.oplus.sdp.config2.MultiHolder;
import com.oplus.sdp.nfcunlock.TrustInfo;
import com.oplus.sdp.notification.ColorIds;
import com.oplus.sdp.notification.DrawableRes;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.util2.StringUtils;
import com.oplus.sdp.nfcunlock2.NfcUnlockClickListener;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.SystemUtils;

public class NFCUnlockDevicePreference extends COUIPreference {
    private static final String TAG = "NFCUnlockDevicePreference";

    /**
     * Selects the row variant in updateView: 1 shows an unchecked switch, 2 a checked switch and 3
     * the remove action; other values only log an error.
     */
    public int deviceType;
    public int listSize;
    public int position;
    /**
     * Set in the constructor but recomputed from listSize and position on every bind, so the
     * constructor value never decides the divider.
     */
    public boolean showDivider;

    public TextView nameText;
    public TextView statusText;
    public LinearLayout connectedLayout;
    public COUISwitch trustSwitch;
    public TextView removeText;
    public LinearLayout dividerLine;
    public TrustInfo device;
    public String deviceName;
    public Context context;
    /**
     * Values 2 and 3 enable the row's name and switch in updateView; every other value shows the
     * row as not connected.
     */
    public int connectStatus;
    public MultiHolder trustManager;
    public ActivityResultLauncher<Intent> callback;
    public boolean selected = false;


    public final TrustInfo getDevice() {
        return device;
    }

    public final void setDeviceStatus(int status) {
        connectStatus = status;
    }

    public final void setDevice(TrustInfo info) {
        device = info;
    }

    public final void showDisconnectedState() {
        // Greys out the name, shows the "not connected" status text and disables the switch, so
        // the user cannot change trust for an absent device.
        nameText.setEnabled(false);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(StringResources.device_status_not_connect);
        statusText.setEnabled(false);
        trustSwitch.setEnabled(false);
    }


    public final void setListPosition(int size, int pos) {
        listSize = size;
        position = pos;
    }

    public final void setDeviceType(int type) {
        deviceType = type;
    }

    @Override
    public final boolean drawDivider() {
        // Suppresses the base preference's own divider; the row draws its own line through
        // dividerLine instead.
        return false;
    }

    public NFCUnlockDevicePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NFCUnlockDevicePreference(FragmentActivity context, TrustInfo device, int position, int size, int deviceType, boolean showDivider, int connectStatus, ActivityResultLauncher<Intent> callback, MultiHolder trustManager) {
        // The layout attribute set is null, and device must be non-null because its label is read
        // at once for the log and the name.
        super(context, null);
        PadConnectLog.logDebug(TAG, "Init name:" + device.label + " status:" + connectStatus);
        this.context = context;
        this.device = device;
        this.listSize = size;
        this.deviceType = deviceType;
        this.position = position;
        this.showDivider = showDivider;
        this.deviceName = device.label;
        this.connectStatus = connectStatus;
        this.callback = callback;
        this.trustManager = trustManager;
        setLayoutResource(LayoutResources.nfc_unlock_allow_devices_preference);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder vh) {
        super.onBindViewHolder(vh);
        View view = vh.itemView;
        // View references are refreshed on every bind because the RecyclerView may hand this
        // preference a recycled item view.
        nameText = view.findViewById(ViewIds.nfc_trust_device_name);
        statusText = view.findViewById(ViewIds.nfc_connect_status);
        connectedLayout = view.findViewById(ViewIds.nfc_connected_ll);
        dividerLine = view.findViewById(ViewIds.divider_horizontal_line);
        trustSwitch = view.findViewById(ViewIds.nfc_switch);
        removeText = view.findViewById(ViewIds.nfc_remove);
        StringUtils.appendIntAndLog(new StringBuilder("dealWithBackground size = ").append(listSize).append(" position = "), position, TAG);
        LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) connectedLayout.getLayoutParams();
        // A single row takes the full-rounded background. Otherwise the first row takes the top
        // shape, the last the bottom shape, and middle rows the center shape at 64dp instead of
        // 72dp. Only the first and middle rows show the divider. For example, with three rows: row
        // 0 top with divider, row 1 center with divider, row 2 bottom without.
        if (listSize == 1) {
            connectedLayout.setBackground(context.getDrawable(DrawableRes.background_nfc_add));
            itemParams.height = SystemUtils.dpToPx(context, 72.0F);
            showDivider = false;
        } else if (position == 0) {
            connectedLayout.setBackground(context.getDrawable(DrawableRes.background_top));
            itemParams.height = SystemUtils.dpToPx(context, 72.0F);
            showDivider = true;
            connectedLayout.setLayoutParams(itemParams);
        } else if (position == listSize - 1) {
            connectedLayout.setBackground(context.getDrawable(DrawableRes.background_bottom));
            itemParams.height = SystemUtils.dpToPx(context, 72.0F);
            showDivider = false;
        } else {
            connectedLayout.setBackground(context.getDrawable(DrawableRes.background_center));
            itemParams.height = SystemUtils.dpToPx(context, 64.0F);
            showDivider = true;
        }
        if (showDivider) {
            dividerLine.setVisibility(View.VISIBLE);
        } else {
            dividerLine.setVisibility(View.GONE);
        }

        // The row itself takes no clicks; only the switch or remove text respond.
        view.setClickable(false);
        view.setSelected(false);

        updateView();
        // Applied after updateView so the dark-mode name colour replaces whatever colour
        // updateView left.
        if (SdpUtils.isDarkMode(context)) {
            nameText.setTextColor(context.getColor(ColorIds.default_color_f5f5f5));
        }
    }

    public final void updateView() {
        // trustSwitch is null until the first bind, so calling this earlier, for example right
        // after setDeviceStatus, does nothing; the next bind applies the state.
        if (trustSwitch == null) {
            return;
        }
        StringUtils.appendIntAndLog(new StringBuilder("name:").append(deviceName).append(" status:"), connectStatus, TAG);
        switch (deviceType) {
            case 1: {
                nameText.setText(deviceName);
                trustSwitch.setVisibility(View.VISIBLE);
                removeText.setVisibility(View.GONE);
                // The switch is forced unchecked on every update for type 1, so a toggle the user
                // made shows again only if deviceType changes to 2.
                trustSwitch.setChecked(false);
                if (connectStatus == 2 || connectStatus == 3) {
                    nameText.setEnabled(true);
                    statusText.setVisibility(View.GONE);
                    trustSwitch.setEnabled(true);
                    PadConnectLog.logDebug(TAG, deviceName + " distrust device, connected status");
                } else {
                    showDisconnectedState();
                    PadConnectLog.logDebug(TAG, deviceName + " distrust device, disconnected status");
                }
                // Types 1 and 2 attach listeners built with different int arguments, 0 and 2, and
                // type 3 uses 1 on the remove text, so one listener class serves all three
                // actions.
                trustSwitch.setOnClickListener(new NfcUnlockClickListener(this, 0));
                break;
            }
            case 2: {
                nameText.setText(deviceName);
                trustSwitch.setVisibility(View.VISIBLE);
                removeText.setVisibility(View.GONE);
                trustSwitch.setChecked(true);
                if (connectStatus == 2 || connectStatus == 3) {
                    nameText.setEnabled(true);
                    statusText.setVisibility(View.GONE);
                    trustSwitch.setEnabled(true);
                    PadConnectLog.logDebug(TAG, deviceName + " trust device, connected status");
                } else {
                    showDisconnectedState();
                    PadConnectLog.logDebug(TAG, deviceName + " trust device, disconnected status");
                }
                trustSwitch.setOnClickListener(new NfcUnlockClickListener(this, 2));
                break;
            }
            case 3: {
                // A type 3 row ignores connectStatus: it always shows a greyed name and the hint
                // text, with only the remove action enabled.
                nameText.setText(deviceName);
                trustSwitch.setVisibility(View.GONE);
                removeText.setVisibility(View.VISIBLE);
                nameText.setEnabled(false);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(StringResources.licensed_devices_hint);
                statusText.setEnabled(false);
                removeText.setEnabled(true);
                removeText.setOnClickListener(new NfcUnlockClickListener(this, 1));
                break;
            }
            default: {
                PadConnectLog.logError(TAG, "Error: not support type:" + deviceType);
                break;
            }
        }
    }
}
