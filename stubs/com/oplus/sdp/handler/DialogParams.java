package com.oplus.sdp.handler;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

/**
 * Stand-in (UI library's alert dialog controller): the dialog's three buttons, the message each
 * one sends when clicked, and the handler that dismisses the dialog afterwards.
 */
public class DialogParams {
    public DialogInterface dialog;
    public Handler handler;
    public Button positiveButton;
    public Message positiveButtonMessage;
    public Button negativeButton;
    public Message negativeButtonMessage;
    public Button neutralButton;
    public Message neutralButtonMessage;
}
