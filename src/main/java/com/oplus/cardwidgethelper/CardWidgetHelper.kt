/*
 * Lets a card widget provider have its matching channel client, found by the provider class's
 * canonical name, pull and run pending commands, either right away or later on the main thread.
 */
package com.oplus.cardwidgethelper

import android.os.Handler
import android.os.Looper
import com.oplus.cardwidget.serviceLayer.AppCardWidgetProvider
import com.oplus.channel.client.ClientChannel

object CardWidgetHelper {

    @JvmStatic
    @JvmOverloads
    fun refreshCommands(clazz: Class<out AppCardWidgetProvider>, refreshDelay: Long = 5000L) {
        // Pulls and runs the pending commands of the client registered for this provider
        val needRefresh = Runnable {
            synchronized(ClientChannel.clientList) { ClientChannel.clientList.find { it.clientName == clazz.canonicalName } }
                ?.pullAndRunCommand()
        }
        // A delay of zero or less runs the lookup on the caller's thread; the default waits 5000
        // ms.
        if (refreshDelay > 0) {
            Handler(Looper.getMainLooper()).postDelayed(needRefresh, refreshDelay)
        } else {
            needRefresh.run()
        }
    }
}
