/*
 * Draws one stroke of a layer. The constructor hands the cap, join, miter, opacity, width and dash
 * settings to the base content, then builds a color animation that is registered on the layer and
 * reports its changes to this object. addValueCallback lets callers override the color or attach a
 * color filter animation, and draw puts the current animated color into the shared paint before
 * the base draw runs.
 */
package com.oplus.sdp.drawing;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PointF;

import com.oplus.sdp.animation.ColorAnimation;
import com.oplus.sdp.animation.ColorFilterAnimation;
import com.oplus.sdp.animation.ValueAnimation;
import com.oplus.sdp.layer.Layer;
import com.oplus.sdp.render.DrawingHost;
import com.oplus.sdp.render.PropertyKeys;
import com.oplus.sdp.shape.StrokeProperties;
import com.oplus.sdp.config2.MultiHolder;

/**
 * 笔触内容
 *
 */
public final class StrokeContent extends BaseContent {
    public final String name;
    public final boolean hidden;
    public final Layer layer;
    public final ValueAnimation colorAnimation;

    public ColorFilterAnimation colorFilter;

    public StrokeContent(DrawingHost drawingHost, Layer layer, StrokeProperties strokeProperties) {
        super(drawingHost,
                layer,
                strokeProperties.capType.toPaintCap(),
                strokeProperties.joinType.toPaintJoin(),
                strokeProperties.miterLimit,
                strokeProperties.opacity,
                strokeProperties.width,
                strokeProperties.dashPattern,
                strokeProperties.dashOffset);
        this.layer = layer;
        name = strokeProperties.name;
        hidden = strokeProperties.hidden;

        // The layer owns the advancing of this animation, and this object is added as its listener
        // so value changes are reported back here.
        colorAnimation = strokeProperties.color.createAnimation();
        colorAnimation.addListener(this);
        layer.addAnimation(colorAnimation);
    }

    @Override
    public void addValueCallback(MultiHolder multiHolder, Object obj) {
        super.addValueCallback(multiHolder, obj);
        PointF point = PropertyKeys.POINT;
        // Keys are compared by reference; autoboxing a small int such as 2 returns the shared
        // cached Integer, so a caller passing a boxed 2 hits the same object as colorKey.
        Integer colorKey = 2;
        if (obj == colorKey) {
            colorAnimation.setValueCallback(multiHolder);
        } else if (obj == PropertyKeys.COLOR_FILTER) {
            // The old filter animation is taken off the layer first, so it stops being advanced
            // once it is replaced or cleared.
            if (colorFilter != null) {
                layer.removeAnimation(colorFilter);
            }

            if (multiHolder == null) {
                colorFilter = null;
            } else {
                colorFilter = new ColorFilterAnimation(multiHolder, null);
                colorFilter.addListener(this);
                layer.addAnimation(colorFilter);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }

        // The color animation must be a ColorAnimation or this cast throws; the int color is read
        // at the current keyframe and the progress within it.
        ColorAnimation color = (ColorAnimation) colorAnimation;
        paint.setColor(color.getIntValue(color.getCurrentKeyframe(), color.getKeyframeProgress()));

        if (colorFilter != null) {
            paint.setColorFilter((ColorFilter) colorFilter.getValue());
        }

        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }
}
