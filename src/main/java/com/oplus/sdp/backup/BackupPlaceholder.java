/*
 * Final class with no fields or methods, only a type.
 */
package com.oplus.sdp.backup;

public final class BackupPlaceholder {
}
