/*
 * Holds the geometry and rule objects used to place a popup menu and its sub-menu relative to an
 * anchor. The constructor reads margin, gap and overlap dimensions from resources and builds a
 * PopupMenuState with empty rects. It then creates barrier and locate-rule objects that each keep
 * a reference back to this locator. updateVisibleChildren walks a view tree and passes each
 * visible type-2 rule to the rule executor along with the shared state. isCompactWindow can report
 * compact only after a responsive model has been assigned.
 */
package com.oplus.sdp.popup;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;

import com.garberex.component.responsiveui.ResponsiveUIModel;
import com.garberex.component.responsiveui.window.WindowTotalSizeClass;
import com.oplus.sdp.log.CouiLogger;
import com.oplus.sdp.popupres.DimenIds;

public final class PopupMenuLocator {
   /**
    * True when the logger's debug flag or the tag's DEBUG level was on at class load.
    */
   public static final boolean DEBUG_LOG;
   /**
    * Both rects are static and shared by every instance. Each constructor overwrites EXTRA_OUTSETS, so
    * the gap from the most recently built locator applies to all of them.
    */
   public static final Rect EXTRA_OUTSETS;
   public static final Rect DEFAULT_OUTSETS;
   public int bottomMargin;
   public final Rect anchorBounds;
   public final int[] anchorLocation;
   public final AnchorBarrier bottomEdgeLocator;
   public final CutoutBarrier bottomLocator;
   public final FixedBarrier bottomRightLocator;
   public final BottomBarrierFrame centerLocator;
   public final Rect contentBounds;
   public final VerticalLocateRule cutoutLocator;
   public DisplayCutout displayCutout;
   public final HorizontalLocateRule edgeLocator;
   public final CutoutBarrier fallbackLocator;
   public boolean forceRelocate;
   public int horizontalOverlap;
   public boolean ignoreCutout;
   public boolean isShowing;
   public final AnchorBarrier leftEdgeLocator;
   public final CutoutBarrier leftLocator;
   public int lastAnchorX;
   public int lastAnchorY;
   public int mainMenuShrinkWidth;
   public final Rect menuBounds;
   public int minGapToTop;
   public int offsetX;
   public int offsetY;
   public final boolean popupMenuSwitch;
   public final PopupMenuRuleExecutor popupMenuHost;
   public final PopupMenuState popupMenuState;
   public final AnchorBarrier rightEdgeLocator;
   public final CutoutBarrier rightLocator;
   public ResponsiveUIModel responsiveModel;
   public final int[] screenLocation;
   public final FixedBarrier topLeftLocator;
   public final FixedBarrier topLocator;
   public final FixedBarrier topRightLocator;
   public int topMargin;
   public final Rect subMenuBounds;
   public int verticalOverlap;
   public final Rect visibleBounds;
   public boolean windowChanged;
   public int maxHeight;
   public int windowWidth;
   public final Rect windowBounds;
   public final int[] windowLocation;

   static {
      boolean debug;
      // The flag is fixed once at class load, so enabling the tag later has no effect until the
      // process restarts.
      if (!CouiLogger.debugEnabled && !Log.isLoggable("PopupMenuLocateHelper", Log.DEBUG)) {
         debug = false;
      } else {
         debug = true;
      }

      DEBUG_LOG = debug;
      DEFAULT_OUTSETS = new Rect();
      EXTRA_OUTSETS = new Rect();
   }

   public PopupMenuLocator(Context context) {
      // Each rect and location array is allocated once per locator, and the final fields keep
      // those same objects for the locator's whole life.
      Rect bounds = new Rect();
      this.anchorBounds = bounds;
      this.contentBounds = new Rect();
      this.windowBounds = new Rect();
      this.menuBounds = new Rect();
      this.subMenuBounds = new Rect();
      this.visibleBounds = new Rect();
      this.anchorLocation = new int[2];
      this.windowLocation = new int[2];
      this.screenLocation = new int[2];
      // The margin fields start at 0 and are overwritten below from resources; the anchor
      // coordinates and flags keep these starting values.
      this.topMargin = 0;
      this.bottomMargin = 0;
      this.minGapToTop = 0;
      this.lastAnchorX = 0;
      this.lastAnchorY = 0;
      this.isShowing = false;
      this.ignoreCutout = false;
      this.popupMenuSwitch = true;
      // getDimensionPixelOffset truncates the scaled dimension, so for example 10.7 px becomes 10.
      this.topMargin = context.getResources().getDimensionPixelOffset(DimenIds.coui_popup_list_window_top_status_bar_margin);
      this.bottomMargin = context.getResources().getDimensionPixelOffset(DimenIds.coui_popup_list_window_bottom_navigation_bar_margin);
      this.minGapToTop = context.getResources().getDimensionPixelOffset(DimenIds.coui_popup_list_window_min_gap_to_top);
      this.mainMenuShrinkWidth = context.getResources().getDimensionPixelOffset(DimenIds.coui_popup_list_window_main_menu_shrink_width);
      this.horizontalOverlap = context.getResources().getDimensionPixelOffset(DimenIds.coui_popup_list_window_horizontal_overlap_between_main_and_sub_menu);
      this.verticalOverlap = context.getResources().getDimensionPixelOffset(DimenIds.coui_popup_list_window_vertical_overlap_between_main_and_sub_menu);
      // All of the state's rects are freshly allocated here, with zero offsets and locked false,
      // so rules start from empty geometry.
      PopupMenuState state = new PopupMenuState(3);
      state.anchorRect = new Rect();
      state.displayRect = new Rect();
      state.windowRect = new Rect();
      state.menuRect = new Rect();
      state.subMenuRect = new Rect();
      state.limitRect = new Rect();
      state.cutoutRect = new Rect();
      state.barrierRect = new Rect();
      state.outRect = new Rect();
      state.offsetX = 0;
      state.offsetY = 0;
      state.locked = false;
      this.popupMenuState = state;
      // The executor that updateVisibleChildren uses to dispatch rules against popupMenuState.
      this.popupMenuHost = new PopupMenuRuleExecutor();
      int verticalGap = context.getResources().getDimensionPixelOffset(DimenIds.coui_popup_list_window_default_vertical_gap_to_anchor);
      // The same gap is applied above and below with no horizontal outsets; for example, an 8 px
      // gap gives the rect (0, 8, 0, 8).
      EXTRA_OUTSETS.set(0, verticalGap, 0, verticalGap);
      // Each barrier or rule takes this locator, and most also take an int that selects their
      // variant inside those classes.
      this.topLocator = new FixedBarrier(this, 0);
      this.leftLocator = new CutoutBarrier(this, 0);
      this.rightLocator = new CutoutBarrier(this, 1);
      this.bottomLocator = new CutoutBarrier(this, 2);
      this.centerLocator = new BottomBarrierFrame(this);
      this.fallbackLocator = new CutoutBarrier(this, 3);
      this.topLeftLocator = new FixedBarrier(this, 1);
      this.topRightLocator = new FixedBarrier(this, 2);
      this.bottomRightLocator = new FixedBarrier(this, 3);
      this.leftEdgeLocator = new AnchorBarrier(this, 2);
      this.cutoutLocator = new VerticalLocateRule(this);
      HorizontalLocateRule horizontalRule = new HorizontalLocateRule(this);
      this.edgeLocator = horizontalRule;
      this.rightEdgeLocator = new AnchorBarrier(this, 3);
      this.bottomEdgeLocator = new AnchorBarrier(this, 4);
   }

   /**
    * Returns false while responsiveModel is null, so until a model is assigned the window is never
    * treated as compact.
    */
   public final boolean isCompactWindow() {
      boolean compact;
      if (this.responsiveModel != null && this.responsiveModel.windowSizeClass().getWindowTotalSizeClass() == WindowTotalSizeClass.Compact) {
         compact = true;
      } else {
         compact = false;
      }

      return compact;
   }

   /**
    * Any view that is not VISIBLE skips its whole subtree. Type-2 rules are dispatched before
    * their children are visited, and recursion depth follows the view hierarchy depth.
    */
   public final void updateVisibleChildren(View view) {
      if (view.getVisibility() != View.VISIBLE) {
         return;
      }

      // Only rules that report type 2 are dispatched; rules of other types are still walked as
      // groups but never reach the executor.
      if (view instanceof PopupMenuRule && ((PopupMenuRule)view).getType() == 2) {
         PopupMenuRule rule = (PopupMenuRule)view;
         // Every dispatched rule receives the same state object, so any change one rule makes is
         // seen by rules dispatched after it in depth-first order.
         this.popupMenuHost.dispatchTo(rule, this.popupMenuState);
      }

      if (view instanceof ViewGroup) {
         ViewGroup group = (ViewGroup)view;
         int childCount = group.getChildCount();

         // childCount is read once before the loop starts.
         for(int index = 0; index < childCount; ++index) {
            this.updateVisibleChildren(group.getChildAt(index));
         }
      }

   }
}
