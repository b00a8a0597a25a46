/*
 * Keeps one shared, ordered list of scene managers and passes each dispatched message to every
 * manager, in the order they registered. Registering ignores null and duplicates. Unregistering
 * calls the manager's clear() before removing it, and clear() does the same for all managers. The
 * list is copy-on-write, so a manager can unregister itself during a dispatch without breaking the
 * loop, which keeps walking the snapshot it started with.
 */
package com.oplus.padconnect.scene

import android.os.Bundle
import com.oplus.padconnect.scene.manager.AbstractSceneManager
import com.oplus.sdp.blur.StringLogHelper
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.panic.ClassTags
import com.oplus.sdp.util2.StringUtils
import java.util.concurrent.CopyOnWriteArrayList

class SceneDispatcher {
    companion object {
        /**
         * Created lazily, once, under a lock, so every caller gets the same dispatcher.
         */
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SceneDispatcher() }
    }

    private val managers = CopyOnWriteArrayList<AbstractSceneManager>()

    // 注册manager
    fun register(manager: AbstractSceneManager?) {
        // contains compares with equals, so registering the same manager twice keeps one entry.
        if (manager == null || managers.contains(manager)) {
            return
        }
        StringLogHelper.logConcatTwo("add ", manager.javaClass.canonicalName, ClassTags.getTag(this))
        managers.add(manager)
    }

    // 解除注册
    fun unregister(manager: AbstractSceneManager?) {
        if (manager == null || !managers.contains(manager)) {
            return
        }
        // The manager is cleared while it is still listed, and then removed.
        manager.clear()
        managers.remove(manager)
    }

    // 解除注册
    fun unregister(className: String?) {
        val tag = ClassTags.getTag(this)
        StringLogHelper.logIntMessage("managers.size ", managers.size, tag)
        var removeModule: AbstractSceneManager? = null
        // Matches by canonical class name. If several managers share that class, removeModule is
        // overwritten each time, so only the last match is cleared and removed.
        managers.forEach { module ->
            if (module.javaClass.canonicalName == className) {
                StringLogHelper.logConcatTwo("unregister ", className, ClassTags.getTag(this))
                removeModule = module
            }
        }
        removeModule?.let {
            it.clear()
            managers.remove(it)
            PadConnectLog.logDebug(ClassTags.getTag(this), "remove $it")
            StringLogHelper.logIntMessage("after remove managers.size ", managers.size, ClassTags.getTag(this))
        }
    }

    // 分发消息
    fun dispatch(type: Int, params: Bundle, extra: Any? = null) {
        StringUtils.logDebugIntConcat("dispatch [1] ", type, ClassTags.getTag(this))
        // Each overload calls the execute overload with the same parameter type. The loop walks a
        // snapshot, so registrations or removals made during it do not affect this pass.
        for (manager in managers) {
            PadConnectLog.logDebug(ClassTags.getTag(this), "${manager.javaClass.canonicalName} execute $type")
            manager.execute(type, params, extra)
        }
    }

    // 分发消息
    fun dispatch(type: Int, params: String, extra: Any? = null) {
        StringUtils.logDebugIntConcat("dispatch [2] ", type, ClassTags.getTag(this))
        for (manager in managers) {
            PadConnectLog.logDebug(ClassTags.getTag(this), "${manager.javaClass.canonicalName} execute $type")
            manager.execute(type, params, extra)
        }
    }

    // 分发消息
    fun dispatch(type: Int, params: Any?, extra: Any? = null) {
        StringUtils.logDebugIntConcat("dispatch [3] ", type, ClassTags.getTag(this))
        for (manager in managers) {
            PadConnectLog.logDebug(ClassTags.getTag(this), "${manager.javaClass.canonicalName} execute $type")
            manager.execute(type, params, extra)
        }
    }

    // 清空注册
    fun clear() {
        PadConnectLog.logInfo(ClassTags.getTag(this), "clear")
        for (manager in managers) {
            manager.clear()
        }
        // Every manager is cleared first, and only then is the list emptied.
        managers.clear()
    }
}
