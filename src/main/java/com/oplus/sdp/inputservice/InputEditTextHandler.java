/*
 * Serves as the invocation handler of a dynamic proxy around an InputConnection and inspects each
 * call by method name. setComposingText marks the InputEditText as composing, finishComposingText
 * clears that mark, and commitText is logged with its text and cursor position. Every call,
 * including these, is then forwarded unchanged to the wrapped connection, and its result is
 * returned.
 */
package com.oplus.sdp.inputservice;

import android.view.inputmethod.InputConnection;

import com.oplus.padconnect.icdf.inputservice.InputEditText;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class InputEditTextHandler implements InvocationHandler {
    public final InputEditText editText;
    public final InputConnection inputConnection;

    public InputEditTextHandler(InputEditText editText, InputConnection inputConnection) {
        this.editText = editText;
        this.inputConnection = inputConnection;
    }
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        PadConnectLog.logDebug("InputEditText", "invoke.method.getName() = " + method.getName());
        if (method.getName().equals("setComposingText")) {
            InputEditText.setComposingTextInput(editText, Boolean.TRUE);
            PadConnectLog.logVerbose("InputEditText", "set ComposingText true");
        }
        if (method.getName().equals("finishComposingText")) {
            InputEditText.setComposingTextInput(editText, Boolean.FALSE);
            PadConnectLog.logVerbose("InputEditText", "set ComposingText false");
        }
        // The args check matters because a proxy passes null args for no-argument methods. The
        // second argument of commitText is read as the cursor position, and -1 is logged when it
        // is absent.
        if ("commitText".equals(method.getName()) && args != null && args.length >= 1) {
            CharSequence text = (CharSequence) args[0];
            int cursorPosition = args.length >= 2 ? (Integer) args[1] : -1;

            PadConnectLog.logDebug("InputEditText",
                    "commitText received - Text: \"" + text + "\"" + ", CursorPos: " + cursorPosition +
                            ", Thread: " + Thread.currentThread().getName());
        }
        // Method.invoke wraps any exception thrown by the wrapped connection in
        // InvocationTargetException, which this method rethrows.
        Object result = method.invoke(inputConnection, args);
        return result;
    }
}
