package com.oplus.sdp.helper;

/**
 * Helper a SeedlingUpdateManager keeps for its card updates; it holds no state of its own.
 */
public final class UpdateHelper {
}
