package com.oplus.pantanal.seedling.util;

import android.content.Context;
import android.util.Log;

import com.oplus.pantanal.seedling.bean.SeedlingCard;
import com.oplus.pantanal.seedling.bean.SeedlingIntent;
import com.oplus.pantanal.seedling.update.SeedlingCardOptions;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the seedling card SDK's entry points. The system host that shows seedlings is not
 * rebuilt: sent intents and card data are kept in order, for a launcher run or a test to read.
 */
public final class SeedlingTool {
    private static final String TAG = "SeedlingTool";
    public static final List<SeedlingIntent> SENT_INTENTS = new ArrayList<>();
    public static final List<JSONObject> CARD_DATA = new ArrayList<>();

    private SeedlingTool() {
    }

    /** The stand-in host takes intents from any caller. */
    public static boolean isSupportSystemSendIntent(Context context) {
        return context != null;
    }

    public static synchronized void sendSeedling(Context context, SeedlingIntent intent) {
        Log.i(TAG, "sendSeedling " + intent);
        SENT_INTENTS.add(intent);
    }

    public static synchronized void updateAllCardData(SeedlingCard card, JSONObject businessData,
            SeedlingCardOptions options) {
        Log.i(TAG, "updateAllCardData card=" + card + " options=" + options);
        CARD_DATA.add(businessData);
    }
}
