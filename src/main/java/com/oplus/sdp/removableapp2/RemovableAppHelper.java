/*
 * Declares an empty final class with no fields or methods.
 */
package com.oplus.sdp.removableapp2;

public final class RemovableAppHelper {
}
