// Stand-in for the vendor graphics API's smooth (continuous-curve) path: Android has no smooth
// corner curve, so the rounded rect is added as a plain round rect on the wrapped path.
package com.oplus.graphics;

import android.graphics.Path;
import android.graphics.RectF;

public class OplusPath {
    private final Path mPath;

    public OplusPath(Path path) {
        mPath = path;
    }

    public void addSmoothRoundRect(RectF rect, float[] radii, Path.Direction direction, float smoothness) {
        mPath.addRoundRect(rect, radii, direction);
    }
}
