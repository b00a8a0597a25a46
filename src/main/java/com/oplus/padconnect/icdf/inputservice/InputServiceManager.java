/*
 * Bridges remote input requests to a local soft keyboard that types into an InputEditText inside
 * the "float_window_normal" floating window. A lazily created singleton registers an agent
 * callback and an implementation callback, then drives the edit text and the system
 * InputMethodManager through runnables posted to a main-thread Handler. inputStart and inputStop
 * post the edit and hide tasks, and updateEditTextPosition unpacks a packed position, scales it to
 * the window's display and posts a reposition task. The edit text and input method manager are
 * looked up on demand and kept until cleared. Static accessors give the task, callback and watcher
 * classes built with this manager access to its private state.
 */
package com.oplus.padconnect.icdf.inputservice;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.heytap.accessory.BaseJobAgent;
import com.oplus.padconnect.data.FloatConfig;
import com.oplus.padconnect.icdf.IcdfManager;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;
import com.oplus.sdp.inputservice.AgentCallback;
import com.oplus.sdp.inputservice.InputCallback;
import com.oplus.sdp.inputservice.InputServiceTask;
import com.oplus.sdp.inputui.MultiModeTextWatcher;
import com.oplus.sdp.keyboard.KeyboardDetector;
import com.oplus.sdp.dialog2.AppContextHolder;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.tracking.HashUtils;
import com.oplus.sdp.util2.StringUtils;

/**
 * Singleton whose UI work runs on the main looper, while calculateXY and the connection flag can
 * be touched from the calling thread.
 */
public class InputServiceManager {
    private static final int COMPOSING_EVENT_DELAY = 20;
    private static final int COORDINATE_1000 = 1000;
    private static final int COORDINATE_1500 = 1500;
    private static final int COORDINATE_200 = 200;
    private static final int COORDINATE_500 = 600;
    private static final int COORDINATE_600 = 700;
    private static final int COORDINATE_700 = 700;
    private static final int COORDINATE_800 = 800;
    private static final int COORDINATE_900 = 900;
    private static final int DELAY_TIME_FOR_FOCUS = 200;
    private static final int DISPATCH_NOT_HANDLED = 0;
    private static final String TAG = "InputServiceManager";
    private static final int TRANSFER_COEFFICIENT = 10000;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile InputServiceManager sInputServiceManager = null;
    /**
     * Static, so it is shared by every caller whether or not an instance exists; destroy always
     * resets it to false.
     */
    private static boolean sIsConnectionSuccess = false;
    private Context mContext = null;
    private IcdfManager.Callback internalCallback;
    private InputServiceConsumer mInputServiceConsumer = null;
    private InputEditText mEditText = null;
    private boolean mIsHardKeyBoard = false;
    private InputMethodManager mInputMethodManager = null;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Last mapped coordinates written by calculateXY and read through getNewX/getNewY by the
     * posted reposition task.
     */
    private int mNewX = 0;
    private int mNewY = 0;
    /**
     * Composing text last recorded through setPendingText, read back by getLastComposingText.
     */
    private String mLastComposingText = "";
    /**
     * Holds at most one queued focus-recovery runnable so it can be cancelled before another is
     * scheduled.
     */
    private Runnable mPendingFocusRequest = null;
    /**
     * Makes the focus listener call showSoftInput only on the first focus gain until
     * resetHasStartedInputMethod clears it.
     */
    private boolean mHasStartedInputMethod = false;
    /**
     * Each InputServiceTask runs the job picked by its second argument; modes 0, 2, 3 and 4 are
     * kept in fields, and mode 1 is created fresh in destroy.
     */
    private Runnable mUpdateInputComposingText = new InputServiceTask(this, 0);
    private final BaseJobAgent.RequestAgentCallback mInputServiceConsumerCallback = new AgentCallback(this);
    private IcdfCallback mInputServiceImplCallBack = new InputCallback(this);
    private Runnable mEditRunnable = new InputServiceTask(this, 2);
    private Runnable mHideInputRunnable = new InputServiceTask(this, 3);
    private Runnable mUpdateEditTextPos = new InputServiceTask(this, 4);
    private final TextWatcher textWatcher = new MultiModeTextWatcher(this, 4);

    /**
     * Private so instances come only from getInstance; the stored context is the one passed on the
     * first call.
     */
    private InputServiceManager(Context context) {
        this.mContext = context;
    }

    // Splits the packed position (x * 10000 + y) and maps it onto the float window's display.
    private void calculateXY(double position) {
        // Example: position 5400320.0 gives x = 540 (5400320 / 10000, truncated) and y = 320 (the
        // remainder).
        int x = (int) (position / 10000.0d);
        int y = (int) (position % 10000.0d);
        PadConnectLog.logDebug(TAG, "x = " + x + ", y = " + y);
        FloatingWindowHelper floatWindowHelper = FloatWindowManager.getHelper("float_window_normal");
        int phoneCurrentWidth = ConnectPadState.phoneCurrentWidth;
        int phoneCurrentHeight = ConnectPadState.phoneCurrentHeight;
        int displayWidth = floatWindowHelper.displayWidth;
        int displayHeight = floatWindowHelper.displayHeight;
        boolean isFloatWindowVertical = floatWindowHelper.isFloatWindowVertical;
        FloatConfig floatConfig = floatWindowHelper.config;
        boolean isMacVertical;
        // Orientation values 1 and 3 are taken as a vertical source layout; every other value
        // counts as horizontal.
        if (floatConfig.getOrientation() == 1 || floatConfig.getOrientation() == 3) {
            isMacVertical = true;
        } else {
            isMacVertical = false;
        }
        boolean isFullScreen = floatWindowHelper.fullScreen;
        StringBuilder sb = new StringBuilder("isFullScreen=");
        sb.append(isFullScreen);
        sb.append(", isMacVertical=");
        sb.append(isMacVertical);
        sb.append(", isFloatWindowVertical=");
        sb.append(isFloatWindowVertical);
        sb.append(", mdisplayWidth=");
        sb.append(displayWidth);
        sb.append(", mdisplayHeight=");
        HashUtils.appendIntPair(sb, displayHeight, ", phoneCurrentWidth=", phoneCurrentWidth, ", phoneCurrentHeight=");
        StringUtils.appendIntAndLog(sb, phoneCurrentHeight, TAG);
        // Full screen with neither side vertical falls through every branch and keeps the raw
        // coordinates.
        if (isFullScreen) {
            if (isMacVertical && isFloatWindowVertical) {
                // coordinates are used as they are
            } else if (isMacVertical) {
                // Shrinks by height/width and centres vertically. Example: display 1000x800 gives
                // scale 0.8; x 500 becomes 400, and y 300 becomes 240 + (1000 - 640) / 2 = 420.
                float width = displayWidth;
                float height = displayHeight;
                float scale = height / width;
                x = (int) (x * scale);
                y = (int) (y * scale + (int) ((width - height * scale) / 2.0f));
            } else if (isFloatWindowVertical) {
                // Mirror of the branch above: scales by width/height and shifts x instead. Display
                // 800x1000 gives scale 0.8, so x 500 becomes 400 + 180 = 580.
                float height = displayHeight;
                float width = displayWidth;
                float scale = width / height;
                x = (int) (x * scale + (int) ((height - width * scale) / 2.0f));
                y = (int) (y * scale);
            }
        } else if (isMacVertical && isFloatWindowVertical) {
            // Windowed with matching orientation, each axis scales by display size over phone
            // size. Example: display width 720 and phone width 1080 map x 540 to 360.
            x = (int) ((float) displayWidth / phoneCurrentWidth * x);
            y = (int) ((float) displayHeight / phoneCurrentHeight * y);
        } else if (!isMacVertical || isFloatWindowVertical) {
            if (!isMacVertical && isFloatWindowVertical) {
                x = (int) ((float) displayWidth / phoneCurrentWidth * x);
                y = (int) ((float) displayHeight / phoneCurrentHeight * y);
            } else if (!isMacVertical && !isFloatWindowVertical) {
                // Phone width and height swap roles here, so each axis scales against the phone's
                // other dimension.
                x = (int) ((float) displayWidth / phoneCurrentHeight * x);
                y = (int) ((float) displayHeight / phoneCurrentWidth * y);
            }
        } else {
            // A phone dimension of zero makes the float ratio infinite, which the int cast turns
            // into Integer.MAX_VALUE, or 0 when the coordinate is 0 (the product is NaN).
            x = (int) ((float) displayWidth / phoneCurrentHeight * x);
            y = (int) ((float) displayHeight / phoneCurrentWidth * y);
        }
        this.mNewX = x;
        this.mNewY = y;
        StringUtils.appendIntAndLog(new StringBuilder("mNewX = ").append(this.mNewX).append(", mNewY = "), this.mNewY, TAG);
    }

    /**
     * Removes the queued runnable from the handler as well as clearing the field, so a cancelled
     * recovery never runs.
     */
    private void cancelPendingFocusRequest() {
        if (this.mPendingFocusRequest != null) {
            this.mMainHandler.removeCallbacks(this.mPendingFocusRequest);
            this.mPendingFocusRequest = null;
        }
    }

    public static boolean getConnectionState() {
        StringLogHelper.appendBoolAndLog(new StringBuilder("getConnectionState:"), sIsConnectionSuccess, TAG);
        return sIsConnectionSuccess;
    }

    /**
     * Only the first call's context is kept; later calls return the existing instance and ignore
     * their argument.
     */
    public static InputServiceManager getInstance(Context context) {
        if (sInputServiceManager == null) {
            synchronized (InputServiceManager.class) {
                if (sInputServiceManager == null) {
                    sInputServiceManager = new InputServiceManager(context);
                }
            }
        }
        return sInputServiceManager;
    }

    /**
     * Resolves the edit text and input method manager only when they are null, so repeated calls
     * reuse them. Focus is requested only when a hard keyboard is available, and that focus then
     * opens the soft input through the listener.
     */
    private void initInputMethod() {
        View view;
        PadConnectLog.logDebug(TAG, "initInputMethod");
        if (this.mEditText == null) {
            PadConnectLog.logDebug(TAG, "init EditText");
            view = FloatWindowManager.getHelper("float_window_normal").rootLayout;
            InputEditText inputEditText = null;
            if (view != null) {
                // Stays null if the root layout is not built yet, which sends the method to the
                // error return below.
                inputEditText = (InputEditText) view.findViewById(ViewIds.imf_input);
            }
            this.mEditText = inputEditText;
        }
        if (this.mInputMethodManager == null) {
            PadConnectLog.logDebug(TAG, "init InputMethodManager");
            // "input_method" is the name of the system input method service; it is fetched from
            // the AppContextHolder context, not from mContext.
            this.mInputMethodManager = (InputMethodManager) AppContextHolder.getInstance().context.getSystemService("input_method");
        }
        if (this.mEditText == null || this.mInputMethodManager == null) {
            PadConnectLog.logError(TAG, "init EditText or mInputMethodManager error");
            return;
        }
        KeyboardDetector keyboardDetector = KeyboardDetector.getInstance();
        Context applicationContext = this.mContext.getApplicationContext();
        if (keyboardDetector.isHardKeyboardAvailable(applicationContext)) {
            PadConnectLog.logDebug(TAG, "hardKeyboardAvailable requestFocus now");
            // Installs the listener only once, so calling this again keeps the existing recovery
            // behaviour instead of replacing it.
            if (this.mEditText.getOnFocusChangeListener() == null) {
                this.mEditText.setOnFocusChangeListener(this::onEditTextFocusChanged);
            }
            this.mEditText.setFocusable(true);
            this.mEditText.setFocusableInTouchMode(true);
            this.mEditText.requestFocus();
        }
    }

    private boolean isKeyboardConnected() {
        // Any other keyboard type counts as connected.
        return this.mContext.getResources().getConfiguration().keyboard != Configuration.KEYBOARD_NOKEYS;
    }

    /**
     * Returns false for a view that already has focus, so a recovery that runs after focus came
     * back does nothing.
     */
    private boolean isViewReadyForFocus(View view) {
        if (view != null && view.isAttachedToWindow() && view.isFocusable() && view.isFocusableInTouchMode() && !view.isFocused()) {
            return true;
        }
        return false;
    }

    /**
     * Losing focus while still focusable schedules a recovery 200 ms later and drops any earlier
     * one. Gaining focus opens the soft input only while mHasStartedInputMethod is false.
     */
    private void onEditTextFocusChanged(View view, boolean hasFocus) {
        PadConnectLog.logDebug(TAG, "Focus state changed: " + hasFocus + view.isFocusable() + view.isFocusableInTouchMode());
        if (!hasFocus && view.isFocusable() && view.isFocusableInTouchMode()) {
            PadConnectLog.logError(TAG, "Focus lost! Scheduling recovery...");
            cancelPendingFocusRequest();
            // The lambda captures this view, so recovery targets the view that lost focus rather
            // than re-reading mEditText.
            this.mPendingFocusRequest = () -> recoverFocus(view);
            this.mMainHandler.postDelayed(this.mPendingFocusRequest, DELAY_TIME_FOR_FOCUS);
        } else if (hasFocus && !this.mHasStartedInputMethod) {
            showSoftInput();
            this.mHasStartedInputMethod = true;
        }
    }

    /**
     * Exceptions are logged and not rethrown, and the finally block clears the pending slot in
     * every case, so a later focus loss can schedule again.
     */
    private void recoverFocus(View view) {
        try {
            if (isViewReadyForFocus(view)) {
                boolean requestFocus = view.requestFocus();
                StringBuilder message = new StringBuilder("Focus request ");
                String result = "failed";
                if (requestFocus) {
                    result = "succeeded";
                }
                message.append(result);
                PadConnectLog.logDebug(TAG, message.toString());
            }
        } catch (Exception e1) {
            PadConnectLog.logErrorWithCause(TAG, "Focus recovery failed", e1);
        } finally {
            this.mPendingFocusRequest = null;
        }
    }

    /**
     * Detaches the implementation callback first so no further events reach this manager. The
     * cleanup task is posted to the main thread only when a consumer existed and both views were
     * resolved. The connection flag is cleared even when this block throws.
     */
    public void destroy() {
        PadConnectLog.logDebug(TAG, "InputMethodManager destroy ");
        try {
            synchronized (InputServiceManager.class) {
                InputServiceConsumerImpl.getInstance().setCallBack((IcdfCallback) null);
                if (this.mInputServiceConsumer != null) {
                    this.mInputServiceConsumer.destroy();
                    this.mInputServiceConsumer = null;
                    if (this.mEditText != null && this.mInputMethodManager != null) {
                        this.mMainHandler.post(new InputServiceTask(this, 1));
                    } else {
                        PadConnectLog.logError(TAG, "mEditText is null or mInputMethodManager is null");
                    }
                }
            }
        } catch (Exception e1) {
            StringLogHelper.logExceptionMessage("InputMethodManager exception ", e1, TAG);
        }
        setConnectionState(false);
    }

    public void hideSoftInput() {
        PadConnectLog.logDebug(TAG, "hideSoftInput");
        if (this.mEditText == null || this.mInputMethodManager == null) {
            initInputMethod();
            if (this.mEditText == null || this.mInputMethodManager == null) {
                PadConnectLog.logError(TAG, "hideSoftInput: mEditText or mInputMethodManager is null");
                return;
            }
        }
        // Clearing the text and then calling restartInput makes the input method drop its current
        // composing state before the keyboard is hidden.
        this.mEditText.setText("");
        this.mInputMethodManager.restartInput(this.mEditText);
        this.mInputMethodManager.hideSoftInputFromWindow(this.mEditText.getWindowToken(), 0);
    }

    /**
     * Both registrations sit in one try, so if the consumer setup throws, the implementation
     * callback is never set and the error is only logged.
     */
    public void init(Context context) {
        PadConnectLog.logDebug(TAG, "init ");
        try {
            InputServiceConsumer.getInstance(context, this.mInputServiceConsumerCallback);
            InputServiceConsumerImpl.getInstance().setCallBack(this.mInputServiceImplCallBack);
        } catch (Exception e1) {
            StringLogHelper.logExceptionMessage("InputServiceConsumer err : ", e1, TAG);
        }
    }

    public void inputStart() {
        // Removing any queued edit task first means repeated calls leave at most one pending.
        this.mMainHandler.removeCallbacks(this.mEditRunnable);
        PadConnectLog.logDebug("Global", "isStartInput true");
        // Sets the shared flag at once, before the posted edit task runs on the main thread.
        ConnectPadState.flagP2pOwner = true;
        this.mMainHandler.post(this.mEditRunnable);
    }

    public void inputStop() {
        // With no floating-window helper nothing happens, and the flag and queued tasks stay as
        // they were.
        if (FloatWindowManager.getHelper("float_window_normal") != null) {
            this.mMainHandler.removeCallbacks(this.mHideInputRunnable);
            this.mMainHandler.post(this.mHideInputRunnable);
            this.mMainHandler.removeCallbacks(this.mEditRunnable);
            PadConnectLog.logDebug("Global", "isStartInput false");
            ConnectPadState.flagP2pOwner = false;
        }
    }

    public void setCallBack(IcdfManager.Callback callback) {
        this.internalCallback = callback;
    }

    /**
     * Tries a lazy init when either reference is missing and gives up quietly, with a log entry,
     * if the edit text still cannot be found.
     */
    public void showSoftInput() {
        PadConnectLog.logDebug(TAG, "showSoftInput");
        if (this.mEditText == null || this.mInputMethodManager == null) {
            initInputMethod();
            if (this.mEditText == null || this.mInputMethodManager == null) {
                PadConnectLog.logError(TAG, "showSoftInput: mEditText or mInputMethodManager is null");
                return;
            }
        }
        // A false result is logged with the view's attach, layout and focus state to explain the refusal.
        if (!this.mInputMethodManager.showSoftInput(this.mEditText, InputMethodManager.SHOW_FORCED)) {
            StringBuilder message = new StringBuilder("showSoftInput return false");
            InputEditText inputEditText = this.mEditText;
            StringBuilder state = new StringBuilder("EditText state: attached=");
            state.append(inputEditText.isAttachedToWindow());
            state.append(", laidOut=");
            state.append(inputEditText.isLaidOut());
            state.append(", focus=");
            state.append(inputEditText.hasFocus());
            message.append(state.toString());
            PadConnectLog.logError(TAG, message.toString());
        }
    }

    public void updateEditTextPosition(double position) {
        // The mapping runs on the caller's thread and stores mNewX/mNewY before the reposition
        // task is posted, so that task reads the new values.
        calculateXY(position);
        this.mMainHandler.post(this.mUpdateEditTextPos);
    }

    public static void setConnectionState(boolean isConnectionSuccess) {
        StringLogHelper.logBoolMessage("setConnectionState:", isConnectionSuccess, TAG);
        sIsConnectionSuccess = isConnectionSuccess;
    }

    // Accessors for the callbacks, tasks and text watcher of the sdp.inputservice and sdp.inputui
    // packages, which act on this manager's private state.

    public static InputServiceConsumer getInputServiceConsumer(InputServiceManager manager) {
        return manager.mInputServiceConsumer;
    }

    public static void setInputServiceConsumer(InputServiceManager manager, InputServiceConsumer consumer) {
        manager.mInputServiceConsumer = consumer;
    }

    public static IcdfManager.Callback getInternalCallback(InputServiceManager manager) {
        return manager.internalCallback;
    }

    public static void callInitInputMethod(InputServiceManager manager) {
        manager.initInputMethod();
    }

    /**
     * Clearing this makes the next initInputMethod look the edit text up again from the floating
     * window.
     */
    public static void clearEditText(InputServiceManager manager) {
        manager.mEditText = null;
    }

    /**
     * Clearing this makes the next initInputMethod fetch the system service again.
     */
    public static void clearInputMethodManager(InputServiceManager manager) {
        manager.mInputMethodManager = null;
    }

    public static Context getContext(InputServiceManager manager) {
        return manager.mContext;
    }

    public static InputEditText getEditText(InputServiceManager manager) {
        return manager.mEditText;
    }

    /**
     * Returns the same edit text as getEditText.
     */
    public static InputEditText getInputState(InputServiceManager manager) {
        return manager.mEditText;
    }

    public static InputMethodManager getInputMethodManager(InputServiceManager manager) {
        return manager.mInputMethodManager;
    }

    public static String getLastComposingText(InputServiceManager manager) {
        return manager.mLastComposingText;
    }

    public static void setPendingText(InputServiceManager manager, String text) {
        manager.mLastComposingText = text;
    }

    public static int getNewX(InputServiceManager manager) {
        return manager.mNewX;
    }

    public static int getNewY(InputServiceManager manager) {
        return manager.mNewY;
    }

    public static TextWatcher getTextWatcher(InputServiceManager manager) {
        return manager.textWatcher;
    }

    public static void resetHasStartedInputMethod(InputServiceManager manager) {
        manager.mHasStartedInputMethod = false;
    }

    public static Handler getHandler(InputServiceManager manager) {
        return manager.mMainHandler;
    }

    public static Runnable getComposingRunnable(InputServiceManager manager) {
        return manager.mUpdateInputComposingText;
    }

    /**
     * Reads the live configuration, unlike getIsHardKeyBoard, which returns the stored flag that
     * only setIsHardKeyBoard changes.
     */
    public static boolean isHardKeyboard(InputServiceManager manager) {
        return manager.isKeyboardConnected();
    }

    public static boolean getIsHardKeyBoard(InputServiceManager manager) {
        return manager.mIsHardKeyBoard;
    }

    public static void setIsHardKeyBoard(InputServiceManager manager, boolean isHardKeyBoard) {
        manager.mIsHardKeyBoard = isHardKeyBoard;
    }

    /**
     * Runs the same recovery as the private method, including clearing the pending focus request.
     */
    public static void recoverFocus(InputServiceManager manager, View view) {
        manager.recoverFocus(view);
    }
}
