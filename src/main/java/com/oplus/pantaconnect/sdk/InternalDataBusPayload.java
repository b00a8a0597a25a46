/*
 * Defines a protocol buffer message with three fields: a nested InternalTopic (field 1), a message
 * string (field 2) and a publishing device id string (field 3). An immutable
 * InternalDataBusPayload is produced by its Builder, either through setters or by parsing bytes
 * through PARSER, which drives Builder.mergeFrom over a CodedInputStream. Serialization runs the
 * other way, through writeTo and getSerializedSize. String fields hold either a String or a UTF-8
 * ByteString and switch form lazily on access. In the Builder, bitField0_ records which fields
 * were set, and buildPartial copies only those fields into the new message.
 */
package com.oplus.pantaconnect.sdk;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;
import com.oplus.sdp.blur.StringLogHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class InternalDataBusPayload extends GeneratedMessageV3 implements InternalDataBusPayloadOrBuilder {
    /**
     * Wire field numbers; each must match the tag constants read in Builder.mergeFrom, where tag =
     * (number << 3) | 2.
     */
    public static final int MESSAGE_FIELD_NUMBER = 2;
    public static final int PUBDEVICEID_FIELD_NUMBER = 3;
    public static final int TOPIC_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Shared empty message that the getDefaultInstance methods return; newBuilder starts from it,
     * and toBuilder treats it as a special case.
     */
    private static final InternalDataBusPayload DEFAULT_INSTANCE = new InternalDataBusPayload();
    private static final Parser<InternalDataBusPayload> PARSER = new AbstractParser<InternalDataBusPayload>() {
        @Override // com.google.protobuf.Parser
        public InternalDataBusPayload parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            Builder newBuilder = InternalDataBusPayload.newBuilder();
            try {
                newBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                return newBuilder.buildPartial();
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage((Message) newBuilder.buildPartial());
            } catch (UninitializedMessageException e) {
                // A missing-field failure is turned into the same InvalidProtocolBufferException
                // type that the other branches throw.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage((Message) newBuilder.buildPartial());
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage((Message) newBuilder.buildPartial());
            }
        }
    };
    /**
     * Holds a String or a ByteString, whichever form was last requested. It is volatile so that a
     * form cached by one thread's getter is seen whole by other threads.
     */
    private volatile Object message_;
    /**
     * Tri-state cache: -1 means not yet computed, 1 means initialized and 0 means not initialized.
     */
    private byte memoizedIsInitialized = -1;
    private volatile Object pubDeviceId_;
    /**
     * Null means the topic is absent. The getters replace it with the default instance, so only
     * hasTopic can tell absent from empty.
     */
    private InternalTopic topic_;

    /**
     * Fields set in the builder are copied in afterwards by Builder.buildPartial0. The empty
     * strings here are the values for fields the builder never set.
     */
    private InternalDataBusPayload(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.message_ = "";
        this.pubDeviceId_ = "";
    }

    private InternalDataBusPayload() {
        this.message_ = "";
        this.pubDeviceId_ = "";
    }

    @Override // com.google.protobuf.GeneratedMessageV3
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new InternalDataBusPayload();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Databus.internal_static_com_oplus_pantaconnect_sdk_InternalDataBusPayload_descriptor;
    }

    @Override // com.google.protobuf.GeneratedMessageV3
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return Databus.internal_static_com_oplus_pantaconnect_sdk_InternalDataBusPayload_fieldAccessorTable.ensureFieldAccessorsInitialized(InternalDataBusPayload.class, Builder.class);
    }

    @Override // com.oplus.pantaconnect.sdk.InternalDataBusPayloadOrBuilder
    public boolean hasTopic() {
        return this.topic_ != null;
    }

    @Override // com.oplus.pantaconnect.sdk.InternalDataBusPayloadOrBuilder
    public InternalTopic getTopic() {
        InternalTopic internalTopic = this.topic_;
        // Never returns null; an absent topic yields InternalTopic's default instance.
        return internalTopic == null ? InternalTopic.getDefaultInstance() : internalTopic;
    }

    @Override // com.oplus.pantaconnect.sdk.InternalDataBusPayloadOrBuilder
    public InternalTopicOrBuilder getTopicOrBuilder() {
        InternalTopic internalTopic = this.topic_;
        return internalTopic == null ? InternalTopic.getDefaultInstance() : internalTopic;
    }

    @Override // com.oplus.pantaconnect.sdk.InternalDataBusPayloadOrBuilder
    public String getMessage() {
        // If the value is already a String, it is returned as is. Otherwise the bytes are decoded
        // once and the String replaces them, so later calls skip decoding.
        Object ref = this.message_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String stringUtf8 = ((ByteString) ref).toStringUtf8();
        this.message_ = stringUtf8;
        return stringUtf8;
    }

    @Override // com.oplus.pantaconnect.sdk.InternalDataBusPayloadOrBuilder
    public ByteString getMessageBytes() {
        Object ref = this.message_;
        // Mirrors getMessage: after the first call, the encoded bytes are cached in place of the
        // String.
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
        this.message_ = copyFromUtf8;
        return copyFromUtf8;
    }

    @Override // com.oplus.pantaconnect.sdk.InternalDataBusPayloadOrBuilder
    public String getPubDeviceId() {
        // Same lazy String/ByteString swap as getMessage, applied to the publishing device id.
        Object ref = this.pubDeviceId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String stringUtf8 = ((ByteString) ref).toStringUtf8();
        this.pubDeviceId_ = stringUtf8;
        return stringUtf8;
    }

    @Override // com.oplus.pantaconnect.sdk.InternalDataBusPayloadOrBuilder
    public ByteString getPubDeviceIdBytes() {
        Object ref = this.pubDeviceId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
        this.pubDeviceId_ = copyFromUtf8;
        return copyFromUtf8;
    }

    @Override // com.google.protobuf.GeneratedMessageV3
    public final boolean isInitialized() {
        // No field is checked, so the first call stores 1 and every later call returns true from
        // the cache.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override // com.google.protobuf.GeneratedMessageV3
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in number order. A topic is written whenever it is non-null, even if
        // it equals the default, while empty strings are skipped, so an all-empty payload
        // serializes to just its unknown fields.
        if (this.topic_ != null) {
            codedOutputStream.writeMessage(1, getTopic());
        }
        if (!isStringEmpty(this.message_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 2, this.message_);
        }
        if (!isStringEmpty(this.pubDeviceId_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 3, this.pubDeviceId_);
        }
        getUnknownFields().writeTo(codedOutputStream);
    }

    @Override // com.google.protobuf.GeneratedMessageV3
    public int getSerializedSize() {
        // memoizedSize starts at -1 and holds the computed size after the first call. This relies
        // on the message being immutable once built.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        // The size terms match writeTo field for field; each term covers the tag, the length
        // prefix and the body bytes.
        int computeMessageSize = this.topic_ != null ? CodedOutputStream.computeMessageSize(1, getTopic()) + 0 : 0;
        if (!isStringEmpty(this.message_)) {
            computeMessageSize += GeneratedMessageV3.computeStringSize(2, this.message_);
        }
        if (!isStringEmpty(this.pubDeviceId_)) {
            computeMessageSize += GeneratedMessageV3.computeStringSize(3, this.pubDeviceId_);
        }
        int serializedSize = computeMessageSize + getUnknownFields().getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof InternalDataBusPayload)) {
            // Objects of another type fall back to the superclass comparison.
            return super.equals(obj);
        }
        InternalDataBusPayload internalDataBusPayload = (InternalDataBusPayload) obj;
        // Messages whose topic presence differs are unequal even if the present topic is empty.
        // Topics are compared only when both messages have one.
        if (hasTopic() != internalDataBusPayload.hasTopic()) {
            return false;
        }
        if ((!hasTopic() || getTopic().equals(internalDataBusPayload.getTopic())) && getMessage().equals(internalDataBusPayload.getMessage()) && getPubDeviceId().equals(internalDataBusPayload.getPubDeviceId()) && getUnknownFields().equals(internalDataBusPayload.getUnknownFields())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Zero means not yet cached, so a message whose hash works out to exactly 0 recomputes it
        // on every call.
        int cached = this.memoizedHashCode;
        if (cached != 0) {
            return cached;
        }
        int hashCode = getDescriptor().hashCode() + 779;
        if (hasTopic()) {
            // The topic term is mixed in only when present, so the hash agrees with equals, which
            // also compares topics only when present.
            hashCode = StringLogHelper.multiplyAddInt(hashCode, 37, 1, 53) + getTopic().hashCode();
        }
        int result = ((((StringLogHelper.multiplyAddInt(hashCode, 37, 2, 53) + getMessage().hashCode()) * 37) + 3) * 53 + getPubDeviceId().hashCode()) * 29 + getUnknownFields().hashCode();
        this.memoizedHashCode = result;
        return result;
    }

    public static InternalDataBusPayload parseFrom(ByteBuffer internalDataBusPayload) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(internalDataBusPayload);
    }

    public static InternalDataBusPayload parseFrom(ByteBuffer internalDataBusPayload, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(internalDataBusPayload, extensionRegistryLite);
    }

    public static InternalDataBusPayload parseFrom(ByteString internalDataBusPayload) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(internalDataBusPayload);
    }

    public static InternalDataBusPayload parseFrom(ByteString internalDataBusPayload, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(internalDataBusPayload, extensionRegistryLite);
    }

    public static InternalDataBusPayload parseFrom(byte[] internalDataBusPayload) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(internalDataBusPayload);
    }

    public static InternalDataBusPayload parseFrom(byte[] internalDataBusPayload, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(internalDataBusPayload, extensionRegistryLite);
    }

    public static InternalDataBusPayload parseFrom(InputStream internalDataBusPayload) throws IOException {
        // parseWithIOException rethrows the underlying IOException instead of wrapping it, so
        // stream errors reach the caller as they were.
        return GeneratedMessageV3.parseWithIOException(PARSER, internalDataBusPayload);
    }

    public static InternalDataBusPayload parseFrom(InputStream internalDataBusPayload, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, internalDataBusPayload, extensionRegistryLite);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes. If the stream is already at
     * its end, null is returned.
     */
    public static InternalDataBusPayload parseDelimitedFrom(InputStream internalDataBusPayload) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, internalDataBusPayload);
    }

    public static InternalDataBusPayload parseDelimitedFrom(InputStream internalDataBusPayload, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, internalDataBusPayload, extensionRegistryLite);
    }

    public static InternalDataBusPayload parseFrom(CodedInputStream internalDataBusPayload) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, internalDataBusPayload);
    }

    public static InternalDataBusPayload parseFrom(CodedInputStream internalDataBusPayload, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, internalDataBusPayload, extensionRegistryLite);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Each call yields a new empty Builder, because toBuilder returns a fresh Builder for
        // DEFAULT_INSTANCE.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(InternalDataBusPayload internalDataBusPayload) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(internalDataBusPayload);
    }

    @Override // com.google.protobuf.GeneratedMessageV3
    public Builder toBuilder() {
        // The default instance has nothing to copy, so the merge step is skipped.
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        // Other instances are copied through mergeFrom, which skips empty strings; that is
        // harmless here because the builder's defaults are empty too.
        return new Builder().mergeFrom(this);
    }

    @Override // com.google.protobuf.GeneratedMessageV3
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        // Used when this message is nested in another builder; the parent is told of changes made
        // through the returned builder.
        return new Builder(builderParent);
    }

    public static InternalDataBusPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<InternalDataBusPayload> parser() {
        return PARSER;
    }

    @Override
    public Parser<InternalDataBusPayload> getParserForType() {
        return PARSER;
    }

    @Override
    public InternalDataBusPayload getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements InternalDataBusPayloadOrBuilder {
        /**
         * Presence bits: 1 = topic, 2 = message, 4 = pubDeviceId. For example, after setMessage
         * and setPubDeviceId the value is 6, and buildPartial copies just those two fields.
         */
        private int bitField0_;
        private Object message_;
        private Object pubDeviceId_;
        /**
         * Once created, this nested builder is the only holder of the topic and topic_ is null;
         * until then topic_ holds it directly.
         */
        private SingleFieldBuilderV3<InternalTopic, InternalTopic.Builder, InternalTopicOrBuilder> topicBuilder_;
        private InternalTopic topic_;

        public static final Descriptors.Descriptor getDescriptor() {
            return Databus.internal_static_com_oplus_pantaconnect_sdk_InternalDataBusPayload_descriptor;
        }

        private Builder() {
            this.message_ = "";
            this.pubDeviceId_ = "";
        }

        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            this.message_ = "";
            this.pubDeviceId_ = "";
        }

        @Override
        public Builder clear() {
            // All three presence bits and both topic holders are reset. The nested builder is
            // disposed, so it stops reporting changes to this builder.
            super.clear();
            this.bitField0_ = 0;
            this.topic_ = null;
            SingleFieldBuilderV3<InternalTopic, InternalTopic.Builder, InternalTopicOrBuilder> singleFieldBuilderV3 = this.topicBuilder_;
            if (singleFieldBuilderV3 != null) {
                singleFieldBuilderV3.dispose();
                this.topicBuilder_ = null;
            }
            this.message_ = "";
            this.pubDeviceId_ = "";
            return this;
        }

        @Override // com.google.protobuf.GeneratedMessageV3.Builder
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Databus.internal_static_com_oplus_pantaconnect_sdk_InternalDataBusPayload_fieldAccessorTable.ensureFieldAccessorsInitialized(InternalDataBusPayload.class, Builder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return Databus.internal_static_com_oplus_pantaconnect_sdk_InternalDataBusPayload_descriptor;
        }

        @Override
        public InternalDataBusPayload getDefaultInstanceForType() {
            return InternalDataBusPayload.getDefaultInstance();
        }

        @Override
        public InternalDataBusPayload build() {
            // Builds without checks, then rejects the result if isInitialized reports false.
            InternalDataBusPayload buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
        }

        @Override
        public InternalDataBusPayload buildPartial() {
            // The constructor sets empty defaults; buildPartial0 runs only when at least one bit
            // is set. With bitField0_ == 0 the result has a null topic and empty strings.
            InternalDataBusPayload internalDataBusPayload = new InternalDataBusPayload(this);
            if (this.bitField0_ != 0) {
                buildPartial0(internalDataBusPayload);
            }
            onBuilt();
            return internalDataBusPayload;
        }

        private void buildPartial0(InternalDataBusPayload internalDataBusPayload) {
            int bits = this.bitField0_;
            if ((bits & 1) != 0) {
                SingleFieldBuilderV3<InternalTopic, InternalTopic.Builder, InternalTopicOrBuilder> singleFieldBuilderV3 = this.topicBuilder_;
                // With a nested builder active, the topic is built from it; otherwise the plain
                // topic_ reference is used.
                internalDataBusPayload.topic_ = singleFieldBuilderV3 == null ? this.topic_ : singleFieldBuilderV3.build();
            }
            if ((bits & 2) != 0) {
                // The String or ByteString object is shared as is, with no conversion.
                internalDataBusPayload.message_ = this.message_;
            }
            if ((bits & 4) != 0) {
                internalDataBusPayload.pubDeviceId_ = this.pubDeviceId_;
            }
        }

        @Override // com.google.protobuf.GeneratedMessageV3.Builder
        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            return super.setUnknownFields(unknownFieldSet);
        }

        @Override // com.google.protobuf.GeneratedMessageV3.Builder
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            return super.mergeUnknownFields(unknownFieldSet);
        }

        @Override
        public Builder mergeFrom(Message message) {
            // Payload instances take the typed field-by-field merge; any other Message goes
            // through the reflective merge in the superclass.
            if (message instanceof InternalDataBusPayload) {
                return mergeFrom((InternalDataBusPayload) message);
            }
            super.mergeFrom(message);
            return this;
        }

        public Builder mergeFrom(InternalDataBusPayload internalDataBusPayload) {
            // Merging the default instance would change nothing, so it returns early without
            // calling onChanged.
            if (internalDataBusPayload == InternalDataBusPayload.getDefaultInstance()) {
                return this;
            }
            // A topic is merged into any existing topic rather than replacing it; see mergeTopic.
            if (internalDataBusPayload.hasTopic()) {
                mergeTopic(internalDataBusPayload.getTopic());
            }
            // Empty strings count as unset and are not copied, so a merge can set or overwrite
            // these fields but never clear them.
            if (!internalDataBusPayload.getMessage().isEmpty()) {
                this.message_ = internalDataBusPayload.message_;
                this.bitField0_ |= 2;
                onChanged();
            }
            if (!internalDataBusPayload.getPubDeviceId().isEmpty()) {
                this.pubDeviceId_ = internalDataBusPayload.pubDeviceId_;
                this.bitField0_ |= 4;
                onChanged();
            }
            mergeUnknownFields(internalDataBusPayload.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override // com.google.protobuf.AbstractMessage.Builder
        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            // Throws NullPointerException at once if the registry is null.
            extensionRegistryLite.getClass();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // Tag 0 marks the end of input. Tags 10, 18 and 26 are fields 1, 2 and 3
                        // with the length-delimited wire type; for example, (2 << 3) | 2 = 18.
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            if (readTag == 10) {
                                // The topic is read into the nested builder, so a repeated topic
                                // field merges into the earlier one instead of replacing it.
                                codedInputStream.readMessage(getTopicFieldBuilder().getBuilder(), extensionRegistryLite);
                                this.bitField0_ |= 1;
                                continue;
                            } else if (readTag == 18) {
                                // Invalid UTF-8 makes this throw. A repeated string field
                                // overwrites the earlier value.
                                this.message_ = codedInputStream.readStringRequireUtf8();
                                this.bitField0_ |= 2;
                                continue;
                            } else if (readTag == 26) {
                                this.pubDeviceId_ = codedInputStream.readStringRequireUtf8();
                                this.bitField0_ |= 4;
                                continue;
                            } else if (parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                                continue;
                            }
                        }
                        // End of input or an end-group tag stops the loop
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // If the parse error wraps an IOException, that IOException is rethrown
                        // instead.
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    // Fields read before the failure remain in the builder, and listeners are
                    // notified before the error propagates.
                    onChanged();
                    throw th;
                }
            }
            onChanged();
            return this;
        }

        @Override // com.oplus.pantaconnect.sdk.InternalDataBusPayloadOrBuilder
        public boolean hasTopic() {
            // Presence is taken from bit 1 only, not from whether topic_ is null.
            return (this.bitField0_ & 1) != 0;
        }

        @Override // com.oplus.pantaconnect.sdk.InternalDataBusPayloadOrBuilder
        public InternalTopic getTopic() {
            SingleFieldBuilderV3<InternalTopic, InternalTopic.Builder, InternalTopicOrBuilder> singleFieldBuilderV3 = this.topicBuilder_;
            if (singleFieldBuilderV3 == null) {
                InternalTopic internalTopic = this.topic_;
                return internalTopic == null ? InternalTopic.getDefaultInstance() : internalTopic;
            }
            // Once a nested builder exists, the current topic is read from it, since topic_ was
            // set to null when it was created.
            return singleFieldBuilderV3.getMessage();
        }

        public Builder setTopic(InternalTopic internalTopic) {
            SingleFieldBuilderV3<InternalTopic, InternalTopic.Builder, InternalTopicOrBuilder> singleFieldBuilderV3 = this.topicBuilder_;
            if (singleFieldBuilderV3 == null) {
                // Throws NullPointerException on a null topic. When a nested builder exists, the
                // null check happens inside setMessage instead.
                internalTopic.getClass();
                this.topic_ = internalTopic;
            } else {
                singleFieldBuilderV3.setMessage(internalTopic);
            }
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        public Builder setTopic(InternalTopic.Builder builder) {
            SingleFieldBuilderV3<InternalTopic, InternalTopic.Builder, InternalTopicOrBuilder> singleFieldBuilderV3 = this.topicBuilder_;
            if (singleFieldBuilderV3 == null) {
                // The builder is built right away, so later changes to it do not reach this
                // payload.
                this.topic_ = builder.build();
            } else {
                singleFieldBuilderV3.setMessage(builder.build());
            }
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        public Builder mergeTopic(InternalTopic internalTopic) {
            SingleFieldBuilderV3<InternalTopic, InternalTopic.Builder, InternalTopicOrBuilder> singleFieldBuilderV3 = this.topicBuilder_;
            if (singleFieldBuilderV3 == null) {
                int bits = this.bitField0_;
                // If no topic is set, or the current one is null or the default, the incoming
                // topic is stored as is. Otherwise it is merged field by field through a nested
                // builder, which getTopicBuilder creates.
                if ((bits & 1) == 0 || (this.topic_ == null || this.topic_ == InternalTopic.getDefaultInstance())) {
                    this.topic_ = internalTopic;
                } else {
                    getTopicBuilder().mergeFrom(internalTopic);
                }
            } else {
                singleFieldBuilderV3.mergeFrom(internalTopic);
            }
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        public Builder clearTopic() {
            // -2 has every bit set except the lowest, so only the topic presence bit is cleared.
            this.bitField0_ &= -2;
            this.topic_ = null;
            SingleFieldBuilderV3<InternalTopic, InternalTopic.Builder, InternalTopicOrBuilder> singleFieldBuilderV3 = this.topicBuilder_;
            if (singleFieldBuilderV3 != null) {
                singleFieldBuilderV3.dispose();
                this.topicBuilder_ = null;
            }
            onChanged();
            return this;
        }

        public InternalTopic.Builder getTopicBuilder() {
            // Asking for the builder marks the topic as present even if it is never changed, so
            // the next build includes a topic.
            this.bitField0_ |= 1;
            onChanged();
            return getTopicFieldBuilder().getBuilder();
        }

        @Override // com.oplus.pantaconnect.sdk.InternalDataBusPayloadOrBuilder
        public InternalTopicOrBuilder getTopicOrBuilder() {
            SingleFieldBuilderV3<InternalTopic, InternalTopic.Builder, InternalTopicOrBuilder> singleFieldBuilderV3 = this.topicBuilder_;
            if (singleFieldBuilderV3 != null) {
                return singleFieldBuilderV3.getMessageOrBuilder();
            }
            InternalTopic internalTopic = this.topic_;
            return internalTopic == null ? InternalTopic.getDefaultInstance() : internalTopic;
        }

        private SingleFieldBuilderV3<InternalTopic, InternalTopic.Builder, InternalTopicOrBuilder> getTopicFieldBuilder() {
            if (this.topicBuilder_ == null) {
                // Seeds the nested builder with the current topic, or the default instance if
                // none. It is created clean or dirty to match this builder, and topic_ is then set
                // to null so only one holder remains.
                this.topicBuilder_ = new SingleFieldBuilderV3<>(getTopic(), getParentForChildren(), isClean());
                this.topic_ = null;
            }
            return this.topicBuilder_;
        }

        @Override // com.oplus.pantaconnect.sdk.InternalDataBusPayloadOrBuilder
        public String getMessage() {
            Object ref = this.message_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String stringUtf8 = ((ByteString) ref).toStringUtf8();
            this.message_ = stringUtf8;
            return stringUtf8;
        }

        @Override // com.oplus.pantaconnect.sdk.InternalDataBusPayloadOrBuilder
        public ByteString getMessageBytes() {
            Object ref = this.message_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
            this.message_ = copyFromUtf8;
            return copyFromUtf8;
        }

        /**
         * Throws NullPointerException on null. No UTF-8 check is needed because the value is
         * already a String.
         */
        public Builder setMessage(String value) {
            value.getClass();
            this.message_ = value;
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        public Builder clearMessage() {
            // Resets to the default instance's value, which is the empty string, and clears bit 2
            // (-3 keeps every bit except 2).
            this.message_ = InternalDataBusPayload.getDefaultInstance().getMessage();
            this.bitField0_ &= -3;
            onChanged();
            return this;
        }

        public Builder setMessageBytes(ByteString byteString) {
            byteString.getClass();
            // Throws IllegalArgumentException when the bytes are not valid UTF-8, before anything
            // is stored.
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.message_ = byteString;
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        @Override // com.oplus.pantaconnect.sdk.InternalDataBusPayloadOrBuilder
        public String getPubDeviceId() {
            Object ref = this.pubDeviceId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String stringUtf8 = ((ByteString) ref).toStringUtf8();
            this.pubDeviceId_ = stringUtf8;
            return stringUtf8;
        }

        @Override // com.oplus.pantaconnect.sdk.InternalDataBusPayloadOrBuilder
        public ByteString getPubDeviceIdBytes() {
            Object ref = this.pubDeviceId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
            this.pubDeviceId_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public Builder setPubDeviceId(String value) {
            value.getClass();
            this.pubDeviceId_ = value;
            this.bitField0_ |= 4;
            onChanged();
            return this;
        }

        /**
         * Clears bit 4 (-5 keeps every bit except 4) and restores the empty default.
         */
        public Builder clearPubDeviceId() {
            this.pubDeviceId_ = InternalDataBusPayload.getDefaultInstance().getPubDeviceId();
            this.bitField0_ &= -5;
            onChanged();
            return this;
        }

        public Builder setPubDeviceIdBytes(ByteString byteString) {
            byteString.getClass();
            // Same UTF-8 check as setMessageBytes, so a stored ByteString always decodes cleanly
            // in getPubDeviceId.
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.pubDeviceId_ = byteString;
            this.bitField0_ |= 4;
            onChanged();
            return this;
        }
    }
}
