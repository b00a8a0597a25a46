package com.oplus.sdp.featureconfig;

/** Stand-in for the system feature-config contract: how a feature lookup may be answered. */
public enum QueryMode {
    /** Ask the feature provider. */
    QUERY_PROVIDER,
    /** Answer from the local cache only, without a provider query. */
    CACHE_ONLY
}
