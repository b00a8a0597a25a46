/*
 * Parses a RecordList from a CodedInputStream by filling a fresh builder from the default instance
 * and returning its partial build. On a parse, initialization or I/O failure it attaches the
 * records read so far to an InvalidProtocolBufferException as the unfinished message. A plain
 * IOException is wrapped in one first.
 */
package com.oplus.sdp.device;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

public final class RecordListParser extends AbstractParser {
    @Override // com.google.protobuf.Parser
    public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        RecordListBuilder methodSerialization = RecordList.DEFAULT_INSTANCE.toBuilder();
        try {
            methodSerialization.mergeFromStream(codedInputStream, extensionRegistryLite);
        } catch (InvalidProtocolBufferException e) {
            InvalidProtocolBufferException unfinishedMessage = e.setUnfinishedMessage(methodSerialization.buildPartial());
            throw unfinishedMessage;
        } catch (UninitializedMessageException e2) {
            InvalidProtocolBufferException unfinishedMessage2 = e2.asInvalidProtocolBufferException().setUnfinishedMessage(methodSerialization.buildPartial());
            throw unfinishedMessage2;
        } catch (IOException e3) {
            InvalidProtocolBufferException unfinishedMessage3 = new InvalidProtocolBufferException(e3).setUnfinishedMessage(methodSerialization.buildPartial());
            throw unfinishedMessage3;
        }
        // No isInitialized check happens here; AbstractParser's parseFrom methods run it on the
        // returned message.
        return methodSerialization.buildPartial();
    }
}
