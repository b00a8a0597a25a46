/*
 * Drag-and-drop listener that shows and closes a copy-to-phone target while files are dragged over
 * a view. Each drag event is routed by its action. A started drag may open
 * SendFileToPhoneActivity. Entering shows the target through dropCallback, with an argument chosen
 * from viewType and the clip's MIME type count, and exiting or ending closes it. The dropAccepted
 * and sendingToThirdApp fields carry state between events, and FileServiceUtils and
 * ConnectPadState gate most steps on whether a transfer is running and a file consumer is
 * connected.
 */
package com.oplus.sdp.floatwindow;

import android.content.Context;
import android.content.Intent;
import android.view.DragEvent;
import android.view.View;

import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;
import com.oplus.padconnect.ui.SendFileToPhoneActivity;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.text.StringHelper;

public final class CopyToPhoneDropListener
        implements View.OnDragListener {
    /**
     * Receives the show and close requests; while it is null, entering a drag shows nothing and
     * closeCopyView only logs.
     */
    public DragFileHelper dropCallback;

    /**
     * Cleared on every ACTION_DRAG_ENTERED and set only when the MIME type count exceeds the limit
     * for viewType; a true value makes ACTION_DRAG_ENDED close the view even when the drop result
     * was true.
     */
    public boolean dropAccepted = false;
    /**
     * When true, ACTION_DRAG_STARTED returns false, so this view gets no further events for that
     * drag.
     */
    public boolean sendingToThirdApp = false;
    /**
     * Selects the argument passed to displayCopyToPadView on entry; only 0, 1, 2 and 4 through 12
     * show anything.
     */
    public int viewType;
    public final Context context;

    public CopyToPhoneDropListener(Context context) {
        this.context = context;
    }

    public final void closeCopyView() {
        PadConnectLog.logDebug("PadConnectDropListener", "closeCopyToPhoneView");
        DragFileHelper dropCallback = this.dropCallback;
        if (dropCallback != null) {
            dropCallback.closeCopyToPhoneView();
        }
    }

    /**
     * Returns false for ACTION_DROP, a refused ACTION_DRAG_STARTED, a refused ACTION_DRAG_ENTERED,
     * and an ACTION_DRAG_EXITED during a transfer or without a connected consumer; location events
     * and every other case return true.
     */
    public final boolean onDrag(View view, DragEvent dragEvent) {
        int action;
        DragFileHelper dragFileHelper;
        boolean resultBool;
        PadConnectLog.logDebug("PadConnectDropListener", "DropListerer onDrag event.getAction(): " + dragEvent.getAction());
        action = dragEvent.getAction();
        resultBool = true;
        if (action != DragEvent.ACTION_DRAG_STARTED) {
            if (action != DragEvent.ACTION_DROP) {
                if (action != DragEvent.ACTION_DRAG_ENDED) {
                    if (action != DragEvent.ACTION_DRAG_ENTERED) {
                        if (action == DragEvent.ACTION_DRAG_EXITED) {
                            PadConnectLog.logDebug("PadConnectDropListener", "ACTION_DRAG_EXITED isDisplay");
                            if (!FileServiceUtils.isFileTransferring() && ConnectPadState.fileConsumerConnected) {
                                closeCopyView();
                            } else {
                                resultBool = false;
                            }
                        }
                    } else {
                        dropAccepted = false;
                        PadConnectLog.logDebug("PadConnectDropListener", "ACTION_DRAG_ENTERED viewType =" + viewType);
                        // Entry is refused first when the privacy mask or lock screen check
                        // reports true, before the transfer and connection checks run.
                        if (FileServiceUtils.isAbnormalOrUnRemoteCtrol()) {
                            PadConnectLog.logError("PadConnectDropListener", "privacy mask Or lock screen");
                            resultBool = false;
                        } else if (FileServiceUtils.isFileTransferring() || !ConnectPadState.fileConsumerConnected) {
                            resultBool = false;
                        } else {
                            // Counts the MIME types in the clip description, which is logged as
                            // the item count, and compares that count with a per-type limit.
                            int mimeTypeCount = dragEvent.getClipDescription().getMimeTypeCount();
                            StringLogHelper.appendIntAndLog(StringHelper.newBuilder("itemCount = ", mimeTypeCount, "mViewType = "),
                                    viewType, "PadConnectDropListener");
                            dragFileHelper = dropCallback;
                            if (dragFileHelper != null) {
                                if (viewType == 2) {
                                    // Example: viewType 2 with 12 MIME types exceeds 9, so the
                                    // view is shown with 9 and dropAccepted is set; with 5 types
                                    // the view is shown with 2.
                                    if (mimeTypeCount > 9) {
                                        dragFileHelper.displayCopyToPadView(9);
                                        dropAccepted = true;
                                    } else {
                                        dragFileHelper.displayCopyToPadView(2);
                                    }
                                } else if (viewType == 1) {
                                    // For viewType 1 the limit is 20: 21 types show the view with
                                    // 10 and set dropAccepted, while exactly 20 shows it with 2.
                                    if (mimeTypeCount > 20) {
                                        dragFileHelper.displayCopyToPadView(10);
                                        dropAccepted = true;
                                    } else {
                                        dragFileHelper.displayCopyToPadView(2);
                                    }
                                } else if (viewType == 4) {
                                    dragFileHelper.displayCopyToPadView(2);
                                } else if (viewType == 5) {
                                    dragFileHelper.displayCopyToPadView(2);
                                } else if (viewType == 6) {
                                    dragFileHelper.displayCopyToPadView(2);
                                } else if (viewType == 7) {
                                    dragFileHelper.displayCopyToPadView(2);
                                } else if (viewType == 8) {
                                    dragFileHelper.displayCopyToPadView(2);
                                } else if (viewType == 9) {
                                    dragFileHelper.displayCopyToPadView(2);
                                } else if (viewType == 10) {
                                    dragFileHelper.displayCopyToPadView(2);
                                } else if (viewType == 11) {
                                    dragFileHelper.displayCopyToPadView(2);
                                } else if (viewType == 12) {
                                    dragFileHelper.displayCopyToPadView(2);
                                } else if (viewType == 0) {
                                    dragFileHelper.displayCopyToPadView(2);
                                }
                            }
                        }
                    }
                } else {
                    PadConnectLog.logDebug("PadConnectDropListener", "isFileTransferring = " + FileServiceUtils.isFileTransferring() +
                            ",Result = " + dragEvent.getResult() +
                            " isSendClipDataToThirdAppStatus:" + sendingToThirdApp +
                            " event.getX():" + dragEvent.getX() +
                            " event.getY():" + dragEvent.getY());

                    // Closes the target when the drop did not succeed or when the entry step set
                    // dropAccepted; a successful drop with dropAccepted false leaves the target
                    // open.
                    if (!dragEvent.getResult() || dropAccepted) {
                        closeCopyView();
                        PadConnectLog.logDebug("PadConnectDropListener", "closeCopyToPhoneView Result is false");
                    }
                }
            } else {
                resultBool = false;
            }
        } else {
            PadConnectLog.logDebug("PadConnectDropListener", "ACTION_DRAG_STARTED");
            // Starting a drag while clip data is being sent to a third-party app is refused.
            if (sendingToThirdApp) {
                resultBool = false;
            } else if (!FileServiceUtils.isFileTransferring() && ConnectPadState.fileConsumerConnected) {
                // Otherwise the drag is accepted. The send activity opens only when no transfer
                // runs and the consumer is connected. FLAG_ACTIVITY_NEW_TASK is needed when
                // context is not an Activity.
                Intent intent = new Intent(context, SendFileToPhoneActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
        return resultBool;
    }
}
