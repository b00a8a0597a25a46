/*
 * Draws a view tree into a PNG and counts its colours, and dumps the tree as indented text with
 * one view per line showing class, id name, bounds, visibility and text. The launcher saves and
 * prints both for an activity, its dialog and windows.
 */
package com.oplus.padconnect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

/** The command-line launcher's screenshot and view-tree dump. */
public final class Screenshots {
    private Screenshots() {}

    /** Lays out {@code root} at the display size, draws it into a bitmap, writes a PNG; returns #distinct colours. */
    public static int writePng(View root, File png) throws IOException {
        DisplayMetrics dm = root.getResources().getDisplayMetrics();
        int w = dm.widthPixels, h = dm.heightPixels;
        // A root not already at display size, such as a dialog's decor view, is measured exactly
        // to it and laid out from the origin so it fills the bitmap.
        if (root.getWidth() != w || root.getHeight() != h) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The result of mkdirs is ignored; a missing directory surfaces as the stream's
        // IOException.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Set<Integer> colours = new HashSet<>();
        // Samples every second pixel each way, a quarter of them: 1600x2560 at
        // w800dp-h1280dp-xhdpi gives 800x1280 samples, so the count is an estimate. Alpha is part
        // of each value.
        for (int y = 0; y < h; y += 2) for (int x = 0; x < w; x += 2) colours.add(bmp.getPixel(x, y));
        return colours.size();
    }

    /** Indented dump of the view tree: class, id name, bounds, text. */
    public static String dump(View v) {
        StringBuilder sb = new StringBuilder();
        dump(v, 0, sb);
        return sb.toString();
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        sb.append("  ".repeat(depth)).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            String name;
            // An id with no entry name in these resources throws, so it is printed in hex instead.
            try { name = v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { name = "0x" + Integer.toHexString(v.getId()); }
            sb.append(" #").append(name);
        }
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append("][").append(v.getRight()).append(',').append(v.getBottom()).append(']');
        if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        if (v instanceof android.widget.TextView) {
            CharSequence t = ((android.widget.TextView) v).getText();
            if (t != null && t.length() > 0) sb.append(" text=\"").append(t).append('"');
        }
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Depth-first, each level indented two more spaces.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }
}
