package com.oplus.sdp.notification;

import com.google.protobuf.GeneratedMessageV3;

/**
 * The builders of this package are top-level classes, so they cannot name the builder-parent type
 * that GeneratedMessageV3 keeps protected. Their parent constructors take the parent as an Object
 * and hand it on through of(), which restores its type for GeneratedMessageV3.Builder.
 */
public abstract class MessageParents extends GeneratedMessageV3 {
    private MessageParents() {
    }

    public static BuilderParent of(Object parent) {
        return (BuilderParent) parent;
    }
}
