/*
 * Collects up to nine optional parts of a NotificationEntry and turns them into an entry through
 * build or buildPartial. The parts are package name, pinned, ongoing, key, header view, contracted
 * child, expanded child, group state and custom-content flag. Each part is held either in a plain
 * message field or, once its getXFieldBuilder method has run, in a SingleFieldBuilderV3 that takes
 * over from the plain field. The shared bitField records which parts are set, one bit per part in
 * declaration order. Values come in through mergeFrom with another entry, through readFrom parsing
 * protobuf wire data, or through the inherited reflective setters, and buildPartial0 copies the
 * set parts into the result.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.BoolValue;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.StringValue;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Builder for NotificationEntry that extends the protobuf reflective builder, so descriptor-driven
 * calls such as setField and clearField work through the accessor table returned below.
 */
public final class CardInfoBuilder extends
        GeneratedMessageV3.Builder<CardInfoBuilder> implements
        MessageOrBuilder {
    /**
     * Presence mask with bit 0x1 for pkgName, 0x2 pinned, 0x4 onGoing, 0x8 key, 0x10 headerView,
     * 0x20 contractedChild, 0x40 expandedChild, 0x80 groupState and 0x100 isCustomContent; for
     * example, 0x12 means only pinned and headerView will be copied by buildPartial0.
     */
    public int bitField;
    /**
     * Each part is a pair of a plain value and a nested builder; the getter that creates the
     * builder moves the plain value into it and nulls the plain field, so buildPartial0 reads from
     * the builder whenever one exists.
     */
    public StringValue pkgName_;
    public SingleFieldBuilderV3 pkgNameBuilder_;
    public BoolValue pinned_;
    public SingleFieldBuilderV3 pinnedBuilder_;
    public BoolValue onGoing_;
    public SingleFieldBuilderV3 onGoingBuilder_;
    public StringValue key_;
    public SingleFieldBuilderV3 keyBuilder_;
    public NotificationInfo headerView_;
    public SingleFieldBuilderV3 headerViewBuilder_;
    public ContractedInfo contractedChild_;
    public SingleFieldBuilderV3 contractedChildBuilder_;
    public NotificationStyleProto expandedChild_;
    public SingleFieldBuilderV3 expandedChildBuilder_;
    public GroupInfo groupState_;
    public SingleFieldBuilderV3 groupStateBuilder_;
    public BoolValue isCustomContent_;
    public SingleFieldBuilderV3 isCustomContentBuilder_;

    /**
     * May create all nine nested builders at once, depending on the flag checked in
     * maybeForceBuilderInitialization.
     */
    public CardInfoBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Hands the parent, as converted by MessageParents.of, to the base builder so onChanged
     * notifications from this builder can reach it; nested builders are created afterwards so they
     * pick up that parent.
     */
    public CardInfoBuilder(Object parent) {
        super(MessageParents.of(parent));
        maybeForceBuilderInitialization();
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Ties reflective field access to NotificationEntry and this builder class; the table is
        // filled in on first use and reused afterwards.
        return NotificationProto.notificationFieldAccessorTable
                .ensureFieldAccessorsInitialized(NotificationEntry.class, (Class) CardInfoBuilder.class);
    }

    @Override
    public final CardInfoBuilder clear() {
        // Returns this so a clear can be chained with further setters.
        clearFields();
        return this;
    }

    public final void clearFields() {
        // The base clear resets state kept by the base builder, including unknown fields, before
        // the nine parts are dropped one by one.
        super.clear();
        // With bitField at zero, a following buildPartial skips buildPartial0 and copies no parts.
        bitField = 0;
        pkgName_ = null;
        if (pkgNameBuilder_ != null) {
            // Disposing detaches the nested builder from this builder, so later edits through an
            // old reference no longer mark this builder changed.
            pkgNameBuilder_.dispose();
            pkgNameBuilder_ = null;
        }
        pinned_ = null;
        if (pinnedBuilder_ != null) {
            pinnedBuilder_.dispose();
            pinnedBuilder_ = null;
        }
        onGoing_ = null;
        if (onGoingBuilder_ != null) {
            onGoingBuilder_.dispose();
            onGoingBuilder_ = null;
        }
        key_ = null;
        if (keyBuilder_ != null) {
            keyBuilder_.dispose();
            keyBuilder_ = null;
        }
        headerView_ = null;
        if (headerViewBuilder_ != null) {
            headerViewBuilder_.dispose();
            headerViewBuilder_ = null;
        }
        contractedChild_ = null;
        if (contractedChildBuilder_ != null) {
            contractedChildBuilder_.dispose();
            contractedChildBuilder_ = null;
        }
        expandedChild_ = null;
        if (expandedChildBuilder_ != null) {
            expandedChildBuilder_.dispose();
            expandedChildBuilder_ = null;
        }
        groupState_ = null;
        if (groupStateBuilder_ != null) {
            groupStateBuilder_.dispose();
            groupStateBuilder_ = null;
        }
        isCustomContent_ = null;
        if (isCustomContentBuilder_ != null) {
            isCustomContentBuilder_.dispose();
            isCustomContentBuilder_ = null;
        }
    }

    @Override
    public final Descriptors.Descriptor
    getDescriptorForType() {
        return NotificationProto.notificationDescriptor;
    }

    @Override
    public final NotificationEntry getDefaultInstanceForType() {
        // The shared empty entry; mergeFrom returns at once when handed this same object.
        return NotificationEntry.getDefaultInstance();
    }

    @Override
    public final NotificationEntry build() {
        // buildPartial runs first, and the completeness check applies only here, so callers that
        // want an entry without the check use buildPartial.
        NotificationEntry result = buildPartial();
        if (!result.isInitialized()) {
            // Thrown only when the built entry reports itself uninitialized.
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final NotificationEntry buildPartial() {
        // The result is created from this builder, and the set parts are then copied into it.
        NotificationEntry result = new NotificationEntry(this);
        // Skipped when no part is set, which avoids walking nine bit tests for an empty builder.
        if (bitField != 0) { buildPartial0(result); }
        // Marks this builder clean in the base class, so the next change notifies the parent
        // again.
        onBuilt();
        return result;
    }

    private void buildPartial0(NotificationEntry result) {
        // Bits are read once into a local, and the bits to report on the result are gathered in
        // to_bitField and written at the end.
        int from_bitField = bitField;
        int to_bitField = 0;
        if (((from_bitField & 0x00000001) != 0)) {
            // A nested builder wins when present because its creation nulled pkgName_; otherwise
            // the plain value is used, which may still be null if the bit was set only through a
            // parse that failed.
            NotificationEntry.setPkgName(result, pkgNameBuilder_ == null
                    ? pkgName_
                    : (StringValue) pkgNameBuilder_.build());
            // The result uses the same bit layout as this builder, so each part's bit is passed
            // through unchanged.
            to_bitField |= 0x00000001;
        }
        if (((from_bitField & 0x00000002) != 0)) {
            NotificationEntry.setPinned(result, pinnedBuilder_ == null
                    ? pinned_
                    : (BoolValue) pinnedBuilder_.build());
            to_bitField |= 0x00000002;
        }
        if (((from_bitField & 0x00000004) != 0)) {
            NotificationEntry.setOnGoing(result, onGoingBuilder_ == null
                    ? onGoing_
                    : (BoolValue) onGoingBuilder_.build());
            to_bitField |= 0x00000004;
        }
        if (((from_bitField & 0x00000008) != 0)) {
            NotificationEntry.setKey(result, keyBuilder_ == null
                    ? key_
                    : (StringValue) keyBuilder_.build());
            to_bitField |= 0x00000008;
        }
        if (((from_bitField & 0x00000010) != 0)) {
            // Message-typed parts follow the same rule as the wrapper parts above, with the nested
            // builder's build output cast to the part's own type.
            NotificationEntry.setHeaderView(result, headerViewBuilder_ == null
                    ? headerView_
                    : (NotificationInfo) headerViewBuilder_.build());
            to_bitField |= 0x00000010;
        }
        if (((from_bitField & 0x00000020) != 0)) {
            NotificationEntry.setContractedChild(result, contractedChildBuilder_ == null
                    ? contractedChild_
                    : (ContractedInfo) contractedChildBuilder_.build());
            to_bitField |= 0x00000020;
        }
        if (((from_bitField & 0x00000040) != 0)) {
            NotificationEntry.setExpandedChild(result, expandedChildBuilder_ == null
                    ? expandedChild_
                    : (NotificationStyleProto) expandedChildBuilder_.build());
            to_bitField |= 0x00000040;
        }
        if (((from_bitField & 0x00000080) != 0)) {
            NotificationEntry.setGroupState(result, groupStateBuilder_ == null
                    ? groupState_
                    : (GroupInfo) groupStateBuilder_.build());
            to_bitField |= 0x00000080;
        }
        if (((from_bitField & 0x00000100) != 0)) {
            NotificationEntry.setIsCustomContent(result, isCustomContentBuilder_ == null
                    ? isCustomContent_
                    : (BoolValue) isCustomContentBuilder_.build());
            to_bitField |= 0x00000100;
        }
        // Bits are ORed into the result's existing mask instead of replacing it, so any bits the
        // constructor already set are kept.
        NotificationEntry.setBitField0(result, NotificationEntry.getBitField0(result) | to_bitField);
    }

    /**
     * clone and the reflective overrides below only delegate to the base builder; they exist so
     * the return type is CardInfoBuilder and calls chain without casts.
     */
    @Override
    public final CardInfoBuilder clone() {
        return super.clone();
    }

    @Override
    public final CardInfoBuilder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
        return super.setField(field, value);
    }

    @Override
    public final CardInfoBuilder clearField(
            Descriptors.FieldDescriptor field) {
        return super.clearField(field);
    }

    @Override
    public final CardInfoBuilder clearOneof(
            Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
    }

    @Override
    public final CardInfoBuilder setRepeatedField(
            Descriptors.FieldDescriptor field,
            int index, Object value) {
        return super.setRepeatedField(field, index, value);
    }

    @Override
    public final CardInfoBuilder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
        return super.addRepeatedField(field, value);
    }

    @Override
    public final CardInfoBuilder setUnknownFields(
            UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final CardInfoBuilder mergeUnknownFields(
            UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }

    @Override
    public final CardInfoBuilder mergeFrom(Message other) {
        // A NotificationEntry takes the typed path below, and any other message is merged field by
        // field by the base builder through descriptors.
        if (other instanceof NotificationEntry) {
            mergeFrom((NotificationEntry) other);
            return this;
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    public final void mergeFrom(NotificationEntry other) {
        // An identity check against the shared empty entry; merging it would add nothing, so even
        // onChanged is skipped.
        if (other == NotificationEntry.getDefaultInstance()) return;
        // Each part is merged only when the other entry has it. If this builder already holds a
        // non-default plain value, a nested builder is created from it and the incoming value is
        // merged in. Otherwise the incoming value replaces the plain field. If a nested builder
        // already exists, the value is merged into it directly.
        if (other.hasPkgName()) {
            StringValue pkgName = other.getPkgName();
            if (pkgNameBuilder_ == null) {
                if (((bitField & 0x00000001) != 0) &&
                        pkgName_ != null &&
                        pkgName_ != StringValue.getDefaultInstance()) {
                    // The bit and change notice come before the nested builder is created, because
                    // creating it moves pkgName_ into the builder and leaves the plain field null.
                    bitField |= 0x00000001;
                    onChanged();
                    ((StringValue.Builder) getPkgNameFieldBuilder().getBuilder()).mergeFrom(pkgName);
                } else {
                    // Replacing by reference is enough because protobuf messages are immutable
                    // once built.
                    pkgName_ = pkgName;
                }
            } else {
                pkgNameBuilder_.mergeFrom(pkgName);
            }
            // Marks the part present when the value sits in the plain field, which is the case
            // after the replace branch above.
            if (pkgName_ != null) {
                bitField |= 0x00000001;
                onChanged();
            }
        }
        // Same merge rule as for pkgName, applied to the pinned flag with bit 0x2.
        if (other.hasPinned()) {
            BoolValue pinned = other.getPinned();
            if (pinnedBuilder_ == null) {
                if (((bitField & 0x00000002) != 0) &&
                        pinned_ != null &&
                        pinned_ != BoolValue.getDefaultInstance()) {
                    bitField |= 0x00000002;
                    onChanged();
                    ((BoolValue.Builder) getPinnedFieldBuilder().getBuilder()).mergeFrom(pinned);
                } else {
                    pinned_ = pinned;
                }
            } else {
                pinnedBuilder_.mergeFrom(pinned);
            }
            if (pinned_ != null) {
                bitField |= 0x00000002;
                onChanged();
            }
        }
        if (other.hasOnGoing()) {
            BoolValue onGoing = other.getOnGoing();
            if (onGoingBuilder_ == null) {
                if (((bitField & 0x00000004) != 0) &&
                        onGoing_ != null &&
                        onGoing_ != BoolValue.getDefaultInstance()) {
                    bitField |= 0x00000004;
                    onChanged();
                    ((BoolValue.Builder) getOnGoingFieldBuilder().getBuilder()).mergeFrom(onGoing);
                } else {
                    onGoing_ = onGoing;
                }
            } else {
                onGoingBuilder_.mergeFrom(onGoing);
            }
            if (onGoing_ != null) {
                bitField |= 0x00000004;
                onChanged();
            }
        }
        // Same merge rule, applied to the key with bit 0x8.
        if (other.hasKey()) {
            StringValue key = other.getKey();
            if (keyBuilder_ == null) {
                if (((bitField & 0x00000008) != 0) &&
                        key_ != null &&
                        key_ != StringValue.getDefaultInstance()) {
                    bitField |= 0x00000008;
                    onChanged();
                    ((StringValue.Builder) getKeyFieldBuilder().getBuilder()).mergeFrom(key);
                } else {
                    key_ = key;
                }
            } else {
                keyBuilder_.mergeFrom(key);
            }
            if (key_ != null) {
                bitField |= 0x00000008;
                onChanged();
            }
        }
        if (other.hasHeaderView()) {
            NotificationInfo headerView = other.getHeaderView();
            if (headerViewBuilder_ == null) {
                // Message-typed parts use the same rule, and the nested builder is cast to
                // NotificationInfoBuilder2 to reach its typed mergeFrom, which merges field by
                // field.
                if (((bitField & 0x00000010) != 0) &&
                        headerView_ != null &&
                        headerView_ != NotificationInfo.getDefaultInstance()) {
                    bitField |= 0x00000010;
                    onChanged();
                    ((NotificationInfoBuilder2) getHeaderViewFieldBuilder().getBuilder()).mergeFrom(headerView);
                } else {
                    headerView_ = headerView;
                }
            } else {
                headerViewBuilder_.mergeFrom(headerView);
            }
            if (headerView_ != null) {
                bitField |= 0x00000010;
                onChanged();
            }
        }
        if (other.hasContractedChild()) {
            ContractedInfo contractedChild = other.getContractedChild();
            if (contractedChildBuilder_ == null) {
                // Same rule for the contracted child, with the nested builder cast to
                // NotificationInfoBuilder.
                if (((bitField & 0x00000020) != 0) &&
                        contractedChild_ != null &&
                        contractedChild_ != ContractedInfo.getDefaultInstance()) {
                    bitField |= 0x00000020;
                    onChanged();
                    ((NotificationInfoBuilder) getContractedChildFieldBuilder().getBuilder()).mergeFrom(contractedChild);
                } else {
                    contractedChild_ = contractedChild;
                }
            } else {
                contractedChildBuilder_.mergeFrom(contractedChild);
            }
            if (contractedChild_ != null) {
                bitField |= 0x00000020;
                onChanged();
            }
        }
        if (other.hasExpandedChild()) {
            NotificationStyleProto expandedChild = other.getExpandedChild();
            if (expandedChildBuilder_ == null) {
                // Same rule for the expanded child, with the nested builder cast to
                // NotificationBuilder.
                if (((bitField & 0x00000040) != 0) &&
                        expandedChild_ != null &&
                        expandedChild_ != NotificationStyleProto.getDefaultInstance()) {
                    bitField |= 0x00000040;
                    onChanged();
                    ((NotificationBuilder) getExpandedChildFieldBuilder().getBuilder()).mergeFrom(expandedChild);
                } else {
                    expandedChild_ = expandedChild;
                }
            } else {
                expandedChildBuilder_.mergeFrom(expandedChild);
            }
            if (expandedChild_ != null) {
                bitField |= 0x00000040;
                onChanged();
            }
        }
        if (other.hasGroupState()) {
            GroupInfo groupState = other.getGroupState();
            if (groupStateBuilder_ == null) {
                // Same rule for the group state, with the nested builder cast to GroupInfoBuilder.
                if (((bitField & 0x00000080) != 0) &&
                        groupState_ != null &&
                        groupState_ != GroupInfo.getDefaultInstance()) {
                    bitField |= 0x00000080;
                    onChanged();
                    ((GroupInfoBuilder) getGroupStateFieldBuilder().getBuilder()).mergeFrom(groupState);
                } else {
                    groupState_ = groupState;
                }
            } else {
                groupStateBuilder_.mergeFrom(groupState);
            }
            if (groupState_ != null) {
                bitField |= 0x00000080;
                onChanged();
            }
        }
        // Last part, with bit 0x100, after which the highest bit used by this builder has been
        // handled.
        if (other.hasIsCustomContent()) {
            BoolValue isCustomContent = other.getIsCustomContent();
            if (isCustomContentBuilder_ == null) {
                if (((bitField & 0x00000100) != 0) &&
                        isCustomContent_ != null &&
                        isCustomContent_ != BoolValue.getDefaultInstance()) {
                    bitField |= 0x00000100;
                    onChanged();
                    ((BoolValue.Builder) getIsCustomContentFieldBuilder().getBuilder()).mergeFrom(isCustomContent);
                } else {
                    isCustomContent_ = isCustomContent;
                }
            } else {
                isCustomContentBuilder_.mergeFrom(isCustomContent);
            }
            if (isCustomContent_ != null) {
                bitField |= 0x00000100;
                onChanged();
            }
        }
        // Unknown fields of the other entry are merged in after the known parts, and a final
        // onChanged notifies the parent once more even if no part changed.
        super.mergeUnknownFields(other.getUnknownFields());
        onChanged();
    }

    @Override
    public final boolean isInitialized() {
        // Reports this builder as complete regardless of which parts are set, so it adds no
        // requirement of its own.
        return true;
    }

    @Override
    public final CardInfoBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Parsing works on this builder in place and merges into whatever it already holds, and it
        // returns this for chaining.
        readFrom(input, extensionRegistry);
        return this;
    }

    public final void readFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // A null registry is rejected before any input is consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input. Each other tag is the field number
                // shifted left by three ORed with wire type 2, which marks a length-delimited
                // field, so 10 is field 1, 18 is field 2 and so on up to 74 for field 9.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // readMessage merges the embedded bytes into the nested builder, so a tag
                        // seen twice merges the second occurrence into the first instead of
                        // replacing it. Getting the builder first moves any plain value into it.
                        input.readMessage(
                                getPkgNameFieldBuilder().getBuilder(),
                                extensionRegistry);
                        // The bit is set only after readMessage returns, so a part whose bytes
                        // fail to parse is not marked present.
                        bitField |= 0x00000001;
                        break;
                    } // case 10
                    case 18: {
                        input.readMessage(
                                getPinnedFieldBuilder().getBuilder(),
                                extensionRegistry);
                        bitField |= 0x00000002;
                        break;
                    } // case 18
                    case 26: {
                        input.readMessage(
                                getOnGoingFieldBuilder().getBuilder(),
                                extensionRegistry);
                        bitField |= 0x00000004;
                        break;
                    } // case 26
                    case 34: {
                        input.readMessage(
                                getKeyFieldBuilder().getBuilder(),
                                extensionRegistry);
                        bitField |= 0x00000008;
                        break;
                    } // case 34
                    case 42: {
                        input.readMessage(
                                getHeaderViewFieldBuilder().getBuilder(),
                                extensionRegistry);
                        bitField |= 0x00000010;
                        break;
                    } // case 42
                    case 50: {
                        input.readMessage(
                                getContractedChildFieldBuilder().getBuilder(),
                                extensionRegistry);
                        bitField |= 0x00000020;
                        break;
                    } // case 50
                    case 58: {
                        input.readMessage(
                                getExpandedChildFieldBuilder().getBuilder(),
                                extensionRegistry);
                        bitField |= 0x00000040;
                        break;
                    } // case 58
                    case 66: {
                        input.readMessage(
                                getGroupStateFieldBuilder().getBuilder(),
                                extensionRegistry);
                        bitField |= 0x00000080;
                        break;
                    } // case 66
                    case 74: {
                        input.readMessage(
                                getIsCustomContentFieldBuilder().getBuilder(),
                                extensionRegistry);
                        bitField |= 0x00000100;
                        break;
                    } // case 74
                    default: {
                        // Tags that match none of the nine parts are kept by the base builder as
                        // unknown fields; a false return means an end-group tag, which ends this
                        // message.
                        if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true; // was an endgroup tag
                        }
                        break;
                    } // default:
                } // switch (tag)
            } // while (!done)
        } catch (InvalidProtocolBufferException e) {
            // Rethrows the underlying IOException when the parse error wraps one, and otherwise
            // the protocol exception itself.
            throw e.unwrapIOException();
        } finally {
            // Runs even when parsing fails partway, so the parent is told about parts already
            // read, which remain in this builder.
            onChanged();
        } // finally
    }

    /**
     * Lazy creation happens on the first call only. The current plain value, or the default
     * instance when it is absent, is wrapped in a new nested builder attached to this builder's
     * parent-for-children, and later calls return that same instance.
     */
    public final SingleFieldBuilderV3 getPkgNameFieldBuilder() {
        if (pkgNameBuilder_ == null) {
            StringValue value;
            if (pkgNameBuilder_ == null) {
                value = pkgName_ == null ? StringValue.getDefaultInstance() : pkgName_;
            } else {
                value = (StringValue) pkgNameBuilder_.getMessage();
            }
            pkgNameBuilder_ = new SingleFieldBuilderV3<>(
                    value,
                    getParentForChildren(),
                    isClean());
            // After the move the nested builder is the only holder of the value, which is why
            // buildPartial0 and mergeFrom check the builder before the plain field.
            pkgName_ = null;
        }
        return pkgNameBuilder_;
    }

    /**
     * Same lazy move as getPkgNameFieldBuilder, applied to the pinned flag.
     */
    public final SingleFieldBuilderV3 getPinnedFieldBuilder() {
        if (pinnedBuilder_ == null) {
            BoolValue value;
            if (pinnedBuilder_ == null) {
                value = pinned_ == null ? BoolValue.getDefaultInstance() : pinned_;
            } else {
                value = (BoolValue) pinnedBuilder_.getMessage();
            }
            pinnedBuilder_ = new SingleFieldBuilderV3<>(
                    value,
                    getParentForChildren(),
                    isClean());
            pinned_ = null;
        }
        return pinnedBuilder_;
    }

    /**
     * Same lazy move, applied to the ongoing flag.
     */
    public final SingleFieldBuilderV3 getOnGoingFieldBuilder() {
        if (onGoingBuilder_ == null) {
            BoolValue value;
            if (onGoingBuilder_ == null) {
                value = onGoing_ == null ? BoolValue.getDefaultInstance() : onGoing_;
            } else {
                value = (BoolValue) onGoingBuilder_.getMessage();
            }
            onGoingBuilder_ = new SingleFieldBuilderV3<>(
                    value,
                    getParentForChildren(),
                    isClean());
            onGoing_ = null;
        }
        return onGoingBuilder_;
    }

    /**
     * Same lazy move, applied to the key.
     */
    public final SingleFieldBuilderV3 getKeyFieldBuilder() {
        if (keyBuilder_ == null) {
            StringValue value;
            if (keyBuilder_ == null) {
                value = key_ == null ? StringValue.getDefaultInstance() : key_;
            } else {
                value = (StringValue) keyBuilder_.getMessage();
            }
            keyBuilder_ = new SingleFieldBuilderV3<>(
                    value,
                    getParentForChildren(),
                    isClean());
            key_ = null;
        }
        return keyBuilder_;
    }

    /**
     * Same lazy move, applied to the header view, starting from the NotificationInfo default when
     * none is set.
     */
    public final SingleFieldBuilderV3 getHeaderViewFieldBuilder() {
        if (headerViewBuilder_ == null) {
            NotificationInfo value;
            if (headerViewBuilder_ == null) {
                value = headerView_ == null ? NotificationInfo.getDefaultInstance() : headerView_;
            } else {
                value = (NotificationInfo) headerViewBuilder_.getMessage();
            }
            headerViewBuilder_ = new SingleFieldBuilderV3<>(
                    value,
                    getParentForChildren(),
                    isClean());
            headerView_ = null;
        }
        return headerViewBuilder_;
    }

    /**
     * Same lazy move, applied to the contracted child, starting from the ContractedInfo default
     * when none is set.
     */
    public final SingleFieldBuilderV3 getContractedChildFieldBuilder() {
        if (contractedChildBuilder_ == null) {
            ContractedInfo value;
            if (contractedChildBuilder_ == null) {
                value = contractedChild_ == null ? ContractedInfo.getDefaultInstance() : contractedChild_;
            } else {
                value = (ContractedInfo) contractedChildBuilder_.getMessage();
            }
            contractedChildBuilder_ = new SingleFieldBuilderV3<>(
                    value,
                    getParentForChildren(),
                    isClean());
            contractedChild_ = null;
        }
        return contractedChildBuilder_;
    }

    /**
     * Same lazy move, applied to the expanded child, starting from the NotificationStyleProto
     * default when none is set.
     */
    public final SingleFieldBuilderV3 getExpandedChildFieldBuilder() {
        if (expandedChildBuilder_ == null) {
            NotificationStyleProto value;
            if (expandedChildBuilder_ == null) {
                value = expandedChild_ == null ? NotificationStyleProto.getDefaultInstance() : expandedChild_;
            } else {
                value = (NotificationStyleProto) expandedChildBuilder_.getMessage();
            }
            expandedChildBuilder_ = new SingleFieldBuilderV3<>(
                    value,
                    getParentForChildren(),
                    isClean());
            expandedChild_ = null;
        }
        return expandedChildBuilder_;
    }

    /**
     * Same lazy move, applied to the group state, starting from the GroupInfo default when none is
     * set.
     */
    public final SingleFieldBuilderV3 getGroupStateFieldBuilder() {
        if (groupStateBuilder_ == null) {
            GroupInfo value;
            if (groupStateBuilder_ == null) {
                value = groupState_ == null ? GroupInfo.getDefaultInstance() : groupState_;
            } else {
                value = (GroupInfo) groupStateBuilder_.getMessage();
            }
            groupStateBuilder_ = new SingleFieldBuilderV3<>(
                    value,
                    getParentForChildren(),
                    isClean());
            groupState_ = null;
        }
        return groupStateBuilder_;
    }

    /**
     * Same lazy move, applied to the custom-content flag.
     */
    public final SingleFieldBuilderV3 getIsCustomContentFieldBuilder() {
        if (isCustomContentBuilder_ == null) {
            BoolValue value;
            if (isCustomContentBuilder_ == null) {
                value = isCustomContent_ == null ? BoolValue.getDefaultInstance() : isCustomContent_;
            } else {
                value = (BoolValue) isCustomContentBuilder_.getMessage();
            }
            isCustomContentBuilder_ = new SingleFieldBuilderV3<>(
                    value,
                    getParentForChildren(),
                    isClean());
            isCustomContent_ = null;
        }
        return isCustomContentBuilder_;
    }

    // Creates every nested field builder up front when the message class asks for it.
    public final void maybeForceBuilderInitialization() {
        // When the flag is off, values stay in the plain fields until a getter, merge or parse
        // creates the builders. When it is on, each getter runs here and leaves every plain field
        // null from construction onwards.
        if (NotificationEntry.isAlwaysUseFieldBuilders()) {
            getPkgNameFieldBuilder();
            getPinnedFieldBuilder();
            getOnGoingFieldBuilder();
            getKeyFieldBuilder();
            getHeaderViewFieldBuilder();
            getContractedChildFieldBuilder();
            getExpandedChildFieldBuilder();
            getGroupStateFieldBuilder();
            getIsCustomContentFieldBuilder();
        }
    }
}
