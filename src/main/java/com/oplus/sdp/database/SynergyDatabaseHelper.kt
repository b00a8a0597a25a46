/*
 * A Room callback whose onCreate, run when the database is first created, starts a coroutine on
 * the IO dispatcher to save the device icon and grant access to it through DeviceIconSaver.
 */
package com.oplus.sdp.database

import android.content.Context
import com.oplus.sdp.dialog2.PadConnectLog
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SynergyDatabaseHelper(val context: Context) : RoomDatabase.Callback() {

    /**
     * onCreate returns before the save finishes. The new scope has its own Job and is not tied to
     * any lifecycle, so the save is not cancelled with a caller.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        PadConnectLog.logDebug("SynergyDatabase", "onCreate")
        // Store the device icons off the calling thread
        CoroutineScope(Dispatchers.IO + Job()).launch {
            DeviceIconSaver(context).save()
        }
    }

}
