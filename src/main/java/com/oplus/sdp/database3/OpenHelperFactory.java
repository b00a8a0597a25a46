/*
 * Builds an OpenHelper from a DatabaseConfiguration the caller supplies.
 */
package com.oplus.sdp.database3;

public interface OpenHelperFactory {
    OpenHelper createOpenHelper(DatabaseConfiguration clientConfig);
}
