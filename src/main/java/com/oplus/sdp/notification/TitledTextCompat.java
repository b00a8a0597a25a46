/*
 * Declares no members of its own; all behavior comes from TitledTextCompatBase.
 */
package com.oplus.sdp.notification;

public final class TitledTextCompat extends TitledTextCompatBase {
}
