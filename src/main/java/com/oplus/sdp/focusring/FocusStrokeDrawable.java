/*
 * Draws a focus outline stroke whose color fades between transparent and the theme's focus-outline
 * color, using a FocusColorAnimator driven to 0 or 10000. Focus changes arrive either one
 * attribute at a time through applyState or directly through setFocusState, and both map focused
 * and enabled to 10000 and everything else to 0. draw outlines clipPath if it is set, otherwise a
 * round rect from roundRectBounds and the corner radii, otherwise a pill around the bounds. In
 * each case it clips out the shape's interior, so only the outer half of the centred stroke shows.
 */
package com.oplus.sdp.focusring;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import com.oplus.sdp.drawables.AttrResources;
import com.oplus.sdp.drawables.DimenRes;
import com.oplus.sdp.notification.ViewUtils2;

public final class FocusStrokeDrawable extends BaseFocusDrawable {
    public final Paint strokePaint;
    public final FocusColorAnimator animator;
    public final Path path;
    /**
     * Used only while clipPath is null.
     */
    public RectF roundRectBounds;
    public Path clipPath;
    public float cornerRadiusX;
    public float cornerRadiusY;
    /**
     * Affects only applyState; setFocusState takes its own animated argument.
     */
    public boolean animated;

    @Override
    public final void setAnimated(boolean enabled) {
        animated = enabled;
    }

    public FocusStrokeDrawable(Context context) {
        super("COUIStrokeDrawable");
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        strokePaint = new Paint(1);
        path = new Path();
        animated = true;
        strokePaint.setStyle(Paint.Style.STROKE);
        // The inner half of the stroke is clipped away, so the visible ring is one radius wide.
        strokePaint.setStrokeWidth(context.getResources().getDimensionPixelOffset(DimenRes.default_focus_stroke_radius) * 2);
        animator = new FocusColorAnimator(this, null, "focus", ViewUtils2.resolveThemeColor(context, AttrResources.couiColorFocusOutline));
        animator.snapToStart();
        animator.configureSpring();
    }

    @Override
    public final void applyState(int stateAttr) {
        float maxWeight = 0.0f;
        FocusColorAnimator colorAnimator = this.animator;
        FocusStateController controller = this.controller;
        // When the enabled attribute changes and the controller is now disabled, the ring is
        // cleared instantly.
        if (stateAttr == android.R.attr.state_enabled && !controller.isEnabled()) {
            colorAnimator.animateTo(0.0f, false);
            return;
        }
        // While disabled, all other attributes are ignored.
        if (!controller.isEnabled()) {
            return;
        }
        if (stateAttr == android.R.attr.state_focused) {
            // Only the focused attribute moves the ring: focused goes to 10000, unfocused to 0.
            if (controller.isFocused()) {
                maxWeight = 10000.0f;
            }
            colorAnimator.animateTo(maxWeight, animated);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // Nothing is drawn while the controller reports not visible.
        if(!controller.visible) return;
        int color = animator.color;
        // A color of 0 means fully faded out, so nothing is drawn.
        if (color != 0) {
            Paint paint = strokePaint;
            paint.setColor(color);
            // save and restore keep the DIFFERENCE clip from leaking to later drawing on the
            // canvas.
            canvas.save();
            if(clipPath != null) {
                canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
                canvas.drawPath(clipPath, paint);
            } else if(roundRectBounds != null) {
                RectF rectF = roundRectBounds;
                Path path = this.path;
                path.reset();
                path.addRoundRect(rectF, cornerRadiusX, cornerRadiusY, Path.Direction.CCW);
                canvas.clipPath(path, Region.Op.DIFFERENCE);
                canvas.drawPath(path, paint);
            } else {
                // Without an explicit shape, outline the bounds as a pill.
                Rect bounds = getBounds();
                int width = bounds.width();
                int height = bounds.height();

                // For example, bounds of 200×80 give a radius of 40, which produces a pill.
                // Negative sizes are clamped to 0.
                float radius = Math.max(0, Math.min(width, height)) / 2.0f;
                Path path = this.path;
                path.reset();
                path.addRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, radius, radius, Path.Direction.CCW);
                canvas.clipPath(path, Region.Op.DIFFERENCE);
                canvas.drawPath(path, paint);
            }
            canvas.restore();
        }
    }

    @Override
    public final void refreshColor(Context context) {
        int color = ViewUtils2.resolveThemeColor(context, AttrResources.couiColorFocusOutline);
        // Only the target color changes; the drawn color picks it up on the next setValue.
        animator.endColor = color;
    }

    @Override
    public final void setFocusState(boolean hasFocus, boolean enabled, int stateAttr, boolean animated) {
        controller.setFocusState(hasFocus, enabled, stateAttr, animated);
        if (stateAttr == android.R.attr.state_focused) {
            // A disabled drawable always fades out, even when hasFocus is true.
            float f = (enabled && hasFocus) ? 10000.0f : 0.0f;
            animator.animateTo(f, animated);
        }
    }

    @Override
    public final int getOpacity() {
        return 0;
    }

    @Override
    public final void invalidateSelf() {
        super.invalidateSelf();
    }

    @Override
    public final void reset() {
        // Clears the ring instantly to transparent, with no animation.
        animator.animateTo(0.0f, false);
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(android.graphics.ColorFilter colorFilter) {
    }
}
