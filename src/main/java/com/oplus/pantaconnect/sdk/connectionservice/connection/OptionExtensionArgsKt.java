/*
 * Converts connect extension arguments between protobuf ConnectExtensionArgs and the SDK's
 * OptionExtensionArgs. Reading copies the force, add-blacklist and close-all flags. Writing copies
 * them back and also stamps the calling process id and package name, which the reading direction
 * ignores.
 */
package com.oplus.pantaconnect.sdk.connectionservice.connection;

import android.os.Process;

import com.oplus.pantaconnect.connection.ConnectExtensionArgs;
import com.oplus.pantaconnect.sdk.PlatformInitialization;
import kotlin.jvm.internal.Intrinsics;

public final class OptionExtensionArgsKt {
    public static final OptionExtensionArgs options(final ConnectExtensionArgs connectExtensionArgs) {
        return new OptionExtensionArgs(Boolean.valueOf(connectExtensionArgs.getForce()), Boolean.valueOf(connectExtensionArgs.getAddBlacklist()), Boolean.valueOf(connectExtensionArgs.getIsCloseAll()));
    }

    public static final ConnectExtensionArgs toParams(final OptionExtensionArgs value) {
        ConnectExtensionArgs.Builder newBuilder = ConnectExtensionArgs.newBuilder();
        // A null flag counts as false, because only Boolean.TRUE compares equal.
        newBuilder.setForce(Intrinsics.areEqual(value.getForce(), Boolean.TRUE));
        newBuilder.setAddBlacklist(Intrinsics.areEqual(value.getAddBlacklist(), Boolean.TRUE));
        newBuilder.setIsCloseAll(Intrinsics.areEqual(value.isCloseAll(), Boolean.TRUE));
        newBuilder.setPid(Process.myPid());
        // PlatformInitialization must already hold a context, since getPackageName is called on
        // it.
        newBuilder.setPkg(PlatformInitialization.INSTANCE.getContext().getPackageName());
        return newBuilder.build();
    }

}
