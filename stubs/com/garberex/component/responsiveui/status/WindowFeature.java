package com.garberex.component.responsiveui.status;

/**
 * Stand-in for the responsive UI component's window feature: the window's size in pixels and
 * whether it is in multi-window mode.
 */
public class WindowFeature {
    public final int widthPx;
    public final int heightPx;
    public final boolean multiWindow;

    public WindowFeature(int widthPx, int heightPx, boolean multiWindow) {
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.multiWindow = multiWindow;
    }
}
