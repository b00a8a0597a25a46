/*
 * Plain holder of five independent view-state booleans, all false at the start.
 */
package com.oplus.sdp.flags;

public final class FlagSet {
    public boolean checked;
    public boolean enabled;
    public boolean pressed;
    public boolean selected;
    public boolean visible;
}
