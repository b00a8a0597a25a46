/*
 * Package-data observer whose removal callback always throws a NullPointerException instead of
 * handling the result.
 */
package com.oplus.compat.content.pm;

import android.content.pm.IPackageDataObserver;

class AnotherThrowingPackageDataObserver extends IPackageDataObserver.Stub {
    @Override
    public final void onRemoveCompleted(String packageName, boolean succeeded) {
        throw new NullPointerException();
    }
}
