// Stand-in for the vendor graphics API's path adapter used in its smooth-path mode: adds the
// rounded rect to the wrapped path as a plain Android round rect.
package com.oplus.graphics;

import android.graphics.Path;
import android.graphics.RectF;

public class OplusPathAdapter {
    private final Path mPath;

    public OplusPathAdapter(Path path, int mode) {
        mPath = path;
    }

    public void addSmoothRoundRect(RectF rect, float[] radii, Path.Direction direction) {
        mPath.addRoundRect(rect, radii, direction);
    }
}
