package com.oplus.pantanal.seedling.update;

import com.oplus.pantanal.seedling.bean.SeedlingCard;

import org.json.JSONObject;

/** Stand-in for the seedling card SDK's card data update contract. */
public interface ISeedlingDataUpdate {
    boolean isInitialized();

    void updateAllCardData(SeedlingCard card, JSONObject businessData, SeedlingCardOptions options);

    void updateData(SeedlingCard card, JSONObject businessData, SeedlingCardOptions options);
}
