package com.oplus.sdp.blur;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

/**
 * Stand-in for the UI library's background blur of a dialog: the paint of the dialog background
 * drawn in view, recoloured by the window's blur state.
 */
public class BlurController {
    public final Context context;
    public final View view;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BlurController(Context context, View view) {
        this.context = context;
        this.view = view;
    }
}
