package com.oplus.sdp.provider;

/**
 * Something that names itself by a string key (a TaskDispatcher in its publisher role gives the task
 * type it publishes).
 */
public interface KeyProvider {
    String getKey();
}
