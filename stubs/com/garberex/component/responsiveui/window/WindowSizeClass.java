package com.garberex.component.responsiveui.window;

/**
 * Stand-in for the responsive UI component's size class of a window.
 */
public class WindowSizeClass {
    private final WindowTotalSizeClass totalSizeClass;

    public WindowSizeClass(WindowTotalSizeClass totalSizeClass) {
        this.totalSizeClass = totalSizeClass;
    }

    public WindowTotalSizeClass getWindowTotalSizeClass() {
        return totalSizeClass;
    }
}
