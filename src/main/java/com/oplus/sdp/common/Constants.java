package com.oplus.sdp.common;

import com.oplus.sdp.value.JsonSerializer;

public abstract class Constants {
    /**
     * One JsonSerializer shared by every caller, created when the class loads.
     */
    public static final JsonSerializer sharedInstance = new JsonSerializer();
}
