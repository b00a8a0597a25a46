/*
 * Packs many unrelated UI and service callbacks into one Runnable type, picked by an integer case
 * id given at construction. run casts the stored target to the type that case expects and performs
 * one action on it. Case ids not listed in the switch do nothing. A target whose type does not
 * match its case makes run throw ClassCastException, except in case 12, which catches and logs any
 * exception.
 */
package com.oplus.sdp.task;

import androidx.lifecycle.Lifecycle;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.customer.feedback.sdk.activity.FeedbackActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.heytap.accessory.BaseAdapter;
import com.heytap.accessory.file.FileTransfer;
import com.heytap.accessory.stream.StreamTransfer;
import com.oplus.cardwidget.serviceLayer.AppCardWidgetProvider;
import com.oplus.cardwidget.serviceLayer.BaseInterfaceLayerProvider;
import com.oplus.sdp.common2.ValueHolder;
import com.oplus.sdp.inputlayout.InputPanel;
import com.oplus.sdp.inputlayout.ListController;
import com.oplus.sdp.log.CouiLogger;
import android.widget.PopupWindow;
import com.oplus.sdp.attest.LayoutChangeListener;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;

public final class DispatchRunnable implements Runnable {
    /**
     * Fixed at construction; it alone decides which branch run takes and which type target must
     * have.
     */
    public final int caseId;
    public final Object target;

    public DispatchRunnable(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void run() {
        // Cases 2, 3, 6, 8 to 10, 15, 16, 19, 26 and the default are kept in
        // DispatchRunnableLibraryRoles; here they do nothing.
        switch (caseId) {
            case 0:
                ((ValueHolder) target).execute();
                break;
            case 1:
                ((ComponentActivity) target).invalidateOptionsMenu();
                break;
            case 7:
                // Cases 7, 13, 14, 23, 24, 25, 27 and 28 only pass the target to a static method
                // of its own class.
                COUIRecyclerView.l((COUIRecyclerView) target);
                break;
            case 12: {
                LayoutChangeListener listener = (LayoutChangeListener) target;
                // Any exception from the cast or the update, such as a target that is not a
                // PopupWindow, is logged instead of leaving run.
                try {
                    Object toolTip = listener.target;
                    // A popup with no content view is logged at debug level and left without an
                    // update.
                    if (((PopupWindow) toolTip).getContentView() != null) {
                        ((PopupWindow) toolTip).update();
                    } else {
                        CouiLogger.debug("COUIToolTips", "onLayoutChange post mParent == null!");
                    }
                } catch (Exception e) {
                    Log.e("COUIToolTips", "refreshWhileLayoutChange fail,e:" + e.getMessage());
                }
                break;
            }
            case 13:
                FeedbackActivity.d((FeedbackActivity) target);
                break;
            case 14:
                FeedbackActivity.feedbackf.a((FeedbackActivity.feedbackf) target);
                break;
            case 20:
                ((InputPanel) target).animateIcon(true);
                break;
            case 21: {
                ListController listController = (ListController) target;
                // The popup state is read once so the icon and popupDirty get the same value; if
                // the dropdown is showing, both become true.
                boolean popupShowing = listController.textView.isPopupShowing();
                listController.setIconChecked(popupShowing);
                listController.popupDirty = popupShowing;
                break;
            }
            case 22:
                ((TextInputLayout) target).getEditText().requestLayout();
                break;
            case 23:
                BaseAdapter.a((BaseAdapter) target);
                break;
            case 24:
                FileTransfer.c((FileTransfer) target);
                break;
            case 25:
                StreamTransfer.d((StreamTransfer) target);
                break;
            case 27:
                AppCardWidgetProvider.d((AppCardWidgetProvider) target);
                break;
            case 28:
                BaseInterfaceLayerProvider.b((BaseInterfaceLayerProvider) target);
                break;
        }
    }

}
