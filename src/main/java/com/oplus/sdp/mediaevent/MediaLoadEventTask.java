/*
 * Captures an event dispatcher, a listener, load event info and media load data so that a media
 * source load event can be delivered later as a Runnable. When run, eventType picks which static
 * EventDispatcher method receives all four captured values: 0 and 1 each select their own method,
 * and every other value falls through to the third. The caller fixes the type code at
 * construction, and the task keeps no other state.
 */
package com.oplus.sdp.mediaevent;

import com.oplus.tbl.exoplayer2.source.LoadEventInfo;
import com.oplus.tbl.exoplayer2.source.MediaLoadData;
import com.oplus.tbl.exoplayer2.source.MediaSourceEventListener;

public final class MediaLoadEventTask implements Runnable {
    public final int eventType;
    public final MediaSourceEventListener.EventDispatcher eventDispatcher;
    public final MediaSourceEventListener listener;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;

    public MediaLoadEventTask(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener mediaSourceEventListener, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int i) {
        this.eventType = i;
        this.eventDispatcher = eventDispatcher;
        this.listener = mediaSourceEventListener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.eventType;
        if (i == 0) {
            MediaSourceEventListener.EventDispatcher.d(this.eventDispatcher, this.listener, this.loadEventInfo, this.mediaLoadData);
        } else if (i == 1) {
            MediaSourceEventListener.EventDispatcher.e(this.eventDispatcher, this.listener, this.loadEventInfo, this.mediaLoadData);
        } else {
            MediaSourceEventListener.EventDispatcher.a(this.eventDispatcher, this.listener, this.loadEventInfo, this.mediaLoadData);
        }
    }
}
