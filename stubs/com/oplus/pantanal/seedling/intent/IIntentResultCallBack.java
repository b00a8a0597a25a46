package com.oplus.pantanal.seedling.intent;

/**
 * Stand-in for the card SDK's intent result callback: told the result code of an intent the app
 * sent to the card host.
 */
public interface IIntentResultCallBack {
    void onResult(int resultCode);
}
