/*
 * Runnable that performs one of several single-int operations chosen by an action code, with value
 * as the int and target cast to whatever type that action expects. The cases cover a state-change
 * log, a player error report, handler and side-sheet updates, opening a drag-file copy view, a
 * share-confirm dialog, and attaching a TextureView to a client's player. The TextureView
 * constructor selects action 7, where value is the client id looked up in SinkManager.clients.
 */
package com.oplus.sdp.task;

import android.util.Log;
import android.view.TextureView;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;
import com.oplus.padconnect.service.SynergyService;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.event.AnimationDispatcher;
import com.oplus.sdp.floatwindow.DragFileHelper;
import com.oplus.sdp.floatwindow.FloatingWindowSink;
import com.oplus.sdp.network.AnimationCache;
import com.oplus.sdp.odmf.OdmfSession;
import com.oplus.sdp.params.HandlerParams;
import com.oplus.sdp.player.TblPlayerHelper;
import com.oplus.sdp.sinktask.SinkManager;
import com.oplus.tblplayer.IMediaPlayer;
import com.oplus.tblplayer.TBLLoadControl;

public final class MultiActionTask implements Runnable {

    public final int action;
    public final Object target;
    public final int value;

    public MultiActionTask(int value, TextureView textureView) {
        action = 7;
        this.value = value;
        this.target = textureView;
    }
    public MultiActionTask(int value, int action, Object target) {
        this.action = action;
        this.target = target;
        this.value = value;
    }
    @Override
    public final void run() {
        // The action selects both the work to do and the type of the target.
        int i = this.action;
        Object o = this.target;
        int j = this.value;
        switch (i) {
            case 0:
                AnimationDispatcher dispatcher = (AnimationDispatcher) o;
                String tag = ClientSession.tag;
                StringBuilder sb = new StringBuilder();
                sb.append("onStateChanged: ");
                sb.append(j);
                Log.d(tag, sb.toString());
                FloatingWindowSink sink = ((ClientSession) dispatcher.target).sinkConfig;
                // The state value reaches only the tag log; the sink is null-checked by getClass
                // and then a fixed line is logged.
                sink.getClass();
                PadConnectLog.logDebug("FloatingWindowHelper", "sink onStateChanged");
                break;
            case 1:
                FloatingWindowSink floatingWindowSink = ((ClientSession) ((AnimationCache) o).delegate).sinkConfig;
                String message = "player send error " + j;
                // Reports error code -4 with the session's type; the message carries the value,
                // for example 3 gives "player send error 3".
                floatingWindowSink.onErrorNotify(((ClientSession) ((AnimationCache) o).delegate).sessionType, -4, message);
                break;
            case 2:
                HandlerParams params = (HandlerParams) o;
                params.update(j);
                break;
            case 3:
                SideSheetBehavior behavior = (SideSheetBehavior) o;
                behavior.setState(j);
                break;
            case 4:
                DragFileHelper padToPhoneHelper = (DragFileHelper) o;
                Intrinsics.checkNotNull(padToPhoneHelper, "this$0");
                // The copy view is set up only while copying is false, and copying is then set to
                // true, so repeat runs of actions 4 or 5 on the same helper do nothing until it is
                // reset.
                if (!padToPhoneHelper.copying) {
                    PadConnectLog.logInfo("DragFileInWindowHelper",
                            "PadToPhone displayCopyToPadView");
                    padToPhoneHelper.view.transferMode = 1;
                    padToPhoneHelper.view.handleTransferState(j);
                    padToPhoneHelper.copying = true;
                }
                break;
            case 5:
                DragFileHelper phoneToPadHelper = (DragFileHelper) o;
                Intrinsics.checkNotNull(phoneToPadHelper, "this$0");
                if (!phoneToPadHelper.copying) {
                    PadConnectLog.logInfo("DragFileInWindowHelper",
                            "PhoneToPad displayCopyToPadView ");
                    phoneToPadHelper.view.transferMode = 1;
                    phoneToPadHelper.view.handleTransferState(j);
                    phoneToPadHelper.copying = true;
                }
                break;
            case 6:
                SynergyService synergyService = (SynergyService) o;
                FileServiceUtils.showShareConfirmDialog(synergyService, j);
                break;
            case 7:
                TextureView textureView = (TextureView) o;
                // A client id not in the map is only logged, and so is a null TextureView.
                ClientSession client = (ClientSession) SinkManager.clients.getOrDefault(j, null);
                if (client == null) {
                    Log.e("SinkManager", "setTextureView can not find client");
                } else {
                    Log.i(ClientSession.tag, "setPlayerTextureView");
                    if (textureView == null) {
                        Log.e(ClientSession.tag, "setPlayerTextureView textureView is null");
                    } else if (!client.useOdmf) {
                        TblPlayerHelper playerHelper = client.tblPlayerHelper;
                        playerHelper.getClass();
                        Log.i("TblPlayerHelper", "setPlayerSurface");
                        if (playerHelper.player != null) {
                            IMediaPlayer player = playerHelper.player;
                            player.setVideoTextureView(textureView);
                        } else {
                            Log.e("TblPlayerHelper", "mTblPlayer is null");
                        }
                    } else if (textureView.isAvailable()) {
                        Log.d(ClientSession.tag, "textureView is available");
                        OdmfSession odmfSession = client.odmfSession;
                        odmfSession.getClass();
                        Log.d("OdmfManager", "setSurfaceTexture");
                        odmfSession.textureView = textureView;
                        client.odmfSession.start();
                    } else {
                        Log.d(ClientSession.tag, "textureView is not available");
                        textureView.setSurfaceTextureListener(new PlayerTextureListener(client, textureView));
                    }
                }
                break;
            default:
                TBLLoadControl.a((TBLLoadControl) o, j);
                break;
            }
    }
}
