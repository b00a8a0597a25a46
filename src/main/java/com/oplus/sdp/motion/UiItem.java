package com.oplus.sdp.motion;

import com.oplus.sdp.geometry.Vector2;

/**
 * The UI element a behavior moves: its size, position and scale in pixels, the position the
 * physics body gives it (velocity), and the last change of position (delta).
 */
public final class UiItem {
    public final Object target;
    public float width;
    public float height;
    public final Vector2 position = new Vector2();
    public final Vector2 scale = new Vector2();
    public final Vector2 delta = new Vector2();
    public final Transform velocity = new Transform();

    public UiItem(Object target) {
        this.target = target;
        scale.x = 1.0f;
        scale.y = 1.0f;
    }
}
