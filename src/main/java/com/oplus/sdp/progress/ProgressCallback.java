/*
 * Declares an empty interface with no methods.
 */
package com.oplus.sdp.progress;

public interface ProgressCallback {}
