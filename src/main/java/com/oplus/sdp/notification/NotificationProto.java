/*
 * Builds the notification.proto file descriptor when the class loads, assembling it in code from
 * descriptor protos. It then exposes each message's descriptor and reflective accessor table as
 * static fields. The helpers field, message and table keep the static block short: field chooses
 * the label and type from its arguments, message gathers fields in argument order, and table pairs
 * a descriptor with accessor base names. The enum's values are copied from NotificationStyle
 * itself, and every static field is assigned once in the initializer.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumDescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumValueDescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.WrappersProto;

/**
 * Protobuf outer class for notification.proto: the notification entries the phone streams to the
 * pad (IcdfNotificationManager). The file has no package, like fileservice.proto, and the
 * wrapper types come from google/protobuf/wrappers.proto. Message and enum indices follow the
 * order in which they are added below.
 */
public abstract class NotificationProto {
    public static final Descriptors.FileDescriptor descriptor;
    public static final Descriptors.Descriptor notificationDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable notificationFieldAccessorTable;
    public static final Descriptors.Descriptor notificationInfoDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable notificationInfoFieldAccessorTable;
    public static final Descriptors.Descriptor contractedInfoDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable contractedInfoFieldAccessorTable;
    public static final Descriptors.Descriptor progressValueDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable progressValueFieldAccessorTable;
    public static final Descriptors.Descriptor notificationStyleProtoDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable notificationStyleProtoFieldAccessorTable;
    public static final Descriptors.Descriptor notifyActionDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable notifyActionFieldAccessorTable;
    /**
     * Despite its generic name, this descriptor and the table below belong to NotificationContent,
     * message index 6.
     */
    public static final Descriptors.Descriptor DESCRIPTOR;
    public static final GeneratedMessageV3.FieldAccessorTable FIELD_ACCESSOR_TABLE;
    public static final Descriptors.Descriptor expandedTextDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable expandedTextFieldAccessorTable;
    public static final Descriptors.Descriptor inboxNotificationDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable inboxNotificationFieldAccessorTable;
    public static final Descriptors.Descriptor conversationInfoDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable conversationInfoFieldAccessorTable;
    public static final Descriptors.Descriptor messagingBundleDescriptor;
    /**
     * This generically named table belongs to MessagingBundle.
     */
    public static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;
    public static final Descriptors.Descriptor appInfoDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable appInfoFieldAccessorTable;
    public static final Descriptors.Descriptor textDrawableDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable textDrawableFieldAccessorTable;
    public static final Descriptors.Descriptor groupInfoDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable groupInfoFieldAccessorTable;
    public static final Descriptors.Descriptor titledTextDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable titledTextFieldAccessorTable;

    /**
     * Singular fields get LABEL_OPTIONAL and repeated ones LABEL_REPEATED, and the type name is
     * stored unchanged. For example, field("messages", 3, string, true) yields a repeated field 3
     * of type .google.protobuf.StringValue.
     */
    private static FieldDescriptorProto field(String name, int number, String type, boolean repeated) {
        FieldDescriptorProto.Builder builder = FieldDescriptorProto.newBuilder().setName(name).setNumber(number)
                .setLabel(repeated ? FieldDescriptorProto.Label.LABEL_REPEATED : FieldDescriptorProto.Label.LABEL_OPTIONAL)
                .setTypeName(type);
        // Names starting with "." are message types; the only other type used here is the enum.
        return builder.setType(type.equals(".NotificationStyle") ? FieldDescriptorProto.Type.TYPE_ENUM
                : FieldDescriptorProto.Type.TYPE_MESSAGE).build();
    }

    /**
     * Field numbers come from each FieldDescriptorProto, not from the order of the arguments.
     */
    private static DescriptorProto message(String name, FieldDescriptorProto... fields) {
        DescriptorProto.Builder builder = DescriptorProto.newBuilder().setName(name);
        for (FieldDescriptorProto field : fields) {
            builder.addField(field);
        }
        return builder.build();
    }

    /**
     * FieldAccessorTable pairs the names with the descriptor's fields by position and finds each
     * field's get/set/has methods by reflection from them. A list that is shorter, longer or out
     * of order binds the wrong accessors.
     */
    private static GeneratedMessageV3.FieldAccessorTable table(Descriptors.Descriptor type, String... names) {
        return new GeneratedMessageV3.FieldAccessorTable(type, names);
    }

    static {
        // A leading dot makes a type name fully qualified, so it resolves against wrappers.proto
        // and not relative to the file's empty package.
        String string = ".google.protobuf.StringValue";
        String bool = ".google.protobuf.BoolValue";
        String bytes = ".google.protobuf.BytesValue";
        String int32 = ".google.protobuf.Int32Value";
        String int64 = ".google.protobuf.Int64Value";
        EnumDescriptorProto.Builder style = EnumDescriptorProto.newBuilder().setName("NotificationStyle");
        // UNRECOGNIZED is a Java-side sentinel rather than a value of the proto enum. Proto3 also
        // requires the first enum value to be 0, so the order of valueArray decides whether the
        // descriptor validates.
        for (NotificationStyle value : NotificationStyle.valueArray) {
            if (value != NotificationStyle.UNRECOGNIZED) {
                style.addValue(EnumValueDescriptorProto.newBuilder().setName(value.name()).setNumber(value.getNumber()));
            }
        }
        // The dependency named here has to match the dependency array given to buildFrom, or the
        // wrapper type names fail to resolve.
        FileDescriptorProto file = FileDescriptorProto.newBuilder()
                .setName("notification.proto")
                .setSyntax("proto3")
                .addDependency("google/protobuf/wrappers.proto")
                .addEnumType(style)
                .addMessageType(message("NotificationEntry", field("pkgName", 1, string, false),
                        field("pinned", 2, bool, false), field("onGoing", 3, bool, false), field("key", 4, string, false),
                        field("headerView", 5, ".NotificationInfo", false),
                        field("contractedChild", 6, ".ContractedInfo", false),
                        field("expandedChild", 7, ".NotificationStyleProto", false),
                        field("groupState", 8, ".GroupInfo", false), field("isCustomContent", 9, bool, false)))
                .addMessageType(message("NotificationInfo", field("label", 1, string, false),
                        field("showWhen", 2, bool, false), field("when", 3, int64, false),
                        field("smallIcon", 4, bytes, false), field("headerTextSecondary", 5, string, false),
                        field("headerText", 6, string, false)))
                .addMessageType(message("ContractedInfo", field("contractedTitle", 1, string, false),
                        field("contractedContent", 2, string, false), field("largeIcon", 3, bytes, false),
                        field("progress", 4, ".ProgressValue", false)))
                .addMessageType(message("ProgressValue", field("indeterminate", 1, bool, false),
                        field("value", 2, int32, false), field("max", 3, int32, false)))
                .addMessageType(message("NotificationStyleProto", field("actions", 1, ".NotifyAction", true),
                        field("replyContent", 2, string, true), field("notificationStyle", 3, ".NotificationStyle", false),
                        field("bigPictureStyleState", 4, ".NotificationContent", false),
                        field("bigTextStyleState", 5, ".ExpandedText", false),
                        field("inboxStyleState", 6, ".InboxNotification", false),
                        field("messagingStyleState", 7, ".ConversationInfo", false)))
                .addMessageType(message("NotifyAction", field("notificationKey", 1, string, false),
                        field("actionId", 2, int32, false), field("label", 3, string, false), field("icon", 4, bytes, false),
                        field("smartReply", 5, bool, false)))
                .addMessageType(message("NotificationContent", field("expandedTitle", 1, string, false),
                        field("expandedSummaryText", 2, string, false), field("bigLargeIcon", 3, bytes, false),
                        field("bigPicture", 4, bytes, false)))
                .addMessageType(message("ExpandedText", field("expandedTitle", 1, string, false),
                        field("expandedSummaryText", 2, string, false), field("bitText", 3, string, false)))
                .addMessageType(message("InboxNotification", field("expandedTitle", 1, string, false),
                        field("expandedSummaryText", 2, string, false), field("messages", 3, string, true)))
                .addMessageType(message("ConversationInfo", field("conversationTitle", 1, string, false),
                        field("messages", 2, ".MessagingBundle", true),
                        field("historicMessages", 3, ".MessagingBundle", true), field("person", 4, ".AppInfo", false)))
                .addMessageType(message("MessagingBundle", field("messagingMessage", 1, ".TextDrawable", true),
                        field("person", 2, ".AppInfo", false)))
                .addMessageType(message("AppInfo", field("name", 1, string, false), field("icon", 2, bytes, false)))
                .addMessageType(message("TextDrawable", field("text", 1, string, false), field("drawable", 2, bytes, false)))
                .addMessageType(message("GroupInfo", field("groupName", 1, string, false),
                        field("groupSummary", 2, bool, false), field("childrenInGroup", 3, bool, false),
                        field("groupLine", 4, ".TitledText", false)))
                .addMessageType(message("TitledText", field("title", 1, string, false), field("text", 2, string, false)))
                .build();
        try {
            // buildFrom cross-links every type name and checks numbers and names; an unknown type
            // or a duplicate field number throws at this point.
            descriptor = Descriptors.FileDescriptor.buildFrom(file,
                    new Descriptors.FileDescriptor[]{WrappersProto.getDescriptor()});
        } catch (Descriptors.DescriptorValidationException e) {
            // A failure here aborts class initialization, and later uses of the class then fail
            // with NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
        // Index 0 is NotificationEntry, even though the field is named notificationDescriptor.
        notificationDescriptor = descriptor.getMessageTypes().get(0);
        // Nine base names for NotificationEntry's nine fields, in field-number order.
        notificationFieldAccessorTable = table(notificationDescriptor, "PkgName", "Pinned", "OnGoing", "Key",
                "HeaderView", "ContractedChild", "ExpandedChild", "GroupState", "IsCustomContent");
        notificationInfoDescriptor = descriptor.getMessageTypes().get(1);
        notificationInfoFieldAccessorTable = table(notificationInfoDescriptor, "Label", "ShowWhen", "When",
                "SmallIcon", "HeaderTextSecondary", "HeaderText");
        contractedInfoDescriptor = descriptor.getMessageTypes().get(2);
        contractedInfoFieldAccessorTable = table(contractedInfoDescriptor, "ContractedTitle", "ContractedContent",
                "LargeIcon", "Progress");
        progressValueDescriptor = descriptor.getMessageTypes().get(3);
        progressValueFieldAccessorTable = table(progressValueDescriptor, "Indeterminate", "Value", "Max");
        notificationStyleProtoDescriptor = descriptor.getMessageTypes().get(4);
        // "NotificationStyle" here names field 3, the enum-typed field, not the enum type itself.
        notificationStyleProtoFieldAccessorTable = table(notificationStyleProtoDescriptor, "Actions", "ReplyContent",
                "NotificationStyle", "BigPictureStyleState", "BigTextStyleState", "InboxStyleState",
                "MessagingStyleState");
        notifyActionDescriptor = descriptor.getMessageTypes().get(5);
        notifyActionFieldAccessorTable = table(notifyActionDescriptor, "NotificationKey", "ActionId", "Label", "Icon",
                "SmartReply");
        // Index 6 is NotificationContent.
        DESCRIPTOR = descriptor.getMessageTypes().get(6);
        FIELD_ACCESSOR_TABLE = table(DESCRIPTOR, "ExpandedTitle", "ExpandedSummaryText", "BigLargeIcon", "BigPicture");
        expandedTextDescriptor = descriptor.getMessageTypes().get(7);
        expandedTextFieldAccessorTable = table(expandedTextDescriptor, "ExpandedTitle", "ExpandedSummaryText",
                "BitText");
        // Index 8 is InboxNotification, whose getDescriptor and accessor table read these two
        // fields.
        inboxNotificationDescriptor = descriptor.getMessageTypes().get(8);
        inboxNotificationFieldAccessorTable = table(inboxNotificationDescriptor, "ExpandedTitle",
                "ExpandedSummaryText", "Messages");
        conversationInfoDescriptor = descriptor.getMessageTypes().get(9);
        conversationInfoFieldAccessorTable = table(conversationInfoDescriptor, "ConversationTitle", "Messages",
                "HistoricMessages", "Person");
        // Index 10 is MessagingBundle.
        messagingBundleDescriptor = descriptor.getMessageTypes().get(10);
        fieldAccessorTable = table(messagingBundleDescriptor, "MessagingMessage", "Person");
        appInfoDescriptor = descriptor.getMessageTypes().get(11);
        appInfoFieldAccessorTable = table(appInfoDescriptor, "Name", "Icon");
        textDrawableDescriptor = descriptor.getMessageTypes().get(12);
        textDrawableFieldAccessorTable = table(textDrawableDescriptor, "Text", "Drawable");
        groupInfoDescriptor = descriptor.getMessageTypes().get(13);
        groupInfoFieldAccessorTable = table(groupInfoDescriptor, "GroupName", "GroupSummary", "ChildrenInGroup",
                "GroupLine");
        // Index 14, TitledText, is the last type added; inserting a message type earlier in the
        // list would shift this index and every index after the insertion point.
        titledTextDescriptor = descriptor.getMessageTypes().get(14);
        titledTextFieldAccessorTable = table(titledTextDescriptor, "Title", "Text");
    }
}
