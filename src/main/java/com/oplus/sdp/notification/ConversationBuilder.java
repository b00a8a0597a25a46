/*
 * Accumulates the fields of a ConversationInfo message and produces immutable ConversationInfo
 * instances from them: an optional StringValue title, two repeated lists of MessagingBundle and an
 * optional AppInfo person. Each single field is held either as a plain value or, once its
 * get...FieldBuilder method runs, inside a nested field builder, and the plain value is set to
 * null at that switch so only one holder is live. The lists move into a RepeatedFieldBuilderV3 in
 * the same way. Data arrives through mergeFrom(Message), which hands a ConversationInfo to
 * mergeConversation, or through mergeFrom(CodedInputStream), which decodes wire tags in
 * readFields. bitField0_ tracks presence and list ownership, and buildPartial turns it into the
 * message's own presence bits.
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
import com.google.protobuf.StringValue;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The reflective overrides below delegate to GeneratedMessageV3.Builder, which finds fields
 * through internalGetFieldAccessorTable.
 */
public final class ConversationBuilder extends GeneratedMessageV3.Builder implements MetaOrBuilder {
  // Bit 1 and 8 mark the title and person as set; bits 2 and 4 mark the
  // message lists as mutable copies owned by this builder.
  public int bitField0_;

  /**
   * Holds the title only while conversationTitleBuilder is null; getConversationTitleFieldBuilder
   * moves it into the builder and nulls this field.
   */
  public StringValue conversationTitle;
  public SingleFieldBuilderV3 conversationTitleBuilder;

  /**
   * Starts as the shared immutable empty list, so every add path first copies it into an ArrayList
   * and sets bit 2; the list may also be one adopted from another message.
   */
  public List<MessagingBundle> messages =
      Collections.emptyList();
  public RepeatedFieldBuilderV3 messagesBuilder;

  /**
   * Follows the same copy-before-add rule as messages, using bit 4.
   */
  public List<MessagingBundle> historicMessages =
      Collections.emptyList();
  public RepeatedFieldBuilderV3 historicMessagesBuilder;

  /**
   * Holds the person only while personBuilder is null; presence is tracked by bit 8.
   */
  public AppInfo person;
  public SingleFieldBuilderV3 personBuilder;

  /**
   * When ConversationInfo.isFieldBuilderAlwaysUsed() is true, all four field builders are created
   * at once, so the plain value fields stay null from the start.
   */
  public ConversationBuilder() {
    if (ConversationInfo.isFieldBuilderAlwaysUsed()) {
      getConversationTitleFieldBuilder();
      getMessagesFieldBuilder();
      getHistoricMessagesFieldBuilder();
      getPersonFieldBuilder();
    }
  }

  /**
   * Does the same eager setup as the no-argument constructor, and also passes the parent from
   * MessageParents.of to the base builder.
   */
  public ConversationBuilder(Object parent) {
    super(MessageParents.of(parent));
    if (ConversationInfo.isFieldBuilderAlwaysUsed()) {
      getConversationTitleFieldBuilder();
      getMessagesFieldBuilder();
      getHistoricMessagesFieldBuilder();
      getPersonFieldBuilder();
    }
  }

  @Override
  public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
    return super.addRepeatedField(field, value);
  }

  /**
   * Returns the same object that buildPartial made, or throws the library's uninitialized-message
   * exception when that message reports itself incomplete.
   */
  @Override
  public final Message build() {
    ConversationInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
    return super.clearField(field);
  }

  @Override
  public final Message getDefaultInstanceForType() {
    return ConversationInfo.getDefaultInstance();
  }

  /**
   * Decoding happens in place, so if a read fails the builder keeps every field read before the
   * error.
   */
  @Override
  public final AbstractMessage.Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    readFields(input, extensionRegistry);
    return this;
  }

  @Override
  public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
    return super.setField(field, value);
  }

  @Override
  public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
    return super.setRepeatedField(field, index, value);
  }

  @Override
  public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
    return super.setUnknownFields(unknownFields);
  }

  @Override
  public final GeneratedMessageV3.Builder clear() {
    clearFields();
    return this;
  }

  @Override
  public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
    return super.clearOneof(oneof);
  }

  @Override
  public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
    return super.mergeUnknownFields(unknownFields);
  }

  @Override
  public final GeneratedMessageV3.Builder clone() {
    return super.clone();
  }

  /**
   * Only a ConversationInfo takes the typed merge; any other message falls back to the base
   * class's reflective field-by-field merge.
   */
  @Override
  public final AbstractMessage.Builder mergeFrom(Message other) {
    if (other instanceof ConversationInfo) {
      mergeConversation((ConversationInfo) other);
    } else {
      super.mergeFrom(other);
    }
    return this;
  }

  @Override
  public final ConversationInfo buildPartial() {
    ConversationInfo result = new ConversationInfo(this);
    // Freezing the owned list and clearing bit 2 hands the list to the result. A later add finds
    // bit 2 clear and copies first, so the built message's list never changes afterwards.
    if (messagesBuilder == null) {
      if (((bitField0_ & 0x00000002) != 0)) {
        messages = Collections.unmodifiableList(messages);
        bitField0_ = (bitField0_ & ~0x00000002);
      }
      ConversationInfo.setMessages(result, messages);
    } else {
      ConversationInfo.setMessages(result, messagesBuilder.build());
    }
    if (historicMessagesBuilder == null) {
      if (((bitField0_ & 0x00000004) != 0)) {
        historicMessages = Collections.unmodifiableList(historicMessages);
        bitField0_ = (bitField0_ & ~0x00000004);
      }
      ConversationInfo.setHistoricMessages(result, historicMessages);
    } else {
      ConversationInfo.setHistoricMessages(result, historicMessagesBuilder.build());
    }
    // Only the title (bit 1) and person (bit 8) carry presence, and builder bit 8 becomes message
    // bit 2. For example, bitField0_ = 9 gives to_bitField0_ = 3, which is OR-ed into the bits the
    // result already has.
    int from_bitField0_ = bitField0_;
    if (from_bitField0_ != 0) {
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 1) != 0)) {
        ConversationInfo.setConversationTitle(result, conversationTitleBuilder == null ? conversationTitle : (StringValue) conversationTitleBuilder.build());
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 8) != 0)) {
        ConversationInfo.setPerson(result, personBuilder == null ? person : (AppInfo) personBuilder.build());
        to_bitField0_ |= 0x00000002;
      }
      ConversationInfo.setBitField(result, ConversationInfo.readBitField(result) | to_bitField0_);
    }
    onBuilt();
    return result;
  }

  /**
   * Single-field builders are disposed and dropped, but list builders are kept and emptied, with
   * the plain list set to null because the builder still holds the values.
   */
  public final void clearFields() {
    super.clear();
    bitField0_ = 0;
    conversationTitle = null;
    if (conversationTitleBuilder != null) {
      conversationTitleBuilder.dispose();
      conversationTitleBuilder = null;
    }
    if (messagesBuilder == null) {
      messages = Collections.emptyList();
    } else {
      messages = null;
      messagesBuilder.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    if (historicMessagesBuilder == null) {
      historicMessages = Collections.emptyList();
    } else {
      historicMessages = null;
      historicMessagesBuilder.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000004);
    person = null;
    if (personBuilder != null) {
      personBuilder.dispose();
      personBuilder = null;
    }
  }

  /**
   * Created lazily from the current title, or from the StringValue default when none is set. It
   * gets the parent hook and isClean() so that edits to the child reach this builder.
   */
  public final SingleFieldBuilderV3 getConversationTitleFieldBuilder() {
    if (conversationTitleBuilder == null) {
      conversationTitleBuilder = new SingleFieldBuilderV3<>(
          conversationTitle == null ? StringValue.getDefaultInstance() : conversationTitle,
          getParentForChildren(), isClean());
      conversationTitle = null;
    }
    return conversationTitleBuilder;
  }

  /**
   * The second argument tells the repeated builder whether historicMessages is already this
   * builder's own mutable copy (bit 4). The list is nulled afterwards because the builder now
   * holds the contents.
   */
  public final RepeatedFieldBuilderV3 getHistoricMessagesFieldBuilder() {
    if (historicMessagesBuilder == null) {
      historicMessagesBuilder = new RepeatedFieldBuilderV3<>(
          historicMessages,
          ((bitField0_ & 0x00000004) != 0),
          getParentForChildren(),
          isClean());
      historicMessages = null;
    }
    return historicMessagesBuilder;
  }

  public final RepeatedFieldBuilderV3 getMessagesFieldBuilder() {
    if (messagesBuilder == null) {
      messagesBuilder = new RepeatedFieldBuilderV3<>(
          messages,
          ((bitField0_ & 0x00000002) != 0),
          getParentForChildren(),
          isClean());
      messages = null;
    }
    return messagesBuilder;
  }

  public final SingleFieldBuilderV3 getPersonFieldBuilder() {
    if (personBuilder == null) {
      personBuilder = new SingleFieldBuilderV3<>(
          person == null ? AppInfo.getDefaultInstance() : person,
          getParentForChildren(), isClean());
      person = null;
    }
    return personBuilder;
  }

  /**
   * Merging the default instance does nothing. A single field set in other either replaces the
   * local value or is merged into it, and non-empty lists from other are appended after this
   * builder's entries.
   */
  public final void mergeConversation(ConversationInfo other) {
    if (other == ConversationInfo.getDefaultInstance()) {
      return;
    }
    if (other.hasConversationTitle()) {
      StringValue v = other.getConversationTitle();
      if (conversationTitleBuilder == null) {
        // When a non-default title is already present, it is moved into a field builder and
        // other's value is merged there, so sub-fields from both sides are combined rather than
        // overwritten.
        if ((bitField0_ & 0x00000001) != 0) {
          if (conversationTitle != null &&
              conversationTitle != StringValue.getDefaultInstance()) {
            bitField0_ |= 0x00000001;
            onChanged();
            ((StringValue.Builder) getConversationTitleFieldBuilder().getBuilder()).mergeFrom(v);
          } else {
            conversationTitle = v;
          }
        } else {
          conversationTitle = v;
        }
      } else {
        conversationTitleBuilder.mergeFrom(v);
        bitField0_ |= 0x00000001;
      }
      if (conversationTitle != null) {
        bitField0_ |= 0x00000001;
        onChanged();
      }
    }
    if (messagesBuilder == null) {
      if (!ConversationInfo.messagesOf(other).isEmpty()) {
        // An empty local list simply adopts other's list without copying and clears bit 2, so the
        // next append copies it first. For example, a local [a] merged with [b, c] is copied to an
        // ArrayList and becomes [a, b, c].
        if (messages.isEmpty()) {
          messages = ConversationInfo.messagesOf(other);
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          if ((bitField0_ & 0x00000002) == 0) {
            messages = new ArrayList<MessagingBundle>(messages);
            bitField0_ |= 0x00000002;
          }
          messages.addAll(ConversationInfo.messagesOf(other));
        }
        onChanged();
      }
    } else {
      if (!ConversationInfo.messagesOf(other).isEmpty()) {
        // An empty list builder is thrown away and other's list adopted directly. The builder is
        // created again only when field builders are always used.
        if (messagesBuilder.isEmpty()) {
          messagesBuilder.dispose();
          messagesBuilder = null;
          messages = ConversationInfo.messagesOf(other);
          bitField0_ = (bitField0_ & ~0x00000002);
          messagesBuilder =
            ConversationInfo.isFieldBuilderAlwaysUsed() ?
               getMessagesFieldBuilder() : null;
        } else {
          messagesBuilder.addAllMessages(ConversationInfo.messagesOf(other));
        }
      }
    }
    if (historicMessagesBuilder == null) {
      if (!ConversationInfo.historicMessagesOf(other).isEmpty()) {
        if (historicMessages.isEmpty()) {
          historicMessages = ConversationInfo.historicMessagesOf(other);
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          if ((bitField0_ & 0x00000004) == 0) {
            historicMessages = new ArrayList<MessagingBundle>(historicMessages);
            bitField0_ |= 0x00000004;
          }
          historicMessages.addAll(ConversationInfo.historicMessagesOf(other));
        }
        onChanged();
      }
    } else {
      if (!ConversationInfo.historicMessagesOf(other).isEmpty()) {
        if (historicMessagesBuilder.isEmpty()) {
          historicMessagesBuilder.dispose();
          historicMessagesBuilder = null;
          historicMessages = ConversationInfo.historicMessagesOf(other);
          bitField0_ = (bitField0_ & ~0x00000004);
          historicMessagesBuilder =
            ConversationInfo.isFieldBuilderAlwaysUsed() ?
               getHistoricMessagesFieldBuilder() : null;
        } else {
          historicMessagesBuilder.addAllMessages(ConversationInfo.historicMessagesOf(other));
        }
      }
    }
    // Uses the same merge-or-replace rule as the title, with bit 8 and mergeAppInfo on the child
    // builder.
    if (other.hasPerson()) {
      AppInfo v = other.getPerson();
      if (personBuilder == null) {
        if ((bitField0_ & 0x00000008) != 0) {
          if (person != null &&
              person != AppInfo.getDefaultInstance()) {
            bitField0_ |= 0x00000008;
            onChanged();
            ((AppInfoBuilder) getPersonFieldBuilder().getBuilder()).mergeAppInfo(v);
          } else {
            person = v;
          }
        } else {
          person = v;
        }
      } else {
        personBuilder.mergeFrom(v);
        bitField0_ |= 0x00000008;
      }
      if (person != null) {
        bitField0_ |= 0x00000008;
        onChanged();
      }
    }
    this.mergeUnknownFields(other.getUnknownFields());
    onChanged();
  }

  @Override
  public final Descriptors.Descriptor getDescriptorForType() {
    return NotificationProto.conversationInfoDescriptor;
  }

  /**
   * Loops until tag 0 (end of input) or an end-group tag. Each tag packs the field number and wire
   * type, so 10, 18, 26 and 34 are fields 1 to 4, length-delimited: (1 << 3) | 2 = 10.
   */
  public final void readFields(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // A null registry is rejected before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Reads into the title's field builder, so repeated occurrences of field 1 are merged
          // rather than replaced.
          case 10: {
            input.readMessage(
                getConversationTitleFieldBuilder().getBuilder(),
                extensionRegistry);
            bitField0_ |= 0x00000001;
            break;
          } // case 10
          case 18: {
            // Each occurrence of field 2 appends one bundle, copying the list first if this
            // builder does not yet own it.
            MessagingBundle m =
                input.readMessage(
                    MessagingBundle.parser(),
                    extensionRegistry);
            if (messagesBuilder == null) {
              if ((bitField0_ & 0x00000002) == 0) {
                messages = new ArrayList<MessagingBundle>(messages);
                bitField0_ |= 0x00000002;
              }
              messages.add(m);
            } else {
              messagesBuilder.addMessage(m);
            }
            break;
          } // case 18
          case 26: {
            MessagingBundle m =
                input.readMessage(
                    MessagingBundle.parser(),
                    extensionRegistry);
            if (historicMessagesBuilder == null) {
              if ((bitField0_ & 0x00000004) == 0) {
                historicMessages = new ArrayList<MessagingBundle>(historicMessages);
                bitField0_ |= 0x00000004;
              }
              historicMessages.add(m);
            } else {
              historicMessagesBuilder.addMessage(m);
            }
            break;
          } // case 26
          case 34: {
            input.readMessage(
                getPersonFieldBuilder().getBuilder(),
                extensionRegistry);
            bitField0_ |= 0x00000008;
            break;
          } // case 34
          // parseUnknownField keeps unrecognised tags as unknown fields.
          default: {
            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
              done = true; // was an endgroup tag
            }
            break;
          } // default:
        } // switch (tag)
      } // while (!done)
    } catch (InvalidProtocolBufferException e) {
      // If the protobuf exception wraps an IOException, that underlying exception is rethrown
      // instead.
      throw e.unwrapIOException();
    } finally {
      // Runs on failure too, so the parent is told about any fields read before the error.
      onChanged();
    } // finally
  }

  @Override
  public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return NotificationProto.conversationInfoFieldAccessorTable.ensureFieldAccessorsInitialized(ConversationInfo.class, (Class) ConversationBuilder.class);
  }

  /**
   * No fields are checked here, so this builder always reports itself initialized.
   */
  @Override
  public final boolean isInitialized() {
    return true;
  }
}
