/*
 * Collects field values for a FruitMessage, either from another message through mergeFruit or from
 * protobuf wire bytes through mergeFromStream, and buildPartial turns them into a message.
 * bitField records which scalar fields were set (1 name, 2 connection type, 8 scan mode, 16
 * timestamp), so buildPartial copies only those. Bit 4 means values is this builder's own mutable
 * list. Lists are shared copy-on-write with built messages and merged sources: buildPartial
 * freezes the list and hands it over, and ensureValuesMutable copies a shared list before the next
 * append. Every path that changes fields ends in onChanged.
 */
package com.oplus.sdp.device;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class FruitMessageBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    public int bitField;
    public long timestamp;
    public Object name = "";
    public int connectionType = 0;
    /**
     * Starts as a shared immutable empty list with bit 4 clear, so the first append makes a
     * private copy.
     */
    public Internal.IntList values = FruitMessage.newEmptyIntList();
    public int scanMode = 0;

    public FruitMessageBuilder() {
    }

    @Override
    public final Message build() {
        // The message's isInitialized decides whether this throws an uninitialized-message
        // exception.
        FruitMessage buildPartial = buildPartial();
        if (!buildPartial.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }
        return buildPartial;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return FruitMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        mergeFromStream(codedInputStream, extensionRegistryLite);
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (FruitMessageBuilder) super.setUnknownFields(unknownFieldSet);
    }

    @Override
    public final GeneratedMessageV3.Builder clear() {
        resetFields();
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (FruitMessageBuilder) super.mergeUnknownFields(unknownFieldSet);
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message message) {
        // FruitMessage sources take the field-by-field merge; any other message type goes to the
        // superclass merge.
        if (message instanceof FruitMessage) {
            mergeFruit((FruitMessage) message);
        } else {
            super.mergeFrom(message);
        }
        return this;
    }

    public FruitMessageBuilder(GeneratedMessageV3.BuilderParent builderParent) {
        super(builderParent);
    }

    public final void ensureValuesMutable() {
        // If bit 4 is clear, the list may be shared with a message or the empty default, so it is
        // copied first; later calls skip the copy until buildPartial clears the bit again.
        if ((this.bitField & 4) == 0) {
            this.values = FruitMessage.mutableIntList(this.values);
            this.bitField |= 4;
        }
    }

    public final void mergeFruit(FruitMessage fruitMessage) {
        if (fruitMessage == FruitMessage.DEFAULT_INSTANCE) {
            return;
        }
        // Only a non-empty name overwrites this builder's name. The raw object is copied, so a
        // ByteString form stays undecoded.
        if (!fruitMessage.getName().isEmpty()) {
            this.name = fruitMessage.name;
            this.bitField |= 1;
            onChanged();
        }
        int otherConnectionType = fruitMessage.connectionType;
        // A zero in the source counts as unset and never overwrites the builder's value; the same
        // rule applies to scanMode and timestamp.
        if (otherConnectionType != 0) {
            this.connectionType = otherConnectionType;
            this.bitField |= 2;
            onChanged();
        }
        if (!fruitMessage.values.isEmpty()) {
            // An empty builder list just takes the source's list reference and clears bit 4, so
            // the next append copies it. Otherwise the source's elements are appended: [1, 2]
            // merged with [3] gives [1, 2, 3].
            if (this.values.isEmpty()) {
                this.values = fruitMessage.values;
                this.bitField &= -5;
            } else {
                ensureValuesMutable();
                this.values.addAll(fruitMessage.values);
            }
            onChanged();
        }
        int otherScanMode = fruitMessage.scanMode;
        if (otherScanMode != 0) {
            this.scanMode = otherScanMode;
            this.bitField |= 8;
            onChanged();
        }
        long otherTimestamp = fruitMessage.timestamp;
        if (otherTimestamp != 0) {
            this.timestamp = otherTimestamp;
            this.bitField |= 16;
            onChanged();
        }
        // Unknown fields from the source are merged into this builder's own.
        mergeUnknownFields(fruitMessage.getUnknownFields());
        onChanged();
    }

    public final void mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        // A null registry throws NullPointerException here before any input is read.
        extensionRegistryLite.getClass();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int readTag = codedInputStream.readTag();
                    // readTag returns 0 at end of input, which ends the loop.
                    if (readTag != 0) {
                        // Each tag is the field number times 8 plus the wire type: 10 is field 1
                        // length-delimited, 16, 32 and 40 are fields 2, 4 and 5 as varints, and 24
                        // and 26 are field 3 unpacked and packed.
                        if (readTag == 10) {
                            this.name = codedInputStream.readStringRequireUtf8();
                            this.bitField |= 1;
                            continue;
                        }
                        if (readTag == 16) {
                            this.connectionType = codedInputStream.readEnum();
                            this.bitField |= 2;
                            continue;
                        }
                        // A single unpacked element is appended. Because both encodings append, a
                        // stream that mixes packed and unpacked chunks of field 3 is accepted.
                        if (readTag == 24) {
                            int readInt32 = codedInputStream.readInt32();
                            ensureValuesMutable();
                            this.values.addInt(readInt32);
                            continue;
                        }
                        if (readTag == 26) {
                            // Packed encoding of field 3
                            int pushLimit = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                            ensureValuesMutable();
                            // Reads elements until the pushed limit is used up; popLimit then
                            // restores the outer limit that pushLimit returned.
                            while (codedInputStream.getBytesUntilLimit() > 0) {
                                this.values.addInt(codedInputStream.readInt32());
                            }
                            codedInputStream.popLimit(pushLimit);
                            continue;
                        }
                        if (readTag == 32) {
                            this.scanMode = codedInputStream.readEnum();
                            this.bitField |= 8;
                            continue;
                        }
                        if (readTag == 40) {
                            this.timestamp = codedInputStream.readInt64();
                            this.bitField |= 16;
                            continue;
                        }
                        // parseUnknownField stores unrecognised fields and returns false on an
                        // end-group tag, which stops the loop.
                        if (parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    // Rethrows the underlying IOException if the parse error wraps one.
                    throw e.unwrapIOException();
                }
            } catch (Throwable t) {
                // Fields read before the failure stay in the builder, and onChanged still runs
                // before the exception propagates.
                onChanged();
                throw t;
            }
        }
        onChanged();
    }

    @Override
    public final FruitMessage buildPartial() {
        FruitMessage fruitMessage = new FruitMessage(this);
        // Freezes the private list and clears bit 4, so the built message keeps this list and the
        // builder copies it before changing it again.
        if ((this.bitField & 4) != 0) {
            this.values.makeImmutable();
            this.bitField &= -5;
        }
        fruitMessage.values = this.values;
        int bits = this.bitField;
        // Fields whose bit is clear keep the defaults set by the message constructor.
        if (bits != 0) {
            if ((bits & 1) != 0) {
                fruitMessage.name = this.name;
            }
            if ((bits & 2) != 0) {
                fruitMessage.connectionType = this.connectionType;
            }
            if ((bits & 8) != 0) {
                fruitMessage.scanMode = this.scanMode;
            }
            if ((bits & 16) != 0) {
                fruitMessage.timestamp = this.timestamp;
            }
        }
        onBuilt();
        return fruitMessage;
    }

    public final void resetFields() {
        // super.clear drops unknown fields. A new empty list leaves the lists of earlier built
        // messages untouched.
        super.clear();
        this.bitField = 0;
        this.name = "";
        this.connectionType = 0;
        this.values = FruitMessage.createEmptyIntList();
        this.scanMode = 0;
        this.timestamp = 0L;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return FruitProto.DESCRIPTOR;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return FruitProto.fieldAccessorTable.ensureFieldAccessorsInitialized(FruitMessage.class, FruitMessageBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }
}
