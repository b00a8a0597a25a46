/*
 * Abstract class declaring no members, so it holds no state or behavior.
 */
package com.oplus.sdp.side;

public abstract class SideSwitchMap {
}
