package com.oplus.sdp.dialog2;

/**
 * 标记接口
 * 无方法，仅作为类型标记使用
 */
public interface ConnectMarker {
}
