/*
 * Animation property that drives a popup's open or close effect: axis 0 animates the content
 * container's scale, and any other axis its alpha. set passes the raw value to applyValue, which
 * turns it into a fraction, stores that fraction on the popup and applies an interpolated value to
 * the container, while get reads the stored fraction back. The popup's expanding flag chooses the
 * direction of the interpolation.
 */
package com.oplus.sdp.tooltip;

import com.oplus.sdp.blur.ScreenProvider;
import com.oplus.sdp.anim.BaseAnimation;

public final class ScaleAlphaProperty extends BaseAnimation {

    public final int axis;
    public final DevicePopupWindow target;

    public ScaleAlphaProperty(DevicePopupWindow devicePopupWindow, String str, int i) {
        super(str);
        this.axis = i;
        this.target = devicePopupWindow;
    }
    @Override // com.oplus.sdp.anim.BaseAnimation
    public final float get(Object obj) {
        DevicePopupWindow devicePopupWindow = this.target;
        int i = this.axis;
        switch (i) {
            case 0:
                Float f = (Float) obj;
                switch (i) {
                    case 0:
                        return devicePopupWindow.scale;
                    default:
                        return devicePopupWindow.alpha;
                }
            default:
                Float f2 = (Float) obj;
                switch (i) {
                    case 0:
                        return devicePopupWindow.scale;
                    default:
                        return devicePopupWindow.alpha;
                }
        }
    }

    @Override // com.oplus.sdp.anim.BaseAnimation
    public final void set(Object obj, float f) {
        switch (this.axis) {
            case 0:
                Float f2 = (Float) obj;
                applyValue(f);
                return;
            default:
                Float f3 = (Float) obj;
                applyValue(f);
                return;
        }
    }

    public final void applyValue(float f) {
        float lerp;
        float lerp2;
        switch (this.axis) {
            case 0:
                DevicePopupWindow devicePopupWindow = this.target;
                // The raw value is on a 0 to 10000 scale, so 2500 becomes the fraction 0.25.
                float f2 = f / 10000.0f;
                // The endpoints run 0 to 1 while expanding and 1 to 0 while collapsing, so the
                // same fraction can drive either opening or closing.
                lerp = ScreenProvider.lerp(devicePopupWindow.expanding ? 0.0f : 1.0f, devicePopupWindow.expanding ? 1.0f : 0.0f, f2);
                devicePopupWindow.scale = f2;
                devicePopupWindow.contentContainer.setScaleX(lerp);
                // The Y axis uses the freshly stored scale fraction, so both axes receive the same
                // interpolated value.
                devicePopupWindow.contentContainer.setScaleY(ScreenProvider.lerp(devicePopupWindow.expanding ? 0.0f : 1.0f, devicePopupWindow.expanding ? 1.0f : 0.0f, devicePopupWindow.scale));
                return;
            default:
                DevicePopupWindow devicePopupWindow2 = this.target;
                float f3 = f / 10000.0f;
                lerp2 = ScreenProvider.lerp(devicePopupWindow2.expanding ? 0.0f : 1.0f, devicePopupWindow2.expanding ? 1.0f : 0.0f, f3);
                devicePopupWindow2.alpha = f3;
                devicePopupWindow2.contentContainer.setAlpha(lerp2);
                return;
        }
    }
}
