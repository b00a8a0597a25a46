/*
 * Hosts the device card inside a bottom-sheet panel: initView sets up the toolbar menu, hides the
 * title and drag handle, and puts a DeviceCardPreferenceFragment into the content container
 * through the child fragment manager. The panel's height follows the screen rotation.
 * adjustDialogHeight, onShow and onConfigurationChanged each look up the parent CardPanelSheet's
 * BottomSheetDialog, compare the measured height with a per-rotation cap, and either pin the panel
 * at that cap or let it wrap its content. onShow also re-tints the sheet and installs a
 * DismissAnimationListener, which reads and writes lastDismissTime on this fragment. Menu clicks
 * go to PanelMenuClickListener, whose delete dialog is kept in DialogUtils.spareDialog and
 * dismissed again in onDestroy.
 */
package com.oplus.sdp.devicecard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garberex.appcompat.toolbar.COUIToolbar;
import com.oplus.padconnect.ui.DeviceCardPreferenceFragment;
import com.oplus.padconnect.util.DialogUtils;
import com.oplus.sdp.animation.BasePanelFragment;
import com.oplus.sdp.animation.BottomSheetDialog;
import com.oplus.sdp.animation.CardPanelSheet;
import com.oplus.sdp.animation.WindowUtils;
import com.oplus.sdp.callback.DismissCallback;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.SystemUtils;
import com.oplus.sdp.drawables.AttrResources;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.oplus.sdp.notification.ColorIds;
import com.oplus.sdp.notification.DimensionIds;
import com.oplus.sdp.notification.MenuIds;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.notification.ViewUtils2;

public final class DeviceCardPanelFragment extends BasePanelFragment {
    /**
     * Static holder, assigned once by the static initializer when the class loads.
     */
    public static final PanelCompanion Companion;

    public static final String TAG = "DeviceCardPanelFragment";
    private DeviceCardPreferenceFragment mDeviceCardPreferenceFragment;
    private View mPanelView;
    /**
     * Orientation recorded in initView, so that onConfigurationChanged resizes the panel only when
     * the orientation value actually differs, not on every configuration change.
     */
    private int mScreenOrientation;
    /**
     * Wall-clock milliseconds of the last accepted dismiss-animation end, written and checked by
     * DismissAnimationListener in the same package. It starts at 0, so the first dismissal always
     * passes the 500 ms check.
     */
    long lastDismissTime;
    /**
     * Global-layout callback that runs adjustDialogHeight once the view has been measured.
     * adjustDialogHeight removes this exact object, so it must stay a single field-held instance;
     * a new lambda would not match and would stay registered.
     */
    private ViewTreeObserver.OnGlobalLayoutListener listener = () -> adjustDialogHeight(this);

    static {
        PanelCompanion panelCompanion = new PanelCompanion();
        Companion = panelCompanion;
    }

    /**
     * Static so that the layout lambda can pass in the fragment. Reads the view's measured height
     * (0 when no view exists) and the display rotation, then picks the cap: 672dp for rotation 1
     * (ROTATION_90) and 800dp for rotation 0 (ROTATION_0). The panel is pinned at the cap when the
     * content reaches it and wraps otherwise. Last, the listener is unregistered, so each
     * registration triggers this only once.
     */
    public static void adjustDialogHeight(final DeviceCardPanelFragment deviceCardPanelFragment) {
        int viewHeight;
        Display display;
        Integer rotation;
        int maxHeight = 0;
        Intrinsics.checkNotNullParameter(deviceCardPanelFragment, "this$0");
        View view = deviceCardPanelFragment.getView();
        if (view != null) {
            viewHeight = view.getHeight();
        } else {
            viewHeight = 0;
        }
        Context context = deviceCardPanelFragment.getContext();
        // A fragment that is not attached has no context, so rotation stays null and neither
        // height branch is taken.
        if (context == null || (display = context.getDisplay()) == null) {
            rotation = null;
        } else {
            rotation = display.getRotation();
        }
        PadConnectLog.logVerbose(TAG, "init rotation = " + rotation);
        if (rotation != null && rotation.intValue() == 1) {
            maxHeight = SystemUtils.dpToPx(deviceCardPanelFragment.getContext(), 672.0f);
        } else if (rotation != null && rotation.intValue() == 0) {
            maxHeight = SystemUtils.dpToPx(deviceCardPanelFragment.getContext(), 800.0f);
        }
        PadConnectLog.logVerbose(TAG, "maxHeight = " + maxHeight);
        Fragment parentFragment = deviceCardPanelFragment.getParentFragment();
        // Only a CardPanelSheet parent holding a BottomSheetDialog can be resized; with any other
        // parent the height is left alone, but the listener is still removed below.
        CardPanelSheet cardPanelSheet = parentFragment instanceof CardPanelSheet ? (CardPanelSheet) parentFragment : null;
        Dialog dialog = cardPanelSheet != null ? cardPanelSheet.getDialog() : null;
        BottomSheetDialog bottomSheetDialog = dialog instanceof BottomSheetDialog ? (BottomSheetDialog) dialog : null;
        if (bottomSheetDialog != null) {
            if (viewHeight >= maxHeight) {
                bottomSheetDialog.setPanelHeight(maxHeight);
            } else {
                bottomSheetDialog.setPanelHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            PadConnectLog.logVerbose(TAG, "onShow height " + viewHeight + "  " + maxHeight);
        }
        View panelView = deviceCardPanelFragment.getView();
        if (panelView != null) {
            ViewTreeObserver viewTreeObserver = panelView.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.removeOnGlobalLayoutListener(deviceCardPanelFragment.listener);
            }
        }
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns the empty extras, so ViewModel factories get no application, arguments or
        // saved-state keys from this fragment.
        return CreationExtras.Empty.INSTANCE;
    }

    public final View getMPanelView() {
        return this.mPanelView;
    }

    /**
     * Closes the whole sheet, not just this fragment; it does nothing when the parent is not a
     * CardPanelSheet.
     */
    public final void dismissParentDialog() {
        Fragment parentFragment = getParentFragment();
        CardPanelSheet cardPanelSheet = parentFragment instanceof CardPanelSheet ? (CardPanelSheet) parentFragment : null;
        if (cardPanelSheet != null) {
            cardPanelSheet.dismiss();
        }
    }

    @Override
    public void initView(View view) {
        this.mPanelView = view;
        this.mScreenOrientation = getResources().getConfiguration().orientation;
        COUIToolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setIsTitleCenterStyle(true);
            toolbar.setBackgroundColor(toolbar.getContext().getColor(ColorIds.device_panel_bg));
            toolbar.inflateMenu(MenuIds.menu_panel_cancel);
            // Action 0 makes the listener post the close event and dismiss the sheet; action 1
            // opens the delete-device confirmation.
            toolbar.getMenu().findItem(ViewIds.cancel).setOnMenuItemClickListener(new PanelMenuClickListener(this, 0));
            toolbar.getMenu().findItem(ViewIds.menu_delete_device).setOnMenuItemClickListener(new PanelMenuClickListener(this, 1));
        }
        View titleView = getTitleView();
        if (titleView != null) {
            // GONE removes the title view from layout.
            titleView.setVisibility(View.GONE);
        }
        // The new child is also kept in mDeviceCardPreferenceFragment. replace drops whatever
        // fragment already sits in the content container, so repeated setup still leaves a single
        // card.
        DeviceCardPreferenceFragment deviceCardPreferenceFragment = this.mDeviceCardPreferenceFragment = new DeviceCardPreferenceFragment();
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction backStackRecord = childFragmentManager.beginTransaction();
        backStackRecord.replace(getContentResId(), deviceCardPreferenceFragment);
        // commit only schedules the transaction, so the preference fragment's views exist only
        // after the transaction runs, not when this line returns.
        backStackRecord.commit();
        // The drag handle is hidden but keeps its space.
        getDragView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "newConfig");
        super.onConfigurationChanged(configuration);
        // Open toolbar popups are dismissed on every configuration change, before the orientation
        // check.
        getToolbar().getMenuView().dismissPopupMenus();
        if (this.mScreenOrientation != configuration.orientation) {
            this.mScreenOrientation = configuration.orientation;
            Fragment parentFragment = getParentFragment();
            CardPanelSheet cardPanelSheet = parentFragment instanceof CardPanelSheet ? (CardPanelSheet) parentFragment : null;
            Dialog dialog = cardPanelSheet != null ? cardPanelSheet.getDialog() : null;
            BottomSheetDialog bottomSheetDialog = dialog instanceof BottomSheetDialog ? (BottomSheetDialog) dialog : null;
            if (bottomSheetDialog != null) {
                Display display = null;
                Context context = getContext();
                if (context != null) {
                    display = context.getDisplay();
                }
                Integer rotation = display != null ? Integer.valueOf(display.getRotation()) : null;
                PadConnectLog.logVerbose(TAG, "onConfigurationChanged rotation = " + rotation);
                // Landscape rotations cap the panel at 672dp, portrait rotations at 800dp
                int maxHeight;
                // Rotations 1 and 3 are the two landscape values of Display.getRotation, and 0 and
                // 2 are the two portrait values.
                if ((rotation != null && rotation.intValue() == 1) || (rotation != null && rotation.intValue() == 3)) {
                    maxHeight = SystemUtils.dpToPx(getContext(), 672.0f);
                } else if ((rotation != null && rotation.intValue() == 0) || (rotation != null && rotation.intValue() == 2)) {
                    maxHeight = SystemUtils.dpToPx(getContext(), 800.0f);
                } else {
                    maxHeight = 0;
                }
                int panelHeight = 0;
                // This measures the sheet's content view, not this fragment's view, taking its
                // height from the most recent layout pass.
                View contentView = bottomSheetDialog.contentView;
                if (contentView != null) {
                    panelHeight = contentView.getHeight();
                }
                if (panelHeight >= maxHeight) {
                    bottomSheetDialog.setPanelHeight(maxHeight);
                } else {
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, the same value that
                    // adjustDialogHeight passes by name.
                    bottomSheetDialog.setPanelHeight(-2);
                }
                PadConnectLog.logVerbose(TAG, " parentFragment onShow or refresh");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        androidx.appcompat.app.AlertDialog appDialog = DialogUtils.spareDialog;
        if (appDialog != null) {
            appDialog.dismiss();
        }
    }

    @Override
    public void onShow(Boolean isShow) {
        super.onShow(isShow);
        COUIToolbar toolbar = getToolbar();
        if (toolbar != null) {
            View overFlowMenuButton = toolbar.getOverFlowMenuButton();
            if (overFlowMenuButton != null) {
                // Sets only the end padding and zeroes start, top and bottom.
                overFlowMenuButton.setPadding(0, 0, toolbar.getResources().getDimensionPixelSize(DimensionIds.default_dp_17_82), 0);
            }
            View overFlowMenuButton2 = toolbar.getOverFlowMenuButton();
            if (overFlowMenuButton2 != null) {
                ViewGroup.LayoutParams layoutParams = overFlowMenuButton2.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams = null;
                // The margin step runs only when the button sits in a layout that uses margin
                // params; otherwise it is skipped.
                ViewGroup.MarginLayoutParams marginLayoutParams2 = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginLayoutParams2 != null) {
                    marginLayoutParams = marginLayoutParams2;
                }
                if (marginLayoutParams != null) {
                    marginLayoutParams.setMarginEnd(overFlowMenuButton2.getResources().getDimensionPixelSize(
                            DimensionIds.default_dp_9));
                    overFlowMenuButton2.setLayoutParams(marginLayoutParams);
                }
            }
        }
        Fragment parentFragment = getParentFragment();
        CardPanelSheet cardPanelSheet = parentFragment instanceof CardPanelSheet ? (CardPanelSheet) parentFragment : null;
        Dialog dialog = cardPanelSheet != null ? cardPanelSheet.getDialog() : null;
        BottomSheetDialog bottomSheetDialog = dialog instanceof BottomSheetDialog ? (BottomSheetDialog) dialog : null;
        if (bottomSheetDialog != null) {
            int resolveThemeColor = ViewUtils2.resolveThemeColor(getContext(), AttrResources.couiColorSurfaceWithCard);
            // Re-tint the panel background when the surface color changed
            if (bottomSheetDialog.contentView != null && bottomSheetDialog.backgroundDrawable != null && bottomSheetDialog.backgroundTint != resolveThemeColor) {
                bottomSheetDialog.backgroundTint = resolveThemeColor;
                if (bottomSheetDialog.getWindow() != null && !WindowUtils.isMultiWindow(bottomSheetDialog.getContext())) {
                    bottomSheetDialog.updateWindowLayout(bottomSheetDialog.shouldLayoutFullscreen());
                }
                // The new tint goes onto the shared drawable before that drawable is set on the
                // card container and the content view, so both show the updated color.
                bottomSheetDialog.backgroundDrawable.setTint(bottomSheetDialog.backgroundTint);
                View cardContainer = bottomSheetDialog.cardContainer;
                if (cardContainer != null) {
                    // The card container gets the drawable only when shouldShowBackground is set;
                    // otherwise its background is cleared.
                    cardContainer.setBackground(bottomSheetDialog.shouldShowBackground ? bottomSheetDialog.backgroundDrawable : null);
                }
                bottomSheetDialog.contentView.setBackground(bottomSheetDialog.backgroundDrawable);
            }
            Context context = getContext();
            Display display = null;
            if (context != null) {
                display = context.getDisplay();
            }
            Integer rotation = display != null ? Integer.valueOf(display.getRotation()) : null;
            PadConnectLog.logVerbose(TAG, "onshow rotation = " + rotation);
            int maxHeight;
            if ((rotation != null && rotation.intValue() == 1) || (rotation != null && rotation.intValue() == 3)) {
                maxHeight = SystemUtils.dpToPx(getContext(), 672.0f);
            } else if ((rotation != null && rotation.intValue() == 0) || (rotation != null && rotation.intValue() == 2)) {
                maxHeight = SystemUtils.dpToPx(getContext(), 800.0f);
            } else {
                maxHeight = 0;
            }
            int panelHeight = 0;
            View contentView = bottomSheetDialog.contentView;
            if (contentView != null) {
                panelHeight = contentView.getHeight();
            }
            // For example, if maxHeight comes to 1600 px, a 1700 px content view pins the panel at
            // 1600, while a 1200 px one gets WRAP_CONTENT.
            if (panelHeight >= maxHeight) {
                bottomSheetDialog.setPanelHeight(maxHeight);
            } else {
                bottomSheetDialog.setPanelHeight(-2);
            }
            // A new DismissAnimationListener overwrites the dialog's field on every show. The 500
            // ms debounce still spans these instances because lastDismissTime lives on this
            // fragment, not on the listener.
            bottomSheetDialog.setDismissCallback(new DismissCallback(this, 3));
            bottomSheetDialog.dismissAnimationListener = new DismissAnimationListener(this);
            PadConnectLog.logVerbose(TAG, " parentFragment onShow or refresh");
        }
    }

    /**
     * Swaps in a fresh DeviceCardPreferenceFragment to rebuild the card. The transaction is
     * committed only while an activity exists and is neither finishing nor destroyed, so nothing
     * is committed into an activity that is going away.
     */
    public final void replaceFragment() {
        Boolean bool;
        Boolean bool2;
        DeviceCardPreferenceFragment deviceCardPreferenceFragment = this.mDeviceCardPreferenceFragment = new DeviceCardPreferenceFragment();
        boolean isAdded = isAdded();
        Activity activity = getActivity();
        if (activity != null) {
            bool = Boolean.valueOf(activity.isFinishing());
        } else {
            bool = null;
        }
        Activity activity2 = getActivity();
        if (activity2 != null) {
            bool2 = Boolean.valueOf(activity2.isDestroyed());
        } else {
            bool2 = null;
        }
        // The finishing and destroyed flags print as null when no activity is attached.
        PadConnectLog.logDebug(TAG, " childFragmentManager isadd  " + isAdded + " " + bool + " " + bool2);
        if (getActivity() != null) {
            Activity activity3 = getActivity();
            if ((activity3 == null || !activity3.isFinishing()) && ((activity3 = getActivity()) == null || !activity3.isDestroyed())) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                FragmentTransaction backStackRecord = childFragmentManager.beginTransaction();
                backStackRecord.replace(getContentResId(), deviceCardPreferenceFragment);
                backStackRecord.commit();
            }
        }
    }

    public final void setMPanelView(View view) {
        this.mPanelView = view;
    }
}
