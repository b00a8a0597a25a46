/*
 * Static helpers for drawing and diagnostics: trimming a path to a fraction of its length,
 * estimating a matrix's scale, closing streams, reading display density, and fetching caller
 * traces. trimPath and getMatrixScale reuse per-thread scratch objects from the IndexedThreadLocal
 * holders instead of allocating on each call.
 */
package com.oplus.sdp.util;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.wrapper.os.Debug;
import com.oplus.wrapper.os.SystemProperties;

import java.io.Closeable;

public abstract class CommonUtils {
    /**
     * The index selects what each holder supplies; the casts below read them as a PathMeasure, two
     * Paths and a float array.
     */
    public static final IndexedThreadLocal measureHolder = new IndexedThreadLocal(0);
    public static final IndexedThreadLocal pathHolder = new IndexedThreadLocal(1);
    public static final IndexedThreadLocal tempPathHolder = new IndexedThreadLocal(2);
    public static final IndexedThreadLocal floatArrayHolder = new IndexedThreadLocal(3);

    // Keeps only the part of the path between startT and endT (fractions of its length),
    // shifted by offsetFraction and wrapped around the end of the path.
    public static void trimPath(Path path, float startT, float endT, float offsetFraction) {
        PathMeasure measure = (PathMeasure) CommonUtils.measureHolder.get();
        Path scratch = (Path) CommonUtils.pathHolder.get();
        Path leftover = (Path) CommonUtils.tempPathHolder.get();
        measure.setPath(path, false);
        float length = measure.getLength();
        // Three cases leave the path untouched: start 1 with end 0, a path shorter than 1 unit,
        // and a span within 0.01 of the full length.
        if (startT == 1.0f && endT == 0.0f) {
            ConnectPadUtil.decrementNestingDepth();
            return;
        }
        if (length < 1.0f) {
            ConnectPadUtil.decrementNestingDepth();
            return;
        }
        if (Math.abs(endT - startT - 1.0f) < 0.01) {
            ConnectPadUtil.decrementNestingDepth();
            return;
        }
        // Example: length 100, startT 0.2, endT 0.5 and offset 0.7 give 20 and 50, then start 90
        // and end 120 after the shift; min and max make reversed start and end behave the same.
        float raw_start = startT * length;
        float raw_end = endT * length;
        float offset = offsetFraction * length;
        float start = Math.min(raw_start, raw_end) + offset;
        float end = Math.max(raw_start, raw_end) + offset;
        // Both ends are wrapped only when both reach the length; in the example only 120 does, so
        // neither is wrapped here.
        if (start >= length && end >= length) {
            start = PaintConstants.floorMod(start, length);
            end = PaintConstants.floorMod(end, length);
        }
        if (start < 0.0f) {
            start = PaintConstants.floorMod(start, length);
        }
        if (end < 0.0f) {
            end = PaintConstants.floorMod(end, length);
        }
        // Equal ends after wrapping mean an empty span, so the path is cleared instead of being
        // kept whole.
        if (start == end) {
            path.reset();
            ConnectPadUtil.decrementNestingDepth();
            return;
        }
        // If wrapping leaves start 80 and end 10, start becomes -20 so that the segment still runs
        // forward across the path's start.
        if (start >= end) {
            start -= length;
        }
        scratch.reset();
        // getSegment clamps to the path length, so the example's 90 to 120 yields 90 to 100, and
        // the branch below adds 0 to 20 as a second contour.
        measure.getSegment(start, end, scratch, true);
        if (end > length) {
            leftover.reset();
            measure.getSegment(0.0f, end % length, leftover, true);
            scratch.addPath(leftover);
        } else if (start < 0.0f) {
            leftover.reset();
            measure.getSegment(start + length, length, leftover, true);
            scratch.addPath(leftover);
        }
        path.set(scratch);
        // Every exit of trimPath, early returns included, makes exactly one call to
        // decrementNestingDepth.
        ConnectPadUtil.decrementNestingDepth();
    }

    /**
     * A null argument is ignored; runtime exceptions from close propagate, while checked ones such
     * as IOException are swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    public static float getDisplayDensity() {
        // Reads the system resources, so this is the default display's density, not that of a
        // particular Context.
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static String getDebugCallers() {
        try {
            // Returns the caller trace of up to 20 frames only when this system property is true;
            // any Exception or Error thrown along the way yields an empty string.
            if (SystemProperties.getBoolean("persist.sys.assert.panic", false)) {
                return Debug.getCallers(20);
            }
            return "";
        } catch (Exception | Error ignored) {
            return "";
        }
    }

    /**
     * The point (HALF_SQRT2, HALF_SQRT2) lies at distance 1 from the origin.
     */
    public static final float HALF_SQRT2 = (float) (Math.sqrt(2.0d) / 2.0d);

    // Length of a mapped unit diagonal vector, i.e. the average scale of the matrix.
    public static float getMatrixScale(Matrix matrix) {
        float[] points = (float[]) CommonUtils.floatArrayHolder.get();
        points[0] = 0.0f;
        points[1] = 0.0f;
        points[2] = HALF_SQRT2;
        points[3] = HALF_SQRT2;
        // Mapping the origin as well cancels translation. A uniform scale of 2 gives 2, while
        // scale 2 on x and 1 on y gives about 1.58. The holder array must hold at least four
        // floats.
        matrix.mapPoints(points);
        return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
    }

    public static boolean endsWithSuffix(String str, String suffix) {
        // A null or empty str gives false even for an empty suffix; a null suffix with a non-empty
        // str throws from String.endsWith.
        if (str == null || str.isEmpty()) {
            return false;
        }
        return str.endsWith(suffix);
    }

    public static void saveLayerWithTrace(Canvas canvas, RectF rectF, Paint paint) {
        // The save count from saveLayer is not returned, so callers restore with restore() or with
        // a count they track.
        canvas.saveLayer(rectF, paint);
        ConnectPadUtil.decrementNestingDepth();
    }
}
