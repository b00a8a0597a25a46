package com.oplus.sdp.request;

import android.os.Bundle;

import com.oplus.epona.Request;

/**
 * Stand-in (Epona IPC SDK's Request builder): the component, action and arguments of a request.
 */
public class RequestBuilder {
    public String componentName;
    public String actionName;
    public Object params = new Bundle();

    public RequestBuilder(int unused) {
    }

    public Request build() {
        return new Request(componentName, actionName, (Bundle) params, null, null);
    }
}
