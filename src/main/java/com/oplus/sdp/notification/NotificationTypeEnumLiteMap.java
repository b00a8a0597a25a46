/*
 * Maps a numeric enum wire value to its constant through NotificationStyle.forNumber.
 */
package com.oplus.sdp.notification;

import com.google.protobuf.Internal;

public final class NotificationTypeEnumLiteMap implements Internal.EnumLiteMap {
   @Override
   public final Internal.EnumLite findValueByNumber(int number) {
      return NotificationStyle.forNumber(number);
   }
}
