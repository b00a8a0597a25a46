package android.net.wifi.oplus.p2p;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in (vendor Wi-Fi P2P API): the app tells the Wi-Fi framework what it casts so that it can
 * tune the P2P link. There is no such framework here: the last status and content are kept and
 * logged.
 */
public class OplusWifiP2pManager {
    private static final String TAG = "OplusWifiP2pManager";
    private static String lastStatus;
    private static String lastContent;

    public OplusWifiP2pManager(Context context) {
    }

    public void setCastStatus(int type, int status, int flag, String extra) throws android.os.RemoteException {
        lastStatus = type + "," + status + "," + flag + "," + extra;
        Log.d(TAG, "setCastStatus " + lastStatus);
    }

    public void setCastContent(int type, int content, int flag, String extra) throws android.os.RemoteException {
        lastContent = type + "," + content + "," + flag + "," + extra;
        Log.d(TAG, "setCastContent " + lastContent);
    }
}
