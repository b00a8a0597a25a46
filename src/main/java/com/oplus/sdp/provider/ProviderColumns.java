/*
 * Provides an abstract type with no members that inherits the _ID and _COUNT column names of
 * BaseColumns.
 */
package com.oplus.sdp.provider;

import android.provider.BaseColumns;

public abstract class ProviderColumns implements BaseColumns {
}
