package com.oplus.pantanal.seedling.bean

import com.oplus.pantanal.seedling.update.SeedlingCardOptions
import org.json.JSONObject

/** Stand-in for the seedling card SDK's request to start or end a seedling of a business. */
data class SeedlingIntent(
    val action: Long = 0L,
    val businessName: String = "",
    val intentFlag: SeedlingIntentFlagEnum = SeedlingIntentFlagEnum.START,
    val seedlingCardOptions: SeedlingCardOptions? = null,
    val bData: JSONObject? = null
)
