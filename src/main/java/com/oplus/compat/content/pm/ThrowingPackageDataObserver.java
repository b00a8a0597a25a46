/*
 * Package-data observer that throws a NullPointerException from every removal callback, ignoring
 * the package name and success flag.
 */
package com.oplus.compat.content.pm;

import android.content.pm.IPackageDataObserver;

class ThrowingPackageDataObserver extends IPackageDataObserver.Stub {
    @Override
    public final void onRemoveCompleted(String packageName, boolean succeeded) {
        throw new NullPointerException();
    }
}
