/*
 * Holds a clipboard dialog's source package, dialog type, URIs, and total and changeable remaining
 * counts.
 */
package com.oplus.padconnect.icdf.clipboard.data

import android.net.Uri
import com.oplus.padconnect.icdf.clipboard.ui.DialogType

data class ClipboardDialogInfo(
    val packageName: String,
    val dialogType: DialogType,
    val uriList: ArrayList<Uri>,
    val totalCount: Long,
    var remainCont: Long
)
