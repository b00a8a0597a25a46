/*
 * Shows a popup list menu over an anchor view, with an optional second-level menu beside it. The
 * constructor inflates two rounded containers, each with its own list, into one root view that
 * becomes the window content. setItems fills the main adapter. showAtAnchor then copies anchor and
 * window geometry into the shared PopupMenuLocator, runs placement rules through the locator's
 * executor, measures the main list and shows the window over the anchor's root view. showSubMenu
 * fills, measures and places the sub list for a main row, and dismiss undoes hover, item state and
 * layout listening.
 */
package com.oplus.sdp.popup;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garberex.appcompat.poplist.COUIPopupMenuRootView;
import com.garberex.appcompat.poplist.COUITouchListView;
import com.garberex.appcompat.poplist.RoundFrameLayout;
import com.garberex.component.responsiveui.ResponsiveUIModel;
import com.garberex.component.responsiveui.layoutgrid.MarginType;
import com.oplus.sdp.attest.LayoutChangeListener;
import com.oplus.sdp.focusring.FocusStateHost;
import com.oplus.sdp.drawable.HoverStateHost;
import com.oplus.sdp.log.CouiLogger;
import com.oplus.sdp.network.AnimationCache;
import com.oplus.sdp.popupres.AttrIds;
import com.oplus.sdp.popupres.DimenIds;
import com.oplus.sdp.popupres.DrawableIds;
import com.oplus.sdp.popupres.LayoutIds;
import com.oplus.sdp.popupres.StyleIds;
import com.oplus.sdp.popupres.ViewIds;
import androidx.core.content.res.ResourcesCompat;
import com.oplus.sdp.tracking.HashUtils;
import com.oplus.sdp.widget.HoverableView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class PopupListWindow extends BasePopupWindow {
    /**
     * True when the shared logger's debug switch is on or the tag is loggable at DEBUG; it only
     * gates the custom-width log in measureMenu.
     */
    public static final boolean DEBUG = CouiLogger.debugEnabled || Log.isLoggable("COUIPopupListWindow", Log.DEBUG);
    private static final int DEFAULT_ANIMATION_STYLE = StyleIds.Animation_COUI_PopupListWindow;
    private static final String TAG = "COUIPopupListWindow";
    /**
     * Compared in measureMenu with the minimum width; the -1 set by the constructor is below any
     * minimum, so a dimension resource supplies the width cap instead.
     */
    public final int customMenuMaxWidth;
    /**
     * Zero or more would fix the menu width outright; the constructor sets -1, so
     * getMainMenuMinWidth and measureMenu fall back to dimension resources.
     */
    public final int customMenuWidth;
    public ListConstants mainMenuAdapter;
    /**
     * Written by measureMenu for the main adapter and copied into the root view in showAtAnchor;
     * mainMenuWidth also becomes the sub menu width.
     */
    public int mainMenuHeight;
    public final RoundFrameLayout mainMenuContainer;
    public final ListView mainMenuList;
    public int mainMenuWidth;
    public final PopupMenuLocator locateHelper;
    public final Context context2;
    public final boolean outsideTouchable;
    public boolean showIcons;
    /**
     * Sub sizes come from measureMenu on the sub adapter; the width is copied from mainMenuWidth,
     * so the main menu must be measured first.
     */
    public int subMenuHeight;
    public final RoundFrameLayout subMenuContainer;
    public final ListView subMenuList;
    public int subMenuWidth;
    /**
     * Set by showAtAnchor; dismiss uses it to remove the layout listener from its root view and to
     * clear its hover state.
     */
    public View anchorView;
    public AdapterView.OnItemClickListener mainItemClickListener,subItemClickListener;
    /**
     * Added to the anchor's root view in showAtAnchor and removed again in dismiss.
     */
    public final LayoutChangeListener layoutChangeListener =
            new LayoutChangeListener(this, 1);
    /**
     * The main handler goes on the main list only if mainItemClickListener was non-null at show
     * time; showSubMenu sets the sub handler whenever it attaches a new sub list.
     */
    public final ItemClickHandler mainItemClickHandler =
            new ItemClickHandler(this, 0);
    public final ItemClickHandler subItemClickHandler =
            new ItemClickHandler(this, 1);
    /**
     * Holds MenuItem objects; setItems replaces it only with a non-empty list free of null
     * elements.
     */
    public List menuItems;
    /**
     * Index into menuItems of the main item last passed to showSubMenu, or -1. Adapter rows
     * alternate item and spacer, so that item sits at adapter row index times two.
     */
    public int lastClickedMainItemPosition = -1;
    /**
     * Created on the first showSubMenu call and refilled on each later one.
     */
    public ListConstants subMenuAdapter;
    /**
     * measureMenu passes this list as the parent when asking adapters for row views to measure.
     */
    public final ListView mainListView;
    public final COUIPopupMenuRootView rootView;
    /**
     * The main row view that opened the current sub menu; updateMainItemHover drives its
     * background focus state and dismiss clears it.
     */
    public View currentAnchor = null;

    public PopupListWindow(Context context) {
        super(context);
        this.customMenuWidth = -1;
        this.customMenuMaxWidth = -1;
        this.outsideTouchable = true;
        this.showIcons = false;
        this.context2 = context;
        // No clipping to the screen, not touch-modal, focusable, and touches outside the window
        // are delivered to it.
        setClippingEnabled(false);
        setTouchModal(false);
        setFocusable(true);
        setOutsideTouchable(true);
        shadowEnabled = true;
        // With both transitions null, the animation style set next is what animates showing and
        // hiding.
        setExitTransition(null);
        setEnterTransition(null);
        setAnimationStyle(DEFAULT_ANIMATION_STYLE);
        mainListView = new ListView(context);
        mainListView.setDivider(null);
        mainListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        menuItems = new ArrayList();

        COUIPopupMenuRootView rootView = new COUIPopupMenuRootView(context);
        rootView.setOnClickListener(new ClickHandler(this, 0));
        // The same layout is inflated twice, unattached, so the main and sub menus get separate
        // containers and lists; showAtAnchor and showSubMenu add them to the root view later.
        View mainMenuView = LayoutInflater.from(context).inflate(LayoutIds.coui_popup_list_window_layout, rootView, false);
        mainMenuContainer = (RoundFrameLayout) mainMenuView;
        View subMenuView = LayoutInflater.from(context).inflate(LayoutIds.coui_popup_list_window_layout, rootView, false);
        subMenuContainer = (RoundFrameLayout) subMenuView;
        mainMenuList = (ListView)  mainMenuContainer.findViewById(ViewIds.coui_popup_list_view);
        subMenuList = (ListView)  subMenuContainer.findViewById(ViewIds.coui_popup_list_view);
        // The themed background wins and the drawable resource is the fallback; with neither, the
        // containers keep whatever background the layout gives them.
        TypedArray background = context.getTheme().obtainStyledAttributes(new int[]{AttrIds.couiPopupWindowBackground});
        Drawable drawable = background.getDrawable(0);
        if (drawable == null) {
            drawable = ResourcesCompat.getDrawable(context.getResources(), DrawableIds.coui_popup_window_background, context.getTheme());
        }
        if (drawable != null) {
            // Each container gets its own Drawable from the shared constant state, because one
            // Drawable instance keeps bounds and a callback for a single view.
            mainMenuContainer.setBackground(drawable.getConstantState().newDrawable());
            subMenuContainer.setBackground(drawable.getConstantState().newDrawable());
        }
        background.recycle();
        rootView.setOnSubMenuStateChangedListener(new AnimationCache(this));
        this.rootView = rootView;

        setContentView(rootView);
        // Created last; showAtAnchor, showSubMenu and measureMenu keep all placement state in this
        // locator.
        locateHelper = new PopupMenuLocator(context);
    }

    /**
     * Clears the window background; each menu container draws the background set on it in the
     * constructor.
     */
    @Override
    public final void applyShadow() {
        setBackgroundDrawable(null);
    }

    /**
     * Cleanup runs before the base dismiss: the layout listener comes off the anchor's root view,
     * the opened main item's state returns to 0 and hover is cleared. dismissSelf skips all of it.
     */
    @Override
    public final void dismiss() {
        if (anchorView != null && anchorView.getRootView() != null) {
            anchorView.getRootView().removeOnLayoutChangeListener(layoutChangeListener);
        }
        // Main item 3 sits at adapter row 6. Its state goes back to 0, the unfocused value
        // updateMainItemHover also writes, so the next show starts plain.
        if (lastClickedMainItemPosition != -1 && mainMenuAdapter != null) {
            CouiLogger.debug(TAG,"LastClickedMainMenuItemPosition = " + lastClickedMainItemPosition);
            Object mainMenuItem = mainMenuAdapter.getItem(lastClickedMainItemPosition * 2);
            if (mainMenuItem instanceof MenuItem) {
                ((MenuItem) mainMenuItem).state = 0;
                mainMenuAdapter.notifyDataSetChanged();
            }
        }
        currentAnchor = null ;
        setViewHovered(anchorView, false);
        super.dismiss();
    }

    /**
     * A fixed custom width wins. Otherwise the main adapter's flag bits pick a dimension: 0x10
     * with 1 gives the max width, 0x10 alone the with-icon width, no 0x10 the min width. A null
     * adapter yields 0.
     */
    public final int getMainMenuMinWidth() {
        if (customMenuWidth >= 0) {
            return customMenuWidth;
        }

        if (mainMenuAdapter == null){
            Log.w(TAG, "Get main menu min width fail! Adapter is NULL!");
            return 0;
        } else {
            boolean showIcons = (mainMenuAdapter.flags & 0x10) != 0;
            boolean checkableItems = (mainMenuAdapter.flags & 1) != 0;
            if (showIcons) {
                if (checkableItems) {
                    return context2.getResources().getDimensionPixelOffset(DimenIds.coui_popup_list_window_max_width);
                } else {
                    return context2.getResources().getDimensionPixelOffset(DimenIds.coui_popup_list_window_width_with_icon);
                }
            } else {
                return context2.getResources().getDimensionPixelOffset(DimenIds.coui_popup_list_window_min_width);
            }
        }
    }

    /**
     * Measures each item row of the adapter to find the menu width and how tall the menu may be.
     * Even rows are items and odd rows spacers; the visible height grows until the next item would
     * pass the limit, while the total height counts every row.
     */
    public final void measureMenu(ListConstants adapter) {
        boolean isMainMenu = adapter == mainMenuAdapter;
        int maxAvailableHeight;
        // The main menu and compact sub menus use the whole available height; other sub menus keep
        // minGapToTop free.
        if (isMainMenu) {
            maxAvailableHeight = locateHelper.popupMenuState.getAvailableHeight();
        } else if (locateHelper.isCompactWindow()) {
            maxAvailableHeight = locateHelper.popupMenuState.getAvailableHeight();
        } else {
            maxAvailableHeight = locateHelper.popupMenuState.getAvailableHeight() - locateHelper.minGapToTop;
        }
        int visibleHeight = 0;
        int totalHeight = 0;
        List visibleOffsets = new ArrayList();
        boolean allFit = true;
        int maxItemWidth = 0;
        int count = adapter.getCount();
        View cachedView = null;
        int dividerHeight = 0;
        // The width cap is the custom width if set; otherwise the custom maximum, and when that is
        // below the minimum, as -1 always is, a dimension picked from the main adapter's flags,
        // even while a sub menu is measured.
        int maxMeasuredWidth = customMenuWidth;
        if (maxMeasuredWidth >= 0) {
            if (DEBUG) {
                Log.i(TAG, "Use custom menu width = " + maxMeasuredWidth);
            }
        } else {
            int minWidth = getMainMenuMinWidth();
            maxMeasuredWidth = customMenuMaxWidth;
            if (maxMeasuredWidth < minWidth) {
                Log.w(TAG, "Illegal max width! Custom menu max width smaller than min width!");
                if (mainMenuAdapter == null) {
                    Log.w(TAG, "Get main menu max width fail! Adapter is NULL!");
                    maxMeasuredWidth = 0;
                } else {
                    // Unlike getMainMenuMinWidth, a missing 0x10 bit also gives the max-width
                    // dimension here.
                    int flags = mainMenuAdapter.flags;
                    if ((flags & 0x10) != 0) {
                        if ((flags & 1) != 0) {
                            maxMeasuredWidth = context2.getResources()
                                    .getDimensionPixelOffset(DimenIds.coui_popup_list_window_max_width);
                        } else {
                            maxMeasuredWidth = context2.getResources()
                                    .getDimensionPixelOffset(DimenIds.coui_popup_list_window_width_with_icon);
                        }
                    } else {
                        maxMeasuredWidth = context2.getResources()
                                .getDimensionPixelOffset(DimenIds.coui_popup_list_window_max_width);
                    }
                }
            }
        }
        // Rows may take any width up to the cap; height is free unless a row's layout params set
        // an exact one.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(maxMeasuredWidth, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < count; i++) {
            if (i % 2 == 0) {
                int viewType = adapter.getItemViewType(i);
                View itemView;
                // Rows of view type 3 get no convert view and are not kept; any other row is
                // handed the last such measured view, so the adapter can rebind one view instead
                // of building one per row.
                if (viewType == 3) {
                    itemView = adapter.getView(i, null, mainListView);
                } else {
                    itemView = adapter.getView(i, cachedView, mainListView);
                    cachedView = itemView;
                }
                if (itemView != null) {
                    // Reset per row so an exact height from the previous row does not carry over.
                    heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    if (itemView.getLayoutParams() instanceof AbsListView.LayoutParams) {
                        AbsListView.LayoutParams params = (AbsListView.LayoutParams) itemView.getLayoutParams();
                        if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                            heightSpec = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
                        }
                    }
                    itemView.measure(widthSpec, heightSpec);
                    int measuredWidth = itemView.getMeasuredWidth();
                    int measuredHeight = itemView.getMeasuredHeight();
                    if (measuredWidth > maxItemWidth) {
                        maxItemWidth = measuredWidth;
                    }
                    // Limit 500, items 100 and spacers 8 reach 432 after four items; the fifth
                    // would make 532, so the trailing spacer is taken back, leaving 424, and later
                    // rows only add to totalHeight and offsets.
                    if (allFit) {
                        if (visibleHeight + measuredHeight > maxAvailableHeight) {
                            visibleHeight -= dividerHeight;
                            allFit = false;
                        }
                    }
                    if (allFit) {
                        visibleHeight += measuredHeight;
                    }
                    totalHeight += measuredHeight;
                    // Each entry is the bottom of its row: the previous entry plus this row's
                    // height, with the first row storing just its own height.
                    if (i != 0 && !visibleOffsets.isEmpty()) {
                        visibleOffsets.add(measuredHeight + (Integer) visibleOffsets.get(i - 1));
                    } else {
                        visibleOffsets.add(Integer.valueOf(measuredHeight));
                    }
                }
            } else {
                int itemDivider;
                // The spacer at row i comes before item (i+1)/2: row 3 precedes item 2, so it
                // takes dividerHeight when 2 is in dividerPositions and itemHeight otherwise.
                Set dividerPositions = adapter.dividerPositions;
                if (dividerPositions != null && dividerPositions.contains(Integer.valueOf((i + 1) / 2))) {
                    itemDivider = adapter.dividerHeight;
                } else {
                    itemDivider = adapter.itemHeight;
                }
                // Kept so a cut at the next item can subtract this spacer again.
                dividerHeight = itemDivider;
                if (allFit) {
                    visibleHeight += itemDivider;
                }
                totalHeight += itemDivider;
                if (i != 0 && !visibleOffsets.isEmpty()) {
                    visibleOffsets.add(dividerHeight + (Integer) visibleOffsets.get(i - 1));
                } else {
                    visibleOffsets.add(Integer.valueOf(dividerHeight));
                }
            }
        }
        // Zero happens with no rows or when the first item alone is taller than the limit; the
        // menu height is then the whole limit.
        if (visibleHeight != 0) {
            maxAvailableHeight = visibleHeight;
        }
        if (isMainMenu) {
            // The main menu is at least the minimum width; the sub menu reuses the main width
            // rather than its own widest row.
            mainMenuWidth = Math.max(maxItemWidth, getMainMenuMinWidth());
            mainMenuHeight = maxAvailableHeight;
            ListView listView = this.mainMenuList;
            if (listView instanceof COUITouchListView) {
                COUITouchListView touchListView = (COUITouchListView) listView;
                touchListView.o = visibleOffsets;
                touchListView.r = totalHeight;
            }
        } else {
            subMenuWidth = mainMenuWidth;
            subMenuHeight = maxAvailableHeight;
            ListView listView = this.subMenuList;
            if (listView instanceof COUITouchListView) {
                COUITouchListView touchListView = (COUITouchListView) listView;
                touchListView.o = visibleOffsets;
                touchListView.r = totalHeight;
            }
        }
    }

    /**
     * A null or empty list, or one with a null element, is rejected with an error log and the
     * previous items stay. The main adapter is created on first use.
     */
    public final void setItems(ArrayList items) {
        if (items != null && !items.isEmpty()) {
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() == null) {
                    Log.e(TAG, "Error! Item list must not be empty or null!");
                    return;
                }
            }
            menuItems = items;
            if (mainMenuAdapter == null) {
                mainMenuAdapter = new ListConstants(context2);
            }
            setAdapterItems(menuItems, mainMenuAdapter);
        } else {
            Log.e(TAG, "Error! Item list must not be empty or null!");
        }
    }

    /**
     * Dividers mark group changes: group ids 1,1,2,2,3 give positions {2, 4}. Under four items the
     * adapter gets an empty set. Every item must be a MenuItem.
     */
    public final void setAdapterItems(List items, ListConstants adapter) {
        HashSet dividerPositions = new HashSet();
        if (items.size() >= 4) {
            dividerPositions = new HashSet();
            int firstGroupId = ((MenuItem) items.get(0)).groupId;
            // Each item is compared with the one before it, since firstGroupId moves to every new
            // group.
            for (int i = 1; i < items.size(); i++) {
                int groupId = ((MenuItem) items.get(i)).groupId;
                if (groupId != firstGroupId) {
                    dividerPositions.add(i);
                    firstGroupId = groupId;
                }
            }
        }
        if (dividerPositions != null) {
            adapter.dividerPositions = dividerPositions;
        }
        // Both adapters are filled as non-checkable; showIcons is read now, so a later change
        // needs another fill.
        adapter.checkable = false;
        adapter.showIcons = showIcons;
        adapter.setData(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * A null listener is logged with the caller's stack trace yet still stored; showAtAnchor then
     * leaves the main handler off the list.
     */
    public final void setMainItemClickListener(AdapterView.OnItemClickListener listener) {
        if (listener == null) {
            CouiLogger.warn(TAG,"set main menu item click listener = null. caller = " + Log.getStackTraceString(new Throwable()));
        }
        mainItemClickListener = listener;
    }

    /**
     * Any failed check (null or finishing context, an anchor without context or window token, no
     * main adapter) logs and returns without showing. Integer.MIN_VALUE in either offset means no
     * explicit offset.
     */
    public final void showAtAnchor(View seamlessAnchor, int offsetX, int offsetY) {
        Context context = context2;
        if (context == null) {
            Log.e(TAG, " The context of COUIPopupListWindow is null ");
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            Log.e(TAG, " The context of COUIPopupListWindow is Finish ");
            return;
        }
        if (seamlessAnchor == null || seamlessAnchor.getContext() == null || seamlessAnchor.getWindowToken() == null) {
            Log.e(TAG, " COUIPopupListWindow's anchor state is wrong ");
            return;
        }
        if (mainMenuAdapter == null) {
            Log.e(TAG, "The MainMenuAdapter is null");
            return;
        }
        anchorView = seamlessAnchor;
        // A fresh show has no opened main item.
        lastClickedMainItemPosition = -1;
        mainMenuList.setAdapter(mainMenuAdapter);
        // Checked only here, so a listener set after showing takes effect on the next show.
        if (mainItemClickListener != null) {
            mainMenuList.setOnItemClickListener(mainItemClickHandler);
        }
        PopupMenuLocator locator = locateHelper;
        PopupMenuRuleExecutor holder = locator.popupMenuHost;
        // The root view's screen location, its visible rect and the window's visible display frame
        // feed the locator.
        View rootView = seamlessAnchor.getRootView();
        rootView.getLocationOnScreen(locator.anchorLocation);
        rootView.getGlobalVisibleRect(locator.anchorBounds);
        rootView.getWindowVisibleDisplayFrame(locator.contentBounds);
        if (PopupMenuLocator.DEBUG_LOG) {
            StringBuilder prefix = new StringBuilder("limited window = ");
            prefix.append(rootView);
            prefix.append(" anchor = ");
            prefix.append(seamlessAnchor);
            prefix.append(" window location = (");
            int[] appLeft = locator.anchorLocation;
            prefix.append(appLeft[0]);
            prefix.append(", ");
            prefix.append(appLeft[1]);
            prefix.append(") anchor location = (");
            int[] globalOffset = locator.windowLocation;
            prefix.append(globalOffset[0]);
            prefix.append(", ");
            HashUtils.appendIntPair(prefix, globalOffset[1], ") final offset = (", offsetX, ", ");
            prefix.append(offsetY);
            prefix.append(") use window barrier = ");
            prefix.append(locator.popupMenuSwitch);
            prefix.append(" center align = false mApplicationWindow [left ");
            prefix.append(locator.anchorBounds.left);
            prefix.append(" top ");
            prefix.append(locator.anchorBounds.top);
            prefix.append(" right ");
            prefix.append(locator.anchorBounds.right);
            prefix.append(" bottom ");
            prefix.append(locator.anchorBounds.bottom);
            prefix.append("]");
            Log.d("PopupMenuLocateHelper", prefix.toString());
        }

        // The anchor's visible rect is moved so its top-left is the anchor's location in the
        // window; its size is still the visible size.
        seamlessAnchor.getGlobalVisibleRect(locator.windowBounds);
        seamlessAnchor.getLocationInWindow(locator.screenLocation);
        locator.windowBounds.offset(locator.screenLocation[0] - locator.windowBounds.left,
                locator.screenLocation[1] - locator.windowBounds.top);
        int leftOffset = locator.windowBounds.left;
        int topOffset = locator.windowBounds.top;
        // Undo scaling about the pivot: left becomes left + w*p - w*p/scaleX, with p the pivot
        // fraction. Width 200, left 50, a middle pivot and scale 2 give 100 + 50 - 50 = 100. Zero
        // width or scale skips this, avoiding division by zero.
        if (seamlessAnchor.getWidth() != 0 && seamlessAnchor.getScaleX() != 0.0f) {
            float pivotX = seamlessAnchor.getPivotX() / seamlessAnchor.getWidth();
            float boundsLeft = locator.windowBounds.left;
            leftOffset = (int) (locator.windowBounds.width() * pivotX + boundsLeft
                    - locator.windowBounds.width() * pivotX / seamlessAnchor.getScaleX());
        }
        if (seamlessAnchor.getHeight() != 0 && seamlessAnchor.getScaleY() != 0.0f) {
            float pivotY = seamlessAnchor.getPivotY() / seamlessAnchor.getHeight();
            float boundsTop = locator.windowBounds.top;
            topOffset = (int) (locator.windowBounds.height() * pivotY + boundsTop
                    - locator.windowBounds.height() * pivotY / seamlessAnchor.getScaleY());
        }
        // The rect takes the anchor's unscaled size at the corrected origin.
        locator.windowBounds.set(leftOffset, topOffset, seamlessAnchor.getWidth() + leftOffset,
                seamlessAnchor.getHeight() + topOffset);

        if (PopupMenuLocator.DEBUG_LOG) {
            Log.d("PopupMenuLocateHelper", "bounds with scale transform = " + locator.windowBounds + ",mAnchorLocationInWindow:" + Arrays.toString(locator.screenLocation) + " origin width = " + seamlessAnchor.getWidth() + " origin height = " + seamlessAnchor.getHeight() + " offset x = " + leftOffset + " offset y = " + topOffset + " bounds = " + locator.windowBounds);
        }
        // An explicit offset turns the rect into a single point offset from the anchor's top-left.
        if (offsetX != Integer.MIN_VALUE && offsetY != Integer.MIN_VALUE) {
            int finalLeftOffset = locator.windowBounds.left + offsetX;
            int finalTopOffset = locator.windowBounds.top + offsetY;
            locator.windowBounds.set(finalLeftOffset, finalTopOffset, finalLeftOffset, finalTopOffset);
        }
        // The display frame moves into root view coordinates, and its bottom is clipped to the
        // root's visible bottom.
        locator.contentBounds.offset(-locator.anchorLocation[0], -locator.anchorLocation[1]);
        locator.contentBounds.bottom = Math.min(locator.contentBounds.bottom, locator.anchorBounds.bottom);
        // Built once with small margins and rebuilt with the root's new size on later shows.
        if (locator.responsiveModel == null) {
            locator.responsiveModel = new ResponsiveUIModel(seamlessAnchor.getContext(),
                    Math.abs(locator.anchorBounds.width()),
                    Math.abs(locator.anchorBounds.height()));
            locator.responsiveModel.chooseMargin(MarginType.MARGIN_SMALL);
        } else {
            locator.responsiveModel.rebuild(Math.abs(locator.anchorBounds.width()),
                    Math.abs(locator.anchorBounds.height()));
        }
        // An unattached root sets windowChanged, which skips the directional rules below.
        if (!seamlessAnchor.getRootView().isAttachedToWindow()) {
            Log.d("PopupMenuLocateHelper", "Detected an unattached anchor, could be a dummy anchor");
            locator.windowChanged = true;
        }
        if (seamlessAnchor.getRootWindowInsets() != null) {
            locator.displayCutout = seamlessAnchor.getRootWindowInsets().getDisplayCutout();
        }
        // Rule runs append to this fresh builder; it is logged once placement is applied.
        holder.tertiary = new StringBuilder();
        PopupMenuState state = locator.popupMenuState;
        // Rects left from an earlier show are cleared before any rule runs.
        state.anchorRect.setEmpty();
        state.windowRect.setEmpty();
        state.arrowRect.setEmpty();
        state.leftRect.setEmpty();
        state.rightRect.setEmpty();
        state.topRect.setEmpty();
        state.bottomRect.setEmpty();
        state.centerRect.setEmpty();
        state.edgeRect.setEmpty();
        // The top rule always runs; left, bottom, right, center and fallback rules run only while
        // the switch is on and the window is not flagged as changed.
        holder.dispatchTo(locator.topLocator, state);
        if (!locator.windowChanged && locator.popupMenuSwitch) {
            holder.dispatchTo(locator.leftLocator, state);
            holder.dispatchTo(locator.bottomLocator, state);
            holder.dispatchTo(locator.rightLocator, state);
            holder.dispatchTo(locator.centerLocator, state);
            holder.dispatchTo(locator.fallbackLocator, state);
        }
        AnchorView anchorRule;
        // Exactly one anchor rule runs: an AnchorView of type 1 supplies its own, an explicit
        // offset picks the top-left rule, otherwise the top-right rule.
        if (seamlessAnchor instanceof AnchorView && (anchorRule = (AnchorView) seamlessAnchor).getType() == 1) {
            holder.dispatchTo(anchorRule, state);
        } else if (offsetX != Integer.MIN_VALUE && offsetY != Integer.MIN_VALUE) {
            holder.dispatchTo(locator.topLeftLocator, state);
        } else {
            holder.dispatchTo(locator.topRightLocator, state);
        }
        locator.updateVisibleChildren(seamlessAnchor.getRootView());
        COUIPopupMenuRootView menuRoot = this.rootView;
        menuRoot.setDomain(state);
        RoundFrameLayout container = mainMenuContainer;
        ViewGroup activeLayout = menuRoot.e;
        // The previous main container leaves the root before this one is added, fully transparent,
        // at wrap-content size.
        if (activeLayout != null) {
            menuRoot.removeView(activeLayout);
        }
        if (menuRoot.f != null) {
            menuRoot.c(false);
        }
        menuRoot.e = container;
        container.setAlpha(0.0f);
        menuRoot.addView(menuRoot.e, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        COUIPopupMenuRootView.b(menuRoot.e, true);
        menuRoot.k.attachTo(menuRoot.e);
        // The main list is measured before its size is handed to the root view and the locator.
        measureMenu(mainMenuAdapter);
        int width = mainMenuWidth;
        int height = mainMenuHeight;
        menuRoot.g = width;
        menuRoot.h = height;
        locator.isShowing = false;
        locator.lastAnchorX = 0;
        locator.lastAnchorY = 0;
        Rect menuBounds = locator.menuBounds;
        state.applyMenuBounds(menuBounds);
        // Sizes are clamped to the menu bounds: a 280x600 menu in 1080x500 bounds gives
        // windowWidth 280 and offsetX 500.
        locator.windowWidth = Math.min(width, Math.abs(menuBounds.width()));
        locator.offsetX = Math.min(height, Math.abs(menuBounds.height()));
        // Edge and cutout rules run last, then apply writes the combined result.
        holder.dispatchTo(locator.leftEdgeLocator, state);
        holder.dispatchTo(locator.cutoutLocator, state);
        holder.dispatchTo(locator.edgeLocator, state);
        state.apply();
        StringBuilder log = (StringBuilder) holder.tertiary;
        if (log != null) {
            CouiLogger.info("PopupMenuRuleExecutor", log.toString());
        } else {
            CouiLogger.error("PopupMenuRuleExecutor", "No config rules record! Not initialized!");
        }
        // The window covers the root's visible bounds from the root's origin, and the menu is laid
        // out inside it.
        setWidth(locator.anchorBounds.width());
        setHeight(locator.anchorBounds.height());
        showAtLocation(seamlessAnchor.getRootView(), 0, 0, 0);
        // Removed again in dismiss.
        seamlessAnchor.getRootView().addOnLayoutChangeListener(layoutChangeListener);
        setViewHovered(seamlessAnchor, true);
    }

    /**
     * Enables or disables the main menu list and its rows, as the menu root view asks while a sub
     * menu opens or closes.
     */
    public static void setContentEnabled(PopupListWindow me, boolean enabled) {
        me.mainMenuList.setEnabled(enabled);
        // Only rows currently present as list children are changed.
        for (int i = 0; i < me.mainMenuList.getChildCount(); i++) {
            me.mainMenuList.getChildAt(i).setEnabled(enabled);
        }
    }

    /**
     * Closes the window through the base class only, skipping this class's listener removal, item
     * state reset and hover clearing.
     */
    public final void dismissSelf() {
        super.dismiss();
    }

    /**
     * Drop-down showing does nothing here; showAtAnchor is the way this window is shown.
     */
    @Override
    public final void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
    }

    /**
     * Only HoverableView views are touched; a background implementing both interfaces gets both
     * calls, and a null view is ignored.
     */
    public static void setViewHovered (View view, boolean enable) {
        if (view == null) {
            return;
        }
        if (view instanceof HoverableView) {
            if (view.getBackground() instanceof FocusStateHost) {
                ((FocusStateHost)view.getBackground()).setFocusState(enable, enable, android.R.attr.state_hovered,true);
            }
            if (view.getBackground() instanceof HoverStateHost) {
                ((HoverStateHost) view.getBackground()).setHoverState(enable, enable, android.R.attr.state_hovered, true);
            }
        }
    }

    /**
     * The position is recorded before any check, so it changes even when no sub menu opens. An
     * out-of-range position, an item without sub items, or a null sub item ends the call silently.
     */
    public static void showSubMenu(PopupListWindow me, View anchor, int position) {
        int previousPosition = me.lastClickedMainItemPosition;
        me.lastClickedMainItemPosition = position;
        if (me.menuItems.isEmpty() || me.menuItems.size() <= position) {
            return;
        }
        MenuItem menuItem = (MenuItem) me.menuItems.get(position);
        if (menuItem == null || !menuItem.hasSubItems){
            return;
        }
        List subItems = menuItem.subItems;
        if (subItems == null || subItems.isEmpty()) {
            return;
        }
        Iterator iterator = menuItem.subItems.iterator();
        while (iterator.hasNext()) {
            if (iterator.next() == null) {
                return;
            }
        }
        ArrayList newList = new ArrayList();
        PopupMenuLocator mPopupLocator = me.locateHelper;
        // In a compact window the main item leads the sub list, which is why updateMainItemHover
        // uses sub row 0 there.
        if (mPopupLocator.isCompactWindow()) {
            newList.add(menuItem);
        }
        mPopupLocator.popupMenuState.isFirstItem = position == 0;
        newList.addAll(menuItem.subItems);
        if (me.subMenuAdapter == null) {
            me.subMenuAdapter = new ListConstants(me.context2);
        }
        me.setAdapterItems(newList, me.subMenuAdapter);

        if (anchor.getBackground() instanceof FocusStateHost) {
            me.subMenuAdapter.menuBackground = (FocusStateHost) anchor.getBackground();
        }
        me.currentAnchor = anchor;
        // An attached sub container is reused for the same main item. The sub adapter already
        // holds the new items, so only the shared component is reset.
        if (me.subMenuContainer.getParent() != null && position == previousPosition) {
            COUIPopupMenuRootView contentRootView = me.rootView;
            PopupComponent container = contentRootView.k;
            container.reset();
            return ;
        }
        me.subMenuList.setAdapter(me.subMenuAdapter);
        me.subMenuList.setOnItemClickListener(me.subItemClickHandler);
        // Measured as a sub menu, so the width copies mainMenuWidth and the height limit depends
        // on isCompactWindow.
        me.measureMenu(me.subMenuAdapter);
        int subMenuWidth = me.subMenuWidth;
        int subMenuHeight = me.subMenuHeight;
        COUIPopupMenuRootView contentRootView = me.rootView;
        contentRootView.i = subMenuWidth;
        contentRootView.j = subMenuHeight;
        PopupMenuLocator popupLocator = me.locateHelper;
        // Anchors laid out right to left set ignoreCutout.
        popupLocator.ignoreCutout = anchor.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        boolean compactWindow = popupLocator.isCompactWindow();
        anchor.getGlobalVisibleRect(popupLocator.subMenuBounds);
        // Clamp to the menu bounds, keeping minGapToTop free in a compact window: a 280x900 sub
        // menu in 1080x800 bounds with a gap of 40 gives offsetY 280 and maxHeight 760.
        popupLocator.offsetY = Math.min(subMenuWidth, Math.abs(popupLocator.menuBounds.width()));
        popupLocator.maxHeight = Math.min(subMenuHeight, Math.abs(popupLocator.menuBounds.height()) - (compactWindow ? popupLocator.minGapToTop : 0));
        PopupMenuRuleExecutor mPopupMenuHost = popupLocator.popupMenuHost;
        PopupMenuState mPopupMenuState = popupLocator.popupMenuState;
        // Sub menu placement rules run on the shared state, then apply writes the result.
        mPopupMenuHost.dispatchTo(popupLocator.bottomRightLocator, mPopupMenuState);
        mPopupMenuHost.dispatchTo(popupLocator.rightEdgeLocator, mPopupMenuState);
        mPopupMenuHost.dispatchTo(popupLocator.bottomEdgeLocator, mPopupMenuState);
        mPopupMenuState.apply();
        ViewGroup container = me.subMenuContainer;
        COUIPopupMenuRootView popupContentRoot = contentRootView;
        // A previous sub container is replaced; translationZ 1 draws the new one above the main
        // container.
        if (popupContentRoot.f != null) {
            popupContentRoot.removeView(popupContentRoot.f);
        }
        popupContentRoot.f = container;
        container.setTranslationZ(1.0f);
        popupContentRoot.addView(popupContentRoot.f, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        COUIPopupMenuRootView.b(popupContentRoot.f, true);
        popupContentRoot.k.detachFrom(popupContentRoot.f);
        PopupComponent container2 = popupContentRoot.k;
        container2.transition = popupContentRoot.d;
        container2.reset();
    }

    /**
     * With no sub adapter nothing changes. In a compact window sub row 0, the copied main item,
     * gets state 2 or 0. Otherwise the opened main item's row gets state 1 or 0 and the opening
     * row's background follows the focus.
     */
    public static void updateMainItemHover(PopupListWindow me, boolean focus) {
        if (me.subMenuAdapter == null) {
            return;
        }
        if (me.locateHelper.isCompactWindow()) {
            // If it is in compact window, use index 0 not me.lastClickedMainItemPosition
            if (focus) {
                Object item = me.subMenuAdapter.getItem(0);
                if (item instanceof MenuItem) {
                    ((MenuItem) item).state = 2;
                    me.subMenuAdapter.notifyDataSetChanged();
                }
            } else {
                Object item = me.subMenuAdapter.getItem(0);
                if (item instanceof MenuItem) {
                    ((MenuItem) item).state = 0;
                    me.subMenuAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // The row index doubles because adapter rows alternate item and spacer.
            if (me.lastClickedMainItemPosition != -1) {
                Object item = me.mainMenuAdapter.getItem(me.lastClickedMainItemPosition * 2);
                if (item instanceof MenuItem) {
                    ((MenuItem) item).state = focus ? 1 : 0;
                    me.mainMenuAdapter.notifyDataSetChanged();
                }
            }
            if (me.currentAnchor != null) {
                if (me.currentAnchor.getBackground() instanceof FocusStateHost) {
                    ((FocusStateHost) me.currentAnchor.getBackground()).setFocusState( focus, focus, android.R.attr.state_hovered, true);
                }
            }
        }
    }
}
