/*
 * Tells which pairing flow a device state confirmation belongs to: advertisement-based pairing
 * over BT or P2P, QR-code pairing over BT, or P2P pairing in QR-code compatibility mode.
 */
package com.oplus.pantaconnect.sdk.connectionservice.connection;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 配对过程中设备状态确认类型
 */
public enum ConfirmType {

    /**
     * 广播配对过程中的状态确认（BT, P2P配对）
     */
    CONFIRM_FOR_ADVERTISE,

    /**
     * 扫码配对过程中的状态确认（BT配对）
     */
    CONFIRM_FOR_QR_CODE,

    /**
     * 扫码兼容模式的 P2P配对中的状态确认（P2P配对）
     */
    CONFIRM_FOR_QR_CODE_COMPAT_P2P;

    private static final EnumEntries<ConfirmType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ConfirmType> getEntries() {
        return $ENTRIES;
    }
}
