package com.oplus.sdp.blur;


import com.oplus.padconnect.devicecenter.device.DevicePropertyInternal;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * kind picks the branch and types: 2 a Collection gathering each value, 3 and others an
 * AtomicInteger fed DevicePropertyInternal; 0 and 1 do nothing.
 */
public final class ConsumerAdapter implements Consumer {

    public final int kind;

    public final Object target;
   
    public ConsumerAdapter(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) 
    {
        if(kind != 0) {
            if(kind != 1) {
                if(kind != 2) {
                    AtomicInteger atomicInteger = (AtomicInteger)this.target;
                    DevicePropertyInternal devicePropertyInternal = (DevicePropertyInternal)obj;
                    // Only phoneVersion updates the counter. A value that is not a decimal int
                    // throws NumberFormatException.
                    if(devicePropertyInternal.propertyId.equals("phoneVersion")) {
                        atomicInteger.set(Integer.valueOf(devicePropertyInternal.value));
                    }
                    return;
                }
                ((Collection)this.target).add(obj);
                return;
            }
            // Kinds 0 and 1 were the UI library's blur and window-feature callbacks; they went with
            // the library.
            return;
        }
        return;
    }
}
