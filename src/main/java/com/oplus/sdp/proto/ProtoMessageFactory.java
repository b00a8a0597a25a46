package com.oplus.sdp.proto;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.oplus.sdp.protomsg.ExtensionRegistryHolder;
import com.oplus.sdp.protomsg.ProtoMessageWrapper;

public abstract class ProtoMessageFactory {
    public static ProtoMessageWrapper wrap(GeneratedMessageV3 message) {
        // Reading the field makes sure the registry holder class is initialized.
        ExtensionRegistryLite dummyRegistry = ExtensionRegistryHolder.registry;
        // Runs after the registry read, so the holder class is initialized before any wrapper
        // exists.
        return new ProtoMessageWrapper(message);
    }
}
