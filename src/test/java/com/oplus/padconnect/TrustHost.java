package com.oplus.padconnect;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.UserHandle;
import android.service.trust.ITrustAgentService;
import android.service.trust.ITrustAgentServiceCallback;

import com.android.internal.widget.ILockSettings;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowServiceManager;

/**
 * The device's trust manager and lock settings service, played by the host under Robolectric: the
 * lock settings keep the enabled trust agents and the escrow tokens that trust agents add (each
 * under a new handle), and tell whether a token is the one kept under its handle; the trust
 * manager hands a bound trust agent its callback, through which the agent adds and removes tokens.
 */
public final class TrustHost {
    private static final Map<String, String> SETTINGS = new HashMap<>();
    private static final Map<Long, byte[]> TOKENS = new HashMap<>();
    private static long lastHandle;
    private static boolean managingTrust;

    private TrustHost() {
    }

    /** Registers the lock settings service, empty. */
    public static synchronized void install() {
        SETTINGS.clear();
        TOKENS.clear();
        managingTrust = false;
        ShadowServiceManager.addBinderService("lock_settings", ILockSettings.class, new LockSettings());
    }

    /** The trust manager binds the trust agent and hands it its callback. */
    public static void connect(IBinder agentBinder) throws RemoteException {
        ITrustAgentService agent = ITrustAgentService.Stub.asInterface(agentBinder);
        agent.setCallback(new Callback(agent));
    }

    public static synchronized Map<Long, byte[]> tokens() {
        return new HashMap<>(TOKENS);
    }

    public static synchronized boolean isManagingTrust() {
        return managingTrust;
    }

    private static final class LockSettings extends ILockSettings.Default {
        @Override
        public void setString(String key, String value, int userId) {
            synchronized (TrustHost.class) {
                SETTINGS.put(userId + "/" + key, value);
            }
        }

        @Override
        public String getString(String key, String defaultValue, int userId) {
            synchronized (TrustHost.class) {
                return SETTINGS.getOrDefault(userId + "/" + key, defaultValue);
            }
        }

        @Override
        public boolean isWeakEscrowTokenValid(long handle, byte[] token, int userId) {
            synchronized (TrustHost.class) {
                return TOKENS.containsKey(handle) && Arrays.equals(TOKENS.get(handle), token);
            }
        }
    }

    private static final class Callback extends ITrustAgentServiceCallback.Default {
        private final ITrustAgentService agent;

        Callback(ITrustAgentService agent) {
            this.agent = agent;
        }

        @Override
        public void setManagingTrust(boolean managing) {
            synchronized (TrustHost.class) {
                managingTrust = managing;
            }
        }

        @Override
        public void addEscrowToken(byte[] token, int userId) throws RemoteException {
            long handle;
            synchronized (TrustHost.class) {
                handle = ++lastHandle;
                TOKENS.put(handle, token.clone());
            }
            agent.onEscrowTokenAdded(token, handle, UserHandle.of(userId));
        }

        @Override
        public void removeEscrowToken(long handle, int userId) throws RemoteException {
            boolean removed;
            synchronized (TrustHost.class) {
                removed = TOKENS.remove(handle) != null;
            }
            agent.onEscrowTokenRemoved(handle, removed);
        }
    }
}
