/*
 * Memberless type that the indicator stores and the helper casts to GuideIndicatorListener.
 */
package com.oplus.sdp.indicator;

public interface IndicatorTarget {
}
