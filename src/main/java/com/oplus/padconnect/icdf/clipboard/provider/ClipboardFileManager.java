/*
 * Coordinates receiving clipboard files from a peer device by blocking caller threads on
 * CountDownLatches until asynchronous steps finish: service init, P2P connection and the transfer
 * of each URI. All three waits follow one pattern: the caller submits a task to the thread pool
 * that registers its latch, and only the first registrant starts the request; a completion method,
 * or countDownTransfer for transfers, releases every registered latch. Waiters then read shared
 * state: a volatile result field, or, for transfers, the concurrent maps keyed by Uri that hold
 * the target file, output stream, request observer and waiting latches. ClipboardTransferWriter
 * writes the chunks and reaches this state through the static accessors at the end.
 */
package com.oplus.padconnect.icdf.clipboard.provider;

import com.oplus.sdp.link.LinkManager;
import io.grpc.stub.StreamObserver;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.oplus.padconnect.Clipboard;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.icdf.clipboard.ClipBoardServiceHelper;
import com.oplus.padconnect.icdf.clipboard.consumer.ClipboardFileServiceConsumer;
import com.oplus.padconnect.icdf.clipboard.data.ClipboardUriRawInfo;
import com.oplus.padconnect.icdf.clipboard.processor.ClipboardUiProcessor;
import com.oplus.padconnect.icdf.clipboard.uri.UriReader;
import com.oplus.padconnect.scene.SceneDispatcher;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.clipboard4.ClipboardFileHolder;
import com.oplus.sdp.clipboard4.ClipboardStatusListener;
import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.util2.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ClipboardFileManager {
    private static final String TAG = "ClipboardFileManager";
    /**
     * Both limits are in milliseconds, so init and P2P waiters give up after 30 seconds; transfer
     * waits have no limit.
     */
    private static final long P2P_CONNECT_WAIT_TIME = 30000;
    private static final long INIT_WAIT_TIME = 30000;
    /**
     * Used only to register latches and start requests off the caller's thread; a cached pool can
     * run several such tasks at once.
     */
    private final ExecutorService mExecutorService = Executors.newCachedThreadPool();
    private final ConcurrentHashMap<Uri, File> mFileMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Uri, FileOutputStream> mFileOutputStreamMap = new ConcurrentHashMap<>();
    /**
     * Each list holds one latch per caller still waiting on that URI; the list stays in the map
     * after countdown until the last waiter collects the file.
     */
    private final ConcurrentHashMap<Uri, List<CountDownLatch>> mTransferCountDownLatchMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Uri, StreamObserver> mRequestObserverMap = new ConcurrentHashMap<>();
    private final CopyOnWriteArrayList<CountDownLatch> mInitIcdfCountDownLatchList = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<CountDownLatch> mP2pConnectCountDownLatchList = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<ClipboardFileTransferCallback> mFileTransferCallbackList = new CopyOnWriteArrayList<>();
    /**
     * The listeners and the writer all receive this manager, and the writer reaches the private
     * state through the static accessors below.
     */
    private final ClipboardFileServiceConsumer.StatusListener mStatusListenerByLocal = new ClipboardInitListener(this);
    private final ClipboardFileServiceConsumer.StatusListener mStatusListenerByPeer = new ClipboardStatusListener(this);
    private final ClipboardFileTransferCallback mTransferCallback = new ClipboardTransferWriter(this);
    private final Object mLock = new Object();
    private volatile boolean mInitP2pSuccess = false;
    private volatile boolean mTransferring = false;
    private volatile boolean mCancel = false;
    /**
     * Starts as FAIL so the first initClipboardFileService call always goes on to request init.
     */
    private volatile InitIcdfResult mInitIcdfResult = InitIcdfResult.FAIL;
    private ClipboardUiProcessor mUiProcessor = null;
    private String mPeerDeviceName = "";
    /**
     * Only the value 1 counts as P2P transport in isP2pTransportType.
     */
    private int mTransportType = 0;

    /**
     * Implementations are added with registerFileTransferCallback and called by the notify methods
     * for each chunk, completion or error of a URI.
     */
    public interface ClipboardFileTransferCallback {
        void onCompeted(Uri uri);

        void onError(Uri uri);

        void onNext(Clipboard.UriContent uriContent, Uri uri);
    }

    public ClipboardFileManager() {
    }

    /**
     * Returns the instance kept in ClipboardFileHolder; the public constructor does not stop other
     * instances from being created.
     */
    public static ClipboardFileManager getInstance() {
        return ClipboardFileHolder.clipboardManager;
    }

    public String getUriFileName(Uri uri) {
        // Returns "" rather than null when the URI cannot be resolved, so callers can test with
        // isEmpty.
        ClipboardUriRawInfo info = ClipBoardServiceHelper.getOriginalClipDataUri(PadConnectApplication.appContext, uri);
        if (info == null) {
            return "";
        }
        return info.getFileName();
    }

    /**
     * The resolved file name is used directly as a path; null comes back for an unresolved URI, an
     * empty name or a path that does not exist.
     */
    public File getUriFile(Context context, Uri uri) {
        ClipboardUriRawInfo info = ClipBoardServiceHelper.getOriginalClipDataUri(context, uri);
        if (info == null) {
            PadConnectLog.logWarning(TAG, "getUriFile: info is null, return null");
            return null;
        }
        String fileName = info.getFileName();
        if (fileName.isEmpty()) {
            PadConnectLog.logWarning(TAG, "getUriFile: fileName is null, return null");
            return null;
        }

        File file = new File(fileName);
        if (file.exists()) {
            PadConnectLog.logInfo(TAG, "getUriFile: file exists");
            return file;
        }

        PadConnectLog.logWarning(TAG, "getUriFile: file does not exist, return null");
        return null;
    }

    public void setUiProcessor(ClipboardUiProcessor processor) {
        mUiProcessor = processor;
    }

    public void setRequestObserver(Uri uri, StreamObserver observer) {
        mRequestObserverMap.put(uri, observer);
    }

    /**
     * Completes the gRPC request stream for this URI and forgets it; nothing happens when no
     * observer was registered.
     */
    private void closeRequestStream(Uri uri) {
        PadConnectLog.logInfo(TAG, "closeRequestStream: uri=" + uri);
        if (mRequestObserverMap.containsKey(uri)) {
            StreamObserver observer = mRequestObserverMap.get(uri);
            observer.onCompleted();
            mRequestObserverMap.remove(uri);
        }
    }

    /**
     * The stream is closed before deleting so the file is not still open for writing; the file
     * mapping is removed whether or not the delete succeeds.
     */
    private void closeFileWithDeleteFile(Uri uri) {
        PadConnectLog.logDebug(TAG, "closeFileWithDeleteFile: uri=" + uri);
        closeFile(uri);
        if (mFileMap.containsKey(uri) && mFileMap.get(uri).exists()) {
            File file = mFileMap.get(uri);
            boolean result = file.delete();
            if (result) {
                PadConnectLog.logDebug(TAG, "closeFileWithDeleteFile: delete success, uri=" + uri + ", file=" + file);
            } else {
                PadConnectLog.logWarning(TAG, "closeFileWithDeleteFile: delete fail, uri=" + uri + ", file=" + file);
            }
        }

        mFileMap.remove(uri);
    }

    private void closeFile(Uri uri) {
        PadConnectLog.logDebug(TAG, "closeFile: uri=" + uri);
        try {
            if (mFileOutputStreamMap.containsKey(uri)) {
                FileOutputStream fileOutputStream = mFileOutputStreamMap.get(uri);
                fileOutputStream.close();
                PadConnectLog.logDebug(TAG, "closeFile: close success, uri=" + uri);
            }
        } catch (IOException e) {
            PadConnectLog.logError(TAG, "closeFile: uri=" + uri + ", IOException=" + e.getMessage());
        } finally {
            // Removal sits in finally so a stream whose close threw is not left in the map for a
            // later close.
            mFileOutputStreamMap.remove(uri);
        }
    }

    public void connectByP2p() {
        PadConnectLog.logInfo(TAG, "connectByP2p");
        LinkManager linkManager = LinkManagerHolder.linkManagerInstance;
        // This action type is what condition1 of isTransferringClipboardByP2p later looks for in
        // the link manager's list.
        linkManager.addActionType("P2P_CONNECT_BY_CLIPBOARD_URI_TRANSFER");
        linkManager.connectDeviceByP2p(false);
    }

    /**
     * Releases every transfer waiter for every URI and drops the lists; released callers then
     * reach getTransferFile, find no list and return whatever mFileMap still holds for their URI.
     */
    public void clearTransferCountDownLatch() {
        Collection<List<CountDownLatch>> c = mTransferCountDownLatchMap.values();
        for (List<CountDownLatch> list : c) {
            for (CountDownLatch countDownLatch : list) {
                countDownLatch.countDown();
            }
        }
        mTransferCountDownLatchMap.clear();
    }

    /**
     * Blocks up to INIT_WAIT_TIME and returns the result stored by initIcdfCompleted; once SUCCESS
     * is stored, later calls return at once without waiting.
     */
    public InitIcdfResult initClipboardFileService() {
        if (mInitIcdfResult == InitIcdfResult.SUCCESS) {
            PadConnectLog.logInfo(TAG, "initClipboardFileService: no need to init");
            return InitIcdfResult.SUCCESS;
        }

        PadConnectLog.logInfo(TAG, "initClipboardFileService: CountDownLatch size=" + mInitIcdfCountDownLatchList.size());
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        synchronized (this) {
            // The first-waiter check and the registration run on the pool thread; synchronized
            // only covers the submit itself.
            mExecutorService.submit(() -> {
                // Only the first waiter starts a new init request
                if (mInitIcdfCountDownLatchList.isEmpty()) {
                    // Reset before a new request so waiters cannot read a result left over from an
                    // earlier attempt.
                    mInitIcdfResult = InitIcdfResult.FAIL;
                    SceneDispatcher.Companion.getInstance().dispatch(42, new Object(), null);
                }
                mInitIcdfCountDownLatchList.add(countDownLatch);
            });
        }

        try {
            boolean result = countDownLatch.await(INIT_WAIT_TIME, TimeUnit.MILLISECONDS);
            if (result) {
                PadConnectLog.logInfo(TAG, "initClipboardFileService: CountDownLatch reached zero");
            } else {
                PadConnectLog.logWarning(TAG, "initClipboardFileService: CountDownLatch time out");
                // Clearing also drops the latches of any other waiters, so initIcdfCompleted can
                // no longer release them and they end only through their own timeout; the next
                // call starts a fresh request.
                mInitIcdfCountDownLatchList.clear();
                return InitIcdfResult.FAIL;
            }
        } catch (InterruptedException e) {
            PadConnectLog.logError(TAG, "initClipboardFileService: CountDownLatch e=" + e.getMessage());
            mInitIcdfCountDownLatchList.clear();
            return InitIcdfResult.FAIL;
        }

        // Any value passed to initIcdfCompleted is returned as is, for example NEED_P2P_CONNECT
        // when the caller must set up P2P first.
        return mInitIcdfResult;
    }

    public void initIcdfCompleted(InitIcdfResult result) {
        PadConnectLog.logInfo(TAG, "initIcdfCompleted: " + result);
        mInitIcdfResult = result;
        for (CountDownLatch countDownLatch : mInitIcdfCountDownLatchList) {
            countDownLatch.countDown();
        }

        mInitIcdfCountDownLatchList.clear();
    }

    public void publishDbsMessage(String type) {
        PadConnectLog.logInfo(TAG, "publishDbsMessage: " + type);
        DbsPublisherManager.getInstance().publishIcdfClipBoardStatus(type);
    }

    /**
     * Same pattern as initClipboardFileService, but the flag is not reset first, so the value
     * returned is whatever initP2pConnectCompleted last stored.
     */
    public boolean initP2pConnect() {
        PadConnectLog.logInfo(TAG, "initP2pConnect: CountDownLatch size=" + mP2pConnectCountDownLatchList.size());
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        synchronized (this) {
            mExecutorService.submit(() -> {
                // Only the first waiter asks the peer for a P2P connection
                if (mP2pConnectCountDownLatchList.isEmpty()) {
                    // The publish happens only when no latch is registered; callers arriving while
                    // a request is pending just add their latch and wait for the same answer.
                    publishDbsMessage("Init_P2P_CONNECT");
                }
                mP2pConnectCountDownLatchList.add(countDownLatch);
            });
        }

        try {
            boolean result = countDownLatch.await(P2P_CONNECT_WAIT_TIME, TimeUnit.MILLISECONDS);
            if (result) {
                PadConnectLog.logInfo(TAG, "initP2pConnect: CountDownLatch reached zero");
            } else {
                PadConnectLog.logWarning(TAG, "initP2pConnect: CountDownLatch time out");
                mP2pConnectCountDownLatchList.clear();
                return false;
            }
        } catch (InterruptedException e) {
            PadConnectLog.logError(TAG, "initP2pConnect: CountDownLatch e=" + e.getMessage());
            mP2pConnectCountDownLatchList.clear();
            return false;
        }

        return mInitP2pSuccess;
    }

    public void initP2pConnectCompleted(boolean success) {
        StringUtils.logDebugBoolean("initP2pConnectCompleted: ", success, TAG);
        // Stored before the latches are released so each waiter returns this outcome.
        mInitP2pSuccess = success;
        for (CountDownLatch countDownLatch : mP2pConnectCountDownLatchList) {
            countDownLatch.countDown();
        }

        mP2pConnectCountDownLatchList.clear();
    }

    /**
     * Duplicates are skipped, so a callback registered twice is still notified once per event.
     */
    public void registerFileTransferCallback(ClipboardFileTransferCallback callback) {
        if (!mFileTransferCallbackList.contains(callback)) {
            mFileTransferCallbackList.add(callback);
        }
    }

    public void unregisterFileTransferCallback(ClipboardFileTransferCallback callback) {
        if (mFileTransferCallbackList.contains(callback)) {
            mFileTransferCallbackList.remove(callback);
        }
    }

    /**
     * Answers a peer's P2P request: a failure message goes back when Wi-Fi or AP state cannot
     * support P2P, otherwise the local side starts connecting.
     */
    public void receivePeerP2pConnect() {
        if (!DeviceUtil.isWifiAndApSupportP2p(PadConnectApplication.appContext)) {
            PadConnectLog.logWarning(TAG, "receivePeerP2pConnect: wifi or ap status not support");
            publishDbsMessage("Failed_P2P_CONNECT");
        } else {
            PadConnectLog.logDebug(TAG, "receivePeerP2pConnect: connectByP2p");
            connectByP2p();
        }
    }

    public boolean isP2pTransportType() {
        StringUtils.appendIntAndLog(new StringBuilder("isP2pTransportType: "), mTransportType, TAG);
        return mTransportType == 1;
    }

    public void setTransportType(int transportType) {
        StringLogHelper.logIntMessage("setTransportType: ", transportType, TAG);
        mTransportType = transportType;
    }

    public ClipboardFileServiceConsumer.StatusListener getStatusListenerByLocal() {
        return mStatusListenerByLocal;
    }

    public ClipboardFileServiceConsumer.StatusListener getStatusListenerByPeer() {
        return mStatusListenerByPeer;
    }

    public boolean isTransferring() {
        StringLogHelper.appendBoolAndLog(new StringBuilder("isTransferring: "), mTransferring, TAG);
        return mTransferring;
    }

    /**
     * Reports true if any one of the three conditions holds; the last two count only when the
     * transport type is P2P.
     */
    public boolean isTransferringClipboardByP2p() {
        // condition1: linkManager still action
        boolean condition1 = LinkManagerHolder.linkManagerInstance.getActionTypeListByP2pConnect()
                .contains("P2P_CONNECT_BY_CLIPBOARD_URI_TRANSFER");
        // condition2: uriFile still transfer
        boolean condition2 = isTransferring() && isP2pTransportType();
        // condition3: uri reader still read
        boolean condition3 = UriReader.Companion.getInstance().isTransferring() && isP2pTransportType();
        boolean result = condition1 || condition2 || condition3;
        PadConnectLog.logInfo(TAG, "isTransferringClipboardByP2p: condition1=" + condition1 +
                ", condition2=" + condition2 + ", condition3=" + condition3 + ", result=" + result);
        return result;
    }

    public String getPeerDeviceName() {
        return mPeerDeviceName;
    }

    public void setPeerDeviceName(String deviceName) {
        StringLogHelper.logConcatTwo("setPeerDeviceName: ", deviceName, TAG);
        mPeerDeviceName = deviceName;
    }

    /**
     * Blocks with no timeout until the URI's transfer is released, then returns the received file,
     * or null when the URI cannot be resolved, the wait is interrupted, or no file was recorded.
     */
    public File transferUriContent(Context context, String mimeType, Uri uri) {
        ClipboardUriRawInfo info = ClipBoardServiceHelper.getOriginalClipDataUri(context, uri);
        if (info == null) {
            PadConnectLog.logWarning(TAG, "transferUriContent: ClipboardUriRawInfo is null, return");
            return null;
        }

        if (mTransferCountDownLatchMap.get(uri) == null) {
            PadConnectLog.logInfo(TAG, "transferUriContent: uri=" + uri + ", size=0");
        } else {
            PadConnectLog.logInfo(TAG, "transferUriContent: uri=" + uri + ", CountDownLatch size=" + mTransferCountDownLatchMap.get(uri).size());
        }
        // Cleared on every call, including callers joining a transfer already running, so an
        // earlier cancel click does not stop a new request.
        mCancel = false;
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        synchronized (this) {
            mExecutorService.submit(() -> doTransferUriContent(uri, countDownLatch, mimeType));
        }
        try {
            // Released by countDownTransfer, clearTransferCountDownLatch, or at once in
            // doTransferUriContent when the transfer had already finished.
            countDownLatch.await();
            PadConnectLog.logInfo(TAG, "transferUriContent: CountDownLatch reached zero");
            // getTransferFile also removes this caller's latch, and the last waiter to leave
            // clears the URI's state.
            return getTransferFile(uri, countDownLatch);
        } catch (InterruptedException e) {
            PadConnectLog.logError(TAG, "transferUriContent: CountDownLatch e=" + e.getMessage());
            // Drops the file mapping and all waiters for this URI, not only this caller's latch.
            clearTransfer(uri);
        }

        return null;
    }

    /**
     * Only raises the flag; the writer polls it through isCancelled and does the actual
     * cancelling.
     */
    private void handleTransferCancelClick(DialogInterface dialog, int which) {
        PadConnectLog.logWarning(TAG, "click cancel");
        mCancel = true;
    }

    /**
     * Runs on the pool: the first caller for a URI creates its latch list and starts the transfer,
     * and later callers join that list; the mLock block makes the check and the insert one step.
     */
    public void doTransferUriContent(Uri uri, java.util.concurrent.CountDownLatch countDownLatch, String mimeType) {
        boolean first;
        synchronized (mLock) {
            first = !mTransferCountDownLatchMap.containsKey(uri);
            if (first) {
                List<CountDownLatch> list = new ArrayList<>();
                list.add(countDownLatch);
                // The merge function returns its second argument, the new value, so this merge
                // simply stores list under uri.
                mTransferCountDownLatchMap.merge(uri, list,
                        (latters, formers) -> formers);
            } else {
                List<CountDownLatch> list = mTransferCountDownLatchMap.get(uri);
                // A transfer that was already counted down releases the new waiter at once.
                if (!list.isEmpty() && list.get(0).getCount() == 0) {
                    countDownLatch.countDown();
                }
                list.add(countDownLatch);
                mTransferCountDownLatchMap.merge(uri, list,
                        (latters, formers) -> formers);
            }
        }
        // The UI and the dispatch run outside mLock; scene 48 receives the writer callback that
        // fills the file and finally calls countDownTransfer.
        if (first) {
            mUiProcessor.process(mimeType, uri, this::handleTransferCancelClick);
            SceneDispatcher.Companion.getInstance().dispatch(48, uri, mTransferCallback);
        }
    }

    private File getTransferFile(Uri uri, final CountDownLatch countDownLatch) {
        File file = null;
        // The file is read before the latch is removed, because the last waiter's clearTransfer
        // drops the mapping.
        if (mFileMap.containsKey(uri)) {
            file = mFileMap.get(uri);
        }
        synchronized (mLock) {
            if (mTransferCountDownLatchMap.containsKey(uri)) {
                List<CountDownLatch> list = mTransferCountDownLatchMap.get(uri);
                if (list == null) {
                    PadConnectLog.logWarning(TAG, "getTransferFile: list is null, return");
                    return file;
                }
                list.remove(countDownLatch);
                mTransferCountDownLatchMap.merge(uri, list,
                        (latters, formers) -> formers);
                // Example: with two waiters, the first removal leaves one latch and keeps the
                // state; the second empties the list and clears the URI.
                if (list.isEmpty()) {
                    clearTransfer(uri);
                }
            }
        }
        PadConnectLog.logDebug(TAG, "getTransferFile: uri=" + uri + ", file=" + file);
        return file;
    }

    /**
     * Forgets the file and waiters only; it neither closes the stream nor deletes the file.
     */
    private void clearTransfer(Uri uri) {
        PadConnectLog.logDebug(TAG, "clearTransfer: uri=" + uri);
        mFileMap.remove(uri);
        mTransferCountDownLatchMap.remove(uri);
    }

    /**
     * Releases every waiter but keeps the list in the map, so later callers see a latch at zero
     * and return at once.
     */
    private void countDownTransfer(Uri uri) {
        PadConnectLog.logDebug(TAG, "countDownTransfer: uri=" + uri);
        synchronized (mLock) {
            if (!mTransferCountDownLatchMap.containsKey(uri)) {
                return;
            }

            List<CountDownLatch> list = mTransferCountDownLatchMap.get(uri);
            if (list == null) {
                PadConnectLog.logWarning(TAG, "countDownTransfer: list is null, return");
                return;
            }

            PadConnectLog.logDebug(TAG, "countDownTransfer: list.size=" + list.size());
            for (CountDownLatch countDownLatch : list) {
                PadConnectLog.logDebug(TAG, "countDownTransfer: countDown");
                countDownLatch.countDown();
            }
        }
    }

    private void notifyFileTransferProgress(Uri uri, Clipboard.UriContent uriContent) {
        if (mFileTransferCallbackList.isEmpty()) {
            return;
        }

        // CopyOnWriteArrayList iterates a snapshot, so a callback may unregister itself during the
        // loop without an exception; null entries are skipped.
        for (ClipboardFileTransferCallback callback : mFileTransferCallbackList) {
            if (callback == null) {
                continue;
            }

            callback.onNext(uriContent, uri);
        }
    }

    private void notifyFileTransferCompleted(Uri uri) {
        if (mFileTransferCallbackList.isEmpty()) {
            return;
        }

        for (ClipboardFileTransferCallback callback : mFileTransferCallbackList) {
            if (callback == null) {
                continue;
            }

            callback.onCompeted(uri);
        }
    }

    private void notifyFileTransferError(Uri uri) {
        if (mFileTransferCallbackList.isEmpty()) {
            return;
        }

        for (ClipboardFileTransferCallback callback : mFileTransferCallbackList) {
            if (callback == null) {
                continue;
            }

            callback.onError(uri);
        }
    }

    /**
     * Fails every open request stream, for all URIs, with a "User Cancel" error, then forgets them
     * all.
     */
    private void cancel() {
        PadConnectLog.logWarning(TAG, "cancel");
        for (StreamObserver observer : mRequestObserverMap.values()) {
            Throwable throwable = new Throwable("User Cancel");
            observer.onError(throwable);
        }
        mRequestObserverMap.clear();
    }

    // Accessors used by ClipboardTransferWriter, which writes the chunks on this manager's behalf.
    static boolean isCancelled(ClipboardFileManager manager) {
        return manager.mCancel;
    }

    static void cancelRequests(ClipboardFileManager manager) {
        manager.cancel();
    }

    /**
     * Public, unlike the other accessors, and ignores the dialog and button arguments; it only
     * raises the cancel flag.
     */
    public static void onTransferCancelClick(ClipboardFileManager manager, DialogInterface dialog, int which) {
        manager.handleTransferCancelClick(dialog, which);
    }

    static void setTransferring(ClipboardFileManager manager, boolean transferring) {
        manager.mTransferring = transferring;
    }

    /**
     * Returns the live map, so the writer's additions are what getTransferFile and
     * closeFileWithDeleteFile later see.
     */
    static ConcurrentHashMap<Uri, File> getFileMap(ClipboardFileManager manager) {
        return manager.mFileMap;
    }

    static ConcurrentHashMap<Uri, FileOutputStream> getFileOutputStreamMap(ClipboardFileManager manager) {
        return manager.mFileOutputStreamMap;
    }

    static void closeRequestStreamFor(ClipboardFileManager manager, Uri uri) {
        manager.closeRequestStream(uri);
    }

    static void cancelRequestFor(ClipboardFileManager manager, Uri uri) {
        // Removed before erroring, so a later closeRequestStream finds no entry and does not also
        // complete the same observer.
        StreamObserver observer = manager.mRequestObserverMap.remove(uri);
        if (observer != null) {
            observer.onError(new Throwable("Write Error"));
        }
    }

    static void closeFileFor(ClipboardFileManager manager, Uri uri) {
        manager.closeFile(uri);
    }

    static void closeFileWithDeleteFileFor(ClipboardFileManager manager, Uri uri) {
        manager.closeFileWithDeleteFile(uri);
    }

    static void countDownTransferFor(ClipboardFileManager manager, Uri uri) {
        manager.countDownTransfer(uri);
    }

    static void notifyFileTransferProgressFor(ClipboardFileManager manager, Uri uri, Clipboard.UriContent uriContent) {
        manager.notifyFileTransferProgress(uri, uriContent);
    }

    static void notifyFileTransferCompletedFor(ClipboardFileManager manager, Uri uri) {
        manager.notifyFileTransferCompleted(uri);
    }

    static void notifyFileTransferErrorFor(ClipboardFileManager manager, Uri uri) {
        manager.notifyFileTransferError(uri);
    }

    /**
     * initClipboardFileService resets the result to FAIL at the start of each request, and
     * initIcdfCompleted decides which of these values waiters receive.
     */
    public enum InitIcdfResult {
        SUCCESS,
        FAIL,
        NEED_P2P_CONNECT,
    }
}
