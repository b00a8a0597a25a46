/*
 * Exposes accessibility virtual views for one of two owners, picked by kind: each dot of a
 * COUIPageIndicator, or one area covering a loading view held by a LoadingViewHandler. Hit
 * testing, the list of visible ids, node contents and events all switch on kind and cast owner to
 * the matching type, so owner must fit the constructor used. For indicator dots, action 16 on a
 * dot moves the guide preference's view pager to that page, then invalidates both the indicator
 * and that virtual view.
 */
package com.oplus.sdp.indicator;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.garberex.appcompat.indicator.COUIPageIndicator;
import com.garberex.appcompat.progressbar.COUILoadingView;
import com.oplus.padconnect.ui.widgets.CCGuideCarouselPreference;
import com.oplus.padconnect.ui.widgets.NewSettingMirrorGuidePreference;
import com.oplus.padconnect.ui.widgets.SenselessConnectionGuidePreference;
import com.oplus.sdp.accessibility.AccessibilityNodeWrapper;
import com.oplus.sdp.guide.GuideIndicatorListener;
import com.oplus.sdp.handler.LoadingViewHandler;
import com.oplus.sdp.log.CouiLogger;
import com.oplus.sdp.touchhelper.VirtualViewHelper;
import com.oplus.widget.OplusViewPager;

import java.util.ArrayList;
import java.util.LinkedList;

public final class IndicatorAccessibilityHelper extends VirtualViewHelper {
    // 0: dots of a COUIPageIndicator, 1: a single loading view
    public final int kind;
    /**
     * Holds the indicator for kind 0; the kind 1 constructor leaves it null, yet every kind 1
     * method calls through it as a LoadingViewHandler, so it must be assigned before those methods
     * run.
     */
    public Object owner;
    /**
     * Kind 0 uses this as an int[2] that getLocationOnScreen fills; kind 1 stores the host view
     * here and never reads it as a location.
     */
    public final Object screenLocation;
    /**
     * Reused rectangle: kind 0 hands it over, still empty, for out-of-range dot ids, while kind 1
     * sets it to the loading view area before giving it to the node.
     */
    public final Rect tempBounds;

    public IndicatorAccessibilityHelper(COUIPageIndicator indicator, View host) {
        super(host);
        this.kind = 0;
        this.owner = indicator;
        this.tempBounds = new Rect(0, 0, 0, 0);
        this.screenLocation = new int[2];
    }

    public IndicatorAccessibilityHelper(View host) {
        super(host);
        this.kind = 1;
        this.tempBounds = new Rect();
        this.owner = null;
        this.screenLocation = host;
    }

    @Override
    public final int getVirtualViewAt(float x, float y) {
        int virtualViewId;
        switch (this.kind) {
            case 0:
                // Hit testing of dots goes to the IndicatorDotController in c_2, and its result is
                // returned unchanged.
                return ((COUIPageIndicator) this.owner).c_2.findDotIndexAt(x, y);
            default:
                LoadingViewHandler loadingHandler = (LoadingViewHandler) this.owner;
                // Kind 1 has a single virtual view, id 0, covering (0, 0) to (c_2, d) of the
                // loading view, edges included; with c_2 = 48 and d = 48, point (48, 10) hits id 0
                // while (49, 10) or (-1, 10) misses.
                if (x >= 0.0f) {
                    COUILoadingView loadingView = (COUILoadingView) loadingHandler.loadingView;
                    if (x <= loadingView.c_2 && y >= 0.0f && y <= loadingView.d) {
                        virtualViewId = 0;
                    } else {
                        virtualViewId = -1;
                    }
                } else {
                    loadingHandler.getClass();
                    virtualViewId = -1;
                }
                // A miss is reported as Integer.MIN_VALUE, not as -1.
                return virtualViewId >= 0 ? virtualViewId : Integer.MIN_VALUE;
        }
    }

    @Override
    public final void getVisibleVirtualViewIds(ArrayList virtualViewIds) {
        switch (this.kind) {
            case 0:
                // Adds one id per dot, from 0 to dotCount - 1; a dotCount of zero adds nothing.
                for (int id = 0; id < ((COUIPageIndicator) this.owner).c_2.dotCount; id++) {
                    virtualViewIds.add(Integer.valueOf(id));
                }
                return;
            default:
                // The loop adds only id 0, so kind 1 always reports exactly one virtual view.
                int id = 0;
                while (true) {
                    ((LoadingViewHandler) this.owner).getClass();
                    if (id < 1) {
                        virtualViewIds.add(Integer.valueOf(id));
                        id++;
                    } else {
                        return;
                    }
                }
        }
    }

    @Override
    public final boolean performVirtualViewAction(int virtualViewId, int action) {
        boolean z = true;
        switch (this.kind) {
            case 0:
                // Only action 16 is handled; any other action returns false.
                if (action != 16) {
                    z = false;
                } else if (virtualViewId != -1) {
                    COUIPageIndicator indicator = (COUIPageIndicator) this.owner;
                    if (indicator.k) {
                        IndicatorTarget target = indicator.p;
                        if (target != null) {
                            GuideIndicatorListener listener = (GuideIndicatorListener) target;
                            int type = listener.type;
                            Object preference = listener.preference;
                            // The listener type picks the preference class that holds the view
                            // pager: 15 and 17 map to two guide preferences and any other type to
                            // SenselessConnectionGuidePreference, with the dot id used directly as
                            // the page index.
                            switch (type) {
                                case 15:
                                    ((OplusViewPager) ((CCGuideCarouselPreference) preference).viewPager)
                                            .setCurrentItem(virtualViewId);
                                    break;
                                case 17:
                                    ((OplusViewPager) ((NewSettingMirrorGuidePreference) preference).viewPager)
                                            .setCurrentItem(virtualViewId);
                                    break;
                                default:
                                    ((OplusViewPager) ((SenselessConnectionGuidePreference) preference).viewPager)
                                            .setCurrentItem(virtualViewId);
                                    break;
                            }
                            ((COUIPageIndicator) this.owner).invalidate();
                            invalidateVirtualView(virtualViewId, 0);
                        }
                    }
                }
                return z;
            default:
                // Kind 1 reports action 16 as handled and does nothing else.
                if (action != 16) {
                    z = false;
                } else {
                    ((LoadingViewHandler) this.owner).getClass();
                }
                return z;
        }
    }

    @Override
    public final void populateVirtualViewEvent(int virtualViewId, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            case 0:
                // Dots add nothing to per-dot events here; their text comes from the node and from
                // onPopulateAccessibilityEvent.
                return;
            default:
                LoadingViewHandler loadingHandler = (LoadingViewHandler) this.owner;
                String description = ((COUILoadingView) loadingHandler.loadingView).i;
                // If the loading view has no description, the handler's simple class name is
                // announced instead.
                if (description == null) {
                    description = loadingHandler.getClass().getSimpleName();
                }
                accessibilityEvent.setContentDescription(description);
                return;
        }
    }

    @Override
    public final void populateNodeForVirtualView(int virtualViewId, AccessibilityNodeWrapper node) {
        switch (this.kind) {
            case 0:
                Resources resources = ((COUIPageIndicator) this.owner).getResources();
                // o is passed as a plurals resource id; the quantity is the 1-based position, and
                // the arguments are the position, the dot count and the dot count again, so id 2
                // of 5 dots picks quantity 3 with arguments (3, 5, 5).
                int pluralsId = ((COUIPageIndicator) this.owner).o;
                Object[] formatArgs = new Object[3];
                formatArgs[0] = Integer.valueOf(virtualViewId + 1);
                formatArgs[1] = Integer.valueOf(((COUIPageIndicator) this.owner).c_2.dots.size());
                formatArgs[2] = Integer.valueOf(((COUIPageIndicator) this.owner).c_2.dots.size());
                String quantityString = resources.getQuantityString(pluralsId, virtualViewId + 1, formatArgs);
                node.setContentDescription(quantityString);
                node.setText(quantityString);
                ((COUIPageIndicator) this.owner).getLocationOnScreen((int[]) this.screenLocation);
                // The range is checked against dotCount, and the lookup below is also checked
                // against the size of the dots list, so a dot missing from that list leaves the
                // node with text but no bounds or action.
                if (virtualViewId >= 0 && virtualViewId < ((COUIPageIndicator) this.owner).c_2.dotCount) {
                    IndicatorDotController controller = ((COUIPageIndicator) this.owner).c_2;
                    IndicatorDot dot = null;
                    if (virtualViewId >= 0) {
                        LinkedList linkedList = controller.dots;
                        if (virtualViewId < linkedList.size()) {
                            dot = (IndicatorDot) linkedList.get(virtualViewId);
                        }
                    }
                    if (dot == null) {
                        return;
                    }
                    RectF rectF = dot.bounds;
                    // Float bounds are truncated to ints: a dot at (10.7, 4.2, 30.9, 24.5) gives
                    // (10, 4, 30, 24), set as parent bounds, then shifted by an origin of (100,
                    // 200) to (110, 204, 130, 224) for screen bounds.
                    Rect rect = new Rect((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
                    node.setBoundsInParent(rect);
                    int[] location = (int[]) this.screenLocation;
                    rect.offset(location[0], location[1]);
                    node.nodeInfo.setBoundsInScreen(rect);
                    node.addAction(16);
                    return;
                } else {
                    // An out-of-range id is logged but still gets the empty tempBounds and action
                    // 16, so this node still carries bounds.
                    CouiLogger.error("COUIPageIndicator", "Illegal virtual view id: " + virtualViewId + " total dots count: " + ((COUIPageIndicator) this.owner).c_2.dotCount);
                    node.setBoundsInParent(this.tempBounds);
                    node.nodeInfo.setBoundsInScreen(this.tempBounds);
                    node.addAction(16);
                    return;
                }
            default:
                // Only id 0 sets tempBounds to the loading view area; any other id reuses whatever
                // tempBounds last held, which starts empty.
                if (virtualViewId >= 0 && virtualViewId < 1) {
                    ((LoadingViewHandler) this.owner).getClass();
                    if (virtualViewId == 0) {
                        COUILoadingView loadingView = (COUILoadingView) ((LoadingViewHandler) this.owner).loadingView;
                        this.tempBounds.set(0, 0, loadingView.c_2, loadingView.d);
                    } else {
                        ((LoadingViewHandler) this.owner).getClass();
                    }
                }
                LoadingViewHandler loadingHandler = (LoadingViewHandler) this.owner;
                String description = ((COUILoadingView) loadingHandler.loadingView).i;
                if (description == null) {
                    description = loadingHandler.getClass().getSimpleName();
                }
                node.setContentDescription(description);
                node.setBoundsInParent(this.tempBounds);
                ((LoadingViewHandler) this.owner).getClass();
                node.addAction(16);
                ((LoadingViewHandler) this.owner).getClass();
                // Id -1 is marked selected and disabled; this code leaves both states unchanged
                // for every other id.
                if (virtualViewId == -1) {
                    node.nodeInfo.setSelected(true);
                }
                ((LoadingViewHandler) this.owner).getClass();
                if (virtualViewId == -1) {
                    node.nodeInfo.setEnabled(false);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            case 0:
                // The super call runs first, so the description set below replaces any that it
                // set.
                super.onPopulateAccessibilityEvent(view, accessibilityEvent);
                Object[] formatArgs = new Object[3];
                // The announcement uses the current position instead of a dot id, with the same
                // plurals format as the nodes: position 0 of 4 dots gives quantity 1 with
                // arguments (1, 4, 4).
                formatArgs[0] = Integer.valueOf(((COUIPageIndicator) this.owner).c_2.currentPosition + 1);
                formatArgs[1] = Integer.valueOf(((COUIPageIndicator) this.owner).c_2.dots.size());
                formatArgs[2] = Integer.valueOf(((COUIPageIndicator) this.owner).c_2.dots.size());
                accessibilityEvent.setContentDescription(((COUIPageIndicator) this.owner).getResources().getQuantityString(((COUIPageIndicator) this.owner).o, ((COUIPageIndicator) this.owner).c_2.currentPosition + 1, formatArgs));
                return;
            default:
                // Loading views add nothing beyond the base behaviour.
                super.onPopulateAccessibilityEvent(view, accessibilityEvent);
                return;
        }
    }
}
