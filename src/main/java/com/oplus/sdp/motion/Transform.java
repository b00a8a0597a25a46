/*
 * Holds an x and y offset pair, which Behavior fills from a body's scaled offset.
 */
package com.oplus.sdp.motion;

//  物体在2D动画中的位移
public final class Transform {

  public float positionY;

  public float positionX;

  public Transform () {
  }

  @Override public final String toString () {
    return "Transform{" + "x=" + positionX + ", y=" + positionY + ", scaleX=" + 1.0f + ", scaleY="
        + 1.0f + '}';
  }
}
