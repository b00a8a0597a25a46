/*
 * Assembles MessagingBundle messages by merging from other bundles or by parsing the wire format.
 * The repeated TextDrawable list is kept either as a plain list or inside a
 * RepeatedFieldBuilderV3, and never in both at once. The person is kept either as a plain AppInfo
 * or inside a SingleFieldBuilderV3, again never in both. bitFlags tracks whether the plain list
 * belongs to this builder and whether a person was set. buildPartial turns these into a message
 * and freezes the list it hands over. The ensure methods move a plain value into its field
 * builder, so code that reads a field must check the builder first.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessagingBundleBuilder extends GeneratedMessageV3.Builder implements NotificationContentOrBuilder {
    /**
     * Bit value 1 means messagingMessages is an ArrayList this builder owns and may change; when
     * it is clear, the list may be shared and is copied before any write. Bit value 2 means a
     * person has been set. The message uses bit 1 for the person instead.
     */
    public int bitFlags;
    /**
     * When this is non-null it is the only store for the repeated field, and messagingMessages is
     * null.
     */
    public RepeatedFieldBuilderV3 messagingMessageBuilder;
    public List messagingMessages;
    public SingleFieldBuilderV3 personBuilder;
    /**
     * Used only while personBuilder is null; ensurePersonBuilder moves the value into the builder
     * and clears this field.
     */
    public AppInfo personValue;

    public final void mergeBundle(MessagingBundle messagingBundle) {
        // Merging the default instance changes nothing, so it returns before onChanged is called.
        if (messagingBundle == MessagingBundle.getDefaultInstance()) {
            return;
        }
        if (this.messagingMessageBuilder == null) {
            if (!MessagingBundle.getMessagingList(messagingBundle).isEmpty()) {
                if (this.messagingMessages.isEmpty()) {
                    // The incoming list is adopted by reference and bit 1 is cleared, so a later
                    // add copies it first and the source bundle's list is never changed.
                    this.messagingMessages = MessagingBundle.getMessagingList(messagingBundle);
                    this.bitFlags &= -2;
                } else {
                    // For example, a builder holding a shared [a] that merges [b, c] first copies
                    // [a] into a new ArrayList, sets bit 1, and ends up with [a, b, c].
                    if ((this.bitFlags & 1) == 0) {
                        this.messagingMessages = new ArrayList(this.messagingMessages);
                        this.bitFlags |= 1;
                    }
                    this.messagingMessages.addAll(MessagingBundle.getMessagingList(messagingBundle));
                }
                onChanged();
            }
        } else if (!MessagingBundle.getMessagingList(messagingBundle).isEmpty()) {
            if (this.messagingMessageBuilder.isEmpty()) {
                // An empty field builder is dropped so the incoming list can be adopted without
                // copying; it is created again only when the alwaysUseFieldBuilders flag asks for
                // it.
                this.messagingMessageBuilder.dispose();
                this.messagingMessageBuilder = null;
                this.messagingMessages = MessagingBundle.getMessagingList(messagingBundle);
                this.bitFlags &= -2;
                this.messagingMessageBuilder = MessagingBundle.alwaysUseFieldBuildersOnMerge() ? ensureMessagingMessageBuilder() : null;
            } else {
                this.messagingMessageBuilder.addAllMessages(MessagingBundle.getMessagingList(messagingBundle));
            }
        }
        if (messagingBundle.hasPerson()) {
            AppInfo person = messagingBundle.getPerson();
            SingleFieldBuilderV3 singleFieldBuilderV3 = this.personBuilder;
            if (singleFieldBuilderV3 == null) {
                AppInfo appInfo = this.personValue;
                // An existing person that is not the default is merged field by field through
                // AppInfoBuilder.mergeAppInfo; otherwise the incoming person simply replaces the
                // stored value.
                if ((this.bitFlags & 2) != 0 && appInfo != null && appInfo != AppInfo.getDefaultInstance()) {
                    this.bitFlags |= 2;
                    onChanged();
                    ((AppInfoBuilder) ensurePersonBuilder().getBuilder()).mergeAppInfo(person);
                } else {
                    this.personValue = person;
                }
            } else {
                singleFieldBuilderV3.mergeFrom(person);
            }
            // On the replace path personValue now holds the incoming person, so bit 2 is set here.
            // On the merge path ensurePersonBuilder has already cleared personValue and bit 2 was
            // set above.
            if (this.personValue != null) {
                this.bitFlags |= 2;
                onChanged();
            }
        }
        // Unknown fields from the source are merged, so fields this schema does not know survive
        // the copy.
        super.mergeUnknownFields(messagingBundle.getUnknownFields());
        onChanged();
    }

    public final void mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        // Calling getClass throws NullPointerException for a null registry before any bytes are
        // read.
        extensionRegistryLite.getClass();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int readTag = codedInputStream.readTag();
                    // Tag 0 marks the end of the input and stops the loop.
                    if (readTag != 0) {
                        // field 1: messagingMessage
                        if (readTag == 10) {
                            TextDrawable textDrawable = codedInputStream.readMessage(TextDrawable.parser(), extensionRegistryLite);
                            RepeatedFieldBuilderV3 repeatedFieldBuilderV3 = this.messagingMessageBuilder;
                            if (repeatedFieldBuilderV3 == null) {
                                // Before the first append, a list that may be shared is copied
                                // into a private ArrayList, the same copy-on-write step that
                                // mergeBundle uses.
                                if ((this.bitFlags & 1) == 0) {
                                    this.messagingMessages = new ArrayList(this.messagingMessages);
                                    this.bitFlags |= 1;
                                }
                                this.messagingMessages.add(textDrawable);
                                continue;
                            }
                            repeatedFieldBuilderV3.addMessage(textDrawable);
                            continue;
                        }
                        // field 2: person
                        if (readTag == 18) {
                            codedInputStream.readMessage(ensurePersonBuilder().getBuilder(), extensionRegistryLite);
                            this.bitFlags |= 2;
                            continue;
                        }
                        // parseUnknownField keeps unrecognised fields and returns false on an
                        // end-group tag, which ends the loop as well.
                        if (super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    // A protocol error that wraps an IOException is rethrown as that IOException.
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                // onChanged runs even when parsing fails, because fields read before the failure
                // have already been stored in the builder.
                onChanged();
                throw th;
            }
        }
        onChanged();
    }

    public MessagingBundleBuilder() {
        // The list starts as the shared empty list with bit 1 clear, so the first add makes a
        // private copy.
        this.messagingMessages = Collections.emptyList();
        if (MessagingBundle.alwaysUseFieldBuildersOnCreate()) {
            ensureMessagingMessageBuilder();
            ensurePersonBuilder();
        }
    }

    public MessagingBundleBuilder(Object builderParent) {
        super(MessageParents.of(builderParent));
        this.messagingMessages = Collections.emptyList();
        if (MessagingBundle.alwaysUseFieldBuildersOnCreate()) {
            ensureMessagingMessageBuilder();
            ensurePersonBuilder();
        }
    }

    @Override
    public final Message build() {
        MessagingBundle messagingBundle = buildPartial();
        // isInitialized on MessagingBundle always returns true, so in practice this returns the
        // partial result unchanged.
        if (messagingBundle.isInitialized()) {
            return messagingBundle;
        }
        throw AbstractMessage.Builder.newUninitializedMessageException(messagingBundle);
    }

    @Override
    public final MessagingBundle buildPartial() {
        MessagingBundle messagingBundle = new MessagingBundle(this);
        RepeatedFieldBuilderV3 repeatedFieldBuilderV3 = this.messagingMessageBuilder;
        int personBit = 1;
        if (repeatedFieldBuilderV3 == null) {
            // The owned list is wrapped as unmodifiable and bit 1 is cleared, so the built message
            // and this builder share it, and the next add in the builder copies it first instead
            // of changing the message.
            if ((this.bitFlags & 1) != 0) {
                this.messagingMessages = Collections.unmodifiableList(this.messagingMessages);
                this.bitFlags &= -2;
            }
            MessagingBundle.setMessagingList(messagingBundle, this.messagingMessages);
        } else {
            MessagingBundle.setMessagingList(messagingBundle, repeatedFieldBuilderV3.build());
        }
        // Builder bit 2 (person set) becomes message bit 1. For example, bitFlags 2 gives
        // personBit 1 and hasPerson true, while bitFlags 0 skips this block and leaves the message
        // bits at 0.
        int flags = this.bitFlags;
        if (flags != 0) {
            if ((flags & 2) != 0) {
                SingleFieldBuilderV3 singleFieldBuilderV3 = this.personBuilder;
                MessagingBundle.setPerson(messagingBundle, singleFieldBuilderV3 == null ? this.personValue : (AppInfo) singleFieldBuilderV3.build());
            } else {
                personBit = 0;
            }
            MessagingBundle.setBitFlags(messagingBundle, MessagingBundle.getBitFlags(messagingBundle) | personBit);
        }
        onBuilt();
        return messagingBundle;
    }

    @Override
    public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
        return (MessagingBundleBuilder) super.addRepeatedField(fieldDescriptor, value);
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return NotificationProto.fieldAccessorTable.ensureFieldAccessorsInitialized(MessagingBundle.class, (Class) MessagingBundleBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message message) {
        // A MessagingBundle is merged field by field; any other message goes through the
        // reflection-based merge in the parent class.
        if (message instanceof MessagingBundle) {
            mergeBundle((MessagingBundle) message);
        } else {
            super.mergeFrom(message);
        }
        return this;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
            throws IOException {
        mergeFromStream(codedInputStream, extensionRegistryLite);
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder clear() {
        resetState();
        return this;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return NotificationProto.messagingBundleDescriptor;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return MessagingBundle.getDefaultInstance();
    }

    @Override
    public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (MessagingBundleBuilder) super.setUnknownFields(unknownFieldSet);
    }

    @Override
    public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (MessagingBundleBuilder) super.mergeUnknownFields(unknownFieldSet);
    }

    @Override
    public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
        return (MessagingBundleBuilder) super.setField(fieldDescriptor, value);
    }

    @Override
    public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object value) {
        return (MessagingBundleBuilder) super.setRepeatedField(fieldDescriptor, index, value);
    }

    @Override
    public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
        return (MessagingBundleBuilder) super.clearOneof(oneofDescriptor);
    }

    @Override
    public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
        return (MessagingBundleBuilder) super.clearField(fieldDescriptor);
    }

    @Override
    public final GeneratedMessageV3.Builder clone() {
        return (MessagingBundleBuilder) super.clone();
    }

    public final void resetState() {
        // super.clear discards unknown fields; the rest resets the list to empty, drops the person
        // in both forms and clears both bits.
        super.clear();
        this.bitFlags = 0;
        if (this.messagingMessageBuilder == null) {
            this.messagingMessages = Collections.emptyList();
        } else {
            // While a repeated field builder exists it remains the list's store, so only its
            // contents are cleared and the plain list stays null.
            this.messagingMessages = null;
            this.messagingMessageBuilder.clear();
        }
        this.bitFlags &= -2;
        this.personValue = null;
        SingleFieldBuilderV3 singleFieldBuilderV3 = this.personBuilder;
        if (singleFieldBuilderV3 != null) {
            singleFieldBuilderV3.dispose();
            this.personBuilder = null;
        }
    }

    public final RepeatedFieldBuilderV3 ensureMessagingMessageBuilder() {
        if (this.messagingMessageBuilder == null) {
            // The builder takes over the current list along with bit 1, which says whether it may
            // change that list in place, and the plain reference is set to null so there is a
            // single store.
            this.messagingMessageBuilder = new RepeatedFieldBuilderV3<>(this.messagingMessages, (this.bitFlags & 1) != 0, getParentForChildren(), isClean());
            this.messagingMessages = null;
        }
        return this.messagingMessageBuilder;
    }

    public final SingleFieldBuilderV3 ensurePersonBuilder() {
        AppInfo person;
        if (this.personBuilder == null) {
            if (this.personBuilder == null) {
                person = this.personValue;
                if (person == null) {
                    person = AppInfo.getDefaultInstance();
                }
            } else {
                person = (AppInfo) this.personBuilder.getMessage();
            }
            // The field builder starts from the stored person or, when there is none, the default
            // AppInfo, and personValue is cleared so that the builder is the only store.
            this.personBuilder = new SingleFieldBuilderV3<>(person, getParentForChildren(), isClean());
            this.personValue = null;
        }
        return this.personBuilder;
    }
}
