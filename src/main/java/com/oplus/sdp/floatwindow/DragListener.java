/*
 * Handles drag events on the floating window's root view while files are dragged out of it. A
 * shared BooleanRef records whether the drag is currently entered, and the floating window's x and
 * y params together with the root view's size define the rectangle treated as inside. Location
 * events outside that rectangle show the copy hint and set a file-count limit based on the
 * helper's view state. A drop outside the rectangle starts receiving the files and stores the end
 * point. The end event calls exitDragMode and closes the drop-target hint unless the drop
 * succeeded under the limit.
 */
package com.oplus.sdp.floatwindow;

import android.view.DragEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.cardview.widget.CardView;

import com.oplus.padconnect.icdf.IcdfManager;
import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;
import com.oplus.padconnect.protocol.SynergyCmd;
import com.oplus.padconnect.protocol.filetransfer.TransferFileInfo;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.padconnect.util.DialogUtils;
import com.oplus.sdp.drag.DragCallback;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.PadConnectLog;
import kotlin.jvm.internal.Ref.BooleanRef;
import com.oplus.sdp.socket.SocketServerHolder;
import com.oplus.sdp.synergy.ServiceHolder;

import java.util.List;

public final class DragListener implements View.OnDragListener {

    public final DragFileInWindowHelper dragHelper;
    /**
     * The reference is shared with the code that created this listener; it is true between ENTERED
     * and EXITED, and location events show the hint only while it is true.
     */
    public final BooleanRef enteredFlag;
    /**
     * The number of dragged files, compared with the per-state limits during location events.
     */
    public final int fileCount;
    public final WindowManager.LayoutParams floatingWindowParams;
    public final View rootView;

    public DragListener(DragFileInWindowHelper dragFileInWindowHelper, BooleanRef booleanRef, int fileCount, WindowManager.LayoutParams layoutParams, CardView cardView) {
        this.dragHelper = dragFileInWindowHelper;
        this.enteredFlag = booleanRef;
        this.fileCount = fileCount;
        this.floatingWindowParams = layoutParams;
        this.rootView = cardView;
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        PadConnectLog.logDebug("DragFileInWindowHelper", "DragFile onDrag event.getAction(): " + (event != null ? event.getAction() : null));
        // This flag is set on every event, including a null one, before any action check.
        this.dragHelper.dragging = true;
        Integer dragEventAction = event != null ? event.getAction() : null;
        // The nested checks route LOCATION to the code at the end of the method, then DROP,
        // EXITED, ENTERED and ENDED; a null event or any other action returns true.
        if (dragEventAction == null || dragEventAction != DragEvent.ACTION_DRAG_LOCATION) {
            if (dragEventAction == null || dragEventAction != DragEvent.ACTION_DROP) {
                if (dragEventAction == null || dragEventAction != DragEvent.ACTION_DRAG_EXITED) {
                    if (dragEventAction == null || dragEventAction != DragEvent.ACTION_DRAG_ENTERED) {
                        if (dragEventAction == null || dragEventAction != DragEvent.ACTION_DRAG_ENDED) {
                            return true;
                        }
                        PadConnectLog.logDebug("DragFileInWindowHelper", "ACTION_DRAG ACTION_DRAG_ENDED endPointX " + this.dragHelper.endPointX + " endPointY " + this.dragHelper.endPointY + " ");
                        this.dragHelper.exitDragMode();
                        // The hint stays open only when the drop succeeded and no limit was hit; a
                        // failed drop or a limited one closes it.
                        if (!event.getResult() || this.dragHelper.limitReached) {
                            DragFileHelper transferHelper = this.dragHelper.dropTargetView;
                            if (transferHelper != null) {
                                transferHelper.closeCopyView();
                            }
                        }
                        return false;
                    }
                    // Marks the drag as inside, so the next location events may show the hint.
                    this.enteredFlag.element = true;
                    PadConnectLog.logDebug("DragFileInWindowHelper", "ACTION_DRAG ACTION_DRAG_ENTERED");
                    return true;
                }
                PadConnectLog.logDebug("DragFileInWindowHelper", "ACTION_DRAG ACTION_DRAG_EXITED");
                // Clearing the flag makes later location events close the hint until the drag
                // enters again.
                this.enteredFlag.element = false;
                DragFileHelper transferHelper2 = this.dragHelper.dropTargetView;
                if (transferHelper2 != null) {
                    transferHelper2.closeCopyView();
                }
                return false;
            }
            PadConnectLog.logDebug("DragFileInWindowHelper", "ACTION_DRAG ACTION_DROP");
            // Edges count as outside; for example, with params.x 100 and a root width 400, a drop
            // at x 300 is inside (offset 200) and one at x 500 is outside (offset 400).
            boolean outsideWindow = event.getX() <= this.floatingWindowParams.x
                    || event.getY() <= this.floatingWindowParams.y
                    || event.getX() - this.floatingWindowParams.x >= this.rootView.getWidth()
                    || event.getY() - this.floatingWindowParams.y >= this.rootView.getHeight();
            // A drop inside the floating window returns false, so the drop is not consumed here.
            if (outsideWindow) {
                // While a transfer is running, the busy dialog is shown and the drop is consumed
                // without starting anything.
                if (FileServiceUtils.isFileTransferring()) {
                    DialogUtils.showBusyDialog(this.dragHelper.context);
                    return true;
                } else if (this.dragHelper.limitReached) {
                    PadConnectLog.logDebug("DragFileInWindowHelper", "limit File");
                    return false;
                } else {
                    DragCallback callbacks = this.dragHelper.notifyCallbacks;
                    if (callbacks == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("notifyToPadCallbacks");
                        throw null;
                    }
                    // notifyCallbacks must be a ServiceHolder. Any other implementation
                    // fails this cast.
                    SynergyService service = ((ServiceHolder) callbacks).service;
                    // With no pending transfer body, nothing is sent; only the end point is stored
                    // below.
                    if (service.fileTransferCmdBody != null) {
                        PadConnectLog.logDebug("SynergyService", "file FileTransferCmdBody SEND_FILE_TO_PAD:" + service.fileTransferCmdBody.toString());
                        // The command goes out with an empty body, and then the file list from the
                        // pending body is passed to receiveFile.
                        SynergyCmd cmd = new SynergyCmd.Builder().setType("startdragfile").setBody("").build();
                        SocketServerHolder.server.sendSynergyCmd(cmd);
                        List<TransferFileInfo> files = service.fileTransferCmdBody.mFiles;
                        IcdfManager.getInstance().receiveFile(files);
                    }
                    // The stored end point is what getEndPoint returns and dragMoveToThirdApp
                    // logs.
                    this.dragHelper.endPointX = event.getX();
                    float endY = this.dragHelper.endPointY = event.getY();
                    PadConnectLog.logDebug("DragFileInWindowHelper", "ACTION_DRAG ACTION_DROP endPointX " + this.dragHelper.endPointX + " endPointY " + endY + " ");
                    return true;
                }
            } else {
                return false;
            }
        }
        boolean entered = this.enteredFlag.element;
        DragFileHelper transferView = this.dragHelper.dropTargetView;
        boolean outsideWindow = event.getX() <= this.floatingWindowParams.x
                || event.getY() <= this.floatingWindowParams.y
                || event.getX() - this.floatingWindowParams.x >= this.rootView.getWidth()
                || event.getY() - this.floatingWindowParams.y >= this.rootView.getHeight();
        // Over the floating window itself, the hint is closed and the event is consumed.
        if (!outsideWindow) {
            if (transferView != null) {
                transferView.closeCopyView();
            }
            return true;
        } else if (FileServiceUtils.isFileTransferring()) {
            return false;
        } else {

            if (!entered) {
                if (transferView != null) {
                    transferView.closeCopyView();
                }
                return true;
            }
            // The limit is cleared on every outside location event, so it always reflects the
            // current view state and file count.
            this.dragHelper.limitReached = false;
            switch (this.dragHelper.viewState.ordinal()) {
                case 1:
                    // Here the limit is 20 files: 20 shows the hint with 1, and 21 sets the limit
                    // and passes 10.
                    if (this.fileCount > 20) {
                        this.dragHelper.limitReached = true;
                        if (transferView != null) {
                            transferView.displayCopyView(10);
                        }
                    } else {
                        if (transferView != null) {
                            transferView.displayCopyView(1);
                        }
                    }
                    return true;
                case 2:
                    // Here the limit is 9 files: 9 shows the hint with 1, and 10 sets the limit
                    // and passes 9.
                    if (this.fileCount > 9) {
                        this.dragHelper.limitReached = true;
                        if (transferView != null) {
                            transferView.displayCopyView(9);
                        }
                    } else {
                        if (transferView != null) {
                            transferView.displayCopyView(1);
                        }
                    }
                    return true;
                case 3:
                    // Ordinals 0 and 3 through 11 show the hint with 1 and never set the limit.
                    if (transferView != null) {
                        transferView.displayCopyView(1);
                    }
                    return true;
                case 4:
                    if (transferView != null) {
                        transferView.displayCopyView(1);
                    }
                    return true;
                case 5:
                    if (transferView != null) {
                        transferView.displayCopyView(1);
                    }
                    return true;
                case 6:
                    if (transferView != null) {
                        transferView.displayCopyView(1);
                    }
                    return true;
                case 7:
                    if (transferView != null) {
                        transferView.displayCopyView(1);
                    }
                    return true;
                case 8:
                    if (transferView != null) {
                        transferView.displayCopyView(1);
                    }
                    return true;
                case 9:
                    if (transferView != null) {
                        transferView.displayCopyView(1);
                    }
                    return true;
                case 10:
                    if (transferView != null) {
                        transferView.displayCopyView(1);
                    }
                    return true;
                case 11:
                    if (transferView != null) {
                        transferView.displayCopyView(1);
                    }
                    return true;
                case 0:
                    if (transferView != null) {
                        transferView.displayCopyView(1);
                    }
                    return true;
                default:
                    // An ordinal above 11 shows no hint but still consumes the event.
                    return true;
            }
        }
    }
}
