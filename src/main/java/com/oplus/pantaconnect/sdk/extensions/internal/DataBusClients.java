/*
 * Per-topic data bus operations used by the publisher and subscriber classes: create, publish,
 * remove and two callback registrations. Each service call returns a SealedResult, and callers
 * compare its result code with SUCCESS.
 */
package com.oplus.pantaconnect.sdk.extensions.internal;

import kotlin.Unit;
import com.google.protobuf.InvalidProtocolBufferException;
import com.oplus.pantaconnect.sdk.SealedResult;
import com.oplus.pantaconnect.sdk.extensions.Topic;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public interface DataBusClients {
    SealedResult createPublisher(Topic topic) throws InvalidProtocolBufferException;

    SealedResult createSubscriber(Topic topic) throws InvalidProtocolBufferException;

    /**
     * Receives topic and subscriber-availability pairs; RealDataBusPublisher registers it before
     * calling createPublisher.
     */
    void observeSubscriber(Topic topic, Function2<? super Topic, ? super Boolean, Unit> callback);

    SealedResult publish(Topic topic, String message) throws InvalidProtocolBufferException;

    SealedResult removePublisher(Topic topic) throws InvalidProtocolBufferException;

    SealedResult removeSubscriber(Topic topic) throws InvalidProtocolBufferException;

    /**
     * The callback gets the topic, the message text and the publishing device id;
     * RealDataBusSubscriber registers it before calling createSubscriber.
     */
    void subscribe(Topic topic, Function3<? super Topic, ? super String, ? super String, Unit> callback);
}
