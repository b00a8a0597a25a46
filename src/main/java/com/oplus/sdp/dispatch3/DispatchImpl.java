/*
 * Concrete final subclass of DispatchBase that declares no members of its own.
 */
package com.oplus.sdp.dispatch3;

public final class DispatchImpl extends DispatchBase {
}
