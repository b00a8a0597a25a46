/*
 * Handles a view's layout change in the way picked by the kind given at construction, casting
 * target to the type that kind needs. Kind 1 logs the anchor's old and new edges. If they moved
 * and the popup list window is outside-touchable, it rereads the root view's visible display
 * frame, stores it in the locator, and dismisses the window when the size differs from the stored
 * one. Kind 2 posts a runnable for a showing device popup whose bounds changed and whose content
 * list is set. Kind 3 fits a navigation item's badge to its icon.
 */
package com.oplus.sdp.attest;

import android.graphics.Rect;
import android.view.View;

import com.google.android.material.navigation.NavigationBarItemView;
import com.oplus.sdp.devicepopup.DevicePopupWindowPlaceholder;
import com.google.android.material.badge.BadgeDrawable;
import com.oplus.sdp.log.CouiLogger;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.popup.PopupListWindow;
import com.oplus.sdp.popup.PopupMenuLocator;
import com.oplus.sdp.task.DispatchRunnable;
import com.oplus.sdp.tracking.HashUtils;
import com.oplus.sdp.util2.StringUtils;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    /**
     * Selects the branch in onLayoutChange and must match the runtime type of target, or the cast
     * in that branch throws ClassCastException.
     */
    public final int kind;

    /**
     * A PopupListWindow for kind 1, a DevicePopupWindowPlaceholder for kind 2, a
     * NavigationBarItemView for kind 3.
     */
    public final Object target;

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // layoutChanged stays true unless all four edges are unchanged. shouldDismiss becomes 1 only when the
        // visible display frame changed size.
        boolean layoutChanged = true;
        int shouldDismiss = 0;
        if(kind != 0) {
            if(kind != 1) {
                if(kind != 2) {
                    if(kind != 3) {
                        view.getLocationOnScreen(new int[2]);
                        view.getWindowVisibleDisplayFrame(null);
                        return;
                    }
                    NavigationBarItemView navigationBarItemView = (NavigationBarItemView)target;
                    // Only when that view is visible, and a null highlight is skipped.
                    View icon = navigationBarItemView.findViewById(com.google.android.material.R.id.navigation_bar_item_icon_view);
                    if(icon.getVisibility() == View.VISIBLE) {
                        BadgeDrawable highlightDrawable = navigationBarItemView.getBadge();
                        if(highlightDrawable != null) {
                            CommonUtils.setHighlightBounds(highlightDrawable, icon);
                        }
                    }
                    return;
                }
                // Comparing whole Rects means a change on any one edge counts, so a move with
                // unchanged size still triggers the post.
                Rect newBounds = new Rect(left, top, right, bottom);
                Rect oldBounds = new Rect(oldLeft, oldTop, oldRight, oldBottom);
                DevicePopupWindowPlaceholder devicePopupWindowPlaceholder = (DevicePopupWindowPlaceholder)target;
                if(devicePopupWindowPlaceholder.isShowing() && !newBounds.equals(oldBounds) && (devicePopupWindowPlaceholder.contentList != null)) {
                    // Posting defers the work until after the current layout pass instead of
                    // running it inside this callback.
                    view.post(new DispatchRunnable(this,12));
                }
                return;
            }
            else {
                // For example, a shift from (0,0,100,50) to (0,10,100,60) keeps layoutChanged
                // true, and only four identical edges set it false.
                if(left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
                    layoutChanged = false;
                }
                // The debug line is written even when nothing moved, and ends with the
                // layoutChanged flag.
                StringBuilder sb = StringUtils.buildFiveParts("PopupWindow anchor layout changed! left:", left, ",top:", top, ",right:");
                HashUtils.appendIntPair(sb, right, ",bottom:", bottom, ",oldLeft:");
                HashUtils.appendIntPair(sb, oldLeft, ",oldTop:", oldTop, ",oldRight:");
                HashUtils.appendIntPair(sb, oldRight, ",oldBottom:", oldBottom, ",layoutChange:");
                CouiLogger.debug("COUIPopupListWindow", sb.append(layoutChanged).toString());
                if(layoutChanged) {
                    PopupListWindow popupListWindow = (PopupListWindow)target;
                    // Only outside-touchable windows are checked, and any other window stays open
                    // whatever the frame does.
                    if(popupListWindow.outsideTouchable) {
                        PopupMenuLocator popupMenuLocator = popupListWindow.locateHelper;
                        View anchor = popupListWindow.anchorView;
                        // With no anchor the frame can't be read, so the error is logged and
                        // control falls through to dismiss the window without comparing.
                        if(anchor == null) {
                            CouiLogger.error("PopupMenuLocateHelper", "Anchor is null!");
                        }
                        else {
                            View rootView = anchor.getRootView();
                            Rect visibleBounds = popupMenuLocator.visibleBounds;
                            rootView.getWindowVisibleDisplayFrame(visibleBounds);
                            Rect contentBounds = popupMenuLocator.contentBounds;
                            // Only width and height are compared. A 1080x2000 frame that moves
                            // from y 0 to y 100 keeps the window open, while a change to 1080x1800
                            // dismisses it.
                            if(visibleBounds.width() != contentBounds.width() || visibleBounds.height() != contentBounds.height()) {
                                CouiLogger.warn("PopupMenuLocateHelper", "Visible bounds changed!");
                                shouldDismiss = 1;
                            }
                            CouiLogger.debug("PopupMenuLocateHelper"," old content visible bounds = " + contentBounds + " new content visible bounds = " + visibleBounds);
                            // The new frame is stored before any dismissal, so the next layout
                            // change compares against it.
                            contentBounds.set(visibleBounds);
                            if(shouldDismiss == 0) {
                                return;
                            }
                        }
                        popupListWindow.dismiss();
                    }
                }
                return;
            }
        }
        throw null;
    }

    /**
     * Arguments come as target then kind, the reverse of the field order.
     */
    public LayoutChangeListener(Object target, int kind){
        this.kind = kind;
        this.target = target;
    }
}
