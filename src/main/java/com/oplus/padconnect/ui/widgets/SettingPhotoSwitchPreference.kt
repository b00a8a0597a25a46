package com.oplus.padconnect.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.garberex.appcompat.preference.COUISwitchPreference
import com.oplus.sdp.notification.ViewIds
import com.oplus.sdp.popup.ClickHandler
import androidx.preference.PreferenceViewHolder

/**
 * Switch preference whose icon view is kept after binding and gets its own click listener.
 */
class SettingPhotoSwitchPreference : COUISwitchPreference {

    @JvmField
    var iconView: ImageView? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val imageView = holder.findViewById(ViewIds.img_icon) as ImageView
        iconView = imageView
        // Only the icon gets this listener. The listener is rebuilt on every bind with this
        // preference.
        imageView.setOnClickListener(ClickHandler(this, 8))
    }
}
