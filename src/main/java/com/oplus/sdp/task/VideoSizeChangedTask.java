/*
 * Formats a player video-size change into a message and passes it, with the height, to
 * StringLogHelper.appendIntAndLog under the session tag. It then hands width and height to
 * onPlayerReady on the sink of the ClientSession held as the dispatcher's target, so that target
 * must be a ClientSession.
 */
package com.oplus.sdp.task;

import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.dispatch.AnimationDispatcher;

public final class VideoSizeChangedTask implements Runnable {

    public final AnimationDispatcher client;

    public final int width;

    public final int height;

    public VideoSizeChangedTask(AnimationDispatcher client, int width, int height) {
        this.client = client;
        this.width = width;
        this.height = height;
    }
    @Override
    public final void run() {
        StringBuilder sb = new StringBuilder();
        sb.append("onPlayerVideoSizeChanged: ");
        sb.append(width);
        sb.append(" x ");
        StringLogHelper.appendIntAndLog(sb, height, ClientSession.tag);
        ((ClientSession) client.target).sinkConfig.onPlayerReady(width, height);
    }
}
