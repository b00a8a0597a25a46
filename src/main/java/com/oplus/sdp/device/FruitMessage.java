/*
 * Holds one protobuf message with five fields (a name string, a connection-type enum, a repeated
 * int32 list, a scan-mode enum and an int64 timestamp) and writes it in protobuf wire format.
 * FruitMessageBuilder fills the fields and creates messages through the builder constructor, and
 * PARSER reads them back. getSerializedSize computes the byte count and the packed list length and
 * caches both. writeTo calls it first so that the cached length is current. hashCode and the size
 * are each computed once and then served from memo fields.
 */
package com.oplus.sdp.device;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;

import com.oplus.sdp.blur.StringLogHelper;

import java.io.IOException;

public final class FruitMessage extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * All-default message; toBuilder and the builder's mergeFruit compare against it by identity
     * to skip merging.
     */
    public static final FruitMessage DEFAULT_INSTANCE = new FruitMessage();
    public static final ReportParser PARSER = new ReportParser();
    /**
     * Holds either a String or a ByteString; getName turns a ByteString into a String on first
     * read and stores it back, and volatile lets other threads see the stored form.
     */
    public volatile Object name;
    public int connectionType;
    public Internal.IntList values;
    /**
     * Byte length of the packed values payload, without its tag or length prefix; it is -1 until
     * getSerializedSize runs, and writeTo writes it as the length prefix.
     */
    public int valuesSerializedSize;
    public int scanMode;
    public long timestamp;
    /**
     * -1 means not checked yet, 1 means initialized and 0 means not initialized.
     */
    public byte memoizedIsInitialized;

    /**
     * Leaves values unset; the builder's buildPartial assigns it right after this constructor
     * returns.
     */
    public FruitMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.name = "";
        this.connectionType = 0;
        this.valuesSerializedSize = -1;
        this.scanMode = 0;
        this.timestamp = 0L;
        this.memoizedIsInitialized = (byte) -1;
    }

    public static Internal.IntList newEmptyIntList() {
        return GeneratedMessageV3.emptyIntList();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * The builder calls this to get its own mutable copy of a list before appending to it.
     */
    public static Internal.IntList mutableIntList(Internal.IntList intList) {
        return GeneratedMessageV3.mutableCopy(intList);
    }

    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return new FruitMessageBuilder(builderParent);
    }

    public FruitMessage() {
        this.name = "";
        this.connectionType = 0;
        this.values = GeneratedMessageV3.emptyIntList();
        this.valuesSerializedSize = -1;
        this.scanMode = 0;
        this.timestamp = 0L;
        this.memoizedIsInitialized = (byte) -1;
    }

    public static Internal.IntList createEmptyIntList() {
        return GeneratedMessageV3.emptyIntList();
    }

    @Override
    public final FruitMessageBuilder toBuilder() {
        FruitMessageBuilder builder;
        // The default instance has nothing to merge, so an empty builder is enough.
        if (this == DEFAULT_INSTANCE) {
            builder = new FruitMessageBuilder();
        } else {
            builder = new FruitMessageBuilder();
            builder.mergeFruit(this);
        }
        return builder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FruitMessage)) {
            return super.equals(obj);
        }
        FruitMessage fruitMessage = (FruitMessage) obj;
        // Names are compared through getName, so the String and ByteString forms of the same text
        // are equal; values uses the list's element-wise equals.
        return getName().equals(fruitMessage.getName()) && this.connectionType == fruitMessage.connectionType && this.values.equals(fruitMessage.values) && this.scanMode == fruitMessage.scanMode && this.timestamp == fruitMessage.timestamp && getUnknownFields().equals(fruitMessage.getUnknownFields());
    }

    @Override
    public final Parser<FruitMessage> getParserForType() {
        return PARSER;
    }

    @Override
    public final int getSerializedSize() {
        // memoizedSize is -1 until the first call fills it.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        // Default values are left out of the output, so an empty name costs 0 bytes.
        int computeStringSize = !GeneratedMessageV3.isStringEmpty(this.name) ? GeneratedMessageV3.computeStringSize(1, this.name) : 0;
        // connectionType is left out when it equals the BLE constant's number.
        if (this.connectionType != ExceptionInfoCreator.BLE.getNumber()) {
            computeStringSize += CodedOutputStream.computeEnumSize(2, this.connectionType);
        }
        // For values [1, 300], 1 takes one byte and 300 takes two, so valuesSize is 3; the tag and
        // a one-byte length prefix raise the field to 5 bytes. A negative int32 takes 10 bytes.
        int valuesSize = 0;
        for (int i = 0; i < this.values.size(); i++) {
            valuesSize += CodedOutputStream.computeInt32SizeNoTag(this.values.getInt(i));
        }
        int total = computeStringSize + valuesSize;
        if (!this.values.isEmpty()) {
            // Packed field: one tag byte plus the length prefix
            total = total + 1 + CodedOutputStream.computeInt32SizeNoTag(valuesSize);
        }
        // Kept for writeTo, which needs the payload length before it writes the elements.
        this.valuesSerializedSize = valuesSize;
        if (this.scanMode != ScanMode.SCAN_MODE_LOW_POWER.getNumber()) {
            total += CodedOutputStream.computeEnumSize(4, this.scanMode);
        }
        long timestamp = this.timestamp;
        if (timestamp != 0) {
            total += CodedOutputStream.computeInt64Size(5, timestamp);
        }
        int serializedSize = getUnknownFields().getSerializedSize() + total;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final int hashCode() {
        // 0 means not computed; a hash that itself works out to 0 is recomputed on every call.
        int memoized = this.memoizedHashCode;
        if (memoized != 0) {
            return memoized;
        }
        // Starts from the descriptor's hash, then mixes in each field together with its field
        // number using the multipliers 37 and 53.
        int descriptorHash = ((FruitProto.DESCRIPTOR.hashCode() + 779) * 37 + 1) * 53;
        int result = ((getName().hashCode() + descriptorHash) * 37 + 2) * 53 + this.connectionType;
        // An empty list adds nothing to the hash.
        if (this.values.size() > 0) {
            result = this.values.hashCode() + StringLogHelper.multiplyAddInt(result, 37, 3, 53);
        }
        int scanModeHash = StringLogHelper.addMultiplyAddInt(StringLogHelper.multiplyAddInt(result, 37, 4, 53), this.scanMode, 37, 5, 53);
        int unknownFields = getUnknownFields().hashCode() + ((Internal.hashLong(this.timestamp) + scanModeHash) * 29);
        this.memoizedHashCode = unknownFields;
        return unknownFields;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return FruitProto.fieldAccessorTable.ensureFieldAccessorsInitialized(FruitMessage.class, FruitMessageBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte memoized = this.memoizedIsInitialized;
        if (memoized == 1) {
            return true;
        }
        if (memoized == 0) {
            return false;
        }
        // No field is required, so the first check stores 1 and later calls return at once.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
        return new FruitMessage();
    }

    public final String getName() {
        Object obj = this.name;
        if (obj instanceof String) {
            return (String) obj;
        }
        // Decodes the bytes as UTF-8 once and caches the String in place of the ByteString.
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.name = stringUtf8;
        return stringUtf8;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Called for its side effect of filling valuesSerializedSize; without it, a message that
        // was never sized would write -1 as the packed length prefix.
        getSerializedSize();
        if (!GeneratedMessageV3.isStringEmpty(this.name)) {
            GeneratedMessageV3.writeString(codedOutputStream, 1, this.name);
        }
        if (this.connectionType != ExceptionInfoCreator.BLE.getNumber()) {
            codedOutputStream.writeEnum(2, this.connectionType);
        }
        if (this.values.size() > 0) {
            // 26 is field 3 with wire type 2 (3 × 8 + 2). It is followed by the payload byte
            // length and then the values with no per-element tags.
            codedOutputStream.writeUInt32NoTag(26);
            codedOutputStream.writeUInt32NoTag(this.valuesSerializedSize);
        }
        for (int i = 0; i < this.values.size(); i++) {
            codedOutputStream.writeInt32NoTag(this.values.getInt(i));
        }
        if (this.scanMode != ScanMode.SCAN_MODE_LOW_POWER.getNumber()) {
            codedOutputStream.writeEnum(4, this.scanMode);
        }
        long timestamp = this.timestamp;
        if (timestamp != 0) {
            codedOutputStream.writeInt64(5, timestamp);
        }
        // Unknown fields kept from parsing are written after the known ones.
        getUnknownFields().writeTo(codedOutputStream);
    }
}
