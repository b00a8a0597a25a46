package com.oplus.sdp.nfcunlock2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.COUIRecyclerView
import com.oplus.padconnect.ui.widgets.NfcPreference
import com.oplus.sdp.settings2.BaseSettingsFragment
import com.oplus.sdp.notification.XmlResources
import com.oplus.sdp.notification.StringResources

internal class NfcOfflineFragment : BaseSettingsFragment() {
    override fun getToolbarTitle(): String {
        return getString(StringResources.nfc_unlock_activity_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, which runs before onCreateView, so the preferences exist before the
        // view is built.
        addPreferencesFromResource(XmlResources.fragment_nfc_offline)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // listView exists once super.onCreateView builds the view (recyclerView is set only in
        // onViewCreated); the cast throws if it is not a COUIRecyclerView.
        val root = super.onCreateView(inflater, container, savedInstanceState)
        (listView as COUIRecyclerView).setOverScrollEnable(false)
        val preferenceNoPassword = findPreference<NfcPreference>("nfc_no_password_preference")
        return root
    }
}
