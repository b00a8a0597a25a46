package com.garberex.component.responsiveui.window;

/**
 * Stand-in for the responsive UI component's window size classes: under 600 dp wide is Compact,
 * under 840 dp Medium, wider Expanded.
 */
public enum WindowTotalSizeClass {
    Compact,
    Medium,
    Expanded;

    public static WindowTotalSizeClass fromWidthDp(float widthDp) {
        return widthDp < 600f ? Compact : widthDp < 840f ? Medium : Expanded;
    }
}
