package com.oplus.pantaconnect.sdk.connectionservice.connection;

import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.uh.a_2;

/**
 * 扫描模式
 */
public enum ScanMode {
    /**
     * 扫描模式：低功耗
     */
    LOW_POWER,
    /**
     * 扫描模式：平衡
     */
    BALANCED,
    /**
     * 扫描模式：低延时
     */
    LOW_LATENCY;

    /**
     * Built once at class load from values(), so every call returns the same instance.
     */
    private static final a_2 entries = ConnectPadUtil.enumEntriesOf(values());

    /**
     * 获取当前枚举条目实例的列表
     */
    public static a_2 getEntries() {
        return entries;
    }

}
