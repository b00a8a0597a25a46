/*
 * Supplies view outlines for a fixed set of widgets. The integer type given at construction picks
 * the shape, and target is cast to the widget that type expects. The view system calls getOutline
 * whenever it needs the outline. Each case reads the widget's current bounds, radii or path and
 * writes a rectangle, smooth rounded rectangle or path into the given Outline. A type that does
 * not match target's class throws ClassCastException, unlisted types fall to the chip case, and
 * some branches write nothing and leave the outline as passed in.
 */
package com.oplus.sdp.outline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.garberex.appcompat.button.COUIButton;
import com.garberex.appcompat.cardlist.COUICardListSelectedItemLayout;
import com.garberex.appcompat.dialog.widget.COUIAlertDialogMaxLinearLayout;
import com.garberex.appcompat.input.COUIInputListSelectedItemLayout;
import com.garberex.appcompat.panel.COUIPanelPercentFrameLayout;
import com.garberex.appcompat.poplist.RoundFrameLayout;
import com.garberex.appcompat.progressbar.COUIInstallLoadProgress;
import com.google.android.material.chip.Chip;
import com.oplus.graphics.OplusOutline;
import com.oplus.graphics.OplusOutlineAdapter;
import com.google.android.material.chip.ChipDrawable;
import com.oplus.sdp.datatype.SdpUtils;
import com.oplus.sdp.drawables.AttrResources;
import com.oplus.sdp.notification.ViewUtils2;
import com.oplus.sdp.popup.BasePopupWindow;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    /**
     * Case key for getOutline: 0 button, 1 card list item, 2 chip, 3 alert dialog, 4 input list
     * item, 5 panel, 6 popup window, 7 round frame layout, 8 install progress.
     */
    public final int type;
    public final Object target;

    public ShapeOutlineProvider(Object target, int type) {
        this.type = type;
        this.target = target;
    }


    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                COUIButton button = (COUIButton) target;
                OplusOutlineAdapter buttonOutline = new OplusOutlineAdapter(outline, 1);
                Rect rect = button.U;
                RectF rectF = button.M;
                // Each edge of M is cast to int, truncating toward zero (10.7 becomes 10), and
                // stored in U for the adapter call.
                rect.left = (int) rectF.left;
                rect.top = (int) rectF.top;
                rect.right = (int) rectF.right;
                rect.bottom = (int) rectF.bottom;
                buttonOutline.setSmoothRoundRect(rect, button.getDrawableRadius());
                return;
            case 1:
                // Below S_V2 no shape is written; the path outline is only set from S_V2 on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                    COUICardListSelectedItemLayout cardLayout = (COUICardListSelectedItemLayout) target;
                    outline.setPath(cardLayout.k);
                    cardLayout.r = true;
                    return;
                }
                return;
            case 2:
            default:
                // Type 2 and every unlisted type treat target as a Chip; with no chip drawable the
                // outline is made fully transparent.
                ChipDrawable chipDrawable = (ChipDrawable) ((Chip) target).getChipDrawable();
                if (chipDrawable != null) {
                    chipDrawable.getOutline(outline);
                    return;
                } else {
                    outline.setAlpha(0.0f);
                    return;
                }
            case 3:
                COUIAlertDialogMaxLinearLayout.a((COUIAlertDialogMaxLinearLayout) target, outline);
                return;
            case 4:
                // Same API gate as case 1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                    COUIInputListSelectedItemLayout inputLayout = (COUIInputListSelectedItemLayout) target;
                    outline.setPath(inputLayout.k);
                    inputLayout.r = true;
                    return;
                }
                return;
            case 5:
                COUIPanelPercentFrameLayout panelLayout = (COUIPanelPercentFrameLayout) target;
                int ignored = COUIPanelPercentFrameLayout.p;
                panelLayout.a();
                // The value from b() is added to the outline height, so a 400-pixel-tall view with
                // an offset of 24 gets a 424-pixel outline.
                int shadowOffset = panelLayout.b();
                // When l is true the shape depends on the SDK feature level: level 0 uses the
                // wrapper that takes both m and n, level 1 uses the adapter that takes only m, and
                // any other level writes nothing. When l is false a plain rounded rectangle with
                // radius m is used.
                if (panelLayout.l) {
                    if (SdpUtils.getSdkFeatureLevel() == 0) {
                        OplusOutline smoothOutline = new OplusOutline(outline);
                        smoothOutline.setSmoothRoundRect(0, 0, view.getWidth(), view.getHeight() + shadowOffset, panelLayout.m, panelLayout.n);
                        return;
                    }
                    if (SdpUtils.getSdkFeatureLevel() == 1) {
                        OplusOutlineAdapter smoothOutlineAdapter = new OplusOutlineAdapter(outline, SdpUtils.getSdkFeatureLevel());
                        smoothOutlineAdapter.setSmoothRoundRect(new Rect(0, 0, view.getWidth(), view.getHeight() + shadowOffset), panelLayout.m);
                        return;
                    }
                    return;
                }
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + shadowOffset, panelLayout.m);
                return;
            case 6:
                // The radius comes from the couiRoundCornerM theme attribute, resolved in the
                // popup content view's context, and the outline covers the full view bounds.
                int cornerRadius = ViewUtils2.resolveDimensionPixelSize(((BasePopupWindow) target).getContentView().getContext(), AttrResources.couiRoundCornerM);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                return;
            case 7:
                RoundFrameLayout roundFrameLayout = (RoundFrameLayout) target;
                // The rectangle comes from b_3 when it is non-empty and otherwise from d_2 with
                // each edge truncated to int; both branches then choose among the same three
                // shapes.
                if (!roundFrameLayout.b_3.isEmpty()) {
                    // Alpha is set from g only on this branch; the d_2 branch leaves alpha
                    // unchanged.
                    outline.setAlpha(roundFrameLayout.g);
                    roundFrameLayout.a.set(roundFrameLayout.b_3);
                    // Order of choice: feature level 1 with b() true and a nonzero f_2 uses the
                    // adapter; otherwise, when a() is true, the wrapper with e_2 and j_2 is used;
                    // otherwise a plain rounded rectangle.
                    if (SdpUtils.getSdkFeatureLevel() == 1 && roundFrameLayout.b() && roundFrameLayout.f_2 != 0.0f) {
                        new OplusOutlineAdapter(outline, 1).setSmoothRoundRect(roundFrameLayout.a, roundFrameLayout.f_2);
                        return;
                    } else if (roundFrameLayout.a()) {
                        new OplusOutline(outline).setSmoothRoundRect(roundFrameLayout.a, roundFrameLayout.e_2, roundFrameLayout.j_2);
                        return;
                    } else {
                        float radius = roundFrameLayout.e_2;
                        // The radius falls back to f_2 when e_2 is 0, so e_2 = 0 and f_2 = 12 give
                        // 12.
                        outline.setRoundRect(roundFrameLayout.a, radius == 0.0f ? roundFrameLayout.f_2 : radius);
                        return;
                    }
                }
                roundFrameLayout.a.set((int) roundFrameLayout.d_2.left, (int) roundFrameLayout.d_2.top, (int) roundFrameLayout.d_2.right, (int) roundFrameLayout.d_2.bottom);
                if (SdpUtils.getSdkFeatureLevel() == 1 && roundFrameLayout.b() && roundFrameLayout.f_2 != 0.0f) {
                    new OplusOutlineAdapter(outline, 1).setSmoothRoundRect(roundFrameLayout.a, roundFrameLayout.f_2);
                    return;
                } else if (roundFrameLayout.a()) {
                    new OplusOutline(outline).setSmoothRoundRect(roundFrameLayout.a, roundFrameLayout.e_2, roundFrameLayout.j_2);
                    return;
                } else {
                    float radius = roundFrameLayout.e_2;
                    outline.setRoundRect(roundFrameLayout.a, radius == 0.0f ? roundFrameLayout.f_2 : radius);
                    return;
                }
            case 8:
                // The progress view's path is used as it stands.
                outline.setPath(((COUIInstallLoadProgress) target).U);
                return;
        }
    }
}
