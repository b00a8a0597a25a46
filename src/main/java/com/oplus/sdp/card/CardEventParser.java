package com.oplus.sdp.card;

import kotlin.jvm.internal.Intrinsics;

/** 接收到的事件信息解析器 */
public final class CardEventParser {

    /**
     * 从接收到的事件名称解析事件类型
     *
     * @param msg 接收到的事件名称
     * @return CardLifecycleEvent #ON_CARD_CREATE (卡片创建)
     *     <p>#ON_SHOW (卡片显示)
     *     <p>#ON_HIDE (卡片隐藏)
     *     <p>#ON_DESTROY (卡片销毁)
     *     <p>#ON_UPDATE_DATA (数据更新)
     *     <p>#ON_SUBSCRIBED (卡片已订阅)
     *     <p>#ON_UNSUBSCRIBED (卡片取消订阅)
     *     <p>#ON_SIZE_CHANGED (卡片大小发生变化)
     *     <p>#ON_HOST_CHANGED 主机信息变化
     *     <p>如不是卡片相关事件，返回 null
     */
    public static CardLifecycleEvent fromName(String msg) {
        // Stays null when msg matches no event name, so callers must handle a null result.
        CardLifecycleEvent event = null;
        // The checks run in order and the first match wins, so if two events had the same name the
        // earlier one would always be returned. A new CardLifecycleEvent needs its own branch here, or it
        // parses to null.
        if (Intrinsics.areEqual(msg, CardLifecycleEvent.ON_CARD_CREATE.getEventName())) {
            event = CardLifecycleEvent.ON_CARD_CREATE;
        } else if (Intrinsics.areEqual(msg, CardLifecycleEvent.ON_SHOW.getEventName())) {
            event = CardLifecycleEvent.ON_SHOW;
        } else if (Intrinsics.areEqual(msg, CardLifecycleEvent.ON_HIDE.getEventName())) {
            event = CardLifecycleEvent.ON_HIDE;
        } else if (Intrinsics.areEqual(msg, CardLifecycleEvent.ON_DESTROY.getEventName())) {
            event = CardLifecycleEvent.ON_DESTROY;
        } else if (Intrinsics.areEqual(msg, CardLifecycleEvent.ON_UPDATE_DATA.getEventName())) {
            event = CardLifecycleEvent.ON_UPDATE_DATA;
        } else if (Intrinsics.areEqual(msg, CardLifecycleEvent.ON_SUBSCRIBED.getEventName())) {
            event = CardLifecycleEvent.ON_SUBSCRIBED;
        } else if (Intrinsics.areEqual(msg, CardLifecycleEvent.ON_UNSUBSCRIBED.getEventName())) {
            event = CardLifecycleEvent.ON_UNSUBSCRIBED;
        } else if (Intrinsics.areEqual(msg, CardLifecycleEvent.ON_SIZE_CHANGED.getEventName())) {
            event = CardLifecycleEvent.ON_SIZE_CHANGED;
        } else if (Intrinsics.areEqual(msg, CardLifecycleEvent.ON_HOST_CHANGED.getEventName())) {
            event = CardLifecycleEvent.ON_HOST_CHANGED;
        }
        return event;
    }
}
