package com.oplus.padconnect.scene.provider

import android.content.Context
import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.scene.impl.Scene

/**
 * Hands out one scene per key: the scene kept in the store, or a new one made by the factory and
 * kept from then on. The process-wide instance keeps its scenes in its own SceneStore and builds
 * them with the application context.
 */
class SceneProvider(private val store: SceneStore, private val factory: Factory) {

    /** Builds a scene of the asked class. */
    interface Factory {
        fun <T : Scene> create(sceneClass: Class<T>): T
    }

    /** Factory calling the scene's (Context) constructor with the context it was made with. */
    class AndroidSceneFactory(private val context: Context) : Factory {
        override fun <T : Scene> create(sceneClass: Class<T>): T {
            return sceneClass.getConstructor(Context::class.java).newInstance(context)
        }

        companion object {
            @Volatile
            private var sInstance: AndroidSceneFactory? = null

            fun getInstance(context: Context): AndroidSceneFactory {
                return sInstance ?: synchronized(this) {
                    sInstance ?: AndroidSceneFactory(context.applicationContext ?: context).also { sInstance = it }
                }
            }
        }
    }

    fun <T : Scene> get(key: String, sceneClass: Class<T>): T {
        val existing = store.get(key)
        if (sceneClass.isInstance(existing)) {
            return sceneClass.cast(existing)!!
        }
        val scene = factory.create(sceneClass)
        store.put(key, scene)
        return scene
    }

    fun clear() {
        store.clear()
    }

    companion object {
        private val sharedInstance: SceneProvider by lazy {
            SceneProvider(SceneStore(), AndroidSceneFactory.getInstance(PadConnectApplication.appContext))
        }

        @JvmStatic
        fun getInstance(): SceneProvider = sharedInstance
    }
}
