/*
 * Settings page with a clipboard sync switch and a photo transfer switch. Each change sets the
 * switch, saves the state through ConnectPadUtil and publishes device status again. A clipboard
 * change also sends a clipboardstatus command over the socket server. Turning photos off may drop
 * the P2P link, removes the material flow notification and may update the capsule, and every photo
 * change is reported as a statistics event. onResume reloads both switches from storage, and
 * onCreate hides the clipboard switch.
 */
package com.oplus.sdp.devicecard;

import com.oplus.sdp.link.LinkManager;
import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;

import com.garberex.appcompat.preference.COUISwitchPreference;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.icdf.fileservice.MaterialFlowManager;
import com.oplus.padconnect.protocol.SynergyCmd;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.capsule.MaterialFlowCapsuleUtil;
import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.settings2.BaseSettingsFragment;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notification.XmlResources;
import com.oplus.sdp.notify.NotificationHelper2;
import com.oplus.sdp.socket.SocketServerHolder;
import com.oplus.statistics.OplusTrack;

import java.util.HashMap;

public class SetDataTransFragment extends BaseSettingsFragment
        implements Preference.OnPreferenceChangeListener {
    /** Class-initialisation marker that the hosting activity reads before making the page. */
    public static final int CLASS_INIT = 0;

    private static final String TAG = "SetDataTransFragment";
    public COUISwitchPreference clipboardSwitch;
    public Preference photoExplainPreference;
    public COUISwitchPreference photoSwitch;

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String key = preference.getKey();
        boolean enabled = (Boolean) newValue;
        // A null key throws NullPointerException in this String switch; keys other than the two
        // cases do nothing and return false.
        switch (key) {
            case "data_clipboard":
                StringLogHelper.logBoolMessage(
                        "onClickToggle newValue = ", enabled, "SetDataTransFragment");
                this.clipboardSwitch.setChecked(enabled);
                StringLogHelper.logBoolMessage("sharedClipBoardEnabled ", enabled, "Global");
                ConnectPadUtil.setClipboardSyncStatus(PadConnectApplication.appContext, enabled);
                // The peer gets the new state as body "1" for on or "0" for off; the two branches
                // differ only in that body.
                if (enabled) {
                    SynergyCmd synergyCmd =
                            new SynergyCmd.Builder()
                                    .setType("clipboardstatus")
                                    .setBody("1")
                                    .build();
                    SocketServerHolder.server.sendSynergyCmd(synergyCmd);
                } else {
                    SynergyCmd synergyCmd2 =
                            new SynergyCmd.Builder()
                                    .setType("clipboardstatus")
                                    .setBody("0")
                                    .build();
                    SocketServerHolder.server.sendSynergyCmd(synergyCmd2);
                }
                DbsPublisherManager.getInstance().publishDeviceStatus();
                break;
            case "data_photo":
                this.photoSwitch.setChecked(enabled);
                StringLogHelper.logBoolMessage("photoSynchronize ", enabled, "Global");
                ConnectPadUtil.setPictureTransferStatus(PadConnectApplication.appContext, enabled);
                if (!enabled) {
                    // The P2P link is dropped only when no cast is running, P2P is connected and
                    // none of its current actions is a clipboard URI transfer, so a link still in
                    // use for those is left up.
                    if (!ConnectPadState.isCasting()
                            && ConnectPadState.p2pConnected
                            && !LinkManagerHolder.linkManagerInstance
                                    .getActionTypeListByP2pConnect()
                                    .contains("P2P_CONNECT_BY_CLIPBOARD_URI_TRANSFER")) {
                        LinkManagerHolder.linkManagerInstance.disConnectP2p();
                    }
                    NotificationHelper2.getInstance()
                            .removeMaterialFlowNotification();
                    // The capsule is shown with (1, false) only when material flow is flagged
                    // active but the manager reports it is not running.
                    if (MaterialFlowCapsuleUtil.materialFlowActive
                            && !MaterialFlowManager.getInstance().isMaterialFlowRunning()) {
                        MaterialFlowCapsuleUtil.showMaterialCapsule(1, false);
                    }
                }
                DbsPublisherManager.getInstance().publishDeviceStatus();
                Context context = PadConnectApplication.appContext;
                // the statistic reports the switch as 1 or 0
                PadConnectLog.logDebug(
                        "MaterialFlowStatisticEvent",
                        "uploadMaterialFlowStatisticEvent, switch: "
                                + (enabled ? 1 : 0));
                // The switch is reported as "1" or "0" under materialflow_switch; turning photos
                // off sends {materialflow_switch=0}.
                HashMap<String, String> map = new HashMap<>();
                map.put("materialflow_switch", String.valueOf(enabled ? 1 : 0));
                OplusTrack.onCommon(
                        context,
                        "109100",
                        "10910006",
                        "event_materialflow_save",
                        map);
                break;
        }
        // The listener applies the new state itself.
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(XmlResources.fragment_set_data);
        this.clipboardSwitch = (COUISwitchPreference) findPreference("data_clipboard");
        this.photoSwitch = (COUISwitchPreference) findPreference("data_photo");
        this.photoExplainPreference = findPreference("data_photo_explan");
        // The clipboard switch is hidden but still gets the listener and is refreshed in onResume.
        if (this.clipboardSwitch != null) {
            this.clipboardSwitch.setVisible(false);
            this.clipboardSwitch.setOnPreferenceChangeListener(this);
        }
        if (this.photoSwitch != null) {
            this.photoSwitch.setOnPreferenceChangeListener(this);
        }
        if (this.photoExplainPreference != null) {
            this.photoExplainPreference.setSummary(
                    getString(StringResources.item_data_photo_remark_new));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both switches must have been found in onCreate; a null one throws NullPointerException
        // here.
        this.clipboardSwitch.setChecked(
                ConnectPadUtil.getClipboardSyncStatus(PadConnectApplication.appContext));
        this.photoSwitch.setChecked(
                ConnectPadUtil.getPictureTransferStatus(PadConnectApplication.appContext));
    }

    @Override
    public String getToolbarTitle() {
        return getString(StringResources.cross_file_manager_title);
    }
}
