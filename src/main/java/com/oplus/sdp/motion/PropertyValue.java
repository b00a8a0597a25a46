package com.oplus.sdp.motion;

/**
 * When isSet is false, start() replaces value with startValue.
 */
public final class PropertyValue {
   // 属性名称
   public String name;
   // 当前帧属性值
   public float value;
   // 当前帧属性值是否设置
   public boolean isSet;
   // 初始属性值 （边界初始属性值）
   public float startValue;
   // 当前帧属性速度
   public float velocity;
}
