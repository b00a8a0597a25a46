/*
 * Accumulates the five optional wrapped fields of a NotifyAction message and turns them into an
 * immutable NotifyAction: a string key, an int32 action id, a string label, a bytes icon and a
 * bool smart-reply flag. Each field is held either in a plain field or, once requested, in a
 * lazily created SingleFieldBuilderV3 that then owns the value. fieldBits records which fields are
 * set. Values arrive through the inherited setters, through mergeNotificationAction when copying
 * another message, or through mergeFromStream when parsing wire data. buildPartial copies every
 * marked field into the result, and clear or resetFields empties this state again.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.BoolValue;
import com.google.protobuf.BoolValueOrBuilder;
import com.google.protobuf.BytesValue;
import com.google.protobuf.BytesValueOrBuilder;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Int32Value;
import com.google.protobuf.Int32ValueOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.StringValue;
import com.google.protobuf.StringValueOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * The base builder is typed on this class, so inherited reflective operations can return this
 * builder for chaining.
 */
@SuppressWarnings("all")
public  final class NotificationActionBuilder extends
    GeneratedMessageV3.Builder<NotificationActionBuilder> implements
    NotificationActionOrBuilder {
  /**
   * Presence bits are 0x1 for the notification key, 0x2 for the action id, 0x4 for the label, 0x8
   * for the icon and 0x10 for smart reply. A set bit puts the field in the next build even if its
   * value equals the default instance.
   */
  public int fieldBits;
  /**
   * Holds the key only while notificationKeyBuilder is null; creating that builder moves the value
   * into it and nulls this field.
   */
  public StringValue notificationKey;
  /**
   * Created on first use by getNotificationKeyFieldBuilder. Once non-null, it is the only source
   * of the key for buildPartial and for merges.
   */
  public SingleFieldBuilderV3<StringValue, StringValue.Builder, StringValueOrBuilder> notificationKeyBuilder;

  /**
   * Same plain-or-builder pair for the action id, tracked by bit 0x2.
   */
  public Int32Value actionId;
  public SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> actionIdBuilder;

  /**
   * Same plain-or-builder pair for the label, tracked by bit 0x4.
   */
  public StringValue label;
  public SingleFieldBuilderV3<StringValue, StringValue.Builder, StringValueOrBuilder> labelBuilder;

  /**
   * Same plain-or-builder pair for the icon, tracked by bit 0x8.
   */
  public BytesValue icon;
  public SingleFieldBuilderV3<BytesValue, BytesValue.Builder, BytesValueOrBuilder> iconBuilder;

  /**
   * Same plain-or-builder pair for the smart-reply flag, tracked by bit 0x10.
   */
  public BoolValue smartReply;
  public SingleFieldBuilderV3<BoolValue, BoolValue.Builder, BoolValueOrBuilder> smartReplyBuilder;

  /**
   * When NotifyAction.access$2000() returns true, every field builder is created up front, so each
   * field is held by its builder from the start and the plain fields stay null.
   */
  public NotificationActionBuilder() {
    if (NotifyAction.access$2000()) {
      getNotificationKeyFieldBuilder();
      getActionIdFieldBuilder();
      getLabelFieldBuilder();
      getIconFieldBuilder();
      getSmartReplyFieldBuilder();
    }
  }

  /**
   * Like the other reflective overrides below, this only narrows the return type of the base
   * method, so calls can be chained on this builder.
   */
  @Override
  public final NotificationActionBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
    return (NotificationActionBuilder)super.addRepeatedField(field, value);
  }

  /**
   * Works like buildPartial but rejects a result whose isInitialized reports false, throwing the
   * library's uninitialized-message exception instead of returning it.
   */
  @Override
  public final NotifyAction build() {
    NotifyAction result = buildPartial();
    if (!result.isInitialized()) {
      throw AbstractMessage.Builder.newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public final NotificationActionBuilder clearField(Descriptors.FieldDescriptor field) {
    return (NotificationActionBuilder)super.clearField(field);
  }

  @Override
  public final NotifyAction getDefaultInstanceForType() {
    return NotifyAction.getDefaultInstance();
  }

  /**
   * Parses wire data into this builder in place. Fields read from the stream are merged into the
   * current values rather than resetting the builder first.
   */
  @Override
  public final NotificationActionBuilder mergeFrom(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws IOException {
    mergeFromStream(input, extensionRegistry);
    return this;
  }

  @Override
  public final NotificationActionBuilder setField(Descriptors.FieldDescriptor field, Object value) {
    return (NotificationActionBuilder)super.setField(field, value);
  }

  @Override
  public final NotificationActionBuilder setRepeatedField(Descriptors.FieldDescriptor field,
      int index, Object value) {
    return (NotificationActionBuilder)super.setRepeatedField(field, index, value);
  }

  @Override
  public final NotificationActionBuilder setUnknownFields(UnknownFieldSet unknownFields) {
    return (NotificationActionBuilder)super.setUnknownFields(unknownFields);
  }

  /**
   * Delegates to resetFields, so the base state, every presence bit, every plain value and every
   * field builder are dropped together.
   */
  @Override
  public final NotificationActionBuilder clear() {
    resetFields();
    return this;
  }

  @Override
  public final NotificationActionBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
    return (NotificationActionBuilder)super.clearOneof(oneof);
  }

  @Override
  public final NotificationActionBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
    return (NotificationActionBuilder)super.mergeUnknownFields(unknownFields);
  }

  @Override
  public final NotificationActionBuilder clone() {
    return (NotificationActionBuilder)super.clone();
  }

  /**
   * A NotifyAction takes the typed field-by-field merge. Any other message type goes through the
   * base class's descriptor-driven merge.
   */
  @Override
  public final NotificationActionBuilder mergeFrom(Message other) {
    if (other instanceof NotifyAction) {
      mergeNotificationAction((NotifyAction)other);
    } else {
      super.mergeFrom(other);
    }
    return this;
  }

  /**
   * Constructor for a nested builder. The parent, adapted by MessageParents.of, is handed to the
   * base builder so edits here can be reported upward. Field builders are pre-created under the
   * same condition as in the no-argument constructor.
   */
  public NotificationActionBuilder(Object parent) {
    super(MessageParents.of(parent));
    if (NotifyAction.access$2000()) {
      getNotificationKeyFieldBuilder();
      getActionIdFieldBuilder();
      getLabelFieldBuilder();
      getIconFieldBuilder();
      getSmartReplyFieldBuilder();
    }
  }

  /**
   * Produces the message without the initialization check. Only fields whose bit is set are
   * copied, each taken from a fresh build of its field builder when one exists, otherwise from the
   * plain field. Example: with fieldBits 0x05, the key and label are copied, to_bitField becomes
   * 0x05, and the action id, icon and smart reply stay unset in the result.
   */
  @Override
  public final NotifyAction buildPartial() {
    NotifyAction result = new NotifyAction(this);
    int from_bitField = fieldBits;
    if (from_bitField != 0) {
      int to_bitField = 0;
      if ((from_bitField & 0x00000001) != 0) {
        NotifyAction.setNotificationKeyField(result, notificationKeyBuilder == null ? notificationKey : notificationKeyBuilder.build());
        to_bitField |= 0x00000001;
      }
      if ((from_bitField & 0x00000002) != 0) {
        NotifyAction.setActionIdField(result, actionIdBuilder == null ? actionId : actionIdBuilder.build());
        to_bitField |= 0x00000002;
      }
      if ((from_bitField & 0x00000004) != 0) {
        NotifyAction.setLabelField(result, labelBuilder == null ? label : labelBuilder.build());
        to_bitField |= 0x00000004;
      }
      if ((from_bitField & 0x00000008) != 0) {
        NotifyAction.setIconField(result, iconBuilder == null ? icon : iconBuilder.build());
        to_bitField |= 0x00000008;
      }
      if ((from_bitField & 0x00000010) != 0) {
        NotifyAction.setSmartReplyField(result, smartReplyBuilder == null ? smartReply : smartReplyBuilder.build());
        to_bitField |= 0x00000010;
      }
      // ORing keeps any bits the NotifyAction constructor already placed in the result's bit
      // field.
      NotifyAction.setBitField(result, NotifyAction.getBitField(result) | to_bitField);
    }
    // onBuilt marks this builder clean, so the next change notifies the parent again.
    onBuilt();
    return result;
  }

  /**
   * Returns the builder to its freshly constructed state. The base clear drops the unknown fields
   * and the presence bits go to zero. Each field builder is disposed before being dropped, so it
   * stops reporting changes to this builder.
   */
  public final void resetFields() {
    super.clear();
    fieldBits = 0;
    notificationKey = null;
    if (notificationKeyBuilder != null) {
      notificationKeyBuilder.dispose();
      notificationKeyBuilder = null;
    }
    actionId = null;
    if (actionIdBuilder != null) {
      actionIdBuilder.dispose();
      actionIdBuilder = null;
    }
    label = null;
    if (labelBuilder != null) {
      labelBuilder.dispose();
      labelBuilder = null;
    }
    icon = null;
    if (iconBuilder != null) {
      iconBuilder.dispose();
      iconBuilder = null;
    }
    smartReply = null;
    if (smartReplyBuilder != null) {
      smartReplyBuilder.dispose();
      smartReplyBuilder = null;
    }
  }

  /**
   * Creates the action-id builder on first use, seeded with the current plain value, or with
   * Int32Value's default instance when none is set. The builder receives this builder's
   * parent-for-children and clean flag, so edits made inside it mark this builder changed. Later
   * calls return the same builder.
   */
  public final SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder> getActionIdFieldBuilder() {
    if (actionIdBuilder == null) {
      Int32Value message;
      if (this.actionIdBuilder == null) {
        message = this.actionId;
        if (message == null) {
          message = Int32Value.getDefaultInstance();
        }
      } else {
        message = this.actionIdBuilder.getMessage();
      }
      actionIdBuilder = new SingleFieldBuilderV3<Int32Value, Int32Value.Builder, Int32ValueOrBuilder>(message, getParentForChildren(), isClean());
      // Nulling the plain field leaves one owner per field, because buildPartial and
      // mergeNotificationAction read the builder whenever it is non-null.
      actionId = null;
    }
    return actionIdBuilder;
  }

  /**
   * Same lazy creation as getActionIdFieldBuilder, seeded from the plain icon or BytesValue's
   * default instance.
   */
  public final SingleFieldBuilderV3<BytesValue, BytesValue.Builder, BytesValueOrBuilder> getIconFieldBuilder() {
    if (iconBuilder == null) {
      BytesValue message;
      if (this.iconBuilder == null) {
        message = this.icon;
        if (message == null) {
          message = BytesValue.getDefaultInstance();
        }
      } else {
        message = this.iconBuilder.getMessage();
      }
      iconBuilder = new SingleFieldBuilderV3<BytesValue, BytesValue.Builder, BytesValueOrBuilder>(message, getParentForChildren(), isClean());
      icon = null;
    }
    return iconBuilder;
  }

  /**
   * Same lazy creation, seeded from the plain label or StringValue's default instance.
   */
  public final SingleFieldBuilderV3<StringValue, StringValue.Builder, StringValueOrBuilder> getLabelFieldBuilder() {
    if (labelBuilder == null) {
      StringValue message;
      if (this.labelBuilder == null) {
        message = this.label;
        if (message == null) {
          message = StringValue.getDefaultInstance();
        }
      } else {
        message = this.labelBuilder.getMessage();
      }
      labelBuilder = new SingleFieldBuilderV3<StringValue, StringValue.Builder, StringValueOrBuilder>(message, getParentForChildren(), isClean());
      label = null;
    }
    return labelBuilder;
  }

  /**
   * Same lazy creation, seeded from the plain key or StringValue's default instance.
   */
  public final SingleFieldBuilderV3<StringValue, StringValue.Builder, StringValueOrBuilder> getNotificationKeyFieldBuilder() {
    if (notificationKeyBuilder == null) {
      StringValue message;
      if (this.notificationKeyBuilder == null) {
        message = this.notificationKey;
        if (message == null) {
          message = StringValue.getDefaultInstance();
        }
      } else {
        message = this.notificationKeyBuilder.getMessage();
      }
      notificationKeyBuilder = new SingleFieldBuilderV3<StringValue, StringValue.Builder, StringValueOrBuilder>(message, getParentForChildren(), isClean());
      notificationKey = null;
    }
    return notificationKeyBuilder;
  }

  /**
   * Same lazy creation, seeded from the plain smart-reply flag or BoolValue's default instance.
   */
  public final SingleFieldBuilderV3<BoolValue, BoolValue.Builder, BoolValueOrBuilder> getSmartReplyFieldBuilder() {
    if (smartReplyBuilder == null) {
      BoolValue message;
      if (this.smartReplyBuilder == null) {
        message = this.smartReply;
        if (message == null) {
          message = BoolValue.getDefaultInstance();
        }
      } else {
        message = this.smartReplyBuilder.getMessage();
      }
      smartReplyBuilder = new SingleFieldBuilderV3<BoolValue, BoolValue.Builder, BoolValueOrBuilder>(message, getParentForChildren(), isClean());
      smartReply = null;
    }
    return smartReplyBuilder;
  }

  @Override
  public final Descriptors.Descriptor getDescriptorForType() {
    return NotificationProto.notifyActionDescriptor;
  }

  /**
   * Copies each field that other marks present; fields that other leaves unset keep their current
   * values here. Merging the default instance returns at once, before unknown fields are touched
   * or the parent is notified.
   */
  public final void mergeNotificationAction(NotifyAction other) {
    if (other == NotifyAction.getDefaultInstance()) return;
    if (other.hasNotificationKey()) {
      StringValue value = other.getNotificationKey();
      if (notificationKeyBuilder == null) {
        // Without a field builder, a key that is already set and not the default is merged
        // sub-field by sub-field through a newly created builder. Otherwise the incoming value
        // replaces the plain field. Example: if the key is unset, other's key is stored directly
        // and the check below sets bit 0x1.
        if ((fieldBits & 0x00000001) != 0 && notificationKey != null && notificationKey != StringValue.getDefaultInstance()) {
          fieldBits |= 0x00000001;
          onChanged();
          getNotificationKeyFieldBuilder().getBuilder().mergeFrom(value);
        } else {
          notificationKey = value;
        }
      } else {
        // Once a builder owns the key, the incoming value is merged into that builder.
        notificationKeyBuilder.mergeFrom(value);
      }
      // After a replace the plain field is non-null, so this sets bit 0x1 and notifies the parent.
      if (notificationKey != null) {
        fieldBits |= 0x00000001;
        onChanged();
      }
    }
    // The action id, label, icon and smart reply below repeat the key's three-way merge, using
    // bits 0x2, 0x4, 0x8 and 0x10.
    if (other.hasActionId()) {
      Int32Value value = other.getActionId();
      if (actionIdBuilder == null) {
        if ((fieldBits & 0x00000002) != 0 && actionId != null && actionId != Int32Value.getDefaultInstance()) {
          fieldBits |= 0x00000002;
          onChanged();
          getActionIdFieldBuilder().getBuilder().mergeFrom(value);
        } else {
          actionId = value;
        }
      } else {
        actionIdBuilder.mergeFrom(value);
      }
      if (actionId != null) {
        fieldBits |= 0x00000002;
        onChanged();
      }
    }
    if (other.hasLabel()) {
      StringValue value = other.getLabel();
      if (labelBuilder == null) {
        if ((fieldBits & 0x00000004) != 0 && label != null && label != StringValue.getDefaultInstance()) {
          fieldBits |= 0x00000004;
          onChanged();
          getLabelFieldBuilder().getBuilder().mergeFrom(value);
        } else {
          label = value;
        }
      } else {
        labelBuilder.mergeFrom(value);
      }
      if (label != null) {
        fieldBits |= 0x00000004;
        onChanged();
      }
    }
    if (other.hasIcon()) {
      BytesValue value = other.getIcon();
      if (iconBuilder == null) {
        if ((fieldBits & 0x00000008) != 0 && icon != null && icon != BytesValue.getDefaultInstance()) {
          fieldBits |= 0x00000008;
          onChanged();
          getIconFieldBuilder().getBuilder().mergeFrom(value);
        } else {
          icon = value;
        }
      } else {
        iconBuilder.mergeFrom(value);
      }
      if (icon != null) {
        fieldBits |= 0x00000008;
        onChanged();
      }
    }
    if (other.hasSmartReply()) {
      BoolValue value = other.getSmartReply();
      if (smartReplyBuilder == null) {
        if ((fieldBits & 0x00000010) != 0 && smartReply != null && smartReply != BoolValue.getDefaultInstance()) {
          fieldBits |= 0x00000010;
          onChanged();
          getSmartReplyFieldBuilder().getBuilder().mergeFrom(value);
        } else {
          smartReply = value;
        }
      } else {
        smartReplyBuilder.mergeFrom(value);
      }
      if (smartReply != null) {
        fieldBits |= 0x00000010;
        onChanged();
      }
    }
    // Unknown fields from other are merged last. The final onChanged notifies the parent even when
    // only unknown fields changed.
    this.mergeUnknownFields(other.getUnknownFields());
    onChanged();
  }

  /**
   * Reads tags until end of input (tag 0) or a tag the base class declines. Each known field's
   * length-delimited payload is merged into its field builder and its bit is set. A tag packs the
   * field number with wire type 2, giving 10 for field 1, 18 for field 2, 26 for field 3, 34 for
   * field 4 and 42 for field 5; for example, 26 = 3 << 3 | 2 selects the label.
   */
  public final void mergeFromStream(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws IOException {
    // getClass throws a NullPointerException when extensionRegistry is null, before any input is
    // consumed.
    extensionRegistry.getClass();
    boolean done = false;
    try {
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            // readMessage merges into the builder's current contents, so a field that appears more
            // than once in the stream accumulates instead of being replaced.
            input.readMessage(
                getNotificationKeyFieldBuilder().getBuilder(),
                extensionRegistry);
            fieldBits |= 0x00000001;
            break;
          }
          case 18: {
            input.readMessage(
                getActionIdFieldBuilder().getBuilder(),
                extensionRegistry);
            fieldBits |= 0x00000002;
            break;
          }
          case 26: {
            input.readMessage(
                getLabelFieldBuilder().getBuilder(),
                extensionRegistry);
            fieldBits |= 0x00000004;
            break;
          }
          case 34: {
            input.readMessage(
                getIconFieldBuilder().getBuilder(),
                extensionRegistry);
            fieldBits |= 0x00000008;
            break;
          }
          case 42: {
            input.readMessage(
                getSmartReplyFieldBuilder().getBuilder(),
                extensionRegistry);
            fieldBits |= 0x00000010;
            break;
          }
          default: {
            // Unrecognized tags are kept as unknown fields. A false return, as for an end-group
            // tag, stops the loop.
            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // A parse error that wraps an underlying IOException is rethrown as that IOException.
      throw e.unwrapIOException();
    } finally {
      // The parent is notified even when parsing fails, because fields read before the failure
      // remain in this builder.
      onChanged();
    }
  }

  /**
   * Binds descriptor-based reflection, such as setField and clearField, to NotifyAction and this
   * builder class.
   */
  @Override
  public final GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return NotificationProto.notifyActionFieldAccessorTable
        .ensureFieldAccessorsInitialized(NotifyAction.class, (Class) NotificationActionBuilder.class);
  }

  /**
   * Reports initialized regardless of which fields are set.
   */
  @Override
  public final boolean isInitialized() {
    return true;
  }

}
