/*
 * An empty interface whose only shown use is the type of SeedlingUpdateManager's listener field.
 */
package com.oplus.sdp.seedling;

public interface SeedlingDataListener {
}
