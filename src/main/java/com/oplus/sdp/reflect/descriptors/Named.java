package com.oplus.sdp.reflect.descriptors;

/**
 * A named entity.
 */
public interface Named {
}
