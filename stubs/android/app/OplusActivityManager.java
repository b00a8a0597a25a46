package android.app;

import android.os.RemoteException;

import com.oplus.app.OplusAppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the platform's extended activity manager. Android gives an app no view of the
 * other apps on top, so the list of top apps is empty.
 */
public class OplusActivityManager {
    public List<OplusAppInfo> getAllTopAppInfos() throws RemoteException {
        return new ArrayList<>();
    }
}
