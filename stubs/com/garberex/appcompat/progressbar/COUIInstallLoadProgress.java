package com.garberex.appcompat.progressbar;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for the UI library's install progress button: a ProgressBar whose outline is the path
 * U.
 */
public class COUIInstallLoadProgress extends ProgressBar {
    public final Path U = new Path();

    public COUIInstallLoadProgress(Context context) {
        super(context);
    }

    public COUIInstallLoadProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
