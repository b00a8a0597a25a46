package com.oplus.padconnect.ui.widgets

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.garberex.appcompat.preference.COUIPreference
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.notification.DrawableRes
import com.oplus.sdp.notification.StringResources
import com.oplus.sdp.notification.ViewIds
import androidx.preference.PreferenceViewHolder

/**
 * Shows the app icon, name and installed version. All three are set on each bind from resources
 * and the package manager.
 */
class AppInfoPreference : COUIPreference {

    var appIcon: ImageView? = null
    var appNameView: TextView? = null
    var appVersionView: TextView? = null
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        Rect()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // Views are looked up again on every bind, so the fields always point at the current
        // holder's views.
        appIcon = holder.findViewById(ViewIds.about_app_icon) as ImageView
        appNameView = holder.findViewById(ViewIds.about_app_name) as TextView
        appVersionView = holder.findViewById(ViewIds.about_app_version) as TextView

        appIcon?.let {
            it.setImageDrawable(it.context.getDrawable(DrawableRes.ic_heysynergy_app))
        }

        appNameView?.let {
            it.setText(it.context.getString(StringResources.synergy_title))
        }

        appVersionView?.let {
            val packageContext = it.context
            // A missing package falls back to an empty version, so the formatted text still shows,
            // just without a number.
            val versionName = try {
                packageContext.packageManager.getPackageInfo(packageContext.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                PadConnectLog.logDebug("DeviceUtil", "getAppVersionName meet NameNotFoundException")
                ""
            }
            it.setText(it.context.getString(StringResources.setting_about_version_code, versionName))
        }
    }
}
