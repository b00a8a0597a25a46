/*
 * Package-data observer whose removal callback discards its arguments and returns without any
 * effect.
 */
package com.oplus.compat.content.pm;

import android.content.pm.IPackageDataObserver;

class PackageDataObserver extends IPackageDataObserver.Stub {
    @Override
    public final void onRemoveCompleted(String packageName, boolean succeeded) {
        // do nothing
    }
}
