/*
 * Preference fragment that shows its preferences in a COUIRecyclerView with a vertical
 * LinearLayoutManager. It draws group dividers through a GroupDividerDecoration instead of the
 * standard list divider, and opens androidx dialog fragments for the COUI dialog-type preferences.
 * setPreferenceScreen builds a new decoration for each new screen, and onViewCreated attaches it
 * once the list exists. onDestroyView detaches the decoration's screen so it stops drawing for a
 * view that is gone.
 */
package com.oplus.sdp.deviceutil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.EditTextPreferenceDialogFragmentCompat;
import androidx.preference.ListPreference;
import androidx.preference.ListPreferenceDialogFragmentCompat;
import androidx.preference.MultiSelectListPreferenceDialogFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garberex.appcompat.preference.COUIActivityDialogPreference;
import com.garberex.appcompat.preference.COUIEditTextPreference;
import com.garberex.appcompat.preference.COUIMultiSelectListPreference;
import com.oplus.sdp.resource.Layouts;

public class PreferenceListFragment extends PreferenceFragmentCompat {
    public GroupDividerDecoration dividerDecoration;
    /**
     * Always true here; setPreferenceScreen and onViewCreated add the decoration to the list only
     * while it is set.
     */
    public final boolean dividerEnabled = true;

    @Override
    public final void onDisplayPreferenceDialog(Preference preference) {
        // At most one preference dialog is shown: if a fragment already sits under the shared
        // dialog tag, the call returns.
        if (getParentFragmentManager().findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG") != null) {
            return;
        }
        PreferenceDialogFragmentCompat dialogFragment;
        // Each COUI type maps to an androidx dialog fragment whose only argument is the preference
        // key, and COUIActivityDialogPreference gets the list dialog. Any other type falls back to
        // the superclass.
        if (preference instanceof COUIActivityDialogPreference) {
            String key = preference.getKey();
            dialogFragment = new ListPreferenceDialogFragmentCompat();
            Bundle bundle = new Bundle(1);
            bundle.putString("key", key);
            dialogFragment.setArguments(bundle);
        } else if (preference instanceof COUIEditTextPreference) {
            String key2 = preference.getKey();
            dialogFragment = new EditTextPreferenceDialogFragmentCompat();
            Bundle bundle2 = new Bundle(1);
            bundle2.putString("key", key2);
            dialogFragment.setArguments(bundle2);
        } else if (preference instanceof COUIMultiSelectListPreference) {
            String key3 = preference.getKey();
            dialogFragment = new MultiSelectListPreferenceDialogFragmentCompat();
            Bundle bundle3 = new Bundle(1);
            bundle3.putString("key", key3);
            dialogFragment.setArguments(bundle3);
        } else if (preference instanceof ListPreference) {
            String key4 = preference.getKey();
            dialogFragment = new ListPreferenceDialogFragmentCompat();
            Bundle bundle4 = new Bundle(1);
            bundle4.putString("key", key4);
            dialogFragment.setArguments(bundle4);
        } else {
            super.onDisplayPreferenceDialog(preference);
            return;
        }
        // The dialog finds its preference by key through its target fragment, so this fragment
        // must be set as the target before showing.
        dialogFragment.setTargetFragment(this, 0);
        dialogFragment.show(getParentFragmentManager(), "androidx.preference.PreferenceFragment.DIALOG");
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }

    @Override
    public RecyclerView onCreateRecyclerView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        COUIRecyclerView cOUIRecyclerView = (COUIRecyclerView) layoutInflater.inflate(Layouts.coui_preference_recyclerview, viewGroup, false);
        cOUIRecyclerView.setEnablePointerDownAction(false);
        getContext();
        cOUIRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        cOUIRecyclerView.setForceDarkAllowed(false);
        return cOUIRecyclerView;
    }

    @Override
    public final void setPreferenceScreen(PreferenceScreen preferenceScreen) {
        // Setting the same screen again does nothing, so the decoration is not rebuilt.
        if (preferenceScreen == getPreferenceScreen()) {
            return;
        }
        super.setPreferenceScreen(preferenceScreen);
        GroupDividerDecoration groupDividerDecoration = this.dividerDecoration;
        if (groupDividerDecoration != null) {
            RecyclerView recyclerView = getListView();
            if (recyclerView != null) {
                recyclerView.removeItemDecoration(groupDividerDecoration);
            }
        }
        // The new decoration is created even when the list does not exist yet; onViewCreated adds
        // it once the list is there.
        GroupDividerDecoration groupDividerDecoration2 = new GroupDividerDecoration(getContext(), preferenceScreen);
        this.dividerDecoration = groupDividerDecoration2;
        RecyclerView recyclerView2 = getListView();
        if (recyclerView2 == null || !this.dividerEnabled) {
            return;
        }
        recyclerView2.addItemDecoration(groupDividerDecoration2);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        // The default divider is cleared; group dividers are drawn instead
        setDivider(null);
        setDividerHeight(0);
        return view;
    }

    @Override
    public final void onDestroyView() {
        GroupDividerDecoration groupDividerDecoration = this.dividerDecoration;
        if (groupDividerDecoration != null) {
            // With a null screen the decoration draws nothing and returns 0 insets; the next
            // onViewCreated replaces it with one for the current screen.
            groupDividerDecoration.preferenceScreen = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = getListView();
        if (recyclerView == null || this.dividerDecoration == null || !this.dividerEnabled) {
            return;
        }
        // Removing first keeps the decoration from being added twice when it is already on the
        // list.
        recyclerView.removeItemDecoration(this.dividerDecoration);
        if (this.dividerDecoration.preferenceScreen == null) {
            this.dividerDecoration = new GroupDividerDecoration(getContext(), getPreferenceScreen());
        }
        getListView().addItemDecoration(this.dividerDecoration);
    }
}
