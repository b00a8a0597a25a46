/*
 * Builds one system property key when the class initializes: REGION_PROP is "persist.sys." plus
 * four bytes from FeedbackUtil decoded as UTF-8 plus ".region".
 */
package com.oplus.sdp.insets;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class SystemRegionProp {
    public static final String REGION_PROP;

    static {
        // The property key segment is kept as raw bytes elsewhere and decoded here.
        byte[] propSegment = FeedbackUtil.propSegmentBytes;
        // propSegmentBytes needs at least four bytes and secondaryNameBytes at least seven, or the
        // indexing below throws and class initialization fails.
        byte[] secondaryName = FeedbackUtil.secondaryNameBytes;
        Charset charset = StandardCharsets.UTF_8;
        REGION_PROP = "persist.sys." + new String(new byte[]{propSegment[0], propSegment[1], propSegment[2], propSegment[3]}, charset) + ".region";
        new String(new byte[]{secondaryName[0], secondaryName[1], secondaryName[2], secondaryName[3], secondaryName[4], secondaryName[5], secondaryName[6]}, charset);
    }
}
