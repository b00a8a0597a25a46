/*
 * Declares an empty abstract base type with no members or behaviour.
 */
package com.oplus.sdp.base3;

public abstract class BaseTask {
}
