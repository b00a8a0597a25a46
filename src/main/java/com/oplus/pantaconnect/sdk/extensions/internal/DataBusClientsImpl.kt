/*
 * Forwards data-bus operations on topics from this process to a remote service through AppIpc, in
 * the DATA_BUS request scope. Every call first builds a DataBusOption from the process id, this
 * instance's identity hash as client id, and the topic. It then sends that option's bytes under an
 * event name for the operation. Create, remove and publish calls parse the reply into a
 * SealedResult. observeSubscriber and subscribe instead register a handler that decodes each
 * incoming message and maps its topic back to a Topic.
 */
package com.oplus.pantaconnect.sdk.extensions.internal

import android.os.Process
import com.oplus.pantaconnect.sdk.DataBusOption
import com.oplus.pantaconnect.sdk.InternalDataBusEvent
import com.oplus.pantaconnect.sdk.InternalDataBusPayload
import com.oplus.pantaconnect.sdk.InternalTopic
import com.oplus.pantaconnect.sdk.RequestScope
import com.oplus.pantaconnect.sdk.SealedResult
import com.oplus.pantaconnect.sdk.extensions.Topic
import com.oplus.pantaconnect.sdk.ipc.AppIpc

class DataBusClientsImpl : DataBusClients {
    override fun createPublisher(topic: Topic): SealedResult {
        val option = buildDataBusOption(topic)
        return SealedResult.parseFrom(
            AppIpc.remoteRequest(
                scope = RequestScope.DATA_BUS,
                event = "createPublisher",
                extras = option.toByteArray()
            )
        )
    }

    override fun createSubscriber(topic: Topic): SealedResult {
        val option = buildDataBusOption(topic)
        return SealedResult.parseFrom(
            AppIpc.remoteRequest(
                scope = RequestScope.DATA_BUS,
                event = "createSubscriber",
                extras = option.toByteArray()
            )
        )
    }

    /**
     * Only "state_sub_available" events reach the callback; any other event name is dropped
     * without notice.
     */
    override fun observeSubscriber(topic: Topic, callback: (Topic, Boolean) -> Unit) {
        val option = buildDataBusOption(topic)
        AppIpc.remoteRequest(
            scope = RequestScope.DATA_BUS,
            event = "observeSubscriber",
            extras = option.toByteArray(),
        ) { data ->
            InternalDataBusEvent.parseFrom(data).let { event ->
                when (event.event) {
                    "state_sub_available" -> {
                        // Kotlin's toBoolean is true only for "true" in any letter case, so a
                        // param of "1" or "yes" reports false.
                        val available = event.param.toBoolean()
                        callback.invoke(get(event.topic), available)
                    }
                }
            }
            true
        }
    }

    /**
     * The message text travels in the request's data field, separate from the serialized option in
     * extras.
     */
    override fun publish(topic: Topic, message: String): SealedResult {
        val option = buildDataBusOption(topic)
        return SealedResult.parseFrom(
            AppIpc.remoteRequest(
                scope = RequestScope.DATA_BUS,
                event = "publish",
                data = message,
                extras = option.toByteArray(),
            )
        )
    }

    override fun removePublisher(topic: Topic): SealedResult {
        val option = buildDataBusOption(topic)
        return SealedResult.parseFrom(
            AppIpc.remoteRequest(
                scope = RequestScope.DATA_BUS,
                event = "removePublisher",
                extras = option.toByteArray()
            )
        )
    }

    override fun removeSubscriber(topic: Topic): SealedResult {
        val option = buildDataBusOption(topic)
        return SealedResult.parseFrom(
            AppIpc.remoteRequest(
                scope = RequestScope.DATA_BUS,
                event = "removeSubscriber",
                extras = option.toByteArray()
            )
        )
    }

    /**
     * Each payload is passed on as its topic, message text and the publishing device id.
     */
    override fun subscribe(topic: Topic, callback: (Topic, String, String) -> Unit) {
        val option = buildDataBusOption(topic)
        AppIpc.remoteRequest(
            scope = RequestScope.DATA_BUS,
            event = "subscribe",
            extras = option.toByteArray(),
        ) { data ->
            InternalDataBusPayload.parseFrom(data).let { payload ->
                callback.invoke(get(payload.topic), payload.message, payload.pubDeviceId)
            }
            true
        }
    }

    /**
     * One instance always sends the same client id, so a remove call carries the same id as the
     * create call before it.
     */
    private fun buildDataBusOption(topic: Topic): DataBusOption {
        return DataBusOption.newBuilder()
            .setPid(Process.myPid())
            .setClientId(identityHash)
            .setTopic(topic.toInternal())
            .build()
    }

    /**
     * Returns a new RealTopic built from the name and tag, not the instance the caller originally
     * passed in.
     */
    private fun get(topic: InternalTopic): Topic {
        return RealTopic(topic.name, topic.tag)
    }

    private fun Topic.toInternal(): InternalTopic {
        return InternalTopic.newBuilder()
            .setName(name)
            .setTag(tag)
            .build()
    }

    /**
     * Computed on each access but stable for this object's lifetime; two instances may still share
     * a value, since identity hashes are not guaranteed unique.
     */
    private val identityHash: Int
        get() = System.identityHashCode(this)
}
