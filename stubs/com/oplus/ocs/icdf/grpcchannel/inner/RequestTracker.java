package com.oplus.ocs.icdf.grpcchannel.inner;

/**
 * Stand-in (ICDF link SDK): the request tracker of an RPC server adapter; it holds the callback the
 * adapter hands it. The tracking itself belongs to the SDK and is not rebuilt.
 */
public final class RequestTracker {
    public Object callback;
}
