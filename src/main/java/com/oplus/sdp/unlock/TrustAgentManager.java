/*
 * Keeps the trust agent callbacks and fans escrow token and service-stop notifications out to
 * them. It also adds NFCUnlockService to, or removes it from, the enabled trust agent list, which
 * is read and written reflectively through LockPatternUtils for the context's user. Each change is
 * followed by enableAgent or disableAgent on EncodeInput. The trustAgentServiceRunning flag, set
 * from outside, decides whether an agent that is already listed gets removed and re-added.
 */
package com.oplus.sdp.unlock;

import android.content.ComponentName;
import android.content.Context;

import com.oplus.padconnect.nfc.unlock.trust.NFCUnlockService;
import com.oplus.sdp.dialog2.EncodeInput;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.blur.StringLogHelper;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TrustAgentManager {

    /**
     * Copy-on-write, so the notify loops iterate a snapshot. A callback that unregisters itself
     * during a loop, as the TrustAgentCallback defaults do, neither breaks the loop nor stops
     * later callbacks from being called.
     */
    public final CopyOnWriteArrayList<TrustAgentCallback> callbacks = new CopyOnWriteArrayList();
    /**
     * Only setTrustAgentServiceRunning writes this; updateEnableTrustAgentList reads it to decide
     * between leaving a listed agent alone and re-adding it.
     */
    public boolean trustAgentServiceRunning;

    /**
     * Returns the holder's shared instance. The public constructor still allows separate
     * instances, each with its own callback list.
     */
    public static TrustAgentManager getInstance() {
        return TrustAgentHolder.manager;
    }

    public TrustAgentManager() {
    }

    public void setTrustAgentServiceRunning(boolean running) {
        trustAgentServiceRunning = running;
    }

    public void notifyEscrowTokenAdded(long token, byte[] data) {
        PadConnectLog.logInfo("TrustAgentManager", "notify escrow token added");
        // Callbacks run on the caller's thread in registration order, and an exception from one
        // stops the rest.
        Iterator it = callbacks.iterator();
        while (it.hasNext()) {
            ((TrustAgentCallback) it.next()).onTokenAdded(token, data);
        }
    }

    public void notifyEscrowTokenVerified(long token, boolean successful, byte[] data) {
        StringLogHelper.logBoolMessage("notify escrow token verified, successful = ", successful, "TrustAgentManager");
        Iterator it = callbacks.iterator();
        while (it.hasNext()) {
            ((TrustAgentCallback) it.next()).onTokenVerified(token, successful, data);
        }
    }

    public void notifyEscrowTokenRemoved(long token, boolean successful) {
        StringLogHelper.logBoolMessage("notify escrow token notifyEscrowTokenRemoved, successful = ", successful,
                "TrustAgentManager");
        Iterator it = callbacks.iterator();
        while (it.hasNext()) {
            ((TrustAgentCallback) it.next()).onTokenRemoved(token, successful);
        }
    }

    public void notifyServiceStopped() {
        Iterator it = callbacks.iterator();
        while (it.hasNext()) {
            ((TrustAgentCallback) it.next()).onServiceStopped();
        }
    }

    public void registerCallback(TrustAgentCallback callback) {
        // Duplicates are refused with a log, so a callback gets each notification once.
        if (callbacks.contains(callback)) {
            PadConnectLog.logError("TrustAgentManager", "register trust agent callback, but this " +
                "callback has register");
        } else {
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(TrustAgentCallback callback) {
        // Null and unknown callbacks are only logged, never thrown on, so unregistering twice has
        // no effect beyond a log.
        if (callback == null) {
            PadConnectLog.logError("TrustAgentManager", "register trust agent callback, but " +
                "callback is null");
        } else if (!callbacks.contains(callback)) {
            PadConnectLog.logError("TrustAgentManager", "register trust agent callback, but this " +
                "callback not register");
        } else {
            callbacks.remove(callback);
        }
    }

    public void updateEnableTrustAgentList(Context context, boolean enable) {
        // Stays null if reflection fails or returns something other than a List, and then the
        // method ends without writing anything.
        List list = null;
        try {
            Class<?> cls = Class.forName("com.android.internal.widget.LockPatternUtils");
            Method getEnabledAgentsMethod = cls.getMethod("getEnabledTrustAgents",
                    Integer.TYPE);
            Object lockInstance = cls.getDeclaredConstructor(Context.class).newInstance(context);
            Object invoke = getEnabledAgentsMethod.invoke(lockInstance, context.getUserId());
            if (invoke instanceof List) {
                list = (List) invoke;
            } else {
                PadConnectLog.logWarning("TrustAgentManager", "result Type is not List");
            }
        } catch (Exception e) {
            PadConnectLog.logErrorWithCause("TrustAgentManager", "get enable trust agents error", e);
        }
        if (list == null) {
            PadConnectLog.logError("TrustAgentManager", "update trust agent list but enabled agents is null");
            return;
        }
        ComponentName component = new ComponentName(context, NFCUnlockService.class);
        boolean containt = false;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            if (((ComponentName) it.next()).equals(component)) {
                containt = true;
                break;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("updateEnableTrustAgentList,add = ");
        sb.append(enable);
        sb.append(", hasAdd = ");
        sb.append(containt);
        sb.append(",mIsTrustAgentServiceRunning = ");
        sb.append(trustAgentServiceRunning);
        PadConnectLog.logInfo("TrustAgentManager", sb.toString());
        // There are four outcomes. Enabling with the agent absent adds it. Enabling with it listed
        // but the service not running removes and re-adds it. Disabling with it listed removes it.
        // In every other case nothing is written. For example, enable=true, listed=true,
        // running=false takes the re-add path.
        if (enable && (!containt || !trustAgentServiceRunning)) {
            if (containt) {
                // The agent is written out of the list now and put back 100 ms later by
                // TrustAgentEnableTask, which also calls enableAgent, so this path returns without
                // calling it here.
                list.remove(component);
                setEnabledTrustAgents(context, list);
                // A new Timer is made on each call; cancelling it in finally after its single run
                // ends the timer thread even if the task throws.
                final Timer timer = new Timer();
                final Runnable enableTask = new TrustAgentEnableTask(this, list, component, context);
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            enableTask.run();
                        } finally {
                            timer.cancel();
                        }
                    }
                }, 100L);
                return;
            }
            list.add(component);
            setEnabledTrustAgents(context, list);
            EncodeInput.forContext(context).enableAgent();
        } else if (!enable && containt) {
            // Reached only when disabling with the agent listed; if it is absent, nothing is
            // written and disableAgent is not called.
            list.remove(component);
            setEnabledTrustAgents(context, list);
            EncodeInput.forContext(context).disableAgent();
        }
    }

    // Calls the hidden LockPatternUtils API through reflection.
    public static void setEnabledTrustAgents(final Context context, final List list) {
        // Each call builds a new LockPatternUtils for the context and passes context.getUserId().
        // Any reflection or invocation failure is logged and swallowed, so callers cannot tell
        // whether the write happened.
        try {
            Class<?> cls = Class.forName("com.android.internal.widget.LockPatternUtils");
            Method setEnabledAgentsMethod = cls.getMethod("setEnabledTrustAgents", Collection.class,
                    Integer.TYPE);
            Object lockInstance = cls.getDeclaredConstructor(Context.class).newInstance(context);
            setEnabledAgentsMethod.invoke(lockInstance, list, context.getUserId());
        } catch (Exception e) {
            PadConnectLog.logErrorWithCause("TrustAgentManager", "set enable trust agents error", e);
        }
    }
}
