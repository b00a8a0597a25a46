/*
 * Builds the protobuf file descriptor for inputservice.proto once, when the class loads, and
 * exposes two message descriptors together with their reflective accessor tables. The static block
 * parses the serialized descriptor without dependencies and takes message types 0 and 1 in
 * declaration order. It pairs each one with the camel-case field names its accessors use. The
 * static finals are assigned only in that block.
 */
package com.oplus.sdp.notification;

/**
 Protobuf outer class for inputservice.proto.
 */
public abstract class InputServiceOuterClass {
    public static final com.google.protobuf.Descriptors.Descriptor
            inputDataDescriptor;
    public static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            inputDataFieldAccessorTable;
    public static final com.google.protobuf.Descriptors.Descriptor
            inputResultDescriptor;
    public static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            inputResultFieldAccessorTable;
    static {
        // Serialized descriptor split across concatenated literals; it is parsed exactly as
        // written, so any byte change changes the schema or breaks parsing.
        String[] descriptorData = {
                "\n\022inputservice.proto\"\031\n\tInputData\022\014\n\004data" +
                        "\030\001 \001(\f\"\035\n\013InputResult\022\016\n\006status\030\001 \001(\0052>\n\014" +
                        "InputService\022.\n\016inputToTextbox\022\n.InputDa" +
                        "ta\032\014.InputResult\"\000(\001B\026\n\024com.oplus.padcon" +
                        "nectb\006proto3"
        };
        // The empty dependency array means the descriptor may not refer to types from any other
        // proto file.
        com.google.protobuf.Descriptors.FileDescriptor assigner =
                com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[]{
                });
        inputDataDescriptor =
                assigner.getMessageTypes().get(0);
        // Accessor names are matched reflectively to methods on the message and builder classes,
        // so "Data" expects getData and setData style members.
        inputDataFieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                inputDataDescriptor,
                new String[] { "Data", });
        inputResultDescriptor =
                assigner.getMessageTypes().get(1);
        // Same binding for the second message type, whose single accessor name is "Status".
        inputResultFieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                inputResultDescriptor,
                new String[] { "Status", });
    }

}
