/*
 * Holds one device entry as a protobuf message with twelve fields, numbered 1 to 12. The fields
 * are the ints type_, priority_ and count, the strings serialNumber_, firmwareVersion_,
 * macAddress_ and modelId, the enums status_, accountState_ and mode, the boolean enabled_, and
 * the packed int list codes. String fields store a String or a ByteString and become a String on
 * first read. getSerializedSize walks the fields in tag order and skips any field at its default.
 * It caches both the total size and the packed list length, and writeTo relies on that second
 * cache. equals and hashCode cover every field plus unknown fields.
 */
package com.oplus.sdp.device;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.oplus.sdp.blur.StringLogHelper;

import java.io.IOException;

public final class DeviceRecord extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Both constants are created during class initialization, and DEFAULT_INSTANCE comes from the
     * no-arg constructor, so every field holds its default.
     */
    public static final DeviceRecord DEFAULT_INSTANCE = new DeviceRecord();
    public static final DeviceInfoParser PARSER = new DeviceInfoParser();
    public int type_ = 0;
    /**
     * Each string field holds either a String or a ByteString. The getters decode a ByteString
     * once and store the String back, and volatile makes that replacement visible to other
     * threads.
     */
    public volatile Object serialNumber_ = "";
    public volatile Object firmwareVersion_ = "";
    public volatile Object macAddress_ = "";
    public int status_ = 0;
    public int accountState_ = 0;
    public boolean enabled_ = false;
    public int priority_ = 0;
    /**
     * Byte length of the packed codes payload, without its tag and length prefix. It stays -1
     * until getSerializedSize runs, and writeTo writes it as the length prefix.
     */
    public int codesMemoizedSize = -1;
    public int count = 0;
    public volatile Object modelId = "";
    public int mode = 0;
    /**
     * Cache for isInitialized: -1 means not yet checked and 1 means initialized; the shown code
     * never stores 0.
     */
    public byte initialized = -1;
    /**
     * Packed repeated int32, field 9; the no-arg constructor points it at the shared empty int
     * list.
     */
    public Internal.IntList codes;

    public DeviceRecord(GeneratedMessageV3.Builder<?> builder) {
        // Only the base class receives the builder here; any field values have to be assigned by
        // the caller after this returns.
        super(builder);
    }

    /**
     * Writes the field directly and returns the value passed in. It does not reset memoizedSize or
     * memoizedHashCode, so the change shows up in those only if it happens before either is first
     * computed.
     */
    public static boolean setEnabled(DeviceRecord deviceRecord, boolean enabled) {
        deviceRecord.enabled_ = enabled;
        return enabled;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Internal.IntList emptyCodeList() {
        // Shared immutable empty int list, the default value for codes.
        return GeneratedMessageV3.emptyIntList();
    }

    public static Internal.IntList mutableCodeListCopy(Internal.IntList list) {
        // Returns a copy the caller can append to, leaving the source list unchanged.
        return GeneratedMessageV3.mutableCopy(list);
    }

    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return new DeviceInfoBuilder(builderParent);
    }

    public static DeviceRecord parseFrom(ByteString data) throws InvalidProtocolBufferException {
        // Delegates to PARSER; malformed bytes surface as InvalidProtocolBufferException.
        return (DeviceRecord) ((Parser) PARSER).parseFrom(data);
    }

    public DeviceRecord() {
        // Sets every field to its default; DEFAULT_INSTANCE and newInstance get their empty state
        // this way.
        this.serialNumber_ = "";
        this.firmwareVersion_ = "";
        this.macAddress_ = "";
        this.status_ = 0;
        this.accountState_ = 0;
        this.codes = GeneratedMessageV3.emptyIntList();
        this.modelId = "";
        this.mode = 0;
    }

    public static Internal.IntList defaultCodeList() {
        return GeneratedMessageV3.emptyIntList();
    }

    public final String getSerialNumber() {
        // On the first call a ByteString is decoded as UTF-8 and the String is cached in the
        // field, so later calls skip decoding. The field must hold a String or a ByteString,
        // otherwise the cast fails.
        Object obj = this.serialNumber_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.serialNumber_ = stringUtf8;
        return stringUtf8;
    }

    public final String getMacAddress() {
        // Same lazy UTF-8 decode and caching as getSerialNumber.
        Object obj = this.macAddress_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.macAddress_ = stringUtf8;
        return stringUtf8;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DeviceRecord)) {
            // Objects that are not DeviceRecord fall back to the base class comparison instead of
            // returning false at once.
            return super.equals(obj);
        }
        DeviceRecord deviceRecord = (DeviceRecord) obj;
        // Strings are compared through the getters, so a ByteString and the equal String match
        // after decoding; unknown fields must match too.
        if (this.type_ != deviceRecord.type_ || !getSerialNumber().equals(deviceRecord.getSerialNumber()) || !getFirmwareVersion().equals(deviceRecord.getFirmwareVersion()) || !getMacAddress().equals(deviceRecord.getMacAddress()) || this.status_ != deviceRecord.status_ || this.accountState_ != deviceRecord.accountState_ || this.enabled_ != deviceRecord.enabled_ || this.priority_ != deviceRecord.priority_ || !this.codes.equals(deviceRecord.codes) || this.count != deviceRecord.count || !getModelId().equals(deviceRecord.getModelId()) || this.mode != deviceRecord.mode || !getUnknownFields().equals(deviceRecord.getUnknownFields())) {
            return false;
        }
        return true;
    }

    public final String getModelId() {
        Object obj = this.modelId;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.modelId = stringUtf8;
        return stringUtf8;
    }

    @Override
    public final Parser<DeviceRecord> getParserForType() {
        return PARSER;
    }

    @Override
    public final int getSerializedSize() {
        int i;
        // Once computed the size is reused, so the fields must not change after the first call.
        int i2 = this.memoizedSize;
        if (i2 != -1) {
            return i2;
        }
        int i3 = this.type_;
        int i4 = 0;
        // Fields equal to their default add nothing. The same checks decide what writeTo emits, so
        // the two methods must stay in step.
        if (i3 != 0) {
            i = 0 + CodedOutputStream.computeInt32Size(1, i3);
        } else {
            i = 0;
        }
        if (!GeneratedMessageV3.isStringEmpty(this.serialNumber_)) {
            i += GeneratedMessageV3.computeStringSize(2, this.serialNumber_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.firmwareVersion_)) {
            i += GeneratedMessageV3.computeStringSize(3, this.firmwareVersion_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.macAddress_)) {
            i += GeneratedMessageV3.computeStringSize(4, this.macAddress_);
        }
        int i5 = i;
        if (this.status_ != DeviceStatus.DISCOVERED.getNumber()) {
            i5 = i + CodedOutputStream.computeEnumSize(5, this.status_);
        }
        int i6 = i5;
        if (this.accountState_ != AccountState.NO_ACCOUNT.getNumber()) {
            i6 = i5 + CodedOutputStream.computeEnumSize(6, this.accountState_);
        }
        int i7 = i6;
        if (this.enabled_) {
            i7 = i6 + CodedOutputStream.computeBoolSize(7, this.enabled_);
        }
        int i8 = i7;
        if (this.priority_ != 0) {
            i8 = i7 + CodedOutputStream.computeInt32Size(8, this.priority_);
        }
        // Packed encoding counts only each value's varint length: codes [1, 300] give 1 + 2 = 3
        // bytes, and a negative code takes 10 bytes.
        for (int i9 = 0; i9 < this.codes.size(); i9++) {
            i4 += CodedOutputStream.computeInt32SizeNoTag(this.codes.getInt(i9));
        }
        int i10 = i8 + i4;
        // A non-empty list adds one tag byte plus the varint of the payload length, so [1, 300]
        // costs 1 + 1 + 3 = 5 bytes; an empty list adds nothing.
        if (!this.codes.isEmpty()) {
            i10 = i10 + 1 + CodedOutputStream.computeInt32SizeNoTag(i4);
        }
        // Stored even when the list is empty (as 0), because writeTo reads it as the length
        // prefix.
        this.codesMemoizedSize = i4;
        int i11 = i10;
        if (this.count != 0) {
            i11 = i10 + CodedOutputStream.computeInt32Size(10, this.count);
        }
        int i12 = i11;
        if (!GeneratedMessageV3.isStringEmpty(this.modelId)) {
            i12 = i11 + GeneratedMessageV3.computeStringSize(11, this.modelId);
        }
        int i13 = i12;
        if (this.mode != ConnectionMode.BLE.getNumber()) {
            i13 = i12 + CodedOutputStream.computeEnumSize(12, this.mode);
        }
        // Unknown fields kept from parsing are counted as well before the total is cached.
        int serializedSize = i13 + getUnknownFields().getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final int hashCode() {
        // 0 means not yet computed, so a record whose hash happens to be 0 is recomputed on every
        // call.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Starts from the descriptor hash and folds in each field in tag order, mixing in the
        // field number with multipliers 37 and 53.
        int typeHash = StringLogHelper.multiplyAddIntChain(((DeviceProto.deviceRecordDescriptor.hashCode() + 779) * 37 + 1) * 53, this.type_, 37, 2, 53);
        int serialHash = ((getSerialNumber().hashCode() + typeHash) * 37 + 3) * 53;
        int firmwareHash = ((getFirmwareVersion().hashCode() + serialHash) * 37 + 4) * 53;
        int stateHash = StringLogHelper.multiplyAddIntChain(StringLogHelper.multiplyAddIntChain(((getMacAddress().hashCode() + firmwareHash) * 37 + 5) * 53, this.status_, 37,
                6, 53), this.accountState_, 37, 7, 53);
        int hash = ((Internal.hashBoolean(this.enabled_) + stateHash) * 37 + 8) * 53 + this.priority_;
        // codes and its field number enter the hash only when the list is non-empty, so an empty
        // list leaves the hash unchanged.
        if (this.codes.size() > 0) {
            int codesHash = StringLogHelper.multiplyAddInt(hash, 37, 9, 53);
            hash = this.codes.hashCode() + codesHash;
        }
        int countHash = StringLogHelper.multiplyAddIntChain(StringLogHelper.multiplyAddInt(hash, 37, 10, 53), this.count, 37, 11, 53);
        int modeHash = (((getModelId().hashCode() + countHash) * 37 + 12) * 53 + this.mode) * 29;
        int hashCode = getUnknownFields().hashCode() + modeHash;
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DeviceProto.deviceRecordAccessorTable.ensureFieldAccessorsInitialized(DeviceRecord.class, DeviceInfoBuilder.class);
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
        // No field is required, so the first check caches 1 and the method always returns true.
        this.initialized = (byte) 1;
        return true;
    }

    @Override
    public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new DeviceRecord();
    }

    public final String getFirmwareVersion() {
        Object obj = this.firmwareVersion_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.firmwareVersion_ = stringUtf8;
        return stringUtf8;
    }

    @Override
    public final DeviceInfoBuilder toBuilder() {
        DeviceInfoBuilder builder;
        // The default instance gets a fresh builder with no merge; any other record is merged into
        // the fresh builder through mergeInfo.
        if (this == DEFAULT_INSTANCE) {
            builder = new DeviceInfoBuilder();
        } else {
            builder = new DeviceInfoBuilder();
            builder.mergeInfo(this);
        }
        return builder;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Called for its side effect: it fills codesMemoizedSize, which the packed codes prefix
        // below needs.
        getSerializedSize();
        if (this.type_ != 0) {
            codedOutputStream.writeInt32(1, this.type_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.serialNumber_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 2, this.serialNumber_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.firmwareVersion_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 3, this.firmwareVersion_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.macAddress_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 4, this.macAddress_);
        }
        if (this.status_ != DeviceStatus.DISCOVERED.getNumber()) {
            codedOutputStream.writeEnum(5, this.status_);
        }
        if (this.accountState_ != AccountState.NO_ACCOUNT.getNumber()) {
            codedOutputStream.writeEnum(6, this.accountState_);
        }
        boolean z = this.enabled_;
        if (z) {
            codedOutputStream.writeBool(7, z);
        }
        int i = this.priority_;
        if (i != 0) {
            codedOutputStream.writeInt32(8, i);
        }
        // Packed field 9: tag byte followed by the payload length computed in getSerializedSize()
        if (this.codes.size() > 0) {
            // 74 is 9 * 8 + 2, field 9 with the length-delimited wire type, and it fits the single
            // tag byte that getSerializedSize counted.
            codedOutputStream.writeUInt32NoTag(74);
            codedOutputStream.writeUInt32NoTag(this.codesMemoizedSize);
        }
        // Values are written without per-element tags; for an empty list the loop writes nothing,
        // matching the skipped prefix.
        for (int i2 = 0; i2 < this.codes.size(); i2++) {
            codedOutputStream.writeInt32NoTag(this.codes.getInt(i2));
        }
        int i3 = this.count;
        if (i3 != 0) {
            codedOutputStream.writeInt32(10, i3);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.modelId)) {
            GeneratedMessageV3.writeString(codedOutputStream, 11, this.modelId);
        }
        if (this.mode != ConnectionMode.BLE.getNumber()) {
            codedOutputStream.writeEnum(12, this.mode);
        }
        // Unknown fields go last, after field 12, just as getSerializedSize counted them.
        getUnknownFields().writeTo(codedOutputStream);
    }
}
