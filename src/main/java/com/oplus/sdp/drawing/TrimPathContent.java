/*
 * Holds the start, end and offset animations of a trim-path shape, each built from the properties,
 * registered on the layer and observed by this object. A change in any of the three is forwarded,
 * in registration order, to every listener added through addListener. The trim type and enabled
 * flag are copied once as fixed values.
 */
package com.oplus.sdp.drawing;

import com.oplus.sdp.animation.AnimationListener;
import com.oplus.sdp.animation.FloatAnimation;
import com.oplus.sdp.animation.ValueAnimation;
import com.oplus.sdp.layer.Layer;
import com.oplus.sdp.shape.TrimPathProperties;
import com.oplus.sdp.shape.TrimPathType;

import java.util.ArrayList;
import java.util.List;

public final class TrimPathContent implements DrawableContent, AnimationListener {
    public final TrimPathType type;
    public final FloatAnimation startAnimation;
    public final FloatAnimation endAnimation;
    public final FloatAnimation offsetAnimation;
    public final boolean enabled;
    public final ArrayList listeners = new ArrayList();

    @Override
    public void setContents(List oldContentsBeforeModifier, List newContentsBeforeModifier) {
    }

    public TrimPathContent(Layer layer, TrimPathProperties trimPathProperties) {
        // Dereferences the argument so that a null throws NullPointerException before any field is
        // read.
        trimPathProperties.getClass();
        enabled = trimPathProperties.enabled;
        type = trimPathProperties.type;

        startAnimation = (FloatAnimation) trimPathProperties.start.createAnimation();
        endAnimation = (FloatAnimation) trimPathProperties.end.createAnimation();
        offsetAnimation = (FloatAnimation) trimPathProperties.offset.createAnimation();

        layer.addAnimation((ValueAnimation) startAnimation);
        layer.addAnimation((ValueAnimation) endAnimation);
        layer.addAnimation((ValueAnimation) offsetAnimation);

        startAnimation.addListener(this);
        endAnimation.addListener(this);
        offsetAnimation.addListener(this);
    }

    @Override
    public void onValueChanged() {
        // The size is read on each pass, so a listener added during dispatch is also called in
        // that same pass.
        for (int i = 0; i < listeners.size(); i++) {
            AnimationListener listener = (AnimationListener) listeners.get(i);
            listener.onValueChanged();
        }
    }

    public void addListener(AnimationListener listener) {
        listeners.add(listener);
    }
}
