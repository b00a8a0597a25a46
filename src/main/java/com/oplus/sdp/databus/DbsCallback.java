/*
 * Declares an empty interface with no methods in the databus package.
 */
package com.oplus.sdp.databus;

public interface DbsCallback {
}
