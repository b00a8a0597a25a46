/*
 * Assembles a NotificationInfo protobuf message from six optional wrapper-typed fields: label,
 * showWhen, when, smallIcon, headerTextSecondary and headerText. Each field is held either as a
 * plain value or, once its getter is called, inside a lazily created SingleFieldBuilderV3 that
 * takes the value over. A presence mask records which fields were set, and buildPartial copies
 * only those fields into a new NotificationInfo. Values arrive through mergeNotificationInfo,
 * which merges into existing values where present, or through readFields, which decodes the wire
 * format tag by tag. clearAllFields zeroes the mask and disposes every field builder so the
 * builder can be reused.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.BoolValue;
import com.google.protobuf.BytesValue;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Int64Value;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.StringValue;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class NotificationInfoBuilder2 extends GeneratedMessageV3.Builder implements FileTransferInfoOrBuilder {
   /**
    * Presence mask: 1 label, 2 showWhen, 4 when, 8 smallIcon, 16 headerTextSecondary, 32
    * headerText; buildPartial, mergeNotificationInfo and readFields all use these same bits.
    */
   public int bitField;
   /**
    * Each value/builder pair below keeps the value in one place: the get...FieldBuilder methods
    * move the plain value into a new builder and null the plain field.
    */
   public StringValue headerText;
   public SingleFieldBuilderV3 headerTextBuilder;
   public StringValue headerTextSecondary;
   public SingleFieldBuilderV3 headerTextSecondaryBuilder;
   public StringValue label;
   public SingleFieldBuilderV3 labelBuilder;
   public BytesValue smallIcon;
   public SingleFieldBuilderV3 smallIconBuilder;
   public BoolValue showWhen;
   public SingleFieldBuilderV3 showWhenBuilder;
   public Int64Value when;
   public SingleFieldBuilderV3 whenBuilder;

   public NotificationInfoBuilder2() {
      this.maybeForceBuilderInitialization();
   }

   public NotificationInfoBuilder2(Object parent) {
      super(MessageParents.of(parent));
      this.maybeForceBuilderInitialization();
   }

   /**
    * When NotificationInfo.isAlwaysUseFieldBuilders() returns true, all six field builders are
    * created up front instead of lazily. Each getter seeds its builder from the current plain
    * value or from the type's default instance.
    */
   private NotificationInfoBuilder2 maybeForceBuilderInitialization() {
      if (NotificationInfo.isAlwaysUseFieldBuilders()) {
         this.getLabelFieldBuilder();
         this.getShowWhenFieldBuilder();
         this.getWhenFieldBuilder();
         this.getSmallIconFieldBuilder();
         this.getHeaderTextSecondaryFieldBuilder();
         this.getHeaderTextFieldBuilder();
      }

      return this;
   }

   @Override
   public final GeneratedMessageV3.Builder clear() {
      // Delegates to clearAllFields so callers of the generic Builder API get the same full reset.
      this.clearAllFields();
      return this;
   }

   public final void clearAllFields() {
      // The inherited builder state is reset first, before this class's own fields.
      super.clear();
      // With a zero mask, buildPartial copies no field until one is set again.
      this.bitField = 0;
      this.label = null;
      if (this.labelBuilder != null) {
         // Disposing detaches the nested builder from this parent. Dropping the reference makes
         // the next getter build a fresh one from the default instance.
         this.labelBuilder.dispose();
         this.labelBuilder = null;
      }

      this.showWhen = null;
      if (this.showWhenBuilder != null) {
         this.showWhenBuilder.dispose();
         this.showWhenBuilder = null;
      }

      this.when = null;
      if (this.whenBuilder != null) {
         this.whenBuilder.dispose();
         this.whenBuilder = null;
      }

      this.smallIcon = null;
      if (this.smallIconBuilder != null) {
         this.smallIconBuilder.dispose();
         this.smallIconBuilder = null;
      }

      this.headerTextSecondary = null;
      if (this.headerTextSecondaryBuilder != null) {
         this.headerTextSecondaryBuilder.dispose();
         this.headerTextSecondaryBuilder = null;
      }

      this.headerText = null;
      if (this.headerTextBuilder != null) {
         this.headerTextBuilder.dispose();
         this.headerTextBuilder = null;
      }
   }

   @Override
   public final Descriptors.Descriptor getDescriptorForType() {
      // Reflective calls such as setField and clearField resolve fields against this descriptor
      // held by NotificationProto.
      return NotificationProto.notificationInfoDescriptor;
   }

   @Override
   public final Message getDefaultInstanceForType() {
      return NotificationInfo.getDefaultInstance();
   }

   @Override
   public final Message build() {
      NotificationInfo result = this.buildPartial();
      // buildPartial never fails on missing fields; the result's own isInitialized check decides
      // whether build throws an UninitializedMessageException.
      if (!result.isInitialized()) {
         throw newUninitializedMessageException((Message)result);
      } else {
         return result;
      }
   }

   @Override
   public final NotificationInfo buildPartial() {
      NotificationInfo result = new NotificationInfo(this);
      // Example: a mask of 5 (label and when) copies only those two fields and ORs 5 into the
      // result's mask, leaving the other four unset.
      int fromBits = this.bitField;
      // With an empty mask no field is copied, and the result keeps whatever the NotificationInfo
      // constructor gave it.
      if (fromBits != 0) {
         int toBits = 0;
         if ((fromBits & 1) != 0) {
            SingleFieldBuilderV3 labelFieldBuilder = this.labelBuilder;
            // An existing field builder is the source because its getter nulled the plain value
            // when creating it; otherwise the plain value is used.
            NotificationInfo.setLabel(result, labelFieldBuilder == null ? this.label : (StringValue)labelFieldBuilder.build());
            // This is the first bit, so it starts the accumulator rather than ORing into it.
            toBits = 0 | 1;
         }

         if ((fromBits & 2) != 0) {
            SingleFieldBuilderV3 showWhenFieldBuilder = this.showWhenBuilder;
            NotificationInfo.setShowWhen(result, showWhenFieldBuilder == null ? this.showWhen : (BoolValue)showWhenFieldBuilder.build());
            toBits |= 2;
         }

         if ((fromBits & 4) != 0) {
            SingleFieldBuilderV3 whenFieldBuilder = this.whenBuilder;
            NotificationInfo.setWhen(result, whenFieldBuilder == null ? this.when : (Int64Value)whenFieldBuilder.build());
            toBits |= 4;
         }

         if ((fromBits & 8) != 0) {
            SingleFieldBuilderV3 smallIconFieldBuilder = this.smallIconBuilder;
            NotificationInfo.setSmallIcon(result, smallIconFieldBuilder == null ? this.smallIcon : (BytesValue)smallIconFieldBuilder.build());
            toBits |= 8;
         }

         if ((fromBits & 16) != 0) {
            SingleFieldBuilderV3 headerTextSecondaryFieldBuilder = this.headerTextSecondaryBuilder;
            NotificationInfo.setHeaderTextSecondary(result, headerTextSecondaryFieldBuilder == null ? this.headerTextSecondary : (StringValue)headerTextSecondaryFieldBuilder.build());
            toBits |= 16;
         }

         if ((fromBits & 32) != 0) {
            SingleFieldBuilderV3 headerTextFieldBuilder = this.headerTextBuilder;
            NotificationInfo.setHeaderText(result, headerTextFieldBuilder == null ? this.headerText : (StringValue)headerTextFieldBuilder.build());
            toBits |= 32;
         }

         // ORs rather than assigns, so any bits already present in the result's mask are kept.
         NotificationInfo.setBitField0(result, NotificationInfo.getBitField0(result) | toBits);
      }

      // Lets the base class mark this builder clean, so its next change is reported to any parent
      // builder again.
      this.onBuilt();
      return result;
   }

   @Override
   public final boolean isInitialized() {
      // All six fields are optional wrapper messages, so true is returned without inspecting them.
      return true;
   }

   @Override
   public final GeneratedMessageV3.Builder clone() {
      // This override and the similar ones below only narrow the base class's return value to this
      // builder type; their behaviour is inherited.
      return (NotificationInfoBuilder2)super.clone();
   }

   @Override
   public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
      return (NotificationInfoBuilder2)super.setField(field, value);
   }

   @Override
   public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
      return (NotificationInfoBuilder2)super.clearField(field);
   }

   @Override
   public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
      return (NotificationInfoBuilder2)super.clearOneof(oneof);
   }

   @Override
   public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
      return (NotificationInfoBuilder2)super.setRepeatedField(field, index, value);
   }

   @Override
   public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
      return (NotificationInfoBuilder2)super.addRepeatedField(field, value);
   }

   @Override
   public final AbstractMessage.Builder mergeFrom(Message other) {
      // A NotificationInfo takes the field-by-field path; any other Message goes through the
      // descriptor-based merge in the base class.
      if (other instanceof NotificationInfo) {
         this.mergeNotificationInfo((NotificationInfo)other);
      } else {
         super.mergeFrom(other);
      }

      return this;
   }

   public final void mergeNotificationInfo(NotificationInfo other) {
      // Identity check against the shared default instance: merging it does nothing, not even
      // onChanged.
      if (other == NotificationInfo.getDefaultInstance()) {
         return;
      } else {
         // For each field present in other there are three cases. With no builder and no value
         // here, other's value is taken by reference. With a non-default current value, a builder
         // is created and other is merged into it. With an existing builder, other is merged into
         // that builder.
         if (other.hasLabel()) {
            StringValue otherLabel = other.getLabel();
            SingleFieldBuilderV3 labelFieldBuilder = this.labelBuilder;
            if (labelFieldBuilder == null) {
               if ((this.bitField & 1) != 0) {
                  StringValue currentLabel = this.label;
                  // The identity comparison matches only the shared default object, not an equal
                  // copy; that object or null is replaced rather than merged.
                  if (currentLabel != null && currentLabel != StringValue.getDefaultInstance()) {
                     // onChanged is signalled before the getter moves the current value into a new
                     // builder, which then receives other's value by protobuf merge rules.
                     this.bitField |= 1;
                     this.onChanged();
                     ((StringValue.Builder)this.getLabelFieldBuilder().getBuilder()).mergeFrom(otherLabel);
                  } else {
                     this.label = otherLabel;
                  }
               } else {
                  this.label = otherLabel;
               }
            } else {
               labelFieldBuilder.mergeFrom(otherLabel);
            }

            // Marks the field present when the result ended up in the plain field; after a builder
            // merge the plain field is null and this block does nothing.
            if (this.label != null) {
               this.bitField |= 1;
               this.onChanged();
            }
         }

         // The showWhen, when, smallIcon, headerTextSecondary and headerText fields repeat the
         // label steps, using bits 2, 4, 8, 16 and 32.
         if (other.hasShowWhen()) {
            BoolValue otherShowWhen = other.getShowWhen();
            SingleFieldBuilderV3 showWhenFieldBuilder = this.showWhenBuilder;
            if (showWhenFieldBuilder == null) {
               if ((this.bitField & 2) != 0) {
                  BoolValue currentShowWhen = this.showWhen;
                  if (currentShowWhen != null && currentShowWhen != BoolValue.getDefaultInstance()) {
                     this.bitField |= 2;
                     this.onChanged();
                     ((BoolValue.Builder)this.getShowWhenFieldBuilder().getBuilder()).mergeFrom(otherShowWhen);
                  } else {
                     this.showWhen = otherShowWhen;
                  }
               } else {
                  this.showWhen = otherShowWhen;
               }
            } else {
               showWhenFieldBuilder.mergeFrom(otherShowWhen);
            }

            if (this.showWhen != null) {
               this.bitField |= 2;
               this.onChanged();
            }
         }

         if (other.hasWhen()) {
            Int64Value otherWhen = other.getWhen();
            SingleFieldBuilderV3 whenFieldBuilder = this.whenBuilder;
            if (whenFieldBuilder == null) {
               if ((this.bitField & 4) != 0) {
                  Int64Value currentWhen = this.when;
                  if (currentWhen != null && currentWhen != Int64Value.getDefaultInstance()) {
                     this.bitField |= 4;
                     this.onChanged();
                     ((Int64Value.Builder)this.getWhenFieldBuilder().getBuilder()).mergeFrom(otherWhen);
                  } else {
                     this.when = otherWhen;
                  }
               } else {
                  this.when = otherWhen;
               }
            } else {
               whenFieldBuilder.mergeFrom(otherWhen);
            }

            if (this.when != null) {
               this.bitField |= 4;
               this.onChanged();
            }
         }

         if (other.hasSmallIcon()) {
            BytesValue otherSmallIcon = other.getSmallIcon();
            SingleFieldBuilderV3 smallIconFieldBuilder = this.smallIconBuilder;
            if (smallIconFieldBuilder == null) {
               if ((this.bitField & 8) != 0) {
                  BytesValue currentSmallIcon = this.smallIcon;
                  if (currentSmallIcon != null && currentSmallIcon != BytesValue.getDefaultInstance()) {
                     this.bitField |= 8;
                     this.onChanged();
                     ((BytesValue.Builder)this.getSmallIconFieldBuilder().getBuilder()).mergeFrom(otherSmallIcon);
                  } else {
                     this.smallIcon = otherSmallIcon;
                  }
               } else {
                  this.smallIcon = otherSmallIcon;
               }
            } else {
               smallIconFieldBuilder.mergeFrom(otherSmallIcon);
            }

            if (this.smallIcon != null) {
               this.bitField |= 8;
               this.onChanged();
            }
         }

         if (other.hasHeaderTextSecondary()) {
            StringValue otherHeaderTextSecondary = other.getHeaderTextSecondary();
            SingleFieldBuilderV3 headerTextSecondaryFieldBuilder = this.headerTextSecondaryBuilder;
            if (headerTextSecondaryFieldBuilder == null) {
               if ((this.bitField & 16) != 0) {
                  StringValue currentHeaderTextSecondary = this.headerTextSecondary;
                  if (currentHeaderTextSecondary != null && currentHeaderTextSecondary != StringValue.getDefaultInstance()) {
                     this.bitField |= 16;
                     this.onChanged();
                     ((StringValue.Builder)this.getHeaderTextSecondaryFieldBuilder().getBuilder()).mergeFrom(otherHeaderTextSecondary);
                  } else {
                     this.headerTextSecondary = otherHeaderTextSecondary;
                  }
               } else {
                  this.headerTextSecondary = otherHeaderTextSecondary;
               }
            } else {
               headerTextSecondaryFieldBuilder.mergeFrom(otherHeaderTextSecondary);
            }

            if (this.headerTextSecondary != null) {
               this.bitField |= 16;
               this.onChanged();
            }
         }

         if (other.hasHeaderText()) {
            StringValue otherHeaderText = other.getHeaderText();
            SingleFieldBuilderV3 headerTextFieldBuilder = this.headerTextBuilder;
            if (headerTextFieldBuilder == null) {
               if ((this.bitField & 32) != 0) {
                  StringValue currentHeaderText = this.headerText;
                  if (currentHeaderText != null && currentHeaderText != StringValue.getDefaultInstance()) {
                     this.bitField |= 32;
                     this.onChanged();
                     ((StringValue.Builder)this.getHeaderTextFieldBuilder().getBuilder()).mergeFrom(otherHeaderText);
                  } else {
                     this.headerText = otherHeaderText;
                  }
               } else {
                  this.headerText = otherHeaderText;
               }
            } else {
               headerTextFieldBuilder.mergeFrom(otherHeaderText);
            }

            if (this.headerText != null) {
               this.bitField |= 32;
               this.onChanged();
            }
         }

         // Other's unknown fields are merged into this builder's set, so fields this schema cannot
         // decode survive the merge.
         this.mergeUnknownFields(other.getUnknownFields());
         // This final notification also covers a merge that changed only unknown fields.
         this.onChanged();
      }
   }

   @Override
   public final AbstractMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      // Parses into this builder in place, so decoded fields are merged with those already set,
      // not substituted for them.
      this.readFields(input, extensionRegistry);
      return this;
   }

   public final void readFields(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      // fails fast on a null registry
      extensionRegistry.getClass();

      try {
         boolean done = false;

         while (!done) {
            // Each tag packs field number and wire type as number * 8 + type. The accepted tags 10
            // through 50 are fields 1 to 6 with length-delimited type 2; for example, 26 = 3 * 8 +
            // 2 is when.
            int tag = input.readTag();
            // readTag returns 0 at end of input, which ends the loop normally.
            if (tag == 0) {
               done = true;
            } else if (tag == 10) {
               // readMessage merges into the field's builder, so a field that appears twice in the
               // stream is merged, not overwritten. The getter first moves any plain value into
               // that builder.
               input.readMessage(this.getLabelFieldBuilder().getBuilder(), extensionRegistry);
               this.bitField |= 1;
            } else if (tag == 18) {
               input.readMessage(this.getShowWhenFieldBuilder().getBuilder(), extensionRegistry);
               this.bitField |= 2;
            } else if (tag == 26) {
               input.readMessage(this.getWhenFieldBuilder().getBuilder(), extensionRegistry);
               this.bitField |= 4;
            } else if (tag == 34) {
               input.readMessage(this.getSmallIconFieldBuilder().getBuilder(), extensionRegistry);
               this.bitField |= 8;
            } else if (tag == 42) {
               input.readMessage(this.getHeaderTextSecondaryFieldBuilder().getBuilder(), extensionRegistry);
               this.bitField |= 16;
            } else if (tag == 50) {
               input.readMessage(this.getHeaderTextFieldBuilder().getBuilder(), extensionRegistry);
               this.bitField |= 32;
            } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
               done = true;
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // Rethrows the wrapped IOException when there is one, otherwise the protobuf exception
         // itself.
         throw e.unwrapIOException();
      } finally {
         // Runs even when parsing fails, because fields decoded before the error stay in the
         // builder.
         this.onChanged();
      }
   }

   /**
    * Creates the label builder on first use, seeded with the current label or StringValue's
    * default instance and tied to this builder as parent. The plain field is then nulled. The
    * presence bit is not set here; callers that write through the builder set bit 1 themselves.
    */
   public final SingleFieldBuilderV3 getLabelFieldBuilder() {
      if (this.labelBuilder == null) {
         StringValue value = this.label;
         if (value == null) {
            value = StringValue.getDefaultInstance();
         }

         // isClean() tells the child whether this builder is already marked changed, which governs
         // whether the child's first change is reported upward.
         this.labelBuilder = new SingleFieldBuilderV3(value, this.getParentForChildren(), this.isClean());
         this.label = null;
      }

      return this.labelBuilder;
   }

   /**
    * Same pattern as getLabelFieldBuilder, for BoolValue; fed by tag 18 and flagged by bit 2.
    */
   public final SingleFieldBuilderV3 getShowWhenFieldBuilder() {
      if (this.showWhenBuilder == null) {
         BoolValue value = this.showWhen;
         if (value == null) {
            value = BoolValue.getDefaultInstance();
         }

         this.showWhenBuilder = new SingleFieldBuilderV3(value, this.getParentForChildren(), this.isClean());
         this.showWhen = null;
      }

      return this.showWhenBuilder;
   }

   /**
    * Int64Value counterpart of the same pattern; fed by tag 26 and flagged by bit 4.
    */
   public final SingleFieldBuilderV3 getWhenFieldBuilder() {
      if (this.whenBuilder == null) {
         Int64Value value = this.when;
         if (value == null) {
            value = Int64Value.getDefaultInstance();
         }

         this.whenBuilder = new SingleFieldBuilderV3(value, this.getParentForChildren(), this.isClean());
         this.when = null;
      }

      return this.whenBuilder;
   }

   /**
    * BytesValue counterpart of the same pattern; fed by tag 34 and flagged by bit 8.
    */
   public final SingleFieldBuilderV3 getSmallIconFieldBuilder() {
      if (this.smallIconBuilder == null) {
         BytesValue value = this.smallIcon;
         if (value == null) {
            value = BytesValue.getDefaultInstance();
         }

         this.smallIconBuilder = new SingleFieldBuilderV3(value, this.getParentForChildren(), this.isClean());
         this.smallIcon = null;
      }

      return this.smallIconBuilder;
   }

   /**
    * StringValue counterpart of the same pattern; fed by tag 42 and flagged by bit 16.
    */
   public final SingleFieldBuilderV3 getHeaderTextSecondaryFieldBuilder() {
      if (this.headerTextSecondaryBuilder == null) {
         StringValue value = this.headerTextSecondary;
         if (value == null) {
            value = StringValue.getDefaultInstance();
         }

         this.headerTextSecondaryBuilder = new SingleFieldBuilderV3(value, this.getParentForChildren(), this.isClean());
         this.headerTextSecondary = null;
      }

      return this.headerTextSecondaryBuilder;
   }

   /**
    * StringValue counterpart of the same pattern; fed by tag 50 and flagged by bit 32.
    */
   public final SingleFieldBuilderV3 getHeaderTextFieldBuilder() {
      if (this.headerTextBuilder == null) {
         StringValue value = this.headerText;
         if (value == null) {
            value = StringValue.getDefaultInstance();
         }

         this.headerTextBuilder = new SingleFieldBuilderV3(value, this.getParentForChildren(), this.isClean());
         this.headerText = null;
      }

      return this.headerTextBuilder;
   }

   @Override
   public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
      return (NotificationInfoBuilder2)super.setUnknownFields(unknownFields);
   }

   @Override
   public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
      // mergeNotificationInfo calls this to carry over other's unknown fields, merging them into
      // the set already held.
      return (NotificationInfoBuilder2)super.mergeUnknownFields(unknownFields);
   }

   @Override
   public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds the reflective accessors in the NotificationProto table to NotificationInfo and this
      // builder class on first use; the descriptor-based setField and clearField paths depend on
      // it.
      return NotificationProto.notificationInfoFieldAccessorTable.ensureFieldAccessorsInitialized(NotificationInfo.class, (Class) NotificationInfoBuilder2.class);
   }
}
