/*
 * Holds one notification action as a protobuf message with five optional wrapper-typed fields: a
 * string key, an int32 id, a string label, an icon byte payload and a boolean flag. Each field's
 * presence is tracked by its own bit in bitField0_, and the has-methods, writeTo,
 * getSerializedSize, equals and hashCode test that mask, while the getters only test the reference
 * for null. Values enter through the static setters or a NotificationActionBuilder from toBuilder
 * or newBuilder. They leave through writeTo, or come back in through the PARSER-backed parse
 * methods.
 */
package com.oplus.sdp.notification;

import com.oplus.sdp.blur.StringLogHelper;
import com.google.protobuf.BoolValue;
import com.google.protobuf.BoolValueOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.BytesValue;
import com.google.protobuf.BytesValueOrBuilder;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Int32Value;
import com.google.protobuf.Int32ValueOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.StringValue;
import com.google.protobuf.StringValueOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;


public final class NotifyAction extends GeneratedMessageV3 implements NotificationActionOrBuilder {
    private static final long serialVersionUID = 0;
    /**
     * Shared empty message; newBuilder starts from it, and toBuilder recognises it by identity and
     * skips the merge.
     */
    public static final NotifyAction DEFAULT_INSTANCE = new NotifyAction();
    public static final ProtoMessageParser PARSER = new ProtoMessageParser(10);
    /**
     * Presence mask: bit 1 is notificationKey_, 2 is actionId_, 4 is label_, 8 is icon_ and 16 is
     * smartReply_. A reference can be non-null while its bit is clear, in which case the field
     * counts as absent and is not serialized.
     */
    private int bitField0_;
    public static final int NOTIFICATIONKEY_FIELD_NUMBER = 1;
    private StringValue notificationKey_;
    public static final int ACTIONID_FIELD_NUMBER = 2;
    private Int32Value actionId_;
    public static final int LABEL_FIELD_NUMBER = 3;
    private StringValue label_;
    public static final int ICON_FIELD_NUMBER = 4;
    private BytesValue icon_;
    public static final int SMARTREPLY_FIELD_NUMBER = 5;
    private BoolValue smartReply_;
    /**
     * -1 means not yet computed; isInitialized stores 1 on its first call.
     */
    private byte memoizedIsInitialized = -1;

    public NotifyAction(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public NotifyAction() {
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new NotifyAction();
    }

    /**
     * Gives code outside the class the raw presence mask; see bitField0_ for the bit layout.
     */
    public static int getBitField(NotifyAction message) {
        return message.bitField0_;
    }

    /**
     * Exposes the inherited GeneratedMessageV3.alwaysUseFieldBuilders flag to code outside the
     * class.
     */
    public static boolean access$2000() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    /**
     * Writes the reference directly without touching bitField0_, so hasActionId and writeTo only
     * see the value once bit 2 is also set through setBitField.
     */
    public static void setActionIdField(NotifyAction message, Int32Value actionId) {
        message.actionId_ = actionId;
    }

    /**
     * Replaces the whole mask, so the caller must pass every bit it wants set; for example 1 | 4 =
     * 5 marks notificationKey and label present and clears the other three.
     */
    public static void setBitField(NotifyAction message, int bitField) {
        message.bitField0_ = bitField;
    }

    public static void setIconField(NotifyAction message, BytesValue icon) {
        message.icon_ = icon;
    }

    public static void setLabelField(NotifyAction message, StringValue label) {
        message.label_ = label;
    }

    public static void setNotificationKeyField(NotifyAction message, StringValue notificationKey) {
        message.notificationKey_ = notificationKey;
    }

    public static void setSmartReplyField(NotifyAction message, BoolValue smartReply) {
        message.smartReply_ = smartReply;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return NotificationProto.notifyActionDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the descriptor's field accessors to this class and NotificationActionBuilder for
        // reflection-based access; the table is made ready on each call before it is returned.
        return NotificationProto.notifyActionFieldAccessorTable.ensureFieldAccessorsInitialized(NotifyAction.class, (Class) NotificationActionBuilder.class);
    }

    public boolean hasNotificationKey() {
        return (this.bitField0_ & 1) != 0;
    }

    /**
     * Never returns null: an unset reference falls back to the StringValue default instance, so
     * callers must use hasNotificationKey to tell an absent key from an empty one.
     */
    public StringValue getNotificationKey() {
        return this.notificationKey_ == null ? StringValue.getDefaultInstance() : this.notificationKey_;
    }

    public StringValueOrBuilder getNotificationKeyOrBuilder() {
        return this.notificationKey_ == null ? StringValue.getDefaultInstance() : this.notificationKey_;
    }

    public boolean hasActionId() {
        return (this.bitField0_ & 2) != 0;
    }

    /**
     * An unset id reads as the Int32Value default with value 0, which is indistinguishable from an
     * explicit 0 without hasActionId.
     */
    public Int32Value getActionId() {
        return this.actionId_ == null ? Int32Value.getDefaultInstance() : this.actionId_;
    }

    public Int32ValueOrBuilder getActionIdOrBuilder() {
        return this.actionId_ == null ? Int32Value.getDefaultInstance() : this.actionId_;
    }

    public boolean hasLabel() {
        return (this.bitField0_ & 4) != 0;
    }

    public StringValue getLabel() {
        return this.label_ == null ? StringValue.getDefaultInstance() : this.label_;
    }

    public StringValueOrBuilder getLabelOrBuilder() {
        return this.label_ == null ? StringValue.getDefaultInstance() : this.label_;
    }

    public boolean hasIcon() {
        return (this.bitField0_ & 8) != 0;
    }

    public BytesValue getIcon() {
        return this.icon_ == null ? BytesValue.getDefaultInstance() : this.icon_;
    }

    public BytesValueOrBuilder getIconOrBuilder() {
        return this.icon_ == null ? BytesValue.getDefaultInstance() : this.icon_;
    }

    public boolean hasSmartReply() {
        return (this.bitField0_ & 16) != 0;
    }

    /**
     * As with the other getters, absence yields the default BoolValue (false) rather than null;
     * hasSmartReply tells the two cases apart.
     */
    public BoolValue getSmartReply() {
        return this.smartReply_ == null ? BoolValue.getDefaultInstance() : this.smartReply_;
    }

    public BoolValueOrBuilder getSmartReplyOrBuilder() {
        return this.smartReply_ == null ? BoolValue.getDefaultInstance() : this.smartReply_;
    }

    /**
     * No field is required, so the first call caches 1 and returns true, and later calls return
     * the cached value.
     */
    @Override
    public final boolean isInitialized() {
        boolean result;
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            result = true;
        } else if (isInitialized == 0) {
            result = false;
        } else {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
        return result;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Present fields are emitted in ascending field-number order as length-delimited
        // sub-messages, followed by any unknown fields kept from parsing; absent fields produce no
        // bytes.
        if ((this.bitField0_ & 1) != 0) {
            output.writeMessage(1, getNotificationKey());
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeMessage(2, getActionId());
        }
        if ((this.bitField0_ & 4) != 0) {
            output.writeMessage(3, getLabel());
        }
        if ((this.bitField0_ & 8) != 0) {
            output.writeMessage(4, getIcon());
        }
        if ((this.bitField0_ & 16) != 0) {
            output.writeMessage(5, getSmartReply());
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // The cached total is reused after the first computation, so fields must not be changed
        // through the static setters once the size has been computed.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0_ & 1) != 0) {
            size2 = 0 + CodedOutputStream.computeMessageSize(1, getNotificationKey());
        }
        if ((this.bitField0_ & 2) != 0) {
            size2 += CodedOutputStream.computeMessageSize(2, getActionId());
        }
        if ((this.bitField0_ & 4) != 0) {
            size2 += CodedOutputStream.computeMessageSize(3, getLabel());
        }
        if ((this.bitField0_ & 8) != 0) {
            size2 += CodedOutputStream.computeMessageSize(4, getIcon());
        }
        if ((this.bitField0_ & 16) != 0) {
            size2 += CodedOutputStream.computeMessageSize(5, getSmartReply());
        }
        // Example: with only label set, size2 is just the field-3 message size, and the
        // unknown-field bytes are added on top before caching.
        int size3 = size2 + getUnknownFields().getSerializedSize();
        this.memoizedSize = size3;
        return size3;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NotifyAction)) {
            // Objects that are not NotifyAction are handed to the superclass comparison rather
            // than rejected here.
            return super.equals(obj);
        }
        NotifyAction other = (NotifyAction) obj;
        // Each field must match first in presence and then, when present, in value; two messages
        // that both lack a field are equal there even if one still holds a non-null reference with
        // its bit cleared.
        if (hasNotificationKey() != other.hasNotificationKey()) {
            return false;
        }
        if ((hasNotificationKey() && !getNotificationKey().equals(other.getNotificationKey())) || hasActionId() != other.hasActionId()) {
            return false;
        }
        if ((!hasActionId() || getActionId().equals(other.getActionId())) && hasLabel() == other.hasLabel()) {
            if ((!hasLabel() || getLabel().equals(other.getLabel())) && hasIcon() == other.hasIcon()) {
                if ((!hasIcon() || getIcon().equals(other.getIcon())) && hasSmartReply() == other.hasSmartReply()) {
                    if ((!hasSmartReply() || getSmartReply().equals(other.getSmartReply())) && getUnknownFields().equals(other.getUnknownFields())) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A cached 0 means not computed, so a message whose hash works out to 0 is recomputed on
        // every call.
        int cached = this.memoizedHashCode;
        if (cached != 0) {
            return cached;
        }
        // Starts from the descriptor hash; each present field folds in its field number through
        // StringLogHelper.multiplyAddInt with 37 and 53 before adding its value's hash, so absent
        // fields contribute nothing.
        int hash = 779 + getDescriptor().hashCode();
        if (hasNotificationKey()) {
            hash = StringLogHelper.multiplyAddInt(hash, 37, 1, 53) + getNotificationKey().hashCode();
        }
        if (hasActionId()) {
            hash = StringLogHelper.multiplyAddInt(hash, 37, 2, 53) + getActionId().hashCode();
        }
        if (hasLabel()) {
            hash = StringLogHelper.multiplyAddInt(hash, 37, 3, 53) + getLabel().hashCode();
        }
        if (hasIcon()) {
            hash = StringLogHelper.multiplyAddInt(hash, 37, 4, 53) + getIcon().hashCode();
        }
        if (hasSmartReply()) {
            hash = StringLogHelper.multiplyAddInt(hash, 37, 5, 53) + getSmartReply().hashCode();
        }
        // Unknown fields are mixed in last, using factor 29.
        int hash2 = (hash * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hash2;
        return hash2;
    }

    public static NotifyAction parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        // The ByteBuffer, ByteString and byte-array forms report malformed input as
        // InvalidProtocolBufferException.
        return (NotifyAction) PARSER.parseFrom(byteBuffer);
    }

    public static NotifyAction parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (NotifyAction) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static NotifyAction parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (NotifyAction) PARSER.parseFrom(byteString);
    }

    public static NotifyAction parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (NotifyAction) PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static NotifyAction parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (NotifyAction) PARSER.parseFrom(bytes);
    }

    public static NotifyAction parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (NotifyAction) PARSER.parseFrom(bytes, extensionRegistryLite);
    }

    public static NotifyAction parseFrom(InputStream inputStream) throws IOException {
        // The stream forms go through parseWithIOException, so read failures surface as
        // IOException.
        return (NotifyAction) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static NotifyAction parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (NotifyAction) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static NotifyAction parseDelimitedFrom(InputStream inputStream) throws IOException {
        // Reads a varint length prefix first and parses only that many bytes, which lets several
        // messages share one stream.
        return (NotifyAction) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static NotifyAction parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (NotifyAction) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static NotifyAction parseFrom(CodedInputStream input) throws IOException {
        return (NotifyAction) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static NotifyAction parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (NotifyAction) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistryLite);
    }

    @Override
    public NotificationActionBuilder newBuilderForType() {
        return newBuilder();
    }

    public static NotificationActionBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static NotificationActionBuilder newBuilder(NotifyAction prototype) {
        NotificationActionBuilder builder = DEFAULT_INSTANCE.toBuilder();
        // Copies the prototype's present fields into the fresh empty builder.
        builder.mergeFrom(prototype);
        return builder;
    }

    @Override
    public NotificationActionBuilder toBuilder() {
        NotificationActionBuilder builder;
        // The identity check against the shared default avoids merging an empty message.
        if (this == DEFAULT_INSTANCE) {
            builder = new NotificationActionBuilder();
        } else {
            builder = new NotificationActionBuilder();
            builder.mergeFrom(this);
        }
        return builder;
    }

    @Override
    public NotificationActionBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // Creates a builder attached to parent, for editing this message as a nested field of
        // another builder.
        return new NotificationActionBuilder(parent);
    }

    public static NotifyAction getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<NotifyAction> parser() {
        return PARSER;
    }

    @Override
    public Parser<NotifyAction> getParserForType() {
        return PARSER;
    }

    @Override
    public NotifyAction getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
