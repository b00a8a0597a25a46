/*
 * Holds the shared drag-and-drop state for files dragged out of a floating window: two
 * DragFileHelper views, a full-screen overlay view with its layout params, the drop end point, a
 * view-state value and a limit flag. DragListener writes the end point and the limit flag during a
 * drag and calls exitDragMode when the drag ends. exitDragMode tears the overlay down once and
 * hands control back to the floating window helper. dragMoveToThirdApp passes the listener, the
 * file list and the screen height to a DropListenerTask that runs on a background thread.
 */
package com.oplus.sdp.floatwindow;

import android.content.ClipData;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

import com.oplus.padconnect.cast.ui.TransferringFileView;
import com.oplus.sdp.drag.DragCallback;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.PadConnectLog;
import kotlin.Pair;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DragFileInWindowHelper {

    public final Context context;
    public final WindowManager windowManager;
    /**
     * Must be set before a drop lands outside the window; DragListener throws an
     * uninitialized-property exception if it is still null.
     */
    public DragCallback notifyCallbacks;
    /**
     * Must be set before exitDragMode tears down an active drag, or that call throws.
     */
    public FloatingWindowSink floatWindowCallback;
    public final DragFileHelper dropTargetView;
    public final DragFileHelper fullScreenView;
    public float endPointY;
    public final WindowManager.LayoutParams dragWindowParams;
    public final View dragTargetFullScreenView;
    /**
     * Its ordinal picks the file-count limit that DragListener applies while the drag is outside
     * the window.
     */
    public DragViewType viewState;
    public DragFileShadowBuilder dragTracker;

    /**
     * Set by DragListener when fileCount exceeds the limit for viewState; while it is set, a drop
     * is refused and the drop-target copy view is closed when the drag ends.
     */
    public boolean limitReached;
    public boolean dragging;

    public DragFileInWindowHelper(Context context, WindowManager windowManager, TransferringFileView mTransferView) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.windowManager = windowManager;
        this.viewState = DragViewType.DEFAULT_VIEW;
        this.minOffset = -100.0f;
        this.maxOffset = 100.0f;
        this.dragScale = 2.0f;
        this.dragTargetFullScreenView = new View(this.context);
        this.dragModeActive = new AtomicBoolean(false);
        this.windowFlags = 257;
        this.dropTargetView = new DragFileHelper(mTransferView, this.context, 1);
        this.fullScreenView = new DragFileHelper(mTransferView, this.context, 0);

        // These params describe a full-screen overlay window, using the overlay window type that
        // Android reserves for apps holding the draw-over-other-apps permission.
        final WindowManager.LayoutParams v3 = new WindowManager.LayoutParams();
        v3.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        v3.format = PixelFormat.RGBA_8888;
        v3.width = WindowManager.LayoutParams.MATCH_PARENT;
        v3.height = WindowManager.LayoutParams.MATCH_PARENT;

        this.dragWindowParams = v3;
    }

    public float endPointX;
    public final AtomicBoolean dragModeActive;
    public final int windowFlags;
    public final float minOffset;
    public final float maxOffset;
    public final float dragScale;
    public ClipData clipData;

    public void exitDragMode() {
        // Only the first call after the flag was set removes the overlay and runs the callback;
        // later calls do nothing.
        if (this.dragModeActive.getAndSet(false)) {
            PadConnectLog.logInfo("DragFileInWindowHelper", "exitDragMode removeView dragTargetFullScreenView");
            this.windowManager.removeView(this.dragTargetFullScreenView);
            DragFileHelper transferHelper = this.fullScreenView;
            if (transferHelper != null) {
                transferHelper.closeCopyToPhoneView();
            }
            FloatingWindowSink callback = this.floatWindowCallback;

            if (callback == null) {
                // This helper always throws, so the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("notifyFloatWindowCallBack");
                throw null;
            }
            FloatingWindowHelper helper = callback.getHelper();
            // Restores the surface view's drag listener and clears the drag-started flag for the next drag.
            helper.initDragAndDrop();
            helper.animatingFlag.set(false);
            PadConnectLog.logInfo("FloatingWindowHelper", "addSurfaceViewDragListener ");
        }
    }

    public void dragMoveToThirdApp(CopyToPhoneDropListener mDropListener, List filesList) {
        Intrinsics.checkNotNullParameter(mDropListener, "mDropListener");
        Intrinsics.checkNotNullParameter(filesList, "filesList");
        PadConnectLog.logDebug("DragFileInWindowHelper", "dragMoveToThirdApp endPointX " + this.endPointX + " endPointY " + this.endPointY + " ");

        // The screen height in pixels is read here and handed to the task.
        int screenHeight = context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;

        PadConnectLog.logInfo("DragFileInWindowHelper", "screenHeight " + screenHeight);

        final DropListenerTask task = new DropListenerTask(mDropListener, this, filesList, screenHeight);
        // A new single-thread executor is created for each call; shutdown after execute still lets
        // the queued task finish, and then the thread exits.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(task);
        executor.shutdown();
    }

    /**
     * The pair holds the end point written by DragListener on a drop outside the window, boxed as
     * Floats.
     */
    public Pair<Float, Float> getEndPoint() {
        float endPointX = this.endPointX;

        return new Pair<>(endPointX, endPointY);
    }

    public void setEndPoint(Pair point) {
        // Any Number pair is accepted; an element that is not a Number throws ClassCastException.
        this.endPointX = ((Number) point.getFirst()).floatValue();
        this.endPointY = ((Number) point.getSecond()).floatValue();
    }
}
