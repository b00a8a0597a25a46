/*
 * A protobuf enum of notification styles numbered 0 to 7, plus UNRECOGNIZED with -1 for numbers
 * this code does not know. forNumber and valueOf map wire numbers or descriptors to constants, and
 * getNumber and getValueDescriptor map back, refusing UNRECOGNIZED. Descriptors come from the
 * first enum type in NotificationProto.descriptor.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum NotificationStyle implements ProtocolMessageEnum {
    DEFAULT(0),
    BIG_PICTURE_STYLE(1),
    BIG_TEXT_STYLE(2),
    INBOX_STYLE(3),
    MEDIA_STYLE(4),
    MESSAGING_STYLE(5),
    DECORATED_CUSTOM_VIEW_STYLE(6),
    CUSTOM_VIEW_STYLE(7),
    /**
     * UNRECOGNIZED has no descriptor entry; getNumber and getValueDescriptor throw for it rather
     * than returning -1 or a descriptor.
     */
    UNRECOGNIZED(-1);

    public static final int BIG_PICTURE_STYLE_VALUE = 1;
    public static final int BIG_TEXT_STYLE_VALUE = 2;
    public static final int CUSTOM_VIEW_STYLE_VALUE = 7;
    public static final int DECORATED_CUSTOM_VIEW_STYLE_VALUE = 6;
    public static final int DEFAULT_VALUE = 0;
    public static final int INBOX_STYLE_VALUE = 3;
    public static final int MEDIA_STYLE_VALUE = 4;
    public static final int MESSAGING_STYLE_VALUE = 5;
    /**
     * A single shared map instance, handed out by internalGetValueMap.
     */
    public static final NotificationTypeEnumLiteMap valueMap = new NotificationTypeEnumLiteMap();
    private final int value;
    /**
     * Cached once because values() returns a new array copy on every call; its order is
     * declaration order, which valueOf(descriptor) relies on.
     */
    public static final NotificationStyle[] valueArray = values();

    @Deprecated
    public static NotificationStyle valueOf(int i) {
        return forNumber(i);
    }

    public static NotificationStyle valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
        // A descriptor from another enum type throws, index -1 yields UNRECOGNIZED, and otherwise
        // the index selects by declaration order, e.g. index 3 gives INBOX_STYLE.
        if (enumValueDescriptor.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        } else if (enumValueDescriptor.getIndex() == -1) {
            return UNRECOGNIZED;
        } else {
            return valueArray[enumValueDescriptor.getIndex()];
        }
    }

    NotificationStyle(int value2) {
        this.value = value2;
    }

    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Unknown numbers such as 8 or -1 return null, not UNRECOGNIZED, so callers of this method and
     * of valueOf(int) must check for null.
     */
    public static NotificationStyle forNumber(int value2) {
        switch (value2) {
            case 0:
                return DEFAULT;
            case 1:
                return BIG_PICTURE_STYLE;
            case 2:
                return BIG_TEXT_STYLE;
            case 3:
                return INBOX_STYLE;
            case 4:
                return MEDIA_STYLE;
            case 5:
                return MESSAGING_STYLE;
            case 6:
                return DECORATED_CUSTOM_VIEW_STYLE;
            case 7:
                return CUSTOM_VIEW_STYLE;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<NotificationStyle> internalGetValueMap() {
        return valueMap;
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        if (this != UNRECOGNIZED) {
            // Uses ordinal() as the index into the descriptor's values, so the constants must stay
            // declared in descriptor order, with UNRECOGNIZED last.
            return getDescriptor().getValues().get(ordinal());
        }
        throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        return NotificationProto.descriptor.getEnumTypes().get(0);
    }

}
