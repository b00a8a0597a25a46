/*
 * Responds to the end of a popup menu animation on a MainMenuAnimState, and the mode set at
 * construction decides what happens. In mode 0 it moves accessibility focus to the first item of
 * the main menu list. Any other mode either tears the popup down when the animation stops short of
 * its destination, or turns off main item hover when it arrives. Every branch reaches the popup
 * window through the state's transition holder and does nothing if that holder is null.
 */
package com.oplus.sdp.popup;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.garberex.appcompat.poplist.COUIPopupMenuRootView;
import com.oplus.sdp.animation2.AnimationEndListener;
import com.oplus.sdp.animation2.AnimationTracker;
import com.oplus.sdp.config2.MultiHolder;
import com.oplus.sdp.network.AnimationCache;

public final class PopupMenuAnimListener implements AnimationEndListener {

    public final MainMenuAnimState target;
    /**
     * 0 selects the accessibility-focus behavior, and any other value selects the teardown or
     * hover behavior.
     */
    public final int mode;

    public PopupMenuAnimListener(MainMenuAnimState target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(AnimationTracker tracker, boolean toDest, float velocity) {
        MainMenuAnimState target = this.target;
        switch (mode) {
            case 0:
                MultiHolder analysisHelper = target.transition;
                if (analysisHelper != null) {
                    // Both casts must hold: the holder's tertiary object must be a
                    // COUIPopupMenuRootView, and the callback must be an AnimationCache whose
                    // target is a PopupListWindow, otherwise a ClassCastException is thrown.
                    PopupMenuCallback popupCallback =
                            ((COUIPopupMenuRootView) analysisHelper.tertiary).n;
                    if (popupCallback != null) {
                        PopupListWindow listWindow = (PopupListWindow)
                                ((AnimationCache) popupCallback).target;
                        // getChildAt returns null when the list has no children, so an empty menu
                        // gets no focus.
                        View mainMenuRootView = listWindow.mainMenuList.getChildAt(0);
                        if (mainMenuRootView != null) {
                            mainMenuRootView.performAccessibilityAction(
                                    AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                        }
                    }
                }
                break;
            default:
                // Stopping short with zero velocity resets the popup, while stopping short with
                // nonzero velocity clears its content instead.
                if (!toDest) {
                    if (velocity == 0f) {
                        MultiHolder holder = target.transition;
                        if (holder != null) {
                            holder.resetPopup();
                        }
                    } else {
                        MultiHolder holder = target.transition;
                        if (holder != null) {
                            holder.clearPopupContent();
                        }
                    }
                } else {
                    MultiHolder holder = target.transition;
                    if (holder != null) {
                        PopupMenuCallback popupCallback =
                                ((COUIPopupMenuRootView) holder.tertiary).n;
                        if (popupCallback != null) {
                            PopupListWindow listWindow = (PopupListWindow)
                                    ((AnimationCache) popupCallback).target;
                            PopupListWindow.updateMainItemHover(listWindow, false);
                        }
                    }
                }
                break;
        }
    }
}
