package com.oplus.sdp.notification;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public abstract class FileServiceProto {
    public static final Descriptors.Descriptor fileDataDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable fileDataFieldAccessorTable;
    public static final Descriptors.Descriptor fileInfoDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable fileInfoFieldAccessorTable;
    public static final Descriptors.Descriptor fileResultDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable fileResultFieldAccessorTable;
    public static final Descriptors.Descriptor fileStatusDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable fileStatusFieldAccessorTable;
    public static final Descriptors.Descriptor extrasEntryDescriptor;

    static {
        Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0011fileservice.proto\"\u00b3\u0001\n\bFileInfo\u0012\u0010\n\bfilepath\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006length\u0018\u0002 \u0001(\u0012\u0012\r\n\u0005flags\u0018\u0003 \u0001(\u0003\u0012\u000b\n\u0003uri\u0018\u0004 \u0001(\t\u0012\u0013\n\u000bPADfilepath\u0018\u0005 \u0001(\t\u0012%\n\u0006extras\u0018\u0006 \u0003(\u000b2\u0015.FileInfo.ExtrasEntry\u001a-\n\u000bExtrasEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\t:\u00028\u0001\"8\n\nFileResult\u0012\u000e\n\u0006status\u0018\u0001 \u0001(\u0005\u0012\f\n\u0004info\u0018\u0002 \u0001(\t\u0012\f\n\u0004file\u0018\u0003 \u0001(\t\"S\n\bFileData\u0012\f\n\u0004info\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006length\u0018\u0002 \u0001(\u0012\u0012\u000e\n\u0006buffer\u0018\u0003 \u0001(\f\u0012\f\n\u0004flag\u0018\u0004 \u0001(\u0003\u0012\u000b\n\u0003uri\u0018\u0005 \u0001(\t\",\n\nFileStatus\u0012\u000e\n\u0006status\u0018\u0001 \u0001(\u0005\u0012\u000e\n\u0006length\u0018\u0002 \u0001(\u00032\u00d4\u0001\n\u000bFileService\u0012&\n\ncreateFile\u0012\t.FileInfo\u001a\u000b.FileResult\"\0\u0012&\n\ndeleteFile\u0012\t.FileInfo\u001a\u000b.FileResult\"\0\u0012$\n\bopenFile\u0012\t.FileInfo\u001a\u000b.FileResult\"\0\u0012$\n\breadFile\u0012\t.FileInfo\u001a\t.FileData\"\u00000\u0001\u0012)\n\twriteFile\u0012\t.FileData\u001a\u000b.FileStatus\"\0(\u00010\u0001B\u0016\n\u0014com.oplus.padconnectb\u0006proto3"}, new Descriptors.FileDescriptor[0]);
        Descriptors.Descriptor descriptor = fileDescriptor.getMessageTypes().get(0);
        fileInfoDescriptor = descriptor;
        fileInfoFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor, new String[]{"Filepath", "Length", "Flags", "Uri", "PADfilepath", "Extras"});
        Descriptors.Descriptor descriptor2 = descriptor.getNestedTypes().get(0);
        extrasEntryDescriptor = descriptor2;
        new GeneratedMessageV3.FieldAccessorTable(descriptor2, new String[]{"Key", "Value"});
        Descriptors.Descriptor descriptor3 = fileDescriptor.getMessageTypes().get(1);
        fileResultDescriptor = descriptor3;
        fileResultFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor3, new String[]{"Status", "Info", "File"});
        Descriptors.Descriptor descriptor4 = fileDescriptor.getMessageTypes().get(2);
        fileDataDescriptor = descriptor4;
        fileDataFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor4, new String[]{"Info", "Length", "Buffer", "Flag", "Uri"});
        Descriptors.Descriptor descriptor5 = fileDescriptor.getMessageTypes().get(3);
        fileStatusDescriptor = descriptor5;
        fileStatusFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor5, new String[]{"Status", "Length"});
    }
}
