/*
 * Parses a DeviceRecord by running a fresh builder's parseFromStream and returning buildPartial,
 * without an initialization check. On any failure it builds whatever was read so far and attaches
 * it to the thrown InvalidProtocolBufferException, turning the other exception types into that
 * one.
 */
package com.oplus.sdp.device;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

public final class DeviceInfoParser extends AbstractParser {
    public final Object parsePartialFrom(CodedInputStream codedInputStream,
            ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        DeviceInfoBuilder newBuilder = DeviceRecord.DEFAULT_INSTANCE.toBuilder();
        try {
            newBuilder.parseFromStream(codedInputStream, extensionRegistryLite);
            return newBuilder.buildPartial();
        } catch (InvalidProtocolBufferException e2) {
            // The partial record keeps the fields read before the error, so callers can inspect it
            // through the exception.
            throw e2.setUnfinishedMessage(newBuilder.buildPartial());
        } catch (UninitializedMessageException e3) {
            throw e3.asInvalidProtocolBufferException()
                    .setUnfinishedMessage(newBuilder.buildPartial());
        } catch (IOException e4) {
            throw new InvalidProtocolBufferException(e4)
                    .setUnfinishedMessage(newBuilder.buildPartial());
        }
    }
}
