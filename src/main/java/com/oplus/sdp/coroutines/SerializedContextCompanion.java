/*
 * Empty type whose single instance is the Companion of SerializedCombinedContext.
 */
package com.oplus.sdp.coroutines;

public final class SerializedContextCompanion {
}
