/*
 * Dispatches touch events for a FloatingWindowHelper in one of three modes chosen by type. Mode 0
 * forwards touches to the remote side, switching between drag-file handling and plain event
 * forwarding based on the helper's busyFlag and animatingFlag. Mode 1 refreshes the full-screen
 * navigation bars and leaves the event unconsumed. Any other mode drags the window. On ACTION_DOWN
 * it records the start position and computes clamping bounds in the helper's FloatLayoutState, and
 * on ACTION_MOVE it moves the window within those bounds through WindowManager.updateViewLayout.
 * Move handling relies on the state written at the preceding ACTION_DOWN.
 */
package com.oplus.sdp.floatwindow;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.oplus.padconnect.data.FloatConfig;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.DisplayUtils;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class FloatTouchListener implements View.OnTouchListener {

    /**
     * 0 and 1 pick the first two modes; any other value selects window dragging.
     */
    public final int type;
    public final FloatingWindowHelper owner;

    public FloatTouchListener(FloatingWindowHelper helper, int type) {
        this.type = type;
        this.owner = helper;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.type;
        FloatingWindowHelper floatingWindowHelper = this.owner;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(floatingWindowHelper, "this$0");
                // Multi-touch events, and any event while busyFlag is clear, leave drag mode and
                // are forwarded unchanged.
                if (motionEvent.getPointerCount() != 1 || !floatingWindowHelper.busyFlag.get()) {
                    PadConnectLog.logDebug("FloatingWindowHelper", "Touch OppositeTouchEvent ");
                    DragFileInWindowHelper dragFileInWindowHelper = floatingWindowHelper.windowHolder;
                    if (dragFileInWindowHelper != null) {
                        dragFileInWindowHelper.exitDragMode();
                    }
                    floatingWindowHelper.sendTouchEvent(motionEvent);
                    return true;
                }
                PadConnectLog.logDebug("FloatingWindowHelper", "DragTouchEvent");
                int action = motionEvent.getAction();
                // getAndSet clears animatingFlag either way. busyFlag is cleared and drag-and-drop
                // re-initialised only when no animation was running.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    PadConnectLog.logInfo("FloatingWindowHelper", "ACTION_UP  =" + floatingWindowHelper.animatingFlag.get());
                    floatingWindowHelper.sendTouchEvent(motionEvent);
                    if (!floatingWindowHelper.animatingFlag.getAndSet(false)) {
                        floatingWindowHelper.busyFlag.set(false);
                        floatingWindowHelper.initDragAndDrop();
                    }
                }
                // Mode 0 consumes every event, including the ones forwarded above.
                return true;
            case 1:
                Intrinsics.checkNotNullParameter(floatingWindowHelper, "this$0");
                if (floatingWindowHelper.fullScreen) {
                    ConstraintLayout tempTopToolBar = floatingWindowHelper.topToolBar2;

                    Intrinsics.checkNotNull(tempTopToolBar);
                    BottomNavigationView tempFullScreenEnabledBar = floatingWindowHelper.fullScreenEnabledBar;
                    Intrinsics.checkNotNull(tempFullScreenEnabledBar);
                    ConstraintLayout tempFullScreenDisabledBar = floatingWindowHelper.fullScreenDisabledBar;
                    Intrinsics.checkNotNull(tempFullScreenDisabledBar);
                    floatingWindowHelper.barViewHelper.refreshNavigationBarState(tempTopToolBar, tempFullScreenEnabledBar, tempFullScreenDisabledBar);
                }
                // Returning false leaves the event to the view's own handling after the bars are
                // refreshed.
                return false;
            default:
                Intrinsics.checkNotNullParameter(floatingWindowHelper, "this$0");
                FloatingWindowHelper helper = floatingWindowHelper;
                // Set on every touch that reaches this branch, before any drag check.
                helper.isRunning = true;
                FloatLayoutState floatLayoutState = helper.viewHolder;
                if (floatLayoutState == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("floatWindowTouchUtils");
                    throw null;
                }
                View rootView = helper.rootLayout;
                Intrinsics.checkNotNull(rootView);
                Intrinsics.checkNotNull(motionEvent);

                ViewManager windowManager = helper.getWindowManager();
                WindowManager.LayoutParams windowParams = helper.getParams();
                FloatConfig floatConfig = floatLayoutState.config;
                floatConfig.getCallbacks();
                floatConfig.getFloatCallbacks();
                // Dragging is refused while drag is disabled or an animation runs; the event is
                // still consumed.
                if (!floatConfig.getDragEnable() || floatConfig.isAnim()) {
                    floatConfig.setDrag(false);
                } else {
                    // Masking drops the pointer index bits and leaves the plain action.
                    int maskedAction = motionEvent.getAction() & MotionEvent.ACTION_MASK;
                    if (maskedAction != MotionEvent.ACTION_DOWN) {
                        if (maskedAction == MotionEvent.ACTION_MOVE) {
                            // Moves are applied only while the raw pointer stays inside the area
                            // computed at ACTION_DOWN; outside it the event is consumed but the
                            // window does not move.
                            if (motionEvent.getRawX() >= floatLayoutState.offsetX && motionEvent.getRawX() <= floatLayoutState.width + rootView.getWidth() && motionEvent.getRawY() >= floatLayoutState.offsetY && motionEvent.getRawY() <= floatLayoutState.height + rootView.getHeight()) {
                                float dx = motionEvent.getRawX() - floatLayoutState.downRawX;
                                float dy = motionEvent.getRawY() - floatLayoutState.downRawY;
                                floatConfig.setDrag(true);
                                // The new position is the window position saved at ACTION_DOWN
                                // plus the pointer delta since ACTION_DOWN, truncated to int.
                                int scaleX = (int) floatLayoutState.scaleX + ((int) dx);
                                int alphaY = (int) floatLayoutState.alphaY + ((int) dy);
                                // For example, with a 1080 px wide screen, a 300 px wide view and
                                // borders 0 and 1080, offsetX is min(-100, 0) = -100 and width is
                                // 1080 - 200 = 880. So x is clamped to [-100, 880], letting a
                                // third of the view slide off the left edge and two thirds off the
                                // right.
                                if (scaleX >= floatLayoutState.offsetX) {
                                    scaleX = scaleX > floatLayoutState.width ? floatLayoutState.width : scaleX;
                                } else {
                                    scaleX = floatLayoutState.offsetX;
                                }
                                if (alphaY < floatLayoutState.offsetY) {
                                    alphaY = floatLayoutState.offsetY;
                                } else if (alphaY < 0) {
                                    if (floatConfig.getImmersionStatusBar()) {
                                        int minY = -floatLayoutState.targetX;
                                        if (alphaY < minY) {
                                            alphaY = minY;
                                        }
                                    } else {
                                        alphaY = 0;
                                    }
                                } else if (alphaY > floatLayoutState.height) {
                                    alphaY = floatLayoutState.height;
                                }
                                windowParams.x = scaleX;
                                windowParams.y = alphaY;
                                windowManager.updateViewLayout(rootView, windowParams);
                                floatConfig.getCallbacks();
                                floatConfig.getFloatCallbacks();
                                return true;
                            }
                            // An out-of-area move is consumed without moving the window.
                            PadConnectLog.logDebug("TAG", "out of border ...");
                            return true;
                        }
                        if ((maskedAction == MotionEvent.ACTION_UP || maskedAction == MotionEvent.ACTION_CANCEL) && floatConfig.isDrag()) {
                            floatConfig.getCallbacks();
                            floatConfig.getFloatCallbacks();
                        }
                        return true;
                    }
                    // ACTION_DOWN: resets the drag flag, saves the pointer and window start
                    // positions, and recomputes every bound that later moves are clamped to.
                    floatConfig.setDrag(false);
                    floatLayoutState.downRawX = motionEvent.getRawX();
                    floatLayoutState.downRawY = motionEvent.getRawY();
                    floatLayoutState.scaleX = windowParams.x;
                    floatLayoutState.alphaY = windowParams.y;
                    Point point = DisplayUtils.stableScreenSize;
                    floatLayoutState.startX = DisplayUtils.getScreenWidth(floatLayoutState.context, floatConfig.getOrientation());
                    floatLayoutState.startY = DisplayUtils.getScreenHeight(floatLayoutState.context, floatConfig.getOrientation());
                    // location[1] is the view's on-screen y; when it exceeds params.y, the
                    // window's y origin lies below the status bar, so targetX takes the status bar
                    // height, otherwise 0.
                    rootView.getLocationOnScreen(floatLayoutState.location);
                    int maxY = 0;
                    floatLayoutState.targetX = floatLayoutState.location[1] > windowParams.y ? DisplayUtils.getStatusBarHeight(rootView.getContext().getApplicationContext()) : 0;
                    // targetY is the lowest y that still keeps the whole view above the bottom
                    // edge once the status bar offset is subtracted.
                    floatLayoutState.targetY = floatLayoutState.startY - rootView.getHeight() - floatLayoutState.targetX;
                    // The left limit allows a third of the view off screen, or more if the
                    // configured left border is lower.
                    floatLayoutState.offsetX = Math.min((-rootView.getWidth()) / 3, floatConfig.getLeftBorder());
                    // The right limit is the screen width or the right border, whichever is
                    // smaller, minus two thirds of the view width.
                    floatLayoutState.width = Math.min(floatLayoutState.startX, floatConfig.getRightBorder()) - (rootView.getWidth() * 2 / 3);
                    // With an immersive status bar, the top limit moves up by the status bar
                    // height so the window can cover it.
                    floatLayoutState.offsetY = floatConfig.getImmersionStatusBar() ? floatConfig.getTopBorder() - DisplayUtils.getStatusBarHeight(rootView.getContext().getApplicationContext()) : floatConfig.getTopBorder();
                    // The bottom limit keeps at least 150 dp of the screen height above it, or
                    // allows targetY if that is larger; without an immersive bar the status bar
                    // height is also taken off.
                    if (floatConfig.getImmersionStatusBar()) {
                        maxY = Math.max(floatLayoutState.targetY, floatLayoutState.startY - DisplayUtils.dpToPx(floatLayoutState.context, 150.0f));
                    } else {
                        maxY = Math.max(floatLayoutState.targetY, (floatLayoutState.startY - floatLayoutState.targetX) - DisplayUtils.dpToPx(floatLayoutState.context, 150.0f));
                    }
                    floatLayoutState.height = maxY;
                }
                // The drag branch consumes every event, whether or not the window moved.
                return true;
        }
    }
}
