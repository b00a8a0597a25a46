/*
 * Package-delete observer whose deletion callback always throws a NullPointerException, whatever
 * package or return code arrives.
 */
package com.oplus.compat.content.pm;

import android.content.pm.IPackageDeleteObserver;

class PackageDeleteObserver extends IPackageDeleteObserver.Stub {
    @Override
    public final void packageDeleted(String pkg, int ret) {
        throw new NullPointerException();
    }
}
