package com.oplus.sdp.prefs

import android.content.Context
import android.content.SharedPreferences

/** The private preferences the trace proxy keeps its state in (the last bind failure time). */
fun getSps(context: Context): SharedPreferences =
    context.getSharedPreferences("utrace_sdk_sps", Context.MODE_PRIVATE)
