/*
 * Immutable progress message with three optional wrapper fields: an indeterminate flag (field 1,
 * BoolValue), a current value (field 2, Int32Value) and a maximum (field 3, Int32Value). Presence
 * is tracked in bitField0_, and serialization, size, equality and hashing all consult those bits,
 * so a field set to its default still counts as present. Instances come from the shared PARSER or
 * from RangeValueBuilder, and static setters at the end expose the private fields for writing.
 * Size and hash code are computed once and cached in the base class's memo fields.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.BoolValue;
import com.google.protobuf.BoolValueOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Int32Value;
import com.google.protobuf.Int32ValueOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import com.oplus.sdp.blur.StringLogHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

@SuppressWarnings("all")
public  final class ProgressValue extends GeneratedMessageV3 implements NotifyStatusOrBuilder {
  private static final long serialVersionUID = 0L;
  public static final int INDETERMINATE_FIELD_NUMBER = 1;

  public static final int VALUE_FIELD_NUMBER = 2;

  public static final int MAX_FIELD_NUMBER = 3;

  public static ProgressValue getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public ProgressValue getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return NotificationProto.progressValueDescriptor;
  }

  /**
   * Presence bits are 0x1 for indeterminate, 0x2 for value and 0x4 for max, following field
   * numbers 1, 2 and 3.
   */
  private int bitField0_;
  /**
   * Stays null when never assigned; the getters substitute the wrapper's default instance, so
   * callers never receive null.
   */
  private BoolValue indeterminate_;
  private Int32Value value_;
  private Int32Value max_;
  /**
   * A value of -1 means not yet computed and 1 means initialized.
   */
  private byte memoizedIsInitialized = -1;

  public ProgressValue() { }

  @SuppressWarnings("unused")
  @Override
  public Object newInstance(
      UnusedPrivateParameter unused) {
    return new ProgressValue();
  }

  /**
   * The base constructor takes the builder's unknown fields; field values and presence bits are
   * not copied here.
   */
  public ProgressValue(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return NotificationProto.progressValueFieldAccessorTable
        .ensureFieldAccessorsInitialized(ProgressValue.class, (Class) RangeValueBuilder.class);
  }

  @Override
  public Parser<ProgressValue> getParserForType() {
    return PARSER;
  }

  /**
   * Sums the tagged, length-prefixed encoding of each present field plus the unknown fields, and
   * caches the total in memoizedSize, where -1 means not yet computed. It must count exactly the
   * fields that writeTo writes.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if ((bitField0_ & 0x00000001) != 0) {
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, getIndeterminate());
    }
    if ((bitField0_ & 0x00000002) != 0) {
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, getValue());
    }
    if ((bitField0_ & 0x00000004) != 0) {
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, getMax());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Compares presence first and values only for present fields, so an unset field and one
   * explicitly set to its default are unequal. An object of another type falls back to the base
   * class comparison.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof ProgressValue)) {
      return super.equals(obj);
    }
    ProgressValue other = (ProgressValue) obj;

    if (hasIndeterminate() != other.hasIndeterminate()) return false;
    if (hasIndeterminate()) {
      if (!getIndeterminate()
          .equals(other.getIndeterminate())) return false;
    }
    if (hasValue() != other.hasValue()) return false;
    if (hasValue()) {
      if (!getValue()
          .equals(other.getValue())) return false;
    }
    if (hasMax() != other.hasMax()) return false;
    if (hasMax()) {
      if (!getMax()
          .equals(other.getMax())) return false;
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  /**
   * Starts from 41 and the descriptor's hash. It folds in each present field's number and hash
   * through StringLogHelper.multiplyAddInt with 37 and 53, then the unknown fields. The result is
   * cached in memoizedHashCode, but a computed hash of exactly 0 is not recognized as cached and
   * is recomputed on each call.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasIndeterminate()) {
      hash = StringLogHelper.multiplyAddInt(hash, 37, INDETERMINATE_FIELD_NUMBER, 53) + getIndeterminate().hashCode();
    }
    if (hasValue()) {
      hash = StringLogHelper.multiplyAddInt(hash, 37, VALUE_FIELD_NUMBER, 53) + getValue().hashCode();
    }
    if (hasMax()) {
      hash = StringLogHelper.multiplyAddInt(hash, 37, MAX_FIELD_NUMBER, 53) + getMax().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * An absent field yields BoolValue's default instance, so use hasIndeterminate to tell absence
   * from an explicit false.
   */
  public BoolValue getIndeterminate() {
    return indeterminate_ == null ? BoolValue.getDefaultInstance() : indeterminate_;
  }

  public BoolValueOrBuilder getIndeterminateOrBuilder() {
    return indeterminate_ == null ? BoolValue.getDefaultInstance() : indeterminate_;
  }

  /**
   * An absent max reads as Int32Value's default instance; hasMax tells the two apart.
   */
  public Int32Value getMax() {
    return max_ == null ? Int32Value.getDefaultInstance() : max_;
  }

  public Int32ValueOrBuilder getMaxOrBuilder() {
    return max_ == null ? Int32Value.getDefaultInstance() : max_;
  }

  /**
   * An absent value reads as Int32Value's default instance; hasValue tells the two apart.
   */
  public Int32Value getValue() {
    return value_ == null ? Int32Value.getDefaultInstance() : value_;
  }

  public Int32ValueOrBuilder getValueOrBuilder() {
    return value_ == null ? Int32Value.getDefaultInstance() : value_;
  }

  public boolean hasIndeterminate() {
    return (bitField0_ & 0x00000001) != 0;
  }

  public boolean hasMax() {
    return (bitField0_ & 0x00000004) != 0;
  }

  public boolean hasValue() {
    return (bitField0_ & 0x00000002) != 0;
  }

  /**
   * No field is required, so the first call caches 1 and every call returns true.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes the present fields in field-number order, each as a tagged length-delimited submessage,
   * then the unknown fields. The byte count matches getSerializedSize.
   */
  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    if ((bitField0_ & 0x00000001) != 0) {
      output.writeMessage(1, getIndeterminate());
    }
    if ((bitField0_ & 0x00000002) != 0) {
      output.writeMessage(2, getValue());
    }
    if ((bitField0_ & 0x00000004) != 0) {
      output.writeMessage(3, getMax());
    }
    getUnknownFields().writeTo(output);
  }
  /**
   * Every parseFrom overload delegates to PARSER. The byte-based ones throw
   * InvalidProtocolBufferException on malformed data, while the stream-based ones go through
   * parseWithIOException, so read failures surface as IOException.
   */
  public static ProgressValue parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return (ProgressValue) PARSER.parseFrom(data);
  }

  public static ProgressValue parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (ProgressValue) PARSER.parseFrom(data, extensionRegistry);
  }

  public static ProgressValue parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return (ProgressValue) PARSER.parseFrom(data);
  }

  public static ProgressValue parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (ProgressValue) PARSER.parseFrom(data, extensionRegistry);
  }

  public static ProgressValue parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return (ProgressValue) PARSER.parseFrom(data);
  }

  public static ProgressValue parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (ProgressValue) PARSER.parseFrom(data, extensionRegistry);
  }

  public static ProgressValue parseFrom(InputStream input)
      throws IOException {
    return (ProgressValue) GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static ProgressValue parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (ProgressValue) GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first, so several messages can be read one after another from a
   * single stream. Returns null if the stream is already at its end.
   */
  public static ProgressValue parseDelimitedFrom(InputStream input)
      throws IOException {
    return (ProgressValue) GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static ProgressValue parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (ProgressValue) GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static ProgressValue parseFrom(
      CodedInputStream input)
      throws IOException {
    return (ProgressValue) GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static ProgressValue parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (ProgressValue) GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public RangeValueBuilder newBuilderForType() {
    return newBuilder();
  }
  /**
   * toBuilder on the default instance skips the merge, so this returns an empty builder.
   */
  public static RangeValueBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Starts empty and merges in the prototype's present fields, giving an editable copy.
   */
  public static RangeValueBuilder newBuilder(ProgressValue prototype) {
    RangeValueBuilder builder = DEFAULT_INSTANCE.toBuilder();
    builder.mergeRangeValue(prototype);
    return builder;
  }

  /**
   * The default instance has nothing to copy, so it gets a plain new builder; any other instance
   * has its present fields merged in.
   */
  @Override
  public RangeValueBuilder toBuilder() {
    RangeValueBuilder builder;
    if (this == DEFAULT_INSTANCE) {
      builder = new RangeValueBuilder();
    } else {
      builder = new RangeValueBuilder();
      builder.mergeRangeValue(this);
    }
    return builder;
  }

  /**
   * The builder is nested under parent, so edits to it are reported to the enclosing builder.
   */
  @Override
  public RangeValueBuilder newBuilderForType(
      BuilderParent parent) {
    RangeValueBuilder builder = new RangeValueBuilder(parent);
    return builder;
  }

  /**
   * Shared empty instance with every field absent. It is assigned in the static block, before
   * PARSER below is initialized.
   */
  public static final ProgressValue DEFAULT_INSTANCE;

  public static Parser<ProgressValue> parser() {
    return PARSER;
  }

  static {
    DEFAULT_INSTANCE = new ProgressValue();
  }

  /**
   * Shared parser behind getParserForType, parser() and every static parse method.
   */
  @SuppressWarnings({"serial", "unused"})
  public static final MessageParser PARSER = new MessageParser(18);

  // Gives builders in this package access to the protected field-builder flag.
  public static boolean alwaysUseFieldBuilders() {
    return GeneratedMessageV3.alwaysUseFieldBuilders;
  }

  /**
   * These static accessors write the private presence bits and field slots directly. Setting a
   * field does not touch its presence bit, so bitField0_ must be updated separately for the field
   * to be serialized.
   */
  public static int getBitField0(ProgressValue message) {
    return message.bitField0_;
  }
  public static void setBitField0(ProgressValue message, int bitField0) {
    message.bitField0_ = bitField0;
  }
  public static void setIndeterminate(ProgressValue message, BoolValue indeterminate) {
    message.indeterminate_ = indeterminate;
  }
  public static void setMax(ProgressValue message, Int32Value max) {
    message.max_ = max;
  }
  public static void setValue(ProgressValue message, Int32Value value) {
    message.value_ = value;
  }
}
