/*
 * Parses a Report from a CodedInputStream by filling a FruitMessageBuilder taken from Report's
 * default instance, then returning its partial build. On a parse, initialization or I/O failure it
 * throws an InvalidProtocolBufferException whose unfinished message is whatever buildPartial
 * returns at that moment.
 */
package com.oplus.sdp.device;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

public final class ReportParser extends AbstractParser {
    @Override // com.google.protobuf.Parser
    public final Object parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        FruitMessageBuilder methodSerialization = Report.DEFAULT_INSTANCE.toBuilder();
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
        // No initialization check is made here; AbstractParser's parseFrom methods run it after
        // this returns.
        return methodSerialization.buildPartial();
    }
}
