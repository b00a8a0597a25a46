/*
 * Text field that mirrors hardware key presses to a connected peer as "key_events" commands while
 * still editing locally for most keys. onKeyPreIme runs before the IME sees a key: Ctrl chords are
 * sent over the socket and consumed, navigation keys go through KeyboardManager, and any other key
 * returns false so normal dispatch can reach onKeyDown and onKeyUp, which send Enter and
 * backspace. Each command carries mType 0 for a press and 1 for a release. The IME's
 * InputConnection is wrapped in a proxy handled by InputEditTextHandler, and a composing-text flag
 * is kept through the static setter and isComposingText.
 */
package com.oplus.padconnect.icdf.inputservice;

import com.google.gson.Gson;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import com.oplus.padconnect.protocol.SynergyCmd;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.inputservice.InputEditTextHandler;
import com.oplus.sdp.keyboard.KeyboardManager;
import com.oplus.sdp.socket.SocketServerHolder;

import java.lang.reflect.Proxy;

public class InputEditText extends AppCompatEditText {
    /**
     * These strings are what the peer receives in mKeyName, spelled exactly as written, so editing
     * one changes what is sent.
     */
    private static final String KEYEVENT_BACKSAPCE = "backsapce";
    private static final String KEYEVENT_ENTER = "enter";
    private static final String KEYEVENT_COPY = "copy";
    private static final String KEYEVENT_PASTE = "paste";
    private static final String KEYEVENT_SELECTALL = "selectall";
    private static final String KEYEVENT_CUT = "cut";
    private static final String KEYEVENT_UNDO = "undo";
    private static final String TAG = "InputEditText";

    private static final String METHOD_COMPOSING_TEXT = "setComposingText";
    private static final String METHOD_COMPOSING_TEXT_END = "finishComposingText";

    /**
     * Boxed Boolean: isComposingText unboxes it, so storing null here makes that call throw
     * NullPointerException.
     */
    private Boolean mComposingTextInput = false;

    public InputEditText(Context context) {
        super(context, null);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void setComposingTextInput(InputEditText inputEditText, Boolean value) {
        inputEditText.mComposingTextInput = value;
    }

    /**
     * Serializes the body to JSON with Gson, wraps it as a "key_events" SynergyCmd and sends it
     * through the static SocketServerHolder.server, which must be set before any key arrives.
     */
    private void sendKeyEventCmd(KeyEventCmdBody keyEventCmdBody) {
        SynergyCmd cmd = new SynergyCmd.Builder()
                .setType("key_events")
                .setBody(new Gson().toJson(keyEventCmdBody)
                ).build();
        SocketServerHolder.server.sendSynergyCmd(cmd);
    }

    public boolean isComposingText() {
        return mComposingTextInput;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection defInputConnection = super.onCreateInputConnection(outAttrs);
        // A null default connection is returned as is, since the proxy would have nothing to
        // delegate to.
        if (defInputConnection != null) {
            // The proxy implements only InputConnection, so every IME call on it goes through
            // InputEditTextHandler with the real connection as delegate; other interfaces the
            // default connection has are not visible on the proxy.
            InputConnection connection = (InputConnection) Proxy.newProxyInstance(
                    InputConnection.class.getClassLoader(),
                    new Class[]{InputConnection.class},
                    new InputEditTextHandler(this, defInputConnection));
            return connection;
        }
        return defInputConnection;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PadConnectLog.logDebug(TAG, "onKeyDown " + keyCode);
        KeyEventCmdBody keyEventCmdBody = new KeyEventCmdBody();
        // Ctrl chords and the navigation keys are consumed in onKeyPreIme, so they do not arrive
        // here.
        keyEventCmdBody.mType = 0;
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                keyEventCmdBody.mKeyName = KEYEVENT_ENTER;
                sendKeyEventCmd(keyEventCmdBody);
                // Consumed so super's own Enter handling never runs.
                return true;
            case KeyEvent.KEYCODE_DEL:
                keyEventCmdBody.mKeyName = KEYEVENT_BACKSAPCE;
                sendKeyEventCmd(keyEventCmdBody);
            // No break: backspace is sent to the peer and then also passed to super for normal
            // local handling.
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        PadConnectLog.logDebug(TAG, "onKeyPreIme " + keyCode);
        KeyEventCmdBody keyEventCmdBody = new KeyEventCmdBody();
        // Press maps to 0 and release to 1, so the peer gets both halves of each Ctrl chord and
        // navigation key.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            keyEventCmdBody.mType = 0;
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            keyEventCmdBody.mType = 1;
        }
        // Any key held with Ctrl is sent and consumed; a key outside V, C, A, X and Z is still
        // sent, with mKeyName left unset.
        if (event.isCtrlPressed()) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_V:
                    keyEventCmdBody.mKeyName = KEYEVENT_PASTE;
                    break;
                case KeyEvent.KEYCODE_C:
                    keyEventCmdBody.mKeyName = KEYEVENT_COPY;
                    break;
                case KeyEvent.KEYCODE_A:
                    keyEventCmdBody.mKeyName = KEYEVENT_SELECTALL;
                    break;
                case KeyEvent.KEYCODE_X:
                    keyEventCmdBody.mKeyName = KEYEVENT_CUT;
                    break;
                case KeyEvent.KEYCODE_Z:
                    keyEventCmdBody.mKeyName = KEYEVENT_UNDO;
                    break;
                default:
                    break;
            }
            sendKeyEventCmd(keyEventCmdBody);
            // Returning true keeps the chord from the IME and from onKeyDown and onKeyUp.
            return true;
        } else {
            // Navigation keys are forwarded through the keyboard manager, other keys are not consumed
            KeyboardManager.getInstance();
            PadConnectLog.logDebug("KeyBoardManager", "keyCode: " + keyCode);
            KeyEventCmdBody keyboardCmdBody = new KeyEventCmdBody();
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                keyboardCmdBody.mType = 0;
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                keyboardCmdBody.mType = 1;
            }
            // Example: a Page Up press sends mType 0 with "pageup" and its release mType 1 with
            // "pageup"; an unlisted key returns false and nothing is sent here.
            switch (keyCode) {
                case KeyEvent.KEYCODE_PAGE_UP:
                    keyboardCmdBody.mKeyName = "pageup";
                    break;
                case KeyEvent.KEYCODE_PAGE_DOWN:
                    keyboardCmdBody.mKeyName = "pagedown";
                    break;
                case KeyEvent.KEYCODE_FORWARD_DEL:
                    keyboardCmdBody.mKeyName = "delete";
                    break;
                case KeyEvent.KEYCODE_MOVE_HOME:
                    keyboardCmdBody.mKeyName = "movehome";
                    break;
                case KeyEvent.KEYCODE_MOVE_END:
                    keyboardCmdBody.mKeyName = "moveend";
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    keyboardCmdBody.mKeyName = "up";
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    keyboardCmdBody.mKeyName = "down";
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    keyboardCmdBody.mKeyName = "left";
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    keyboardCmdBody.mKeyName = "right";
                    break;
                default:
                    return false;
            }
            KeyboardManager.sendKeyEvent(keyboardCmdBody);
            return true;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        PadConnectLog.logDebug(TAG, "onKeyUp " + keyCode);
        KeyEventCmdBody keyEventCmdBody = new KeyEventCmdBody();
        // Mirrors onKeyDown with mType 1: an Enter release is sent and consumed, a backspace
        // release is sent and then passed to super.
        keyEventCmdBody.mType = 1;
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                keyEventCmdBody.mKeyName = KEYEVENT_ENTER;
                sendKeyEventCmd(keyEventCmdBody);
                return true;
            case KeyEvent.KEYCODE_DEL:
                keyEventCmdBody.mKeyName = KEYEVENT_BACKSAPCE;
                sendKeyEventCmd(keyEventCmdBody);
            default:
                return super.onKeyUp(keyCode, event);
        }
    }
}
