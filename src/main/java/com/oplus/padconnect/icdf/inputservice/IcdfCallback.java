/*
 * Listener for input-service events; setStub in InputServiceConsumerImpl fires onStubAvailable.
 */
package com.oplus.padconnect.icdf.inputservice;

public interface IcdfCallback {
    void onCompleted(int id);
    void onNext(int id, String channelType);
    void onError(int id, String error);
    void onStubAvailable();
}
