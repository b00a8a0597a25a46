/*
 * Pairs SQL text with a step that binds its arguments onto an SqlBindable.
 */
package com.oplus.sdp.database3;

public interface SqlQuery {
    String getSql();
    void bindTo(SqlBindable statement);
}
