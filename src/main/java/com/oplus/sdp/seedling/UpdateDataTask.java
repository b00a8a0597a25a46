package com.oplus.sdp.seedling;

import com.oplus.pantanal.seedling.bean.SeedlingCard;
import com.oplus.pantanal.seedling.update.SeedlingCardOptions;
import com.oplus.pantanal.seedling.util.Logger;
import com.oplus.sdp.function.Function1;

import org.json.JSONObject;

/**
 * Runs on the manager's card thread: the changed business data, as UTF-8 JSON bytes, goes to
 * the card's channel. The options are only logged; without data nothing is sent.
 */
public final class UpdateDataTask implements Function1 {
    public final SeedlingCard card;
    public final JSONObject businessData;
    public final SeedlingCardOptions options;

    public UpdateDataTask(SeedlingCard card, JSONObject businessData, SeedlingCardOptions options) {
        this.card = card;
        this.businessData = businessData;
        this.options = options;
    }

    @Override
    public Object invoke(Object manager) {
        Logger.INSTANCE.i("SEEDLING_SUPPORT_SDK(3000002)", "updateData options=" + options);
        if (businessData != null) {
            SeedlingUpdateManager.updateChannelData((SeedlingUpdateManager) manager, card,
                    businessData.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        return kotlin.Unit.INSTANCE;
    }
}
