/*
 * TextWatcher shared by several text inputs, each mode reacting to edits for a different target.
 * For a COUIInputView it keeps a length counter in b_3, trims text past the d_2 limit and
 * refreshes the view after each change. For an InputServiceManager target it logs edits, counts a
 * statistic event when input switches to a hard keyboard, and forwards each inserted substring as
 * UTF-8 bytes, holding composing text for 20 ms on the manager's handler. The single-argument
 * constructor picks mode 1, which after each change calls g with the edit text's current focus.
 */
package com.oplus.sdp.inputui;

import android.text.Editable;
import android.text.TextWatcher;

import com.garberex.appcompat.edittext.COUICardMultiInputView;
import com.garberex.appcompat.edittext.COUIEditText;
import com.garberex.appcompat.edittext.COUIInputView;
import com.oplus.padconnect.icdf.IcdfManager;
import com.oplus.padconnect.icdf.inputservice.InputServiceManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.drawables.AttrResources;
import com.oplus.sdp.notification.ViewUtils2;
import com.oplus.sdp.statistic.PadStatistics;

import java.nio.charset.StandardCharsets;

public final class MultiModeTextWatcher implements TextWatcher {
    // 0: card input, 1: edit text, 2: styler, 3: input view, otherwise: input service manager
    public int mode;
    /**
     * Cast on every callback to the type its mode needs, so one instance serves only one kind of
     * target.
     */
    public final Object target;

    public MultiModeTextWatcher(COUIEditText editText) {
        this(editText, 1);
    }

    /**
     * Mode must match the target's type. Any value outside 0 to 3 treats the target as an
     * InputServiceManager; mode 2, the UI library's edit-text styler, is not kept.
     */
    public MultiModeTextWatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0:
                if (editable.length() < ((COUICardMultiInputView) obj).b) {
                    throw null;
                }
                throw null;
            case 1:
                int focusFlag = COUIEditText.B0;
                ((COUIEditText) obj).g(((COUIEditText) obj).hasFocus());
                return;
            case 3:
                COUIInputView cOUIInputView = (COUIInputView) obj;
                // The counter runs only when c_2 is true and d_2 is a positive limit; with d_2 of
                // 0 only the refresh calls below run.
                if (cOUIInputView.c_2 && cOUIInputView.d_2 > 0) {
                    int length = editable.length();
                    // Example with limit 10: 7 characters shows "7/10" in the hint colour, 10
                    // shows "10/10" in the error colour, and 12 shows "10/10" and cuts f_2's text
                    // back to its first 10 characters.
                    if (length < cOUIInputView.d_2) {
                        cOUIInputView.b_3.setText(length + "/" + cOUIInputView.d_2);
                        cOUIInputView.b_3.setTextColor(ViewUtils2.resolveThemeColor(cOUIInputView.getContext(), android.R.attr.textColorHint));
                    } else {
                        cOUIInputView.b_3.setText(cOUIInputView.d_2 + "/" + cOUIInputView.d_2);
                        cOUIInputView.b_3.setTextColor(ViewUtils2.resolveThemeColor(cOUIInputView.getContext(), com.google.android.material.R.attr.colorError));
                        if (length > cOUIInputView.d_2) {
                            cOUIInputView.f_2.setText(editable.subSequence(0, cOUIInputView.d_2));
                        }
                    }
                }
                COUIInputView.h(cOUIInputView, cOUIInputView.hasFocus());
                cOUIInputView.r(true);
                return;
            default:
                PadConnectLog.logError("InputServiceManager", "listen afterTextChanged:  " + ((Object) editable));
                PadConnectLog.logDebug("StatisticEvent", "isHardKeyboard: " + InputServiceManager.isHardKeyboard(((InputServiceManager) this.target)) + " ,mIsHardKeyBoard: " + InputServiceManager.getIsHardKeyBoard(((InputServiceManager) this.target)));
                // The event is counted only on a change from not hard to hard, because the stored
                // flag is then set to true; later hard-key edits skip this branch until the flag
                // is cleared.
                if (InputServiceManager.isHardKeyboard(((InputServiceManager) this.target)) && !InputServiceManager.getIsHardKeyBoard(((InputServiceManager) this.target))) {
                    PadConnectLog.logDebug("StatisticEvent", "input change:  HardKey");
                    int transferType = PadStatistics.transferType;
                    PadStatistics.addEventCount(InputServiceManager.getContext(((InputServiceManager) obj)), "CHR_PAD_USE_FOR_INPUT_KEYBOARD");
                    InputServiceManager.setIsHardKeyBoard((InputServiceManager) obj, true);
                    return;
                }
                // Reverse change: the stored flag is cleared when the current input is not a hard
                // keyboard but the flag is still set, and no event is counted.
                if (InputServiceManager.isHardKeyboard(((InputServiceManager) obj)) || !InputServiceManager.getIsHardKeyBoard(((InputServiceManager) obj))) {
                    return;
                }
                PadConnectLog.logDebug("StatisticEvent", "input change:  normal input");
                InputServiceManager.setIsHardKeyBoard((InputServiceManager) obj, false);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0:
            case 1:
                return;
            case 3:
                return;
            // Modes other than 0, 1 and 3 log the pending change here; no state changes before an
            // edit.
            default:
                PadConnectLog.logDebug("InputServiceManager", "beforeTextChanged: charSequence   " + ((Object) charSequence));
                PadConnectLog.logDebug("InputServiceManager", "beforeTextChanged: start:  " + start + "  count:  " + count + "  after:  " + after);
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0:
            case 1:
            case 2:
                return;
            case 3:
                // Mode 3 passes the new text to i only when o() returns true and z is set;
                // otherwise the edit is ignored here.
                if (!((COUIInputView) obj).o()) {
                    return;
                }
                if (((COUIInputView) obj).z) {
                    ((COUIInputView) obj).i(charSequence);
                    return;
                }
                return;
            default:
                // The inserted span is the count characters starting at start; for example, typing
                // "b" after "a" gives start 1 and count 1, so "b" is extracted.
                String insertedText = charSequence.subSequence(start, start + count).toString();
                PadConnectLog.logDebug("InputServiceManager", "onTextChanged text   " + insertedText);
                PadConnectLog.logDebug("InputServiceManager", "onTextChanged: start:  " + start + "  before:  " + before + "  count:  " + count);
                // While getConnectionState is false nothing is forwarded, though the edit was
                // already logged.
                if (!InputServiceManager.getConnectionState()) {
                    return;
                }
                if (InputServiceManager.getInputState(((InputServiceManager) obj)).isComposingText()) {
                    // While composing, the text is sent after a short delay instead of immediately
                    InputServiceManager.getHandler(((InputServiceManager) obj)).removeCallbacks(InputServiceManager.getComposingRunnable((InputServiceManager) obj));
                    // Removing the runnable before posting it again means each composing update
                    // replaces the pending text and restarts the 20 ms wait, keeping at most one
                    // send queued.
                    InputServiceManager.setPendingText((InputServiceManager) obj, insertedText);
                    InputServiceManager.getHandler(((InputServiceManager) obj)).postDelayed(InputServiceManager.getComposingRunnable((InputServiceManager) obj), 20L);
                } else {
                    // Committed text is sent at once as UTF-8 bytes, so a character such as é
                    // becomes two bytes.
                    IcdfManager.getInstance().inputText(insertedText.getBytes(StandardCharsets.UTF_8));
                }
                return;
        }
    }
}
