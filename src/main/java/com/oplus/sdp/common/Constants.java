package com.oplus.sdp.common;

import com.google.gson.Gson;


public abstract class Constants {
    /**
     * One Gson shared by every caller, created when the class loads.
     */
    public static final Gson sharedInstance = new Gson();
}
