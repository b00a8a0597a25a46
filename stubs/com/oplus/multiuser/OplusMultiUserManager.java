package com.oplus.multiuser;

/**
 * Stand-in for the OS multi-user manager: reports the id of the extra "multi-app" system user,
 * which a device without that feature does not have (-1).
 */
public final class OplusMultiUserManager {
    private static final OplusMultiUserManager INSTANCE = new OplusMultiUserManager();
    private volatile int mMultiSystemUserId = -1;

    private OplusMultiUserManager() {
    }

    public static OplusMultiUserManager getInstance() {
        return INSTANCE;
    }

    public int getMultiSystemUserId() {
        return mMultiSystemUserId;
    }
}
