/*
 * Runs one input-service action for an InputServiceManager, chosen by the type given to the
 * constructor. Type 2 starts input: it initialises the input method and prepares the manager's
 * edit text. It then opens the soft keyboard, unless a hardware keyboard is present, in which case
 * it hides the normal float window instead. Type 3 undoes that setup, type 0 sends the last
 * composing text, and type 1 drops focus and releases the edit text and input method manager. Any
 * other type moves the edit text to the manager's new coordinates.
 */
package com.oplus.sdp.inputservice;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import com.oplus.padconnect.icdf.IcdfManager;
import com.oplus.padconnect.icdf.inputservice.InputServiceManager;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.keyboard.KeyboardDetector;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.nio.charset.StandardCharsets;

public final class InputServiceTask implements Runnable {
    public InputServiceTask(InputServiceManager m, int id) {
        type = id;
        manager = m;
    }

    public final int type;
    public final InputServiceManager manager;

    @Override
    public void run() {
        switch (type) {
            // Start input
            case 2: {
                PadConnectLog.logInfo("InputServiceManager",
                                      "start inputService " + Thread.currentThread().getId());
                // Without the normal float window helper, start is abandoned before any state
                // changes, and only an error is logged.
                if (FloatWindowManager.getHelper("float_window_normal") == null) {
                    PadConnectLog.logError("InputServiceManager", "View is not accessible");
                    break;
                }
                InputServiceManager.callInitInputMethod(manager);
                if (KeyboardDetector.getInstance().isHardKeyboardAvailable(InputServiceManager.getContext(manager).getApplicationContext())) {
                    PadConnectLog.logDebug("InputServiceManager", "HardKeyboardAvailable");
                    FloatWindowManager.setFloatVisible("float_window_normal", false, false);
                }
                InputServiceManager.getEditText(manager).setFocusable(true);
                InputServiceManager.getEditText(manager).setImeOptions(EditorInfo.IME_ACTION_NONE);
                // Removing the watcher before adding it keeps a single registration when start
                // runs more than once without a hide in between.
                InputServiceManager.getEditText(manager).removeTextChangedListener(InputServiceManager.getTextWatcher(manager));
                InputServiceManager.getEditText(manager).addTextChangedListener(InputServiceManager.getTextWatcher(manager));
                // The hardware-keyboard check runs again here, so the soft keyboard opens only
                // when no hardware keyboard is present.
                if (!KeyboardDetector.getInstance().isHardKeyboardAvailable(InputServiceManager.getContext(manager).getApplicationContext())) {
                    PadConnectLog.logDebug("InputServiceManager", "HardKeyboard not Available");
                    manager.showSoftInput();
                }

                break;
            }
            // Hide input
            case 3: {
                PadConnectLog.logInfo("InputServiceManager", "hide input ");
                if (FloatWindowManager.getHelper("float_window_normal") == null) {
                    PadConnectLog.logError("InputServiceManager", "View is not accessible");
                    break;
                }
                manager.hideSoftInput();
                // When a hardware keyboard is present, the float window that start hid is made
                // visible again.
                if (KeyboardDetector.getInstance().isHardKeyboardAvailable(InputServiceManager.getContext(manager).getApplicationContext())) {
                    FloatWindowManager.setFloatVisible("float_window_normal", true, true);
                }
                // Focus, the text watcher and the focus-change listener are all detached before
                // the started state is reset.
                InputServiceManager.getEditText(manager).setFocusable(false);
                InputServiceManager.getEditText(manager).removeTextChangedListener(InputServiceManager.getTextWatcher(manager));
                InputServiceManager.getEditText(manager).setOnFocusChangeListener(null);
                InputServiceManager.resetHasStartedInputMethod(manager);
                break;
            }
            // Send the composed text unless composition is still in progress
            case 0: {
                // While composition is in progress nothing is sent. Otherwise the last composing
                // text goes out as UTF-8 bytes, so "é" is sent as two bytes.
                if (InputServiceManager.getEditText(manager).isComposingText()) {
                    PadConnectLog.logDebug("InputServiceManager", "isComposingText True,ignore");
                } else {
                    IcdfManager.getInstance().inputText(InputServiceManager.getLastComposingText(manager).getBytes(StandardCharsets.UTF_8));
                }
                break;
            }
            // Drop focus and close the soft keyboard
            case 1: {
                InputServiceManager.getEditText(manager).clearFocus();
                // Flag 0 also hides the keyboard that showSoftInput forced open. The window token is
                // read before clearEditText runs.
                InputServiceManager.getInputMethodManager(manager).hideSoftInputFromWindow(InputServiceManager.getEditText(manager).getWindowToken(), 0);
                InputServiceManager.clearEditText(manager);
                // The input method manager is released last, after its hide call above has used
                // it.
                InputServiceManager.clearInputMethodManager(manager);
                break;
            }
            // Move the edit text to the new position
            default: {
                // Runs only when an edit text exists. Its current layout params are copied and
                // given margins of left newX, top newY and 0 for right and bottom. For example,
                // newX 120 and newY 300 place it 120 px from the left and 300 px from the top of
                // its parent.
                if (InputServiceManager.getEditText(manager) != null) {
                    ViewGroup.MarginLayoutParams layoutParams =
                            new ViewGroup.MarginLayoutParams(InputServiceManager.getEditText(manager).getLayoutParams());
                    layoutParams.setMargins(InputServiceManager.getNewX(manager), InputServiceManager.getNewY(manager), 0, 0);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(layoutParams);
                    InputServiceManager.getEditText(manager).setLayoutParams(params);
                    // The position is read right after setLayoutParams, before a new layout pass
                    // runs, so the logged coordinates can still be the old ones.
                    final int[] editTextCoords = new int[2];
                    InputServiceManager.getEditText(manager).getLocationOnScreen(editTextCoords);
                    PadConnectLog.logDebug("InputServiceManager",
                                          "mEditText absolute coordinates - X: " + editTextCoords[0] +
                                          ", Y: " + editTextCoords[1]);
                }
                break;
            }
        }
    }
}
