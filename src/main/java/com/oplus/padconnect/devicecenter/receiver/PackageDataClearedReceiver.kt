/*
 * Listens for package-data-cleared broadcasts. When the cleared package is the one named in the
 * check and a context is present, it creates a SynergyDeviceCollector on a background coroutine.
 */
package com.oplus.padconnect.devicecenter.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.oplus.sdp.database2.SynergyDeviceCollector
import com.oplus.sdp.dialog2.PadConnectLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PackageDataClearedReceiver: BroadcastReceiver() {
    /**
     * Each receiver instance owns its own IO scope, and onReceive does not wait for launched work.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            if (Intent.ACTION_PACKAGE_DATA_CLEARED == it.action) {
                // The package name is the scheme-specific part of the data URI, so
                // package:com.example gives com.example.
                val packageName = it.data?.schemeSpecificPart
                PadConnectLog.logInfo("PackageDataClearedReceiver","Application data cleared: $packageName")

                if (context != null && packageName == "com.heytap.accessory") {
                    scope.launch { SynergyDeviceCollector() }
                }
            }
        }
    }
}
