/*
 * Accumulates four optional fields of a GroupInfo message and builds immutable GroupInfo instances
 * from them: a StringValue name, two BoolValue flags and a TitledText line. Each field is held
 * either as a plain value or inside a lazily created SingleFieldBuilderV3, and the plain value is
 * nulled when the builder takes over. Input comes from mergeFrom(Message), which hands a GroupInfo
 * to mergeGroupInfo, or from a wire stream decoded by readFields. Both set bits in bitField0_,
 * which buildPartial copies one-to-one into the message's presence bits.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.BoolValue;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.StringValue;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * The reflective overrides delegate to GeneratedMessageV3.Builder, which finds fields through
 * internalGetFieldAccessorTable.
 */
public final class GroupInfoBuilder extends GeneratedMessageV3.Builder implements ChunkOrBuilder {
  // Bits 1, 2, 4 and 8 mark fields 1 to 4 as set.
  public int bitField0_;

  /**
   * Once groupNameBuilder exists, this field is null and the builder holds the value. The same
   * pairing applies to the three fields below.
   */
  public StringValue groupName;
  public SingleFieldBuilderV3 groupNameBuilder;

  public BoolValue groupSummary;
  public SingleFieldBuilderV3 groupSummaryBuilder;

  public BoolValue childrenInGroup;
  public SingleFieldBuilderV3 childrenInGroupBuilder;

  public TitledText groupLine;
  public SingleFieldBuilderV3 groupLineBuilder;

  /**
   * When GroupInfo.access$600() returns true, all four field builders are created at once and the
   * plain fields stay null.
   */
  public GroupInfoBuilder() {
    if (GroupInfo.access$600()) {
      getGroupNameFieldBuilder();
      getGroupSummaryFieldBuilder();
      getChildrenInGroupFieldBuilder();
      getGroupLineFieldBuilder();
    }
  }

  /**
   * Does the same eager setup as the no-argument constructor, and also passes the parent from
   * MessageParents.of to the base builder.
   */
  public GroupInfoBuilder(Object parent) {
    super(MessageParents.of(parent));
    if (GroupInfo.access$600()) {
      getGroupNameFieldBuilder();
      getGroupSummaryFieldBuilder();
      getChildrenInGroupFieldBuilder();
      getGroupLineFieldBuilder();
    }
  }

  @Override
  public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
    return super.addRepeatedField(field, value);
  }

  /**
   * Returns buildPartial's object, or throws the library's uninitialized-message exception when
   * that message reports itself incomplete.
   */
  @Override
  public final Message build() {
    GroupInfo result = buildPartial();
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
    return GroupInfo.getDefaultInstance();
  }

  /**
   * Decoding happens in place, so a failed read leaves the fields read so far in the builder.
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
   * Only a GroupInfo takes the typed merge; other message types use the base class's reflective
   * merge.
   */
  @Override
  public final AbstractMessage.Builder mergeFrom(Message other) {
    if (other instanceof GroupInfo) {
      mergeGroupInfo((GroupInfo) other);
    } else {
      super.mergeFrom(other);
    }
    return this;
  }

  @Override
  public final GroupInfo buildPartial() {
    GroupInfo result = new GroupInfo(this);
    // Bits map one-to-one. For example, bitField0_ = 5 copies the name and the children flag and
    // ORs 5 into the result's bits. With 0, nothing is copied and the result keeps what its
    // constructor set.
    int from_bitField0_ = bitField0_;
    if (from_bitField0_ != 0) {
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 1) != 0)) {
        // Uses the plain value when no builder exists, otherwise builds the child message.
        GroupInfo.setGroupName(result, groupNameBuilder == null ? groupName : (StringValue) groupNameBuilder.build());
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 2) != 0)) {
        GroupInfo.setGroupSummary(result, groupSummaryBuilder == null ? groupSummary : (BoolValue) groupSummaryBuilder.build());
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 4) != 0)) {
        GroupInfo.setChildrenInGroup(result, childrenInGroupBuilder == null ? childrenInGroup : (BoolValue) childrenInGroupBuilder.build());
        to_bitField0_ |= 0x00000004;
      }
      if (((from_bitField0_ & 8) != 0)) {
        GroupInfo.setGroupLine(result, groupLineBuilder == null ? groupLine : (TitledText) groupLineBuilder.build());
        to_bitField0_ |= 0x00000008;
      }
      GroupInfo.setBitField0(result, GroupInfo.getBitField0(result) | to_bitField0_);
    }
    onBuilt();
    return result;
  }

  /**
   * Resets every field and all presence bits; each existing field builder is disposed so it no
   * longer reports to this builder.
   */
  public final void clearFields() {
    super.clear();
    bitField0_ = 0;
    groupName = null;
    if (groupNameBuilder != null) {
      groupNameBuilder.dispose();
      groupNameBuilder = null;
    }
    groupSummary = null;
    if (groupSummaryBuilder != null) {
      groupSummaryBuilder.dispose();
      groupSummaryBuilder = null;
    }

    childrenInGroup = null;
    if (childrenInGroupBuilder != null) {
      childrenInGroupBuilder.dispose();
      childrenInGroupBuilder = null;
    }

    groupLine = null;
    if (groupLineBuilder != null) {
      groupLineBuilder.dispose();
      groupLineBuilder = null;
    }
  }

  /**
   * Created lazily from the current value, or from the BoolValue default when unset. It gets the
   * parent hook and isClean() so edits to the child reach this builder.
   */
  public final SingleFieldBuilderV3 getChildrenInGroupFieldBuilder() {
    if (childrenInGroupBuilder == null) {
      childrenInGroupBuilder = new SingleFieldBuilderV3<>(
          childrenInGroup == null ? BoolValue.getDefaultInstance() : childrenInGroup,
          getParentForChildren(), isClean());
      childrenInGroup = null;
    }
    return childrenInGroupBuilder;
  }

  /**
   * Same lazy pattern, seeded with the TitledText default when no line is set.
   */
  public final SingleFieldBuilderV3 getGroupLineFieldBuilder() {
    if (groupLineBuilder == null) {
      groupLineBuilder = new SingleFieldBuilderV3<>(
          groupLine == null ? TitledText.getDefaultInstance() : groupLine,
          getParentForChildren(), isClean());
      groupLine = null;
    }
    return groupLineBuilder;
  }

  public final SingleFieldBuilderV3 getGroupNameFieldBuilder() {
    if (groupNameBuilder == null) {
      groupNameBuilder = new SingleFieldBuilderV3<>(
          groupName == null ? StringValue.getDefaultInstance() : groupName,
          getParentForChildren(), isClean());
      groupName = null;
    }
    return groupNameBuilder;
  }

  public final SingleFieldBuilderV3 getGroupSummaryFieldBuilder() {
    if (groupSummaryBuilder == null) {
      groupSummaryBuilder = new SingleFieldBuilderV3<>(
          groupSummary == null ? BoolValue.getDefaultInstance() : groupSummary,
          getParentForChildren(), isClean());
      groupSummary = null;
    }
    return groupSummaryBuilder;
  }

  /**
   * Merging the default instance does nothing. For each field set in other, an existing
   * non-default local value is merged with it, and otherwise other's value replaces it.
   */
  public final void mergeGroupInfo(GroupInfo other) {
    if (other == GroupInfo.getDefaultInstance()) {
      return;
    }
    if (other.hasGroupName()) {
      StringValue v = other.getGroupName();
      if (groupNameBuilder == null) {
        // A non-default name already present is moved into a field builder and merged there, so
        // sub-fields from both sides combine rather than one replacing the other.
        if ((bitField0_ & 0x00000001) != 0) {
          if (groupName != null &&
              groupName != StringValue.getDefaultInstance()) {
            bitField0_ |= 0x00000001;
            onChanged();
            ((StringValue.Builder) getGroupNameFieldBuilder().getBuilder()).mergeFrom(v);
          } else {
            groupName = v;
          }
        } else {
          groupName = v;
        }
      } else {
        groupNameBuilder.mergeFrom(v);
      }
      // After the move into a field builder, groupName is null, so this step applies only when a
      // plain value was stored.
      if (groupName != null) {
        bitField0_ |= 0x00000001;
        onChanged();
      }
    }
    // Uses the same merge-or-replace rule as the name, with bit 2.
    if (other.hasGroupSummary()) {
      BoolValue v = other.getGroupSummary();
      if (groupSummaryBuilder == null) {
        if ((bitField0_ & 0x00000002) != 0) {
          if (groupSummary != null &&
              groupSummary != BoolValue.getDefaultInstance()) {
            bitField0_ |= 0x00000002;
            onChanged();
            ((BoolValue.Builder) getGroupSummaryFieldBuilder().getBuilder()).mergeFrom(v);
          } else {
            groupSummary = v;
          }
        } else {
          groupSummary = v;
        }
      } else {
        groupSummaryBuilder.mergeFrom(v);
      }
      if (groupSummary != null) {
        bitField0_ |= 0x00000002;
        onChanged();
      }
    }

    // Uses the same merge-or-replace rule, with bit 4.
    if (other.hasChildrenInGroup()) {
      BoolValue v = other.getChildrenInGroup();
      if (childrenInGroupBuilder == null) {
        if ((bitField0_ & 0x00000004) != 0) {
          if (childrenInGroup != null &&
              childrenInGroup != BoolValue.getDefaultInstance()) {
            bitField0_ |= 0x00000004;
            onChanged();
            ((BoolValue.Builder) getChildrenInGroupFieldBuilder().getBuilder()).mergeFrom(v);
          } else {
            childrenInGroup = v;
          }
        } else {
          childrenInGroup = v;
        }
      } else {
        childrenInGroupBuilder.mergeFrom(v);
      }
      if (childrenInGroup != null) {
        bitField0_ |= 0x00000004;
        onChanged();
      }
    }

    // Uses the same rule with bit 8; an existing non-default line is merged through
    // mergeTitledText on the child builder.
    if (other.hasGroupLine()) {
      TitledText v = other.getGroupLine();
      if (groupLineBuilder == null) {
        if ((bitField0_ & 0x00000008) != 0) {
          if (groupLine != null &&
              groupLine != TitledText.getDefaultInstance()) {
            bitField0_ |= 0x00000008;
            onChanged();
            ((ColorBuilder) getGroupLineFieldBuilder().getBuilder()).mergeTitledText(v);
          } else {
            groupLine = v;
          }
        } else {
          groupLine = v;
        }
      } else {
        groupLineBuilder.mergeFrom(v);
      }
      if (groupLine != null) {
        bitField0_ |= 0x00000008;
        onChanged();
      }
    }
    // Unknown fields from other are merged as well, so unrecognised data survives the merge.
    this.mergeUnknownFields(other.getUnknownFields());
    onChanged();
  }

  @Override
  public final Descriptors.Descriptor getDescriptorForType() {
    return NotificationProto.groupInfoDescriptor;
  }

  /**
   * Loops until tag 0 (end of input) or an end-group tag. Tags 10, 18, 26 and 34 are fields 1 to 4
   * with wire type 2 (length-delimited), since (field << 3) | 2 gives those values.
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
          // Each occurrence is read into the field's builder, so a field seen twice has both
          // occurrences merged rather than the last one winning.
          case 10: {
            input.readMessage(
                getGroupNameFieldBuilder().getBuilder(),
                extensionRegistry);
            bitField0_ |= 0x00000001;
            break;
          } // case 10
          case 18: {
            input.readMessage(
                getGroupSummaryFieldBuilder().getBuilder(),
                extensionRegistry);
            bitField0_ |= 0x00000002;
            break;
          } // case 18
          case 26: {
            input.readMessage(
                getChildrenInGroupFieldBuilder().getBuilder(),
                extensionRegistry);
            bitField0_ |= 0x00000004;
            break;
          } // case 26
          case 34: {
            input.readMessage(
                getGroupLineFieldBuilder().getBuilder(),
                extensionRegistry);
            bitField0_ |= 0x00000008;
            break;
          } // case 34
          // Unrecognised tags are kept as unknown fields by parseUnknownField.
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
      // Runs on failure too, so the parent learns of the fields read before the error.
      onChanged();
    } // finally
  }

  /**
   * Sets up the accessor table on first use for the reflective setField, clearField and similar
   * calls.
   */
  @Override
  public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return NotificationProto.groupInfoFieldAccessorTable.ensureFieldAccessorsInitialized(GroupInfo.class, (Class) GroupInfoBuilder.class);
  }

  /**
   * No fields are checked here, so this builder always reports itself initialized.
   */
  @Override
  public final boolean isInitialized() {
    return true;
  }
}
