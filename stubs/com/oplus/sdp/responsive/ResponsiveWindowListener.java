package com.oplus.sdp.responsive;

import androidx.lifecycle.MutableLiveData;

import com.garberex.component.responsiveui.status.WindowFeature;

/**
 * Stand-in for the responsive UI component's window-feature feed: observers get the latest window
 * feature, set at once on the main thread or posted to it from another thread.
 */
public class ResponsiveWindowListener extends MutableLiveData<WindowFeature> {
    public void applyWindowFeature(WindowFeature feature) {
        setValue(feature);
    }

    public void postWindowFeature(WindowFeature feature) {
        postValue(feature);
    }
}
