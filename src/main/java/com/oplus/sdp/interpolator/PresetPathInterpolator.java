/*
 * PathInterpolator on a cubic Bezier from (0,0) to (1,1) whose two control points come from a
 * preset chosen by an integer type. The constructor looks up the preset four times and passes x1,
 * y1, x2, y2 in array order.
 */
package com.oplus.sdp.interpolator;

import android.view.animation.PathInterpolator;

public final class PresetPathInterpolator extends PathInterpolator {
  public PresetPathInterpolator(int presetType) {
    super(
        presetControlPoints(presetType)[0],
        presetControlPoints(presetType)[1],
        presetControlPoints(presetType)[2],
        presetControlPoints(presetType)[3]);
  }

  /**
   * Types 1, 2 and 3 return fixed curves; any other value, including 0 and negatives, falls back
   * to control points (0.33, 0) and (0.67, 1). Each call returns a new array.
   */
  private static float[] presetControlPoints(int interpolatorType) {
    switch (interpolatorType) {
      case 1:
        return new float[] {0.0F, 0.0F, 0.1F, 1.0F};

      case 2:
        return new float[] {0.3F, 0.0F, 0.1F, 1.0F};

      case 3:
        return new float[] {0.3F, 0.0F, 1.0F, 1.0F};

      default:
        return new float[] {0.33F, 0.00F, 0.67F, 1.00F};
    }
  }
}
