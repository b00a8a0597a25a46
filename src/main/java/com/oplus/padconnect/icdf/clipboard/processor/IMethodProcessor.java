/*
 * Contract for handlers that answer a provider call method with a Bundle.
 */
package com.oplus.padconnect.icdf.clipboard.processor;

import android.os.Bundle;

/**
 * For method processors
 */
public interface IMethodProcessor {
    Bundle process(String packageName, String method, String arg, Bundle extras);
}
