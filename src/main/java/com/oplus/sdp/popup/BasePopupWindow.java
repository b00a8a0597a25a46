/*
 * Base popup window that loads a themed background, turns off clipping, elevation and enter and
 * exit transitions, and keeps one integer value per PopupOption in a map. setContentView installs
 * an outline clip when clipToOutline is set and then calls applyShadow. When shadowEnabled is set,
 * applyShadow swaps the background for an elevation shadow. Subclasses may override
 * applyBackground and applyShadow, but the constructor calls applyBackground before any subclass
 * field initializers have run.
 */
package com.oplus.sdp.popup;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.R;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.drawables.DimenRes;
import com.oplus.sdp.outline.ShapeOutlineProvider;
import com.oplus.sdp.popupres.AttrIds;
import com.oplus.sdp.popupres.ColorIds;
import com.oplus.sdp.popupres.DrawableIds;
import com.oplus.sdp.popupres.StyleIds;

import java.util.HashMap;

public abstract class BasePopupWindow extends PopupWindow {
   /**
    * When true, setContentView clips the content view to a ShapeOutlineProvider outline.
    */
   public boolean clipToOutline;
   public final Context context;
   public final AnchorViewUtil enumStore;
   /**
    * Defaults to false; applyShadow reads it, and in this class applyShadow runs from
    * setContentView.
    */
   public boolean shadowEnabled;

   public BasePopupWindow(Context context) {
      super(context, null, R.attr.popupWindowStyle, StyleIds.Widget_COUI_PopupWindow);
      int[] attrs = new int[]{AttrIds.couiPopupWindowBackground};
      this.shadowEnabled = false;
      this.clipToOutline = true;
      this.enumStore = new AnchorViewUtil();
      this.context = context;
      // The array holds a single attribute, so index 0 in applyBackground refers to
      // couiPopupWindowBackground; it is recycled right after use.
      TypedArray array = context.getTheme().obtainStyledAttributes(attrs);
      this.applyBackground(context, array);
      array.recycle();
      // Lets the popup extend beyond the screen bounds instead of being pushed back inside them.
      this.setClippingEnabled(false);
      this.setElevation(0.0F);
      this.setExitTransition(null);
      this.setEnterTransition(null);
      this.setAnimationStyle(StyleIds.Animation_COUI_PopupListWindow);
   }

   /**
    * Returns 0 when the map is empty or has no entry for enumType, so a stored 0 and a missing key
    * give the same result.
    */
   public final int getEnumValue(PopupOption enumType) {
      boolean hasValues;
      if (!this.enumStore.anchorTypes.isEmpty()) {
         hasValues = true;
      } else {
         hasValues = false;
      }

      int value = 0;
      if (hasValues) {
         AnchorViewUtil store = this.enumStore;
         Intrinsics.checkNotNullParameter(enumType, "enumType");
         HashMap values = store.anchorTypes;
         if (!values.isEmpty() && values.get(enumType) != null) {
            Integer stored = (Integer)values.get(enumType);
            value = 0;
            if (stored != null) {
               value = stored;
            }
         }
      }

      return value;
   }

   /**
    * Falls back to a bundled drawable when the theme leaves the attribute unset.
    */
   public void applyBackground(Context context, TypedArray array) {
      Drawable background = array.getDrawable(0);
      if (background == null) {
         background = context.getResources().getDrawable(DrawableIds.coui_free_bottom_alert_poplist_background);
      }
      this.setBackgroundDrawable(background);
   }

   /**
    * Clearing the background makes the content view's elevation carry the shadow. On supported
    * systems the helper sets it; otherwise the window elevation comes from a dimension, together
    * with a spot shadow color.
    */
   public void applyShadow() {
      if (this.shadowEnabled && this.getContentView() != null) {
         this.setBackgroundDrawable(null);
         if (ConnectPadUtil.isShadowOsSupported()) {
            ConnectPadUtil.setElevationToView(this.getContentView(), 3, 0, 0, 0);
         } else {
            int elevation = this.context.getResources().getDimensionPixelSize(DimenRes.support_shadow_size_level_five);
            this.setElevation((float)elevation);
            this.getContentView().setOutlineSpotShadowColor(this.context.getColor(ColorIds.coui_popup_outline_spot_shadow_color));
         }
      }
   }

   public final void setContentView(View view) {
      super.setContentView(view);
      if (this.clipToOutline && this.getContentView() != null) {
         this.getContentView().setOutlineProvider(new ShapeOutlineProvider(this, 6));
         this.getContentView().setClipToOutline(true);
      }

      // Runs after the content view is set, because applyShadow does nothing while
      // getContentView() is null.
      this.applyShadow();
   }

   /**
    * Stores value under enumType and replaces any earlier value, so a later getEnumValue returns
    * it.
    */
   public final void setEnumValue(int value, PopupOption enumType) {
      this.enumStore.getClass();
      Intrinsics.checkNotNullParameter(enumType, "enumType");
      HashMap values = this.enumStore.anchorTypes;
      if (values != null) {
         values.put(enumType, value);
      }

   }
}
