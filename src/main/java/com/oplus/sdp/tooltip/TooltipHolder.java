/*
 * Holds a tooltip's views and theme data: resolveStyle picks the style attribute and style
 * resource pair for the current mode and for a light or dark theme, and limitWidth caps the text
 * width to what fits on screen.
 */
package com.oplus.sdp.tooltip;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oplus.sdp.notification.ViewUtils2;
import com.oplus.sdp.handler.DialogHolder;
import com.oplus.sdp.tooltips.ToolTipsAttrIds;
import com.oplus.sdp.tooltips.ToolTipsStyleIds;

public final class TooltipHolder {
    public DialogHolder host;
    public int[] styleIds;
    public CharSequence text;

    public Context context;
    public TextView textView;
    public ScrollView scrollView;
    public ImageView iconView;
    public int mode;

    /**
     * Writes into and returns the existing styleIds array, which must already hold at least two
     * slots; index 0 takes the style attribute and index 1 the style resource.
     */
    public final int[] resolveStyle() {
        // Mode 0 selects the basic tooltip styles; any other mode selects the detail floating
        // variants.
        if (this.mode == 0) {
            styleIds[0] = ToolTipsAttrIds.couiToolTipsStyle;
            styleIds[1] = ViewUtils2.isDarkTheme(context)
                                ? ToolTipsStyleIds.COUIToolTips_Dark
                                : ToolTipsStyleIds.COUIToolTips;
        } else {
            styleIds[0] = ToolTipsAttrIds.couiToolTipsDetailFloatingStyle;
            styleIds[1] = ViewUtils2.isDarkTheme(context)
                                ? ToolTipsStyleIds.COUIToolTips_DetailFloating_Dark
                                : ToolTipsStyleIds.COUIToolTips_DetailFloating;
        }
        return this.styleIds;
    }

    /**
     * The max width is the screen width minus the container's horizontal padding and the scroll
     * view's side margins, for example 1080 - 24 - 24 - 16 - 16 = 1000 px; the cast fails unless
     * the scroll view has FrameLayout params.
     */
    public final void limitWidth(ViewGroup viewGroup, int screenWidthPx) {
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) this.scrollView.getLayoutParams();
        this.textView.setMaxWidth(
                (screenWidthPx
                        - viewGroup.getPaddingLeft()
                        - viewGroup.getPaddingRight()
                        - layoutParams.leftMargin
                        - layoutParams.rightMargin));
    }
}
