/*
 * Builds NotificationStyleProto messages from two repeated fields (actions and reply texts), an
 * enum style and four optional sub-messages. Each field lives either in a plain value or list, or
 * in a lazily created field builder. Once a builder exists it owns the data and the plain field is
 * nulled, so every later read and write goes through the builder. Data enters through
 * mergeFromStream (wire parsing) or mergeFrom (another message) and leaves through buildPartial.
 * The bits in flags tie these steps together, recording which fields are set and which lists may
 * be changed in place.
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
 * Mutable builder whose state is copied into a fresh NotificationStyleProto on each buildPartial;
 * it is not synchronized.
 */
public final class NotificationBuilder extends GeneratedMessageV3.Builder implements PayloadOrBuilder {
   // Bits: 1 actions mutable, 2 texts mutable, 4 style set, 8/16/32/64 style-state messages set.
   public int flags;
   /**
    * Plain action list, used while actionsBuilder is null. It starts as a shared immutable empty
    * list and is copied into an ArrayList, setting bit 1, before the first in-place add. It is
    * null once actionsBuilder exists.
    */
   public List actions;
   public RepeatedFieldBuilderV3 actionsBuilder;
   /**
    * Plain reply-text list of StringValue entries, kept under the same copy-on-write rule as
    * actions but with bit 2.
    */
   public List texts;
   public RepeatedFieldBuilderV3 textsBuilder;
   /**
    * Raw enum number of the style, 0 by default. Bit 4 records that it was set, and only that bit
    * makes buildPartial copy it.
    */
   public int style;
   /**
    * For each of the four sub-message pairs, the plain value is used until its field builder is
    * created. Creation hands the value to the builder and nulls this field.
    */
   public NotificationContent bigPictureState;
   public SingleFieldBuilderV3 bigPictureStateBuilder;
   public ExpandedText bigTextState;
   public SingleFieldBuilderV3 bigTextStateBuilder;
   public InboxNotification inboxState;
   public SingleFieldBuilderV3 inboxStateBuilder;
   public ConversationInfo messagingState;
   public SingleFieldBuilderV3 messagingStateBuilder;

   /**
    * Delegates to the superclass, which resolves the field through the table returned by
    * internalGetFieldAccessorTable.
    */
   @Override
   public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
      return super.addRepeatedField(field, value);
   }

   @Override
   public final Message build() {
      // Builds without checks first, then rejects the result if it reports itself uninitialized.
      NotificationStyleProto result = this.buildPartial();
      if (!result.isInitialized()) {
         throw newUninitializedMessageException(result);
      } else {
         return result;
      }
   }

   @Override
   public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
      return super.clearField(field);
   }

   @Override
   public final Message getDefaultInstanceForType() {
      return NotificationStyleProto.getDefaultInstance();
   }

   @Override
   public final AbstractMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      // Parses into this builder and returns it for chaining, so parsed fields merge with what is
      // already held.
      this.mergeFromStream(input, extensionRegistry);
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
      // Resets every field but keeps this builder object, so callers holding a reference can reuse
      // it.
      this.clearFields();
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

   @Override
   public final AbstractMessage.Builder mergeFrom(Message other) {
      // Takes the typed path so the flag and builder bookkeeping below applies; any other message
      // type falls back to reflective merging in the superclass.
      if (other instanceof NotificationStyleProto) {
         this.mergeFrom((NotificationStyleProto)other);
      } else {
         super.mergeFrom(other);
      }
      return this;
   }

   /**
    * The lists start as immutable empty lists with their mutable bits clear, so the first add must
    * copy them. When forceFieldBuilders returns true, all six field builders are created up front,
    * and the plain fields are nulled at once.
    */
   public NotificationBuilder() {
      this.actions = Collections.emptyList();
      this.texts = Collections.emptyList();
      this.style = 0;
      if (NotificationStyleProto.forceFieldBuilders()) {
         this.getActionsFieldBuilder();
         this.getTextsFieldBuilder();
         this.getBigPictureStyleStateFieldBuilder();
         this.getBigTextStyleStateFieldBuilder();
         this.getInboxStyleStateFieldBuilder();
         this.getMessagingStyleStateFieldBuilder();
      }
   }

   /**
    * Starts in the same state as the no-argument constructor, but passes the parent wrapped by
    * MessageParents.of to the superclass.
    */
   public NotificationBuilder(Object parent) {
      super(MessageParents.of(parent));
      this.actions = Collections.emptyList();
      this.texts = Collections.emptyList();
      this.style = 0;
      if (NotificationStyleProto.forceFieldBuilders()) {
         this.getActionsFieldBuilder();
         this.getTextsFieldBuilder();
         this.getBigPictureStyleStateFieldBuilder();
         this.getBigTextStyleStateFieldBuilder();
         this.getInboxStyleStateFieldBuilder();
         this.getMessagingStyleStateFieldBuilder();
      }
   }

   /**
    * Restores default values. An existing repeated-field builder is kept and emptied, with its
    * plain list nulled. Single-field builders are disposed and dropped, so the next getter starts
    * a new one from the default instance.
    */
   public final void clearFields() {
      super.clear();
      this.flags = 0;
      if (this.actionsBuilder == null) {
         this.actions = Collections.emptyList();
      } else {
         // The builder keeps ownership of the list, so the plain field stays null to hold the
         // one-owner rule.
         this.actions = null;
         this.actionsBuilder.clear();
      }

      this.flags &= -2;
      if (this.textsBuilder == null) {
         this.texts = Collections.emptyList();
      } else {
         this.texts = null;
         this.textsBuilder.clear();
      }

      this.flags &= -3;
      this.style = 0;
      this.bigPictureState = null;
      if (this.bigPictureStateBuilder != null) {
         this.bigPictureStateBuilder.dispose();
         this.bigPictureStateBuilder = null;
      }

      this.bigTextState = null;
      if (this.bigTextStateBuilder != null) {
         this.bigTextStateBuilder.dispose();
         this.bigTextStateBuilder = null;
      }

      this.inboxState = null;
      if (this.inboxStateBuilder != null) {
         this.inboxStateBuilder.dispose();
         this.inboxStateBuilder = null;
      }

      this.messagingState = null;
      if (this.messagingStateBuilder != null) {
         this.messagingStateBuilder.dispose();
         this.messagingStateBuilder = null;
      }

   }

   @Override
   public final Descriptors.Descriptor getDescriptorForType() {
      return NotificationProto.notificationStyleProtoDescriptor;
   }

   @Override
   public final NotificationStyleProto buildPartial() {
      // The new message takes its lists by reference, so any list still mutable must be frozen
      // before it is handed over.
      NotificationStyleProto result = new NotificationStyleProto(this);
      if (this.actionsBuilder == null) {
         // Freezing clears bit 1, so a later add copies the list instead of changing one the built
         // message now shares. Example: after parsing two actions the list is a mutable ArrayList;
         // it is wrapped here, and the next parsed action goes into a new copy.
         if ((this.flags & 1) != 0) {
            this.actions = Collections.unmodifiableList(this.actions);
            this.flags &= -2;
         }

         NotificationStyleProto.setActions(result, this.actions);
      } else {
         NotificationStyleProto.setActions(result, this.actionsBuilder.build());
      }

      if (this.textsBuilder == null) {
         if ((this.flags & 2) != 0) {
            this.texts = Collections.unmodifiableList(this.texts);
            this.flags &= -3;
         }

         NotificationStyleProto.setReplyContent(result, this.texts);
      } else {
         NotificationStyleProto.setReplyContent(result, this.textsBuilder.build());
      }

      // Maps the builder bits to the message's presence bits: 8→1, 16→2, 32→4, 64→8. Style (bit 4)
      // gets no presence bit and only has its value copied. Example: flags 20 (4|16) copies style,
      // sets big-text state and gives to_bitField0_ = 2.
      int to_bitField0_ = 0;
      // With flags 0, as on a fresh builder, the result keeps the values its constructor gave it.
      if (this.flags != 0) {
         int from_bitField0_ = this.flags;
         if ((from_bitField0_ & 4) != 0) {
            NotificationStyleProto.setNotificationStyle(result, this.style);
         }

         if ((from_bitField0_ & 8) != 0) {
            if (this.bigPictureStateBuilder == null) {
               NotificationStyleProto.setBigPictureStyleState(result, this.bigPictureState);
            } else {
               NotificationStyleProto.setBigPictureStyleState(result, (NotificationContent)this.bigPictureStateBuilder.build());
            }

            to_bitField0_ |= 1;
         }

         if ((from_bitField0_ & 16) != 0) {
            if (this.bigTextStateBuilder == null) {
               NotificationStyleProto.setBigTextStyleState(result, this.bigTextState);
            } else {
               NotificationStyleProto.setBigTextStyleState(result, (ExpandedText)this.bigTextStateBuilder.build());
            }

            to_bitField0_ |= 2;
         }

         if ((from_bitField0_ & 32) != 0) {
            if (this.inboxStateBuilder == null) {
               NotificationStyleProto.setInboxStyleState(result, this.inboxState);
            } else {
               NotificationStyleProto.setInboxStyleState(result, (InboxNotification)this.inboxStateBuilder.build());
            }

            to_bitField0_ |= 4;
         }

         if ((from_bitField0_ & 64) != 0) {
            if (this.messagingStateBuilder == null) {
               NotificationStyleProto.setMessagingStyleState(result, this.messagingState);
            } else {
               NotificationStyleProto.setMessagingStyleState(result, (ConversationInfo)this.messagingStateBuilder.build());
            }

            to_bitField0_ |= 8;
         }

         // ORs into the result's existing bits instead of overwriting them.
         NotificationStyleProto.setBitField(result, NotificationStyleProto.bitFieldOf(result) | to_bitField0_);
      }

      this.onBuilt();
      return result;
   }

   /**
    * Creates the builder on first call from the current list, telling it whether that list is
    * mutable (bit 1) and so whether it may change it or must copy it. Afterwards actions is null.
    */
   public final RepeatedFieldBuilderV3 getActionsFieldBuilder() {
      if (this.actionsBuilder == null) {
         this.actionsBuilder = new RepeatedFieldBuilderV3(this.actions, (this.flags & 1) != 0, this.getParentForChildren(), this.isClean());
         this.actions = null;
      }

      return this.actionsBuilder;
   }

   public final RepeatedFieldBuilderV3 getTextsFieldBuilder() {
      if (this.textsBuilder == null) {
         this.textsBuilder = new RepeatedFieldBuilderV3(this.texts, (this.flags & 2) != 0, this.getParentForChildren(), this.isClean());
         this.texts = null;
      }

      return this.textsBuilder;
   }

   /**
    * Wraps the current value, or the default instance when none is held. This does not set bit 8;
    * callers such as mergeFromStream set it themselves.
    */
   public final SingleFieldBuilderV3 getBigPictureStyleStateFieldBuilder() {
      if (this.bigPictureStateBuilder == null) {
         NotificationContent current = this.bigPictureState == null ? NotificationContent.getDefaultInstance() : this.bigPictureState;
         this.bigPictureStateBuilder = new SingleFieldBuilderV3(current, this.getParentForChildren(), this.isClean());
         this.bigPictureState = null;
      }

      return this.bigPictureStateBuilder;
   }

   public final SingleFieldBuilderV3 getBigTextStyleStateFieldBuilder() {
      if (this.bigTextStateBuilder == null) {
         ExpandedText current = this.bigTextState == null ? ExpandedText.getDefaultInstance() : this.bigTextState;
         this.bigTextStateBuilder = new SingleFieldBuilderV3(current, this.getParentForChildren(), this.isClean());
         this.bigTextState = null;
      }

      return this.bigTextStateBuilder;
   }

   public final SingleFieldBuilderV3 getInboxStyleStateFieldBuilder() {
      if (this.inboxStateBuilder == null) {
         InboxNotification current = this.inboxState == null ? InboxNotification.getDefaultInstance() : this.inboxState;
         this.inboxStateBuilder = new SingleFieldBuilderV3(current, this.getParentForChildren(), this.isClean());
         this.inboxState = null;
      }

      return this.inboxStateBuilder;
   }

   public final SingleFieldBuilderV3 getMessagingStyleStateFieldBuilder() {
      if (this.messagingStateBuilder == null) {
         ConversationInfo current = this.messagingState == null ? ConversationInfo.getDefaultInstance() : this.messagingState;
         this.messagingStateBuilder = new SingleFieldBuilderV3(current, this.getParentForChildren(), this.isClean());
         this.messagingState = null;
      }

      return this.messagingStateBuilder;
   }

   @Override
   public final boolean isInitialized() {
      // No field of this message is required at the builder level, so build's check depends only
      // on the result's own isInitialized.
      return true;
   }

   @Override
   public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds the descriptor's fields to this class for reflective access by the descriptor-based
      // setters above.
      return NotificationProto.notificationStyleProtoFieldAccessorTable.ensureFieldAccessorsInitialized(NotificationStyleProto.class, (Class) NotificationBuilder.class);
   }

   public final void mergeFrom(NotificationStyleProto other) {
      // Merging the default instance would change nothing, so it is skipped by identity before any
      // onChanged call.
      if (other == NotificationStyleProto.getDefaultInstance()) {
         return;
      }

      if (this.actionsBuilder == null) {
         if (!NotificationStyleProto.actionsOf(other).isEmpty()) {
            // An empty list takes other's list by reference, with bit 1 cleared so a later add
            // copies it rather than changing other's data. Otherwise the list is copied if needed
            // and appended to. Example: ours [a] immutable and other [b,c] gives an ArrayList
            // [a,b,c] with bit 1 set.
            if (this.actions.isEmpty()) {
               this.actions = NotificationStyleProto.actionsOf(other);
               this.flags &= -2;
            } else {
               if ((this.flags & 1) == 0) {
                  this.actions = new ArrayList(this.actions);
                  this.flags |= 1;
               }

               this.actions.addAll(NotificationStyleProto.actionsOf(other));
            }

            this.onChanged();
         }
      } else if (!NotificationStyleProto.actionsOf(other).isEmpty()) {
         // An empty builder is thrown away and replaced by other's list, as in the plain case. It
         // is rebuilt only when useFieldBuilders returns true.
         if (this.actionsBuilder.isEmpty()) {
            this.actionsBuilder.dispose();
            this.actionsBuilder = null;
            this.actions = NotificationStyleProto.actionsOf(other);
            this.flags &= -2;
            this.actionsBuilder = NotificationStyleProto.useFieldBuilders() ? this.getActionsFieldBuilder() : null;
         } else {
            this.actionsBuilder.addAllMessages(NotificationStyleProto.actionsOf(other));
         }
      }

      if (this.textsBuilder == null) {
         if (!NotificationStyleProto.replyContentOf(other).isEmpty()) {
            if (this.texts.isEmpty()) {
               this.texts = NotificationStyleProto.replyContentOf(other);
               this.flags &= -3;
            } else {
               if ((this.flags & 2) == 0) {
                  this.texts = new ArrayList(this.texts);
                  this.flags |= 2;
               }

               this.texts.addAll(NotificationStyleProto.replyContentOf(other));
            }

            this.onChanged();
         }
      } else if (!NotificationStyleProto.replyContentOf(other).isEmpty()) {
         if (this.textsBuilder.isEmpty()) {
            this.textsBuilder.dispose();
            this.textsBuilder = null;
            this.texts = NotificationStyleProto.replyContentOf(other);
            this.flags &= -3;
            this.textsBuilder = NotificationStyleProto.alwaysUseFieldBuilders() ? this.getTextsFieldBuilder() : null;
         } else {
            this.textsBuilder.addAllMessages(NotificationStyleProto.replyContentOf(other));
         }
      }

      // A zero style in other never overwrites ours; only a nonzero value is taken, and it sets
      // bit 4.
      if (NotificationStyleProto.notificationStyleOf(other) != 0) {
         this.style = other.getNotificationStyleValue();
         this.flags |= 4;
         this.onChanged();
      }

      if (other.hasBigPictureStyleState()) {
         NotificationContent bigPictureStyleState = other.getBigPictureStyleState();
         if (this.bigPictureStateBuilder == null) {
            // A field-by-field merge runs only when a non-default value is already held with bit 8
            // set. Fetching the field builder moves that value into it before other's fields are
            // merged in.
            if ((this.flags & 8) != 0 && this.bigPictureState != null && this.bigPictureState != NotificationContent.getDefaultInstance()) {
               this.flags |= 8;
               this.onChanged();
               ((NotificationContentBuilder)this.getBigPictureStyleStateFieldBuilder().getBuilder()).mergeFrom(bigPictureStyleState);
            } else {
               // Otherwise other's message is shared as is, since built protobuf messages are
               // immutable.
               this.bigPictureState = bigPictureStyleState;
            }
         } else {
            this.bigPictureStateBuilder.mergeFrom(bigPictureStyleState);
         }

         if (this.bigPictureState != null) {
            this.flags |= 8;
            this.onChanged();
         }
      }

      // Same merge rule as the big-picture state, using bit 16 and the big-text builder.
      if (other.hasBigTextStyleState()) {
         ExpandedText bigTextStyleState = other.getBigTextStyleState();
         if (this.bigTextStateBuilder == null) {
            if ((this.flags & 16) != 0 && this.bigTextState != null && this.bigTextState != ExpandedText.getDefaultInstance()) {
               this.flags |= 16;
               this.onChanged();
               ((ExpandedNoticeBuilder)this.getBigTextStyleStateFieldBuilder().getBuilder()).mergeFrom(bigTextStyleState);
            } else {
               this.bigTextState = bigTextStyleState;
            }
         } else {
            this.bigTextStateBuilder.mergeFrom(bigTextStyleState);
         }

         if (this.bigTextState != null) {
            this.flags |= 16;
            this.onChanged();
         }
      }

      // Same merge rule, using bit 32 and the inbox builder.
      if (other.hasInboxStyleState()) {
         InboxNotification inboxStyleState = other.getInboxStyleState();
         if (this.inboxStateBuilder == null) {
            if ((this.flags & 32) != 0 && this.inboxState != null && this.inboxState != InboxNotification.getDefaultInstance()) {
               this.flags |= 32;
               this.onChanged();
               ((ExpandedContentBuilder)this.getInboxStyleStateFieldBuilder().getBuilder()).mergeFrom(inboxStyleState);
            } else {
               this.inboxState = inboxStyleState;
            }
         } else {
            this.inboxStateBuilder.mergeFrom(inboxStyleState);
         }

         if (this.inboxState != null) {
            this.flags |= 32;
            this.onChanged();
         }
      }

      // Same merge rule, using bit 64 and the messaging builder.
      if (other.hasMessagingStyleState()) {
         ConversationInfo messagingStyleState = other.getMessagingStyleState();
         if (this.messagingStateBuilder == null) {
            if ((this.flags & 64) != 0 && this.messagingState != null && this.messagingState != ConversationInfo.getDefaultInstance()) {
               this.flags |= 64;
               this.onChanged();
               ((ConversationBuilder)this.getMessagingStyleStateFieldBuilder().getBuilder()).mergeFrom(messagingStyleState);
            } else {
               this.messagingState = messagingStyleState;
            }
         } else {
            this.messagingStateBuilder.mergeFrom(messagingStyleState);
         }

         if (this.messagingState != null) {
            this.flags |= 64;
            this.onChanged();
         }
      }

      // Unknown fields from other are kept alongside ours, so data from newer schema fields
      // survives the merge.
      super.mergeUnknownFields(other.getUnknownFields());
      this.onChanged();
   }

   public final void mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      // A null registry fails before any input is read.
      if (extensionRegistry == null) {
         throw new NullPointerException();
      } else {
         boolean done = false;

         try {
            while (!done) {
               // Each tag is field number << 3 | wire type: 10, 18, 34, 42, 50 and 58 are
               // length-delimited fields 1, 2, 4, 5, 6 and 7, and 24 is varint field 3. Tag 0
               // marks the end of input.
               int tag = input.readTag();
               switch (tag) {
               case 0:
                  done = true;
                  break;
               case 10:
                  // Each tag-10 record appends one action, copying the list first if bit 1 is
                  // clear.
                  NotifyAction action = input.readMessage(NotifyAction.parser(), extensionRegistry);
                  if (this.actionsBuilder == null) {
                     if ((this.flags & 1) == 0) {
                        this.actions = new ArrayList(this.actions);
                        this.flags |= 1;
                     }

                     this.actions.add(action);
                  } else {
                     this.actionsBuilder.addMessage(action);
                  }
                  break;
               case 18:
                  // Each tag-18 record appends one StringValue under the same copy-on-write rule,
                  // with bit 2.
                  StringValue text = input.readMessage(StringValue.parser(), extensionRegistry);
                  if (this.textsBuilder == null) {
                     if ((this.flags & 2) == 0) {
                        this.texts = new ArrayList(this.texts);
                        this.flags |= 2;
                     }

                     this.texts.add(text);
                  } else {
                     this.textsBuilder.addMessage(text);
                  }
                  break;
               case 24:
                  // Unrecognized enum numbers are kept as raw values, not rejected.
                  this.style = input.readEnum();
                  this.flags |= 4;
                  break;
               case 34:
                  // Reads into the existing sub-builder, so repeated occurrences of field 4 merge
                  // instead of replacing each other.
                  input.readMessage(this.getBigPictureStyleStateFieldBuilder().getBuilder(), extensionRegistry);
                  this.flags |= 8;
                  break;
               case 42:
                  input.readMessage(this.getBigTextStyleStateFieldBuilder().getBuilder(), extensionRegistry);
                  this.flags |= 16;
                  break;
               case 50:
                  input.readMessage(this.getInboxStyleStateFieldBuilder().getBuilder(), extensionRegistry);
                  this.flags |= 32;
                  break;
               case 58:
                  input.readMessage(this.getMessagingStyleStateFieldBuilder().getBuilder(), extensionRegistry);
                  this.flags |= 64;
                  break;
               default:
                  // Unknown tags are kept through the superclass; a false return, as for an
                  // end-group tag, ends the loop.
                  if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            // Rethrows the underlying IOException when the protobuf exception wraps one.
            throw e.unwrapIOException();
         } finally {
            // Runs even when parsing fails partway, so fields already read are still reported as
            // changed.
            this.onChanged();
         }
      }
   }
}
