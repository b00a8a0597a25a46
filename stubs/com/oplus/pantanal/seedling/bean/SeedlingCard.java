package com.oplus.pantanal.seedling.bean;

import java.util.Objects;

/**
 * Stand-in (seedling card SDK): one card (seedling) instance as the system host names it. The
 * stand-in's card id is "serviceId:widgetCode:instanceId" (missing parts are empty).
 */
public final class SeedlingCard {
    private final String seedlingCardId;
    private final String serviceId;
    private final String widgetCode;
    private final String serviceInstanceId;
    private long upkVersionCode;

    private SeedlingCard(String seedlingCardId) {
        this.seedlingCardId = seedlingCardId;
        String[] parts = seedlingCardId.split(":", 3);
        this.serviceId = parts[0];
        this.widgetCode = parts.length > 1 ? parts[1] : "";
        this.serviceInstanceId = parts.length > 2 ? parts[2] : "";
    }

    public static SeedlingCard build(String seedlingCardId) {
        return new SeedlingCard(seedlingCardId);
    }

    public String getSeedlingCardId() {
        return seedlingCardId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getWidgetCode() {
        return widgetCode;
    }

    public String getServiceInstanceId() {
        return serviceInstanceId;
    }

    /** The version of the card's UI package the host shows (0 until the host tells it). */
    public long getUpkVersionCode() {
        return upkVersionCode;
    }

    public void setUpkVersionCode(long upkVersionCode) {
        this.upkVersionCode = upkVersionCode;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SeedlingCard && ((SeedlingCard) other).seedlingCardId.equals(seedlingCardId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(seedlingCardId);
    }

    @Override
    public String toString() {
        return "SeedlingCard(" + seedlingCardId + ")";
    }
}
