/*
 * Protobuf parser that merges a Clipboard.Result from a coded stream and returns it without
 * checking required fields. Any failure during the merge is rethrown as an
 * InvalidProtocolBufferException that carries the partly built message, so a caller can still see
 * what was decoded before the error.
 */
package com.oplus.padconnect;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

public final class ClipboardResultParser extends AbstractParser<Clipboard.Result> {

    @Override
    public final Clipboard.Result parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Clipboard.Result.Builder builder = Clipboard.Result.newBuilder();
        try {
            builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
            // Missing required fields are converted to the parse exception type, so the method
            // throws only the type its signature declares.
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage((builder.buildPartial()));
        } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
    }
}
