/*
 * Runs one posted action chosen by an integer kind, with its two operands kept as untyped objects
 * that each case casts to the types it needs. The constructor only stores the values and all work
 * happens in run, so a caller must pair each kind with operands of matching types, or the cast
 * fails with ClassCastException when the task runs rather than when it is built. The actions
 * include forwarding to a callback or helper, posting a delayed profile write, wiring drag physics
 * for a floating ball, turning dropped clip items into a file transfer, and merging device maps
 * into settings lists.
 */
package com.oplus.sdp.task;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.os.HandlerCompat;
import androidx.profileinstaller.ProfileInstaller;
import androidx.window.layout.WindowLayoutInfo;

import com.garberex.appcompat.button.COUIButton;
import com.garberex.appcompat.checkbox.COUICheckBox;
import com.garberex.appcompat.preference.ListSelectedItemLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.heytap.accessory.file.FileTransfer;
import com.heytap.accessory.stream.StreamTransfer;
import com.oplus.channel.client.ClientProxy;
import com.oplus.padconnect.cast.secondeditionui.ConnectDeviceFromSearchingActivity;
import com.oplus.padconnect.cast.ui.DeviceConnectActivity;
import com.oplus.padconnect.icdf.IcdfManager;
import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;
import com.oplus.padconnect.icdf.fileservice.consumer.DragFileServiceConsumerImpl;
import com.oplus.padconnect.icdf.inputservice.InputServiceManager;
import com.oplus.padconnect.linkmanager.bean.DeviceListItemInfo;
import com.oplus.padconnect.util.FileInfo;
import com.oplus.sdp.adapter.HighlightableAdapter;
import com.oplus.sdp.keymanager2.ReadProtectionKeyManager;
import com.oplus.sdp.connectui.DeviceConnectCallback;
import com.oplus.sdp.devicecard.ConnectPadSettingsFragment;
import com.oplus.sdp.devicecard.ConnectStatusReceiver;
import com.oplus.sdp.devicecard.SetMyDeviceFragment;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.dialog.PermissionAlert;
import com.oplus.sdp.dialog2.ButtonClickListener;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.drop.DropTracker;
import com.oplus.sdp.floatwindow.BallFloatingWindowHelper;
import com.oplus.sdp.floatwindow.CopyToPhoneDropListener;
import com.oplus.sdp.floatwindow.DragHelper;
import com.oplus.sdp.geometry.Vector2;
import com.oplus.sdp.handler.DeviceFragmentHolder;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.motion.AttachmentBehavior;
import com.oplus.sdp.motion.Behavior;
import com.oplus.sdp.motion.DragBehavior;
import com.oplus.sdp.motion.UiItem;
import com.oplus.sdp.motion.World;
import com.oplus.sdp.network.AnimationCache;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.datatype.SdpUtils;
import com.oplus.sdp.style.ThemeStyles;
import com.oplus.sdp.task4.DispatchRunnable;
import androidx.core.content.res.ResourcesCompat;
import com.oplus.statistics.OplusTrack;
import com.oplus.statistics.data.PeriodDataBean;
import com.oplus.statistics.strategy.ChattyEventTracker;
import com.oplus.tbl.exoplayer2.audio.AudioRendererEventListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runnable that performs one of several posted actions, selected by {@code kind}.
 */
public final class SwitchTask implements Runnable {
    /**
     * Picks the case in run; a value with no case of its own goes to default, which then casts
     * both operands for that branch.
     */
    public final int kind;
    /**
     * Usually the object acted on (session, callback, helper, receiver or holder); its required
     * type depends on kind, and case 3 never reads it.
     */
    public final Object first;
    /**
     * Usually the value handed to the first operand, such as a message, device id, bitmap, clip or
     * device map; a null here fails in the cases that unbox or dereference it.
     */
    public final Object second;

    /**
     * Each case returns right after its work, so no case falls through into the next one.
     */
    @Override
    public final void run() {
        // Kinds 1, 4, 8 and 11 have no case here (1, 8 and 11 are kept in SwitchTaskLibraryRoles)
        // and, like any value above 28, fall to default.
        switch (this.kind) {
            case 0: {
                ClientSession session = (ClientSession) this.first;
                String message = (String) this.second;
                // The message is framed by a tcp error heading and CRLF line ends; for a message
                // "x" the sink receives "tcp error\r\nx\r\n" together with code -5 and the session
                // type.
                String errorText = "tcp error\r\n" + message + "\r\n";
                session.sinkConfig.onErrorNotify(session.sessionType, -5, errorText);
                return;
            }
            case 2:
                ((ResourcesCompat.FontCallback) this.first).onFontRetrieved((Typeface) this.second);
                return;
            case 3: {
                Context context = (Context) this.second;
                // The handler only schedules on the main looper; the profile write runs on a new
                // thread, so it does not execute on the main thread itself.
                Handler handler = HandlerCompat.createAsync(Looper.getMainLooper());
                // Delay by 5 to 6 seconds
                int nextInt = new Random().nextInt(Math.max(1000, 1));
                // Math.max(1000, 1) is 1000, so nextInt draws 0 to 999 and the delay is 5000 to
                // 5999 ms; a draw of 250 posts the write after 5250 ms.
                handler.postDelayed(() -> new Thread(() -> ProfileInstaller.writeProfile(context)).start(), nextInt + 5000);
                return;
            }
            case 5: {
                // The callback receives the layout info on whichever thread runs this task.
                androidx.core.util.Consumer<WindowLayoutInfo> windowLayoutChangeCallback = (androidx.core.util.Consumer<WindowLayoutInfo>) this.first;
                WindowLayoutInfo windowLayoutInfo = (WindowLayoutInfo) this.second;
                windowLayoutChangeCallback.accept(windowLayoutInfo);
                return;
            }
            case 6: {
                TextView textView = (TextView) this.second;
                Paint paint = textView.getPaint();
                // Use the smaller size when the title does not fit
                if (paint.measureText(textView.getText().toString()) > ((float) ((textView.getWidth() - textView.getPaddingLeft()) - textView.getPaddingRight()))) {
                    textView.setTextSize(10.0f);
                } else {
                    textView.setTextSize(12.0f);
                }
                return;
            }
            case 7:
                ((COUICheckBox) this.first).setButtonDrawable((Drawable) this.second);
                return;
            case 9:
                FileTransfer.g((FileTransfer) this.first, (String) this.second);
                return;
            case 10:
                StreamTransfer.c((StreamTransfer) this.first, (String) this.second);
                return;
            case 12:
                ClientProxy.d((ClientProxy) this.first, (String) this.second);
                return;
            case 13: {
                AnimationCache animationCache = (AnimationCache) this.first;
                Bitmap bitmap = (Bitmap) this.second;
                ConnectDeviceFromSearchingActivity connectDeviceFromSearchingActivity = (ConnectDeviceFromSearchingActivity) animationCache.delegate;
                // Both the container and the scan view must exist, because the view is given the
                // QR bitmap and then becomes the container's only child; when either is null the
                // bitmap is dropped and only a debug line is logged.
                if (connectDeviceFromSearchingActivity.deviceConnectContainer != null && connectDeviceFromSearchingActivity.scanConnectView != null) {
                    connectDeviceFromSearchingActivity.scanConnectView.setQRImage(bitmap);
                    connectDeviceFromSearchingActivity.deviceConnectContainer.removeAllViews();
                    connectDeviceFromSearchingActivity.deviceConnectContainer.addView(connectDeviceFromSearchingActivity.scanConnectView);
                    return;
                }
                PadConnectLog.logDebug("ConnectDeviceFromSearchingActivity", "addView mScanLayout failed");
                return;
            }
            case 14: {
                DeviceConnectCallback qrImageCallback = (DeviceConnectCallback) this.first;
                Bitmap bitmap = (Bitmap) this.second;
                DeviceConnectActivity deviceConnectActivity = (DeviceConnectActivity) qrImageCallback.activity;
                // Same steps as kind 13, reached here through the callback's activity and its
                // contentContainer instead of the cache's delegate.
                if (deviceConnectActivity.contentContainer != null && deviceConnectActivity.scanConnectView != null) {
                    deviceConnectActivity.scanConnectView.setQRImage(bitmap);
                    deviceConnectActivity.contentContainer.removeAllViews();
                    deviceConnectActivity.contentContainer.addView(deviceConnectActivity.scanConnectView);
                    return;
                }
                PadConnectLog.logDebug("DeviceConnectActivity", "addView mScanLayout failed");
                return;
            }
            case 15: {
                BallFloatingWindowHelper ballFloatingWindowHelper = (BallFloatingWindowHelper) this.first;
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) this.second;
                DragHelper dragHelper = ballFloatingWindowHelper.viewController;
                // Without a drag controller on the helper the task does nothing; the layout params
                // are then not stored anywhere.
                if (dragHelper != null) {
                    View contentView = ballFloatingWindowHelper.getFrameLayout();
                    dragHelper.floatBallView = contentView;
                    dragHelper.windowParams = layoutParams;
                    World world = dragHelper.physicsWorld;
                    SdpUtils.initialized = true;
                    SdpUtils.isEnabled = true;
                    // The physics body takes the ball view's current width and height and starts
                    // at (0, 0); a view that has not been laid out yet gives a 0 by 0 body.
                    UiItem body = new UiItem(null);
                    float width = contentView.getWidth();
                    float height = contentView.getHeight();
                    body.width = width;
                    body.height = height;
                    dragHelper.physicsBody = body;
                    Vector2 position = body.position;
                    position.x = 0.0f;
                    position.y = 0.0f;
                    dragHelper.initScreenMetrics();
                    // The attachment bounds run from the horizontal and vertical margins to the
                    // max X and Y, read after initScreenMetrics has run.
                    AttachmentBehavior attachmentBehavior = new AttachmentBehavior(new RectF(dragHelper.getHorizontalMargin(), dragHelper.getVerticalMargin(), dragHelper.getMaxX(), dragHelper.getMaxY()));
                    attachmentBehavior.configure(5.5f, 1.1f);
                    // Each behavior is pointed at the same physics body and prepared before the
                    // world receives it.
                    attachmentBehavior.target = dragHelper.physicsBody;
                    attachmentBehavior.prepareBody();
                    dragHelper.attachment = attachmentBehavior;
                    DragBehavior dragBehavior = new DragBehavior();
                    // When the drag behavior stops it runs a DispatchRunnable of kind 5 on this
                    // drag helper.
                    dragBehavior.stopCallback = new DispatchRunnable(dragHelper, 5);
                    dragBehavior.setSpring(16.0f, 0.6f);
                    dragBehavior.target = dragHelper.physicsBody;
                    dragBehavior.prepareBody();
                    dragHelper.dragBehavior = dragBehavior;
                    // Both behaviors are added to the world, and the helper is then registered for
                    // each of them as both start and stop listener.
                    world.addBehavior(dragHelper.attachment);
                    world.addBehavior(dragHelper.dragBehavior);
                    for (Behavior behavior : new Behavior[]{dragHelper.dragBehavior, dragHelper.attachment}) {
                        // The listener maps are created on first use with capacity 1 and keyed by
                        // behavior object, so each new behavior adds its own entry pointing at
                        // this helper.
                        if (world.startListeners == null) {
                            world.startListeners = new HashMap(1);
                        }
                        world.startListeners.put(behavior, dragHelper);
                    }
                    for (Behavior behavior2 : new Behavior[]{dragHelper.dragBehavior, dragHelper.attachment}) {
                        if (world.stopListeners == null) {
                            world.stopListeners = new HashMap(1);
                        }
                        world.stopListeners.put(behavior2, dragHelper);
                    }
                    return;
                }
                return;
            }
            case 16: {
                CopyToPhoneDropListener copyToPhoneDropListener = (CopyToPhoneDropListener) this.first;
                ClipData clipData = (ClipData) this.second;
                try {
                    // The drop is abandoned, with the drag ended and the listener reset, in four
                    // cases: the clip is null or empty, the first item's text is the
                    // phoneToPadModeFlag marker, or the drop went past its file limit (dropAccepted). The log says null in every
                    // one of these cases.
                    if (clipData == null || clipData.getItemCount() == 0 || (clipData.getItemCount() > 0 && clipData.getItemAt(0).getText() != null && clipData.getItemAt(0).getText().toString().equals("phoneToPadModeFlag")) || copyToPhoneDropListener.dropAccepted) {
                        PadConnectLog.logError("PadConnectDropListener", "clipData is null");
                        DropTracker.endDrag();
                        copyToPhoneDropListener.closeCopyView();
                        return;
                    }
                    // Each clip item becomes a FileInfo holding its URI, resolved path and size;
                    // null items are skipped, and items whose path is null or size is negative are
                    // logged and left out.
                    ArrayList<FileInfo> fileInfoList = new ArrayList<>();
                    int index = 0;
                    while (index < clipData.getItemCount()) {
                        Context context = copyToPhoneDropListener.context;
                        ClipData.Item itemAt = clipData.getItemAt(index);
                        if (itemAt != null) {
                            Uri uri = itemAt.getUri();
                            FileInfo fileInfo = new FileInfo();
                            fileInfo.uri = uri;
                            fileInfo.path = FileServiceUtils.getRealPathFromURI(context, uri);
                            Long fileSize = Long.valueOf(FileServiceUtils.getFileSize(uri, fileInfo.path, context));
                            fileInfo.size = fileSize.longValue();
                            if (fileInfo.path == null || fileSize.longValue() < 0) {
                                PadConnectLog.logDebug("PadConnectDropListener", "dataPath is null or file size < 0 " + fileSize);
                            } else {
                                fileInfoList.add(fileInfo);
                            }
                        }
                        index++;
                    }
                    // If no item survives, e.g. three dropped URIs that all fail to resolve a
                    // path, the user sees a transfer error toast and the drag is ended and the
                    // listener reset, as on the abandon path.
                    if (fileInfoList.size() <= 0) {
                        Toast.makeText(copyToPhoneDropListener.context.getApplicationContext(), StringResources.transferring_file_error, Toast.LENGTH_SHORT).show();
                        PadConnectLog.logError("PadConnectDropListener", "processDrop filelist size = 0");
                        DropTracker.endDrag();
                        copyToPhoneDropListener.closeCopyView();
                        return;
                    }
                    // Only a non-empty list reaches sendFile, and on this path the drag is not
                    // ended and the copy view is not closed here.
                    IcdfManager.getInstance().sendFile(fileInfoList, false);
                    return;
                } catch (Exception e) {
                    PadConnectLog.logError("PadConnectDropListener", "processDrop exception： " + e.toString());
                    DropTracker.endDrag();
                    copyToPhoneDropListener.closeCopyView();
                    return;
                }
            }
            case 17:
                DragFileServiceConsumerImpl.callStartDragToThirdApp((DragFileServiceConsumerImpl) this.first, (ArrayList) this.second);
                return;
            case 18:
                InputServiceManager.recoverFocus((InputServiceManager) this.first, (View) this.second);
                return;
            case 19: {
                ConnectStatusReceiver connectStatusReceiver = (ConnectStatusReceiver) this.first;
                String deviceId = (String) this.second;
                ConnectPadSettingsFragment connectPadSettingsFragment = connectStatusReceiver.fragment;
                // Linear search for the first cached device whose deviceId equals the given id;
                // index ends at -1 when none matches, and for id B in [A, B, C] it ends at 1.
                int index = 0;
                while (true) {
                    if (index >= connectPadSettingsFragment.cachedDevices.size()) {
                        index = -1;
                        break;
                    } else if (((DeviceListItemInfo) connectPadSettingsFragment.cachedDevices.get(index)).deviceId.equals(deviceId)) {
                        break;
                    } else {
                        index++;
                    }
                }
                // Only a found device is removed and the list refreshed; an unknown id changes
                // nothing and triggers no refresh.
                if (index != -1) {
                    ArrayList deviceList = connectPadSettingsFragment.cachedDevices;
                    deviceList.remove((DeviceListItemInfo) deviceList.get(index));
                    connectPadSettingsFragment.refreshDeviceList(connectPadSettingsFragment.cachedDevices);
                    return;
                }
                return;
            }
            case 20: {
                ConnectStatusReceiver connectStatusReceiver = (ConnectStatusReceiver) this.first;
                ConcurrentHashMap deviceMap = (ConcurrentHashMap) this.second;
                ConnectPadSettingsFragment connectPadSettingsFragment = connectStatusReceiver.fragment;
                // A null or empty map never touches the list; it only hides the connected-devices
                // category and shows the connect category, and only when the cached list is empty
                // as well.
                if (deviceMap == null || deviceMap.size() == 0) {
                    if (connectPadSettingsFragment.cachedDevices.size() == 0) {
                        connectPadSettingsFragment.mConnectedDeviceCategory.setVisible(false);
                        connectPadSettingsFragment.connectDeviceCategory.setVisible(true);
                        return;
                    }
                    return;
                } else if (connectPadSettingsFragment.cachedDevices.size() == 0) {
                    connectPadSettingsFragment.cachedDevices = DeviceUtil.initDeviceList(deviceMap);
                } else if (DeviceUtil.isListChanged(connectPadSettingsFragment.cachedDevices, deviceMap)) {
                    PadConnectLog.logInfo("ConnectPadSettingsFragment", "update list");
                    ArrayList deviceList = connectPadSettingsFragment.cachedDevices;
                    DeviceUtil.mergeDeviceMap(deviceList, deviceMap);
                    connectPadSettingsFragment.cachedDevices = deviceList;
                } else {
                    PadConnectLog.logInfo("ConnectPadSettingsFragment", "didn't changed, don't refresh");
                    return;
                }
                // Sorting is skipped for zero or one entries; the refresh then runs after either
                // the fresh build or the merge.
                if (connectPadSettingsFragment.cachedDevices.size() > 1) {
                    connectPadSettingsFragment.cachedDevices = DeviceUtil.sortDeviceList(connectPadSettingsFragment.cachedDevices);
                }
                connectPadSettingsFragment.refreshDeviceList(connectPadSettingsFragment.cachedDevices);
                return;
            }
            case 21: {
                ConnectStatusReceiver connectStatusReceiver = (ConnectStatusReceiver) this.first;
                Boolean loggedIn = (Boolean) this.second;
                // Only true hides the login preference; false leaves it as it is, and a null
                // Boolean fails on unboxing.
                if (loggedIn.booleanValue()) {
                    connectStatusReceiver.fragment.loginPreference.setVisible(false);
                    return;
                }
                return;
            }
            case 22: {
                DeviceFragmentHolder deviceFragmentHolder = (DeviceFragmentHolder) this.first;
                String deviceId = (String) this.second;
                SetMyDeviceFragment setMyDeviceFragment = (SetMyDeviceFragment) deviceFragmentHolder.fragment;
                // Same search and removal as kind 19, applied to the SetMyDeviceFragment device
                // list, whose refresh takes no argument.
                int index = 0;
                while (true) {
                    if (index >= setMyDeviceFragment.deviceList.size()) {
                        index = -1;
                        break;
                    } else if (((DeviceListItemInfo) setMyDeviceFragment.deviceList.get(index)).deviceId.equals(deviceId)) {
                        break;
                    } else {
                        index++;
                    }
                }
                if (index != -1) {
                    ArrayList deviceList = setMyDeviceFragment.deviceList;
                    deviceList.remove((DeviceListItemInfo) deviceList.get(index));
                    setMyDeviceFragment.refreshDeviceList();
                    return;
                }
                return;
            }
            case 23: {
                DeviceFragmentHolder deviceFragmentHolder = (DeviceFragmentHolder) this.first;
                ConcurrentHashMap deviceMap = (ConcurrentHashMap) this.second;
                SetMyDeviceFragment setMyDeviceFragment = (SetMyDeviceFragment) deviceFragmentHolder.fragment;
                // Unlike kind 20, a null or empty map returns with no visibility change; otherwise
                // the build, merge or skip logic and the sort for more than one entry match kind
                // 20.
                if (deviceMap == null || deviceMap.size() == 0) {
                    return;
                }
                if (setMyDeviceFragment.deviceList.size() == 0) {
                    setMyDeviceFragment.deviceList = DeviceUtil.initDeviceList(deviceMap);
                } else if (DeviceUtil.isListChanged(setMyDeviceFragment.deviceList, deviceMap)) {
                    PadConnectLog.logInfo("SetMyDeviceFragment", "update list");
                    ArrayList deviceList = setMyDeviceFragment.deviceList;
                    DeviceUtil.mergeDeviceMap(deviceList, deviceMap);
                    setMyDeviceFragment.deviceList = deviceList;
                } else {
                    PadConnectLog.logInfo("SetMyDeviceFragment", "didn't changed, don't refresh");
                    return;
                }
                if (setMyDeviceFragment.deviceList.size() > 1) {
                    setMyDeviceFragment.deviceList = DeviceUtil.sortDeviceList(setMyDeviceFragment.deviceList);
                }
                setMyDeviceFragment.refreshDeviceList();
                return;
            }
            case 24: {
                HighlightableAdapter highlightableAdapter = (HighlightableAdapter) this.first;
                View view = (View) this.second;
                // The highlight is cleared to -1 before the fade even when the view is not a
                // ListSelectedItemLayout, in which case nothing is animated.
                highlightableAdapter.highlightPosition = -1;
                PadConnectLog.logDebug("HighlightableAdapter", "Starting fade out animation");
                if (view instanceof ListSelectedItemLayout) {
                    ((ListSelectedItemLayout) view).startFadeOut();
                    return;
                }
                return;
            }
            case 25: {
                PermissionAlert permissionAlert = (PermissionAlert) this.first;
                Boolean loggedIn = (Boolean) this.second;
                // A logged-in user (true) gets nothing; the login sheet is only considered when
                // the value is false.
                if (!loggedIn.booleanValue()) {
                    PadConnectLog.logDebug("RuntimePermissionAlert", "not login");
                    Activity activity = permissionAlert.activity;
                    // The provider flag defaults to true, so the first not-logged-in run shows the
                    // sheet; it is written back as false right after show, so later runs skip the
                    // sheet until the flag is set true again.
                    boolean needShowDialog = CommonUtils.getBooleanFromProvider(activity, "cta_dialog_login_show", true);
                    StringLogHelper.logBoolMessage("isNeedShowLoginDialog = ", needShowDialog, "SecurityUtils");
                    if (needShowDialog) {
                        // The login button's listener is built from the sheet, this callback and
                        // the activity.
                        ReadProtectionKeyManager loginCallback = new ReadProtectionKeyManager(permissionAlert, 13);
                        com.oplus.sdp.animation.BottomSheetDialog bottomSheetDialog = new com.oplus.sdp.animation.BottomSheetDialog(activity, ThemeStyles.DefaultBottomSheetDialog);
                        View inflate = LayoutInflater.from(activity).inflate(LayoutResources.signin_account_view, null, false);
                        ((TextView) inflate.findViewById(ViewIds.dialog_message)).setText(activity.getString(StringResources.dialog_login_more_features, new Object[]{activity.getString(StringResources.set_item_auto_connect)}));
                        ((COUIButton) inflate.findViewById(ViewIds.btn_login)).setOnClickListener(new ButtonClickListener(bottomSheetDialog, loginCallback, activity));
                        // With the panel not cancelable and its drag handle hidden, the sheet is
                        // meant to be left through its own button.
                        bottomSheetDialog.setPanelCancelable(false);
                        bottomSheetDialog.setContentView(inflate);
                        // The sheet's drag handle is hidden.
                        bottomSheetDialog.panelLayout.getDragView().setVisibility(View.GONE);
                        bottomSheetDialog.show();
                        CommonUtils.putBooleanToProvider(activity, "cta_dialog_login_show", false);
                        PadConnectLog.logDebug("SecurityUtils", "setNeedShowLoginDialog = false");
                        return;
                    }
                    return;
                }
                return;
            }
            case 26:
                OplusTrack.C((Context) this.first, (PeriodDataBean) this.second);
                return;
            case 27:
                ChattyEventTracker.a((ChattyEventTracker) this.first, (Context) this.second);
                return;
            case 28:
                AudioRendererEventListener.EventDispatcher.e((AudioRendererEventListener.EventDispatcher) this.first, (Exception) this.second);
                return;
            // Any kind with no case above, listed or not, casts first to an EventDispatcher and
            // second to a String, so a task built with other operand types fails here with
            // ClassCastException.
            default:
                AudioRendererEventListener.EventDispatcher.a((AudioRendererEventListener.EventDispatcher) this.first, (String) this.second);
                return;
        }
    }

    /**
     * Only stores the three values; operand types are checked only when run casts them.
     */
    public SwitchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
