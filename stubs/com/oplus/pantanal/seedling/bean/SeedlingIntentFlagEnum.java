package com.oplus.pantanal.seedling.bean;

/** Stand-in for the seedling card SDK's intent flag: start or end a seedling. */
public enum SeedlingIntentFlagEnum {
    START,
    END
}
