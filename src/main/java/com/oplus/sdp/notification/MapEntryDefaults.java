/*
 * Holds one shared default map entry whose key and value are both protobuf strings, created once
 * when the class loads from FileServiceProto's descriptor.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.MapEntry;
import com.google.protobuf.WireFormat;

public abstract class MapEntryDefaults {

    public static final MapEntry DEFAULT_ENTRY;

    static {
        DEFAULT_ENTRY = MapEntry.newDefaultInstance(
                FileServiceProto.extrasEntryDescriptor,
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.STRING,
                "");
    }
}
