package com.oplus.sdp.card;

import com.oplus.sdp.cipherio.Preconditions;

/** 接收到的事件信息解析器 */
public final class CardEventParser {

    /**
     * 从接收到的事件名称解析事件类型
     *
     * @param msg 接收到的事件名称
     * @return CardEvent #ON_CARD_CREATE (卡片创建)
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
    public static CardEvent fromName(String msg) {
        // Stays null when msg matches no event name, so callers must handle a null result.
        CardEvent event = null;
        // The checks run in order and the first match wins, so if two events had the same name the
        // earlier one would always be returned. A new CardEvent needs its own branch here, or it
        // parses to null.
        if (Preconditions.areEqual(msg, CardEvent.ON_CARD_CREATE.getEventName())) {
            event = CardEvent.ON_CARD_CREATE;
        } else if (Preconditions.areEqual(msg, CardEvent.ON_SHOW.getEventName())) {
            event = CardEvent.ON_SHOW;
        } else if (Preconditions.areEqual(msg, CardEvent.ON_HIDE.getEventName())) {
            event = CardEvent.ON_HIDE;
        } else if (Preconditions.areEqual(msg, CardEvent.ON_DESTROY.getEventName())) {
            event = CardEvent.ON_DESTROY;
        } else if (Preconditions.areEqual(msg, CardEvent.ON_UPDATE_DATA.getEventName())) {
            event = CardEvent.ON_UPDATE_DATA;
        } else if (Preconditions.areEqual(msg, CardEvent.ON_SUBSCRIBED.getEventName())) {
            event = CardEvent.ON_SUBSCRIBED;
        } else if (Preconditions.areEqual(msg, CardEvent.ON_UNSUBSCRIBED.getEventName())) {
            event = CardEvent.ON_UNSUBSCRIBED;
        } else if (Preconditions.areEqual(msg, CardEvent.ON_SIZE_CHANGED.getEventName())) {
            event = CardEvent.ON_SIZE_CHANGED;
        } else if (Preconditions.areEqual(msg, CardEvent.ON_HOST_CHANGED.getEventName())) {
            event = CardEvent.ON_HOST_CHANGED;
        }
        return event;
    }
}
