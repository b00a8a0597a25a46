package com.oplus.sdp.inputui;

import android.text.Editable;
import android.text.TextWatcher;

import com.oplus.padconnect.icdf.IcdfManager;
import com.oplus.padconnect.icdf.inputservice.InputServiceManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.statistic.PadStatistics;

import java.nio.charset.StandardCharsets;

/**
 * One watcher serves several kinds of target. The mode chooses the branch and fixes the runtime
 * type the target must have; a mismatch throws ClassCastException on the first callback.
 */
public final class MultiModeTextWatcher implements TextWatcher {
    public int mode;
    public final Object target;

    /**
     * The app builds it with mode 4 and an InputServiceManager target. The modes of the UI
     * library's own input views went with the library, so every mode now treats the target as an
     * InputServiceManager.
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
            default:
                PadConnectLog.logError("InputServiceManager", "listen afterTextChanged:  " + ((Object) editable));
                PadConnectLog.logDebug("StatisticEvent", "isHardKeyboard: " + InputServiceManager.isHardKeyboard(((InputServiceManager) this.target)) + " ,mIsHardKeyBoard: " + InputServiceManager.getIsHardKeyBoard(((InputServiceManager) this.target)));
                // Counts the switch to a hard keyboard once per transition. The stored flag holds
                // the last reported state, so later changes on the same keyboard do not count
                // again.
                if (InputServiceManager.isHardKeyboard(((InputServiceManager) this.target)) && !InputServiceManager.getIsHardKeyBoard(((InputServiceManager) this.target))) {
                    PadConnectLog.logDebug("StatisticEvent", "input change:  HardKey");
                    int transferType = PadStatistics.transferType;
                    PadStatistics.incrementEventCount(InputServiceManager.getContext(((InputServiceManager) obj)), "CHR_PAD_USE_FOR_INPUT_KEYBOARD");
                    InputServiceManager.setIsHardKeyBoard((InputServiceManager) obj, true);
                    return;
                }
                // Only the switch from hard keyboard back to normal input gets past here. It
                // clears the flag without counting an event.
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
            default:
                // start..start+count covers only the newly inserted characters. For a pure
                // deletion count is 0, so nothing new is extracted.
                String insertedText = charSequence.subSequence(start, start + count).toString();
                PadConnectLog.logDebug("InputServiceManager", "onTextChanged text   " + insertedText);
                PadConnectLog.logDebug("InputServiceManager", "onTextChanged: start:  " + start + "  before:  " + before + "  count:  " + count);
                // Changes are logged even while disconnected, but are forwarded only when
                // connected.
                if (!InputServiceManager.getConnectionState()) {
                    return;
                }
                if (InputServiceManager.getInputState(((InputServiceManager) obj)).isComposingText()) {
                    // While composing, the text is sent after a short delay instead of immediately
                    InputServiceManager.getHandler(((InputServiceManager) obj)).removeCallbacks(InputServiceManager.getComposingRunnable((InputServiceManager) obj));
                    // Each update cancels the earlier post and overwrites the pending text, so
                    // updates less than 20 ms apart leave a single post.
                    InputServiceManager.setPendingText((InputServiceManager) obj, insertedText);
                    InputServiceManager.getHandler(((InputServiceManager) obj)).postDelayed(InputServiceManager.getComposingRunnable((InputServiceManager) obj), 20L);
                } else {
                    // Sent at once as UTF-8 bytes.
                    IcdfManager.getInstance().inputText(insertedText.getBytes(StandardCharsets.UTF_8));
                }
                return;
        }
    }
}
