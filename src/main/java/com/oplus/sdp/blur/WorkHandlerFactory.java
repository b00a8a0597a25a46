/*
 * Supplies the HandlerThread for a PropertyAnimatorBase subclass, with its name and priority
 * chosen by threadMode.
 */
package com.oplus.sdp.blur;

import android.os.HandlerThread;
import android.os.Process;

import com.oplus.sdp.handler.PropertyAnimatorBase;

public final class WorkHandlerFactory extends PropertyAnimatorBase {

    public int threadMode;

    public WorkHandlerFactory(int mode)
    {
        super((Object) null);
        this.threadMode = mode;
    }
    /**
     * The second argument is ignored. Mode 1 stays 1 and every other value, including 0 and 2,
     * becomes 0, which selects the audio-priority thread.
     */
    public WorkHandlerFactory(int mode , int marker)
    {
        this(mode != 1 ?  0 : 1);
    }

    @Override // com.oplus.sdp.handler.PropertyAnimatorBase
    public final HandlerThread createHandlerThread() {
        // Mode 0 runs at audio priority; any other mode runs at default priority.
        switch (this.threadMode) {
            case 0:
                return new HandlerThread("COUIAudioWorkHandler", Process.THREAD_PRIORITY_AUDIO);
            default:
                return new HandlerThread("COUIDefaultWorkHandler", Process.THREAD_PRIORITY_DEFAULT);
        }
    }
}
