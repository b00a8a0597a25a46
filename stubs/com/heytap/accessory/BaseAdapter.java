package com.heytap.accessory;

/**
 * Stand-in for the accessory SDK's adapter to its service. The service is not here, so the SDK's
 * internal step on an adapter (a: a rebind) has nothing to do.
 */
public class BaseAdapter {

    public static void a(BaseAdapter adapter) {
    }
}
