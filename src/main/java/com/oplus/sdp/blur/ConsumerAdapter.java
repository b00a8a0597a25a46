/*
 * A single Consumer whose action is picked by the kind given at construction, with target cast to
 * what that kind expects. Kind 0 recolours a BlurController's paint for blur on or off and redraws
 * its view. Kind 1 hands a WindowFeature to the responsive feature's listener, directly on the
 * main thread or by post otherwise. Kind 2 adds each value to a collection. Any other kind stores
 * a device's phoneVersion property into an AtomicInteger.
 */
package com.oplus.sdp.blur;

import android.os.Looper;

import com.garberex.component.responsiveui.ResponsiveUIFeature;
import com.garberex.component.responsiveui.status.WindowFeature;
import com.oplus.padconnect.devicecenter.device.DevicePropertyInternal;
import com.oplus.sdp.log.CouiLogger;
import com.oplus.sdp.dialogres.ColorRes;
import com.oplus.sdp.responsive.ResponsiveWindowListener;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public final class ConsumerAdapter implements Consumer {

    public final int kind;

    public final Object target;
   
    public ConsumerAdapter(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object value) 
    {
        if(kind != 0) {
            if(kind != 1) {
                if(kind != 2) {
                    AtomicInteger atomicInteger = (AtomicInteger)this.target;
                    DevicePropertyInternal devicePropertyInternal = (DevicePropertyInternal)value;
                    // Properties with any other id are ignored, and the value must parse as a
                    // decimal int or Integer.valueOf throws NumberFormatException.
                    if(devicePropertyInternal.propertyId.equals("phoneVersion")) {
                        atomicInteger.set(Integer.valueOf(devicePropertyInternal.value));
                    }
                    return;
                }
                ((Collection)this.target).add(value);
                return;
            }
            ResponsiveUIFeature responsiveUIFeature = (ResponsiveUIFeature)this.target;
            WindowFeature windowFeature = (WindowFeature)value;
            Thread mainThread = Looper.getMainLooper().getThread();
            Thread currentThread = Thread.currentThread();
            ResponsiveWindowListener responsiveWindowListener = responsiveUIFeature.b_3;
            // Comparing thread identities tells whether this call already runs on the UI thread,
            // where the feature can be applied at once instead of posted.
            if(mainThread == currentThread) {
                responsiveWindowListener.applyWindowFeature(windowFeature);
                return;
            }
            responsiveWindowListener.postWindowFeature(windowFeature);
            return;
        }
        
        BlurController blurController = (BlurController)this.target;
        Boolean blurEnabled = (Boolean)value;
        int colorAboveBlur = blurController.context.getColor(ColorRes.coui_dialog_list_background_color_above_blur);
        int colorNoBlur = blurController.context.getColor(ColorRes.coui_dialog_list_background_color_no_blur);
        // True selects the above-blur colour and false the no-blur colour, and a null value throws
        // NullPointerException on unboxing.
        blurController.paint.setColor(!blurEnabled.booleanValue() ? colorNoBlur : colorAboveBlur);
        // Invalidating makes the view redraw with the paint's new colour.
        blurController.view.invalidate();
        CouiLogger.info("BackgroundBlurBuilder", "WindowBlurEnabled = " + blurEnabled);
    }
}
