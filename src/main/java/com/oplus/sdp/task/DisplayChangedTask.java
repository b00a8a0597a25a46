/*
 * Formats a display size change into a message and passes it, with the height, to
 * StringLogHelper.appendIntAndLog under the session tag. It then forwards width and height to
 * onDisplayChanged on the sink of the ClientSession held as the dispatcher's target, so that
 * target must be a ClientSession.
 */
package com.oplus.sdp.task;

import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.dispatch.AnimationDispatcher;

public final class DisplayChangedTask implements Runnable {

    public final AnimationDispatcher client;

    public final int width;

    public final int height;

    public DisplayChangedTask(AnimationDispatcher client, int width, int height) {
        this.client = client;
        this.width = width;
        this.height = height;
    }
    @Override
    public final void run() {
        StringBuilder sb = new StringBuilder();
        sb.append("onDisplayChanged: ");
        sb.append(width);
        sb.append(" x ");
        StringLogHelper.appendIntAndLog(sb, height, ClientSession.tag);
        ((ClientSession) client.target).sinkConfig.onDisplayChanged(width, height);
    }
}
