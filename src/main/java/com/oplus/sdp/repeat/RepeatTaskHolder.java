package com.oplus.sdp.repeat;

/**
 * A task repeated while its view stays enabled: the handler runs runnable and checks view.
 */
public final class RepeatTaskHolder {
    public final Runnable runnable;
    public final Object view;

    public RepeatTaskHolder(Runnable runnable, Object view) {
        this.runnable = runnable;
        this.view = view;
    }
}
