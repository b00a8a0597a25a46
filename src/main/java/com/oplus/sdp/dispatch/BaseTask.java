/*
 * Abstract base type with no members; it adds no state or behaviour.
 */
package com.oplus.sdp.dispatch;

public abstract class BaseTask {
}
