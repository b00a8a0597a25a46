/*
 * Forwards each window layout update it receives as a Consumer into a coroutine Channel, so
 * callback-based listeners can feed channel readers.
 */
package com.oplus.sdp.window;

import androidx.window.layout.WindowLayoutInfo;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.util.Consumer;

import kotlinx.coroutines.channels.Channel;

public final class WindowLayoutConsumer implements Consumer {
    public final Channel channel;

    public WindowLayoutConsumer(Channel channel) {
        this.channel = channel;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        // Any other argument type fails the cast, and a null fails the check with a
        // NullPointerException that names info.
        WindowLayoutInfo windowLayoutInfo = (WindowLayoutInfo) obj;
        Intrinsics.checkNotNull(windowLayoutInfo, "info");
        // offer does not wait: if the channel cannot take the value now it returns false, and that
        // result is ignored here.
        this.channel.offer(windowLayoutInfo);
    }
}
