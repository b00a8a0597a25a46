/*
 * Wraps repeated field 1, a list of DeviceRecord messages, as a protobuf message. records is left
 * as the shared empty list by the no-arg constructor, or assigned by
 * RecordListBuilder.buildPartial. getSerializedSize sums each record's length-prefixed size and
 * caches it. writeTo emits the records in list order followed by unknown fields, and copying and
 * parsing go through RecordListBuilder.
 */
package com.oplus.sdp.device;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.oplus.sdp.blur.StringLogHelper;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class RecordList extends GeneratedMessageV3 implements MessageOrBuilder {
    public static final RecordList DEFAULT_INSTANCE = new RecordList();
    public static final RecordListParser PARSER = new RecordListParser();
    public byte initialized = -1;
    /**
     * Element order is kept through serialization, equality and hashing.
     */
    public List<DeviceRecord> records;

    public RecordList(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public static boolean alwaysUseFieldBuilders() {
        // Exposes the base class flag so RecordListBuilder.mergeRecords can decide whether to wrap
        // the records in a RepeatedFieldBuilderV3.
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static RecordList parseFrom(ByteString data) throws InvalidProtocolBufferException {
        // Parses through RecordListParser; on bad input the exception carries the records read so
        // far as its unfinished message.
        return (RecordList) ((Parser) PARSER).parseFrom(data);
    }

    public RecordList() {
        this.records = Collections.emptyList();
    }

    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return new RecordListBuilder(builderParent);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RecordList)) {
            // Objects that are not RecordList fall back to the base class comparison.
            return super.equals(obj);
        }
        RecordList recordList = (RecordList) obj;
        // List equality compares records pairwise with DeviceRecord.equals, so the same records in
        // another order are not equal.
        if (this.records.equals(recordList.records) && getUnknownFields().equals(recordList.getUnknownFields())) {
            return true;
        }
        return false;
    }

    @Override
    public final Parser<RecordList> getParserForType() {
        return PARSER;
    }

    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < this.records.size(); i3++) {
            // Each record costs its tag, length prefix and body: a 5-byte record adds 1 + 1 + 5 =
            // 7 bytes.
            i2 += CodedOutputStream.computeMessageSize(1, this.records.get(i3));
        }
        int serializedSize = getUnknownFields().getSerializedSize() + i2;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final int hashCode() {
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = DeviceProto.recordListDescriptor.hashCode() + 779;
        // records joins the hash only when non-empty, so an empty list hashes like the default
        // instance when neither has unknown fields.
        int hash = (this.records.size() > 0 ? StringLogHelper.multiplyAddInt(hashCode, 37, 1, 53) + this.records.hashCode() : hashCode) * 29;
        int hashCode2 = getUnknownFields().hashCode() + hash;
        this.memoizedHashCode = hashCode2;
        return hashCode2;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DeviceProto.recordListAccessorTable.ensureFieldAccessorsInitialized(RecordList.class, RecordListBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.initialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // No required fields, so validation always passes and the result is cached.
        this.initialized = (byte) 1;
        return true;
    }

    @Override
    public final RecordListBuilder toBuilder() {
        RecordListBuilder builder;
        if (this == DEFAULT_INSTANCE) {
            // The default instance skips the merge; otherwise mergeRecords shares this list with
            // the builder until the builder first changes it.
            builder = new RecordListBuilder();
        } else {
            builder = new RecordListBuilder();
            builder.mergeRecords(this);
        }
        return builder;
    }

    @Override
    public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
        return new RecordList();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        for (int i = 0; i < this.records.size(); i++) {
            // writeMessage asks each record for its serialized size to write the length prefix
            // before the record body.
            codedOutputStream.writeMessage(1, this.records.get(i));
        }
        getUnknownFields().writeTo(codedOutputStream);
    }
}
