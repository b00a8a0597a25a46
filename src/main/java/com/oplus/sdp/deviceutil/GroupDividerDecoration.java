/*
 * Draws horizontal divider lines under preference rows in a RecyclerView backed by a
 * PreferenceGroupAdapter. Only items that are DividerPreference instances whose drawDivider
 * returns true get a line. onDraw walks the visible children and turns each row's bottom edge into
 * a rectangle at least 1 px tall. It trims the two ends with getStartInset and getEndInset,
 * swapped for right-to-left rows. Setting preferenceScreen to null makes every inset 0 and stops
 * all drawing.
 */
package com.oplus.sdp.deviceutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.sdp.drawables.AttrResources;
import com.oplus.sdp.drawables.DimenRes;
import com.oplus.sdp.notification.ViewUtils2;
import androidx.preference.PreferenceGroupAdapter;
import com.oplus.sdp.widget.DividerPreference;
import com.oplus.sdp.widget.ItemDecorationBase;

public final class GroupDividerDecoration extends ItemDecorationBase {
    /**
     * Alpha used for the rows at lastIndex and lastIndex - 1; every other row uses dividerAlpha,
     * the paint's alpha after the theme divider colour is applied.
     */
    public int currentAlpha;
    public final int dividerAlpha;
    public final int dividerColor;
    public final int dividerHeight;
    public final Paint dividerPaint;
    /**
     * startLocation and endLocation are reused buffers for getLocationInWindow, so getEndInset
     * allocates no arrays while drawing.
     */
    public final int[] endLocation;
    /**
     * Bottom y of the last divider drawn in the current pass; onDraw resets it to -1 before
     * walking the children.
     */
    public int lastBottom;
    public int lastIndex;
    public PreferenceScreen preferenceScreen;
    public final int[] startLocation;

    public GroupDividerDecoration(Context context, PreferenceScreen preferenceScreen) {
        this.dividerColor = ViewUtils2.resolveThemeColor(context, AttrResources.couiColorDivider);
        this.dividerHeight = context.getResources().getDimensionPixelOffset(DimenRes.coui_list_divider_height);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dividerPaint = paint;
        paint.setColor(this.dividerColor);
        int alpha = paint.getAlpha();
        this.dividerAlpha = alpha;
        this.currentAlpha = alpha;
        this.startLocation = new int[2];
        this.endLocation = new int[2];
        this.preferenceScreen = preferenceScreen;
    }

    /**
     * Inset in pixels for the child at index childIndex. It is 0 without a screen, without a
     * PreferenceGroupAdapter, or when the item is not a DividerPreference.
     */
    public final int getStartInset(RecyclerView recyclerView, int childIndex) {
        PreferenceScreen preferenceScreen = this.preferenceScreen;
        if (preferenceScreen == null) {
            return 0;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof PreferenceGroupAdapter) {
            View childAt = recyclerView.getChildAt(childIndex);
            Preference preference = ((PreferenceGroupAdapter) adapter).getItem(recyclerView.getChildAdapterPosition(childAt));
            if (preference != null && (preference instanceof DividerPreference)) {
                childAt.getLayoutDirection();
                // The child's adapter position maps it back to its Preference. The result is that
                // preference's divider end padding, and onDraw applies it to the side that fits
                // the layout direction.
                return ((DividerPreference) preference).getDividerEndPadding();
            }
        }
        return 0;
    }

    /**
     * Inset at the divider's leading edge. It is 0 without a screen, without a
     * PreferenceGroupAdapter, or for a non-DividerPreference. It is the start padding when there
     * is no align view; otherwise it is the distance from the row's edge to the align view's
     * content start.
     */
    public final int getEndInset(RecyclerView recyclerView, int childIndex) {
        PreferenceScreen preferenceScreen = this.preferenceScreen;
        if (preferenceScreen == null) {
            return 0;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof PreferenceGroupAdapter)) {
            return 0;
        }
        View childAt = recyclerView.getChildAt(childIndex);
        Preference preference = ((PreferenceGroupAdapter) adapter).getItem(recyclerView.getChildAdapterPosition(childAt));
        if (preference != null && (preference instanceof DividerPreference)) {
            boolean isRtl = childAt.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            DividerPreference dividerPreference = (DividerPreference) preference;
            View alignView = dividerPreference.getDividerStartAlignView();
            if (alignView == null) {
                return dividerPreference.getDividerStartPadding();
            }
            // Align the divider with the content start of the given view
            int[] childLocation = this.startLocation;
            childAt.getLocationInWindow(childLocation);
            int[] alignLocation = this.endLocation;
            alignView.getLocationInWindow(alignLocation);
            // Example, LTR: a row at window x 0 and an align view at x 40 with 16 px start padding
            // give 56. RTL: a row at 0 with width 400 and an align view at 40 with width 300 and
            // padding 16 give 400 - (340 - 16) = 76, measured from the right edge.
            return isRtl ? (childLocation[0] + childAt.getWidth()) - ((alignLocation[0] + alignView.getWidth()) - alignView.getPaddingStart()) : (alignLocation[0] + alignView.getPaddingStart()) - childLocation[0];
        }
        return 0;
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
        int childCount = recyclerView.getChildCount();
        this.lastBottom = -1;
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            if (this.preferenceScreen != null) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter instanceof PreferenceGroupAdapter) {
                    View childAt2 = recyclerView.getChildAt(i);
                    Preference preference = ((PreferenceGroupAdapter) adapter).getItem(recyclerView.getChildAdapterPosition(childAt2));
                    if (preference != null && (preference instanceof DividerPreference)) {
                        DividerPreference dividerPreference = (DividerPreference) preference;
                        if (dividerPreference.drawDivider()) {
                            boolean isRtl = childAt.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                            // getY includes translationY, so the line follows a row that is being
                            // animated.
                            int y = (int) (childAt.getY() + childAt.getHeight());
                            // Draw only one divider per bottom edge
                            if (this.lastBottom != y) {
                                this.lastBottom = y;
                                // Example: a dividerHeight of 0 still draws a 1 px line, so y 300
                                // gives bottom 301.
                                int bottom = Math.max(1, this.dividerHeight) + y;
                                // In LTR the left end is inset by getEndInset and the right end by
                                // getStartInset; RTL swaps the two so the leading inset stays at
                                // the text start.
                                int x = (int) (childAt.getX() + (isRtl ? getStartInset(recyclerView, i) : getEndInset(recyclerView, i)));
                                int right = (int) ((childAt.getX() + childAt.getWidth()) - (isRtl ? getEndInset(recyclerView, i) : getStartInset(recyclerView, i)));
                                int lastIndex = this.lastIndex;
                                // Example: with lastIndex 5, children 4 and 5 use currentAlpha and
                                // all others use dividerAlpha. The shared paint's alpha is set
                                // before every rectangle so one row's value does not carry over to
                                // the next.
                                int alpha = (lastIndex != i && lastIndex - 1 != i) ? this.dividerAlpha : this.currentAlpha;
                                this.dividerPaint.setAlpha(alpha);
                                canvas.drawRect(x, y, right, bottom, this.dividerPaint);
                            }
                        }
                    }
                }
            }
        }
    }
}
