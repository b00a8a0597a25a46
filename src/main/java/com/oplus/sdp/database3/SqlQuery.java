package com.oplus.sdp.database3;

import com.oplus.sdp.tracking.SqlProgram;

/**
 * Pairs SQL text with the code that binds its arguments to a SqlProgram.
 */
public interface SqlQuery {
    String getSql();
    void bindTo(SqlProgram statement);
}
