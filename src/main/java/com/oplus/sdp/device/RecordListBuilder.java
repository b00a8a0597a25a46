/*
 * Accumulates DeviceRecord entries for a RecordList, either in a plain list or through a
 * RepeatedFieldBuilderV3 once one is attached. Bit 0 of bitField marks records as a private
 * ArrayList the builder may mutate. Without that bit the list may be shared with a built
 * RecordList, and ensureRecordsMutable copies it before any add. mergeRecords merges from another
 * message and mergeFromStream from wire bytes. buildPartial freezes the list and hands it to a new
 * RecordList.
 */
package com.oplus.sdp.device;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordListBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    /**
     * Bit 0 set means records is owned and mutable; it is cleared whenever the list is shared or
     * frozen.
     */
    public int bitField;
    /**
     * While non-null it holds the entries and the records list field is null.
     */
    public RepeatedFieldBuilderV3 recordsBuilder;
    public List records;

    public RecordListBuilder() {
        this.records = Collections.emptyList();
    }

    @Override
    public final Message build() {
        // RecordList.isInitialized always returns true, so the exception branch below is never
        // taken and the partial result is returned.
        RecordList buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return RecordList.DEFAULT_INSTANCE;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        // Parses wire bytes straight into this builder; errors propagate as IOException after
        // onChanged has run.
        mergeFromStream(codedInputStream, extensionRegistryLite);
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (RecordListBuilder) super.setUnknownFields(unknownFieldSet);
    }

    @Override
    public final GeneratedMessageV3.Builder clear() {
        resetState();
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (RecordListBuilder) super.mergeUnknownFields(unknownFieldSet);
    }

    public RecordListBuilder(GeneratedMessageV3.BuilderParent builderParent) {
        // Child builder: changes are reported to builderParent.
        super(builderParent);
        this.records = Collections.emptyList();
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message message) {
        if (message instanceof RecordList) {
            mergeRecords((RecordList) message);
        } else {
            // Other message types use the base class's generic reflective merge.
            super.mergeFrom(message);
        }
        return this;
    }

    @Override
    public final RecordList buildPartial() {
        RecordList recordList = new RecordList(this);
        if (this.recordsBuilder == null) {
            int i = this.bitField;
            // An owned list is wrapped unmodifiable and ownership is dropped, so a later add
            // copies it instead of changing the built message's list.
            if ((i & 1) != 0) {
                this.records = Collections.unmodifiableList(this.records);
                this.bitField = i & (-2);
            }
            recordList.records = this.records;
        } else {
            recordList.records = this.recordsBuilder.build();
        }
        onBuilt();
        return recordList;
    }

    public final void mergeRecords(RecordList recordList) {
        // Merging the default instance does nothing at all, unknown fields included.
        if (recordList == RecordList.DEFAULT_INSTANCE) {
            return;
        }
        if (this.recordsBuilder == null) {
            if (!recordList.records.isEmpty()) {
                // An empty local list is replaced by the source's list itself with ownership
                // cleared, so copying waits for the next change. Otherwise the source entries are
                // appended after the existing ones.
                if (this.records.isEmpty()) {
                    this.records = recordList.records;
                    this.bitField &= -2;
                } else {
                    ensureRecordsMutable();
                    this.records.addAll(recordList.records);
                }
                onChanged();
            }
        } else if (!recordList.records.isEmpty()) {
            // An empty field builder is discarded and the source list adopted. A new field builder
            // is created over it only when alwaysUseFieldBuilders is set; otherwise recordsBuilder
            // ends up null.
            if (this.recordsBuilder.isEmpty()) {
                this.recordsBuilder.dispose();
                RepeatedFieldBuilderV3 repeatedFieldBuilderV3 = null;
                this.recordsBuilder = null;
                this.records = recordList.records;
                this.bitField &= -2;
                if (RecordList.alwaysUseFieldBuilders()) {
                    if (this.recordsBuilder == null) {
                        // Bit 0 was just cleared, so the field builder is told the list is not
                        // mutable.
                        this.recordsBuilder = new RepeatedFieldBuilderV3(this.records, (this.bitField & 1) != 0, getParentForChildren(), isClean());
                        this.records = null;
                    }
                    repeatedFieldBuilderV3 = this.recordsBuilder;
                }
                this.recordsBuilder = repeatedFieldBuilderV3;
            } else {
                this.recordsBuilder.addAllMessages(recordList.records);
            }
        }
        mergeUnknownFields(recordList.getUnknownFields());
        onChanged();
    }

    public final void mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        // Throws NullPointerException for a null registry before any input is read.
        extensionRegistryLite.getClass();
        boolean z = false;
        while (!z) {
            try {
                try {
                    // Tag 0 means end of input, and tag 10 (1 * 8 + 2) is field 1, an embedded
                    // DeviceRecord. Any other tag is stored as an unknown field, and a false
                    // return, as for an end-group tag, stops the loop.
                    int readTag = codedInputStream.readTag();
                    if (readTag == 0) {
                        z = true;
                    } else if (readTag != 10) {
                        if (!parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                            z = true;
                        }
                    } else {
                        // Each embedded record is parsed with DeviceRecord.PARSER and appended in
                        // wire order, to whichever store is active.
                        DeviceRecord deviceRecord = (DeviceRecord) codedInputStream.readMessage(DeviceRecord.PARSER, extensionRegistryLite);
                        if (this.recordsBuilder == null) {
                            ensureRecordsMutable();
                            this.records.add(deviceRecord);
                        } else {
                            this.recordsBuilder.addMessage(deviceRecord);
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Rethrows the wrapped IOException when there is one, or the parse exception
                    // itself.
                    IOException unwrapIOException = e.unwrapIOException();
                    throw unwrapIOException;
                }
            } catch (Throwable th) {
                // onChanged runs on failure as well as on success, so a parent builder learns of
                // entries added before an error.
                onChanged();
                throw th;
            }
        }
        onChanged();
    }

    public final RecordListBuilder resetState() {
        // Clears unknown fields, then empties the records by switching to the shared empty list or
        // by clearing the field builder; the ownership bit ends cleared either way.
        super.clear();
        this.bitField = 0;
        RepeatedFieldBuilderV3 repeatedFieldBuilderV3 = this.recordsBuilder;
        if (repeatedFieldBuilderV3 == null) {
            this.records = Collections.emptyList();
        } else {
            this.records = null;
            repeatedFieldBuilderV3.clear();
        }
        this.bitField &= -2;
        return this;
    }

    public final void ensureRecordsMutable() {
        if ((this.bitField & 1) == 0) {
            // Copy-on-write: copies the possibly shared or immutable list once and sets bit 0, so
            // later adds reuse the copy.
            this.records = new ArrayList(this.records);
            this.bitField |= 1;
        }
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return DeviceProto.recordListDescriptor;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DeviceProto.recordListAccessorTable.ensureFieldAccessorsInitialized(RecordList.class, RecordListBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }
}
