package com.oplus.channel.client.utils

import android.util.Log
import kotlin.reflect.KClass

/**
 * Stand-in (channel client SDK): the SDK's small dependency container. single() registers one
 * lazily made instance per type, and injectSingle() reads a registered instance (null when
 * none).
 */
object ClientDI {
    val singleInstanceMap: HashMap<KClass<*>, Lazy<*>> = HashMap()

    fun onError(message: String) {
        Log.e("ClientDI", message)
    }

    inline fun <reified T : Any> single(noinline creator: () -> T) {
        if (singleInstanceMap[T::class] != null) {
            onError("Object of the same class [${T::class.simpleName}] type are injected")
        } else {
            singleInstanceMap[T::class] = lazy(creator)
        }
    }

    inline fun <reified T : Any> injectSingle(): Lazy<T?> = lazy { singleInstanceMap[T::class]?.value as T? }

    fun destroy() {
        singleInstanceMap.clear()
    }
}
