/*
 * Wraps a fixed set of device fields as a protobuf message with hand-written sizing, writing,
 * equality and hashing. Text fields hold either a String or a ByteString and are turned into a
 * String on first read. getSerializedSize and writeTo skip the same default-valued fields in the
 * same field order, so the two must change together. Size, hash and initialization results are
 * cached in memo fields once computed. toBuilder and newBuilderForType hand out DeviceInfo2Builder
 * instances, and PARSER is the parser returned by getParserForType.
 */
package com.oplus.sdp.device;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.oplus.sdp.blur.StringLogHelper;

import java.io.IOException;

public final class DeviceInfo2 extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Shared all-default message: toBuilder compares against it by identity to skip merging, and
     * getDefaultInstanceForType and newBuilderForType both use it.
     */
    public static final DeviceInfo2 DEFAULT_INSTANCE = new DeviceInfo2();
    public static final DeviceInfo2Parser PARSER = new DeviceInfo2Parser();
    public int batteryLevel_;
    public int bondState_;
    public int connectionType_;
    public int deviceType_;
    /**
     * Holds a String or a ByteString; getDeviceName decodes a ByteString once and stores the
     * String back, which is why the field is a volatile Object. modelId_ and pid_ work the same
     * way.
     */
    public volatile Object deviceName_;
    public boolean enabled_;
    public long lastSeen_;
    /**
     * Tri-state cache for isInitialized: -1 means not yet checked, 1 means initialized, 0 means
     * not initialized.
     */
    public byte memoizedIsInitialized;
    public volatile Object modelId_;
    public boolean paired_;
    public int powerState_;
    public volatile Object pid_;
    public boolean secure_;
    public int signalStrength_;
    /**
     * Each element is written as its own entry of field 13, so the list order is the wire order.
     */
    public LazyStringArrayList tags_;

    /**
     * Passes the builder to the superclass, then sets every field to its default; nothing in this
     * constructor copies field values out of the builder.
     */
    public DeviceInfo2(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.deviceName_ = "";
        this.lastSeen_ = 0L;
        this.modelId_ = "";
        this.signalStrength_ = 0;
        this.batteryLevel_ = 0;
        this.deviceType_ = 0;
        this.paired_ = false;
        this.secure_ = false;
        this.bondState_ = 0;
        this.powerState_ = 0;
        this.connectionType_ = 0;
        this.enabled_ = false;
        this.tags_ = LazyStringArrayList.emptyList();
        this.pid_ = "";
        this.memoizedIsInitialized = (byte) -1;
    }

    /**
     * Used for DEFAULT_INSTANCE and by newInstance; every field starts at its default and the
     * initialization cache starts at -1.
     */
    public DeviceInfo2() {
        this.deviceName_ = "";
        this.lastSeen_ = 0L;
        this.modelId_ = "";
        this.signalStrength_ = 0;
        this.batteryLevel_ = 0;
        this.deviceType_ = 0;
        this.paired_ = false;
        this.secure_ = false;
        this.bondState_ = 0;
        this.powerState_ = 0;
        this.connectionType_ = 0;
        this.enabled_ = false;
        this.tags_ = LazyStringArrayList.emptyList();
        this.pid_ = "";
        this.memoizedIsInitialized = (byte) -1;
    }

    /**
     * Static setters write the flag directly and return the value written. They do not reset
     * memoizedSize or memoizedHashCode, so they belong before either cache is first filled.
     */
    public static boolean setEnabled(DeviceInfo2 deviceInfo2, boolean z) {
        deviceInfo2.enabled_ = z;
        return z;
    }

    public static boolean setPaired(DeviceInfo2 deviceInfo2, boolean z) {
        deviceInfo2.paired_ = z;
        return z;
    }

    public static boolean setSecure(DeviceInfo2 deviceInfo2, boolean z) {
        deviceInfo2.secure_ = z;
        return z;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Anything that is not a DeviceInfo2 falls through to the superclass comparison.
        if (!(obj instanceof DeviceInfo2)) {
            return super.equals(obj);
        }
        DeviceInfo2 deviceInfo2 = (DeviceInfo2) obj;
        // Text fields are compared through their getters, so one message holding a String and
        // another holding the same text as a ByteString still compare equal. Unknown fields must
        // match as well.
        return getDeviceName().equals(deviceInfo2.getDeviceName()) && this.lastSeen_ == deviceInfo2.lastSeen_ && getModelId().equals(deviceInfo2.getModelId()) && this.signalStrength_ == deviceInfo2.signalStrength_ && this.batteryLevel_ == deviceInfo2.batteryLevel_ && this.deviceType_ == deviceInfo2.deviceType_ && this.paired_ == deviceInfo2.paired_ && this.secure_ == deviceInfo2.secure_ && this.bondState_ == deviceInfo2.bondState_ && this.powerState_ == deviceInfo2.powerState_ && this.connectionType_ == deviceInfo2.connectionType_ && this.enabled_ == deviceInfo2.enabled_ && this.tags_.equals(deviceInfo2.tags_) && getPid().equals(deviceInfo2.getPid()) && getUnknownFields().equals(deviceInfo2.getUnknownFields());
    }

    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public final String getDeviceName() {

        // First call on a ByteString decodes it as UTF-8 and caches the String; later calls take
        // the instanceof branch.
        Object obj = this.deviceName_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.deviceName_ = stringUtf8;
        return stringUtf8;
    }

    public final String getModelId() {

        Object obj = this.modelId_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.modelId_ = stringUtf8;
        return stringUtf8;
    }

    public final Parser<DeviceInfo2> getParserForType() {
        return PARSER;
    }

    public final String getPid() {

        Object obj = this.pid_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.pid_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * The same default-skipping rules as writeTo must hold here, or the reported size will not
     * match the bytes written.
     */
    public final int getSerializedSize() {
        int computeStringSize;
        // memoizedSize is -1 until the first computation, after which the cached value is returned
        // without rescanning the fields.
        int i2 = this.memoizedSize;
        if (i2 != -1) {
            return i2;
        }
        // Empty strings, zeros and false are omitted entirely, so a message with every field at
        // its default sizes to just its unknown fields.
        if (!GeneratedMessageV3.isStringEmpty(this.deviceName_)) {
            computeStringSize = GeneratedMessageV3.computeStringSize(1, this.deviceName_) + 0;
        } else {
            computeStringSize = 0;
        }
        long j2 = this.lastSeen_;
        if (j2 != 0) {
            computeStringSize += CodedOutputStream.computeInt64Size(2, j2);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.modelId_)) {
            computeStringSize += GeneratedMessageV3.computeStringSize(3, this.modelId_);
        }
        int i3 = this.signalStrength_;
        if (i3 != 0) {
            computeStringSize += CodedOutputStream.computeInt32Size(4, i3);
        }
        int i4 = this.batteryLevel_;
        if (i4 != 0) {
            computeStringSize += CodedOutputStream.computeInt32Size(5, i4);
        }
        // Enum fields are left out when they equal the number of the named constant, the same test
        // writeTo uses before writing them.
        if (this.deviceType_ != DiscoveryType.DISCOVERY_MODEL_ID.getNumber()) {
            computeStringSize += CodedOutputStream.computeEnumSize(6, this.deviceType_);
        }
        boolean z = this.paired_;
        if (z) {
            computeStringSize += CodedOutputStream.computeBoolSize(7, z);
        }
        boolean z2 = this.secure_;
        if (z2) {
            computeStringSize += CodedOutputStream.computeBoolSize(8, z2);
        }
        if (this.bondState_ != DialogType.DIALOG_ALL.getNumber()) {
            computeStringSize += CodedOutputStream.computeEnumSize(9, this.bondState_);
        }
        if (this.powerState_ != PowerMode.LOW_POWER.getNumber()) {
            computeStringSize += CodedOutputStream.computeEnumSize(10, this.powerState_);
        }
        if (this.connectionType_ != ExceptionInfoCreator.BLE.getNumber()) {
            computeStringSize += CodedOutputStream.computeEnumSize(11, this.connectionType_);
        }
        boolean z3 = this.enabled_;
        if (z3) {
            computeStringSize += CodedOutputStream.computeBoolSize(12, z3);
        }
        // Tag payloads are summed without their keys first; the keys are added on the next step as
        // one byte per element, since the key for field 13 fits in one byte.
        int i5 = 0;
        for (int i6 = 0; i6 < this.tags_.size(); i6++) {
            i5 += GeneratedMessageV3.computeStringSizeNoTag(this.tags_.getRaw(i6));
        }
        // Example: tags ["ab", "c"] give payloads 1+2 and 1+1, so i5 is 5, and adding 2 key bytes
        // makes 7.
        int size = this.tags_.size() + i5 + computeStringSize;
        if (!GeneratedMessageV3.isStringEmpty(this.pid_)) {
            size += GeneratedMessageV3.computeStringSize(14, this.pid_);
        }
        // Unknown fields are counted last, and the total is cached in memoizedSize.
        int serializedSize = getUnknownFields().getSerializedSize() + size;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    public final int hashCode() {
        // 0 marks an uncomputed hash, so a message whose hash really is 0 is recomputed on every
        // call.
        int i2 = this.memoizedHashCode;
        if (i2 != 0) {
            return i2;
        }
        // Starts from the descriptor's hash and folds in each field together with its field
        // number, using the StringLogHelper calls for the int fields.
        int i3 = ((DeviceProto.deviceInfo2Descriptor.hashCode() + 779) * 37 + 1) * 53;
        int i4 = ((getDeviceName().hashCode() + i3) * 37 + 2) * 53;
        int i5 = ((Internal.hashLong(this.lastSeen_) + i4) * 37 + 3) * 53;
        int addMultiplyAddInt = StringLogHelper.addMultiplyAddInt(StringLogHelper.addMultiplyAddInt(StringLogHelper.addMultiplyAddInt(((getModelId().hashCode() + i5) * 37 + 4) * 53, this.signalStrength_, 37, 5, 53), this.batteryLevel_, 37, 6, 53), this.deviceType_, 37, 7, 53);
        int i6 = ((Internal.hashBoolean(this.paired_) + addMultiplyAddInt) * 37 + 8) * 53;
        int addMultiplyAddInt2 = StringLogHelper.addMultiplyAddInt(StringLogHelper.addMultiplyAddInt(StringLogHelper.addMultiplyAddInt(((Internal.hashBoolean(this.secure_) + i6) * 37 + 9) * 53, this.bondState_, 37, 10, 53), this.powerState_, 37, 11, 53), this.connectionType_, 37, 12, 53);
        int multiplyAddInt = Internal.hashBoolean(this.enabled_) + addMultiplyAddInt2;

        // The tags list only contributes when non-empty, so every message with no tags hashes the
        // same on this step.
        if (this.tags_.size() > 0) {
            multiplyAddInt = StringLogHelper.multiplyAddInt(multiplyAddInt, 37, 13, 53) + this.tags_.hashCode();
        }
        // The pid and the unknown fields are folded in last, and the result is cached in
        // memoizedHashCode.
        int hashCode = getUnknownFields().hashCode() + ((getPid().hashCode() + StringLogHelper.multiplyAddInt(multiplyAddInt, 37, 14, 53)) * 29);
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the descriptor's accessor table to this class and its builder so reflective field
        // access works.
        return DeviceProto.deviceInfo2FieldAccessorTable.ensureFieldAccessorsInitialized(DeviceInfo2.class, DeviceInfo2Builder.class);
    }

    /**
     * No field here is required: the first call stores 1 and returns true, and no code in this
     * class ever stores 0.
     */
    public final boolean isInitialized() {
        byte b2 = this.memoizedIsInitialized;
        if (b2 == 1) {
            return true;
        }
        if (b2 == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
        return new DeviceInfo2();
    }

    /**
     * Fields are written in increasing field-number order under the same skip conditions as
     * getSerializedSize. A field added here needs the matching term there.
     */
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (!GeneratedMessageV3.isStringEmpty(this.deviceName_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 1, this.deviceName_);
        }
        long j2 = this.lastSeen_;
        if (j2 != 0) {
            codedOutputStream.writeInt64(2, j2);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.modelId_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 3, this.modelId_);
        }
        int i2 = this.signalStrength_;
        if (i2 != 0) {
            codedOutputStream.writeInt32(4, i2);
        }
        int i3 = this.batteryLevel_;
        if (i3 != 0) {
            codedOutputStream.writeInt32(5, i3);
        }
        if (this.deviceType_ != DiscoveryType.DISCOVERY_MODEL_ID.getNumber()) {
            codedOutputStream.writeEnum(6, this.deviceType_);
        }
        boolean z = this.paired_;
        if (z) {
            codedOutputStream.writeBool(7, z);
        }
        boolean z2 = this.secure_;
        if (z2) {
            codedOutputStream.writeBool(8, z2);
        }
        if (this.bondState_ != DialogType.DIALOG_ALL.getNumber()) {
            codedOutputStream.writeEnum(9, this.bondState_);
        }
        if (this.powerState_ != PowerMode.LOW_POWER.getNumber()) {
            codedOutputStream.writeEnum(10, this.powerState_);
        }
        if (this.connectionType_ != ExceptionInfoCreator.BLE.getNumber()) {
            codedOutputStream.writeEnum(11, this.connectionType_);
        }
        boolean z3 = this.enabled_;
        if (z3) {
            codedOutputStream.writeBool(12, z3);
        }
        // Every element is written, empty strings included, unlike the single text fields, which
        // are skipped when empty.
        for (int i4 = 0; i4 < this.tags_.size(); i4++) {
            GeneratedMessageV3.writeString(codedOutputStream, 13, this.tags_.getRaw(i4));
        }
        if (!GeneratedMessageV3.isStringEmpty(this.pid_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 14, this.pid_);
        }
        // Unknown fields kept from parsing are written after all known fields.
        getUnknownFields().writeTo(codedOutputStream);
    }

    public final DeviceInfo2Builder toBuilder() {
        // The default instance has nothing to copy, so a fresh empty builder is returned without
        // merging.
        if (this == DEFAULT_INSTANCE) {
            return new DeviceInfo2Builder();
        }
        DeviceInfo2Builder builder = new DeviceInfo2Builder();
        builder.mergeFromDeviceInfo(this);
        return builder;
    }

    public final Message.Builder newBuilderForType() {
        // Because this call is made on DEFAULT_INSTANCE, toBuilder takes its identity branch and
        // the result is always a new empty builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        // The parent passed in is handed to the builder's constructor so the parent can be
        // notified of changes.
        return new DeviceInfo2Builder(builderParent);
    }
}
