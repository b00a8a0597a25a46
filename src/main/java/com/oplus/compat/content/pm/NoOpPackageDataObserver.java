/*
 * Package-data observer that accepts each removal callback and ignores both the package name and
 * the success flag.
 */
package com.oplus.compat.content.pm;

import android.content.pm.IPackageDataObserver;

class NoOpPackageDataObserver extends IPackageDataObserver.Stub {
    @Override
    public final void onRemoveCompleted(String packageName, boolean succeeded) {
        // do nothing
    }
}
