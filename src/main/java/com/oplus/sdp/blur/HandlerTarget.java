package com.oplus.sdp.blur;

/**
 * The target a HandlerConfigurator configures with its HandlerParams (a popup's handler, for one);
 * each configurator casts it to the kind it knows.
 */
public interface HandlerTarget {
}
