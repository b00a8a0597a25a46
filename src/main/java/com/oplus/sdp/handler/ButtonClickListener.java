/*
 * Routes clicks from a dialog's three buttons to messages held on a shared DialogParams object.
 * The clicked view is matched by identity against each button in turn, and the first match with a
 * non-null message has a copy of that message sent. Message code 1 with the dialog then always
 * goes to the params' handler, even when nothing matched.
 */
package com.oplus.sdp.handler;

import android.os.Message;
import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {

    public final DialogParams controller;

    public ButtonClickListener(DialogParams controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        Message m = null;
        if (v == controller.positiveButton && controller.positiveButtonMessage != null) {
            // Message.obtain copies the stored message, so the same one can be sent again on later
            // clicks.
            m = Message.obtain(controller.positiveButtonMessage);
        } else if (v == controller.negativeButton && controller.negativeButtonMessage != null) {
            m = Message.obtain(controller.negativeButtonMessage);
        } else if (v == controller.neutralButton && controller.neutralButtonMessage != null) {
            m = Message.obtain(controller.neutralButtonMessage);
        }

        // Stays null when the view is not a known button or its message is unset, so only the
        // handler message is sent.
        if (m != null) {
            m.sendToTarget();
        }

        // After the button's own message, send message 1 with the dialog to the handler
        controller.handler.obtainMessage(1, controller.dialog)
            .sendToTarget();
    }
}
