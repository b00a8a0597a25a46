package android.net.wifi;

import android.content.Context;

/**
 * Stand-in for the vendor's Wi-Fi manager extension of the platform. Android offers no public
 * P2P power-save switch, so the stand-in only keeps the requested state.
 */
public class OplusWifiManager {
    private final Context context;
    private boolean p2pPowerSave = true;

    public OplusWifiManager(Context context) {
        this.context = context;
    }

    public void setP2pPowerSave(boolean enable) {
        p2pPowerSave = enable;
    }

    public boolean isP2pPowerSave() {
        return p2pPowerSave;
    }
}
