package com.oplus.pantaconnect.sdk;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Stand-in (PantaConnect SDK): the descriptor holder of the data-bus schema that the tree's
 * generated InternalDataBusPayload refers to. It describes InternalDataBusPayload (topic 1,
 * message 2, pubDeviceId 3) on top of stubs/proto/pantaconnect_sdk.proto, which holds the topic.
 */
public final class Databus {
    static final Descriptors.Descriptor internal_static_com_oplus_pantaconnect_sdk_InternalDataBusPayload_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_oplus_pantaconnect_sdk_InternalDataBusPayload_fieldAccessorTable;

    static {
        FileDescriptorProto file = FileDescriptorProto.newBuilder()
                .setName("pantaconnect_databus.proto")
                .setPackage("com.oplus.pantaconnect.sdk")
                .setSyntax("proto3")
                .addDependency(DatabusProto.getDescriptor().getName())
                .addMessageType(DescriptorProto.newBuilder().setName("InternalDataBusPayload")
                        .addField(field("topic", 1, FieldDescriptorProto.Type.TYPE_MESSAGE)
                                .setTypeName(".com.oplus.pantaconnect.sdk.InternalTopic"))
                        .addField(field("message", 2, FieldDescriptorProto.Type.TYPE_STRING))
                        .addField(field("pub_device_id", 3, FieldDescriptorProto.Type.TYPE_STRING)))
                .build();
        try {
            Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.buildFrom(file,
                    new Descriptors.FileDescriptor[] {DatabusProto.getDescriptor()});
            internal_static_com_oplus_pantaconnect_sdk_InternalDataBusPayload_descriptor = descriptor.getMessageTypes().get(0);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new ExceptionInInitializerError(e);
        }
        internal_static_com_oplus_pantaconnect_sdk_InternalDataBusPayload_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_oplus_pantaconnect_sdk_InternalDataBusPayload_descriptor,
                new String[] {"Topic", "Message", "PubDeviceId"});
    }

    private Databus() {
    }

    private static FieldDescriptorProto.Builder field(String name, int number, FieldDescriptorProto.Type type) {
        return FieldDescriptorProto.newBuilder().setName(name).setNumber(number).setType(type)
                .setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL);
    }
}
