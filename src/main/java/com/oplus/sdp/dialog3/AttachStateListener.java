/*
 * One attach-state listener whose target depends on `type`: type 0 expects an AlertDialogBuilder,
 * and any other value expects an AccessibleView. For a dialog, attaching registers the builder's
 * configuration callbacks and may apply blur. Detaching unregisters those callbacks, drops the
 * cross-window blur listener and removes the listener itself from the view. For an AccessibleView,
 * attach and detach add and remove a touch exploration listener built around the view's
 * `explorationCallback`. Each detach step mirrors an attach step.
 */
package com.oplus.sdp.dialog3;

import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.oplus.sdp.accessibility.TouchExplorationListener;
import com.oplus.sdp.accessibility.helper.CallbackAdapter;
import com.oplus.sdp.blur.BlurController;
import com.oplus.sdp.blur.ConsumerAdapter;
import com.oplus.sdp.inputlayout.AccessibleView;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int type;

    public final Object target;

    public AttachStateListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (this.type) {
            case 0:
                AlertDialogBuilder builder = (AlertDialogBuilder) this.target;
                // Config changes reach the builder's ConfigurationListener only while the dialog
                // view is attached. The detach branch unregisters the same object.
                builder.getDialogContext().registerComponentCallbacks(builder.configurationListener);
                try {
                    // The system setting defaults to 0, so blur stays off when it is absent. Any
                    // exception from the lookup or from `operateBlur` is logged and swallowed, so
                    // attaching still finishes.
                    if (Settings.System.getInt(((AlertDialogBuilder) this.target).blurController.context.getContentResolver(), "system_material_blur_enable", 0) == 1) {
                        AlertDialogBuilder.operateBlur((AlertDialogBuilder) this.target, view);
                    }
                    return;
                } catch (Exception e) {
                    Log.e("COUIAlertDialogBuilder", "operateBlur error message:" + e.getMessage());
                    return;
                }
            default:
                if (((AccessibleView) this.target).explorationCallback != null) {
                    AccessibilityManager accessibilityManager = ((AccessibleView) this.target).accessibilityManager;
                    // The listener is added only when an AccessibilityManager exists and the view
                    // is still attached at callback time. Otherwise nothing is registered.
                    if (accessibilityManager != null && ((AccessibleView) this.target).isAttachedToWindow()) {
                        AccessibleView accessibleView = (AccessibleView) this.target;
                        CallbackAdapter adapter = accessibleView.explorationCallback;
                        accessibilityManager.addTouchExplorationStateChangeListener(new TouchExplorationListener(adapter));
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (this.type) {
            case 0:
                AlertDialogBuilder builder = (AlertDialogBuilder) this.target;
                ConfigurationListener configurationListener = builder.configurationListener;
                if (configurationListener != null) {
                    builder.getDialogContext().unregisterComponentCallbacks(configurationListener);
                }
                BlurController blurController = ((AlertDialogBuilder) this.target).blurController;
                // `removeCrossWindowBlurEnabledListener` exists only from API 31. It is also
                // skipped when blur was never enabled or no listener was stored.
                if (blurController.blurEnabled && Build.VERSION.SDK_INT >= 31) {
                    ConsumerAdapter consumerAdapter = blurController.blurListener;
                    if (consumerAdapter != null) {
                        blurController.windowManager.removeCrossWindowBlurEnabledListener(consumerAdapter);
                    }
                }
                // After this the type 0 listener no longer receives callbacks from this view, so a
                // later re-attach will not register the configuration callbacks again.
                view.removeOnAttachStateChangeListener(this);
                return;
            default:
                // With no exploration callback there is nothing to remove, and neither is there
                // when the AccessibleView has no accessibility manager.
                CallbackAdapter adapter = ((AccessibleView) this.target).explorationCallback;
                if (adapter != null) {
                    AccessibilityManager accessibilityManager = ((AccessibleView) this.target).accessibilityManager;
                    if (accessibilityManager != null) {
                        accessibilityManager.removeTouchExplorationStateChangeListener(new TouchExplorationListener(adapter));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
