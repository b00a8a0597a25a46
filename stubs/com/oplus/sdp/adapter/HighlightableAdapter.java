package com.oplus.sdp.adapter;

import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceViewHolder;

import com.oplus.sdp.task.SwitchTask;

import java.util.AbstractList;
import java.util.List;

/**
 * Stand-in (the settings library's highlightable preference adapter): a PreferenceGroupAdapter
 * that highlights the preference whose key a settings search asked for. The fragment finds the
 * row and sets highlighted and highlightPosition; once that row is bound, its highlight fades out.
 */
public class HighlightableAdapter extends PreferenceGroupAdapter {
    private static final long FADE_DELAY_MS = 600L;

    public final String highlightKey;
    public boolean highlighted;
    public int highlightPosition = -1;
    private boolean fadePosted;

    /** The preferences shown, in adapter order. */
    public final List<Preference> visiblePreferences = new AbstractList<Preference>() {
        @Override
        public Preference get(int index) {
            return getItem(index);
        }

        @Override
        public int size() {
            return getItemCount();
        }
    };

    public HighlightableAdapter(PreferenceGroup preferenceGroup, String highlightKey, boolean highlighted) {
        super(preferenceGroup);
        this.highlightKey = highlightKey;
        this.highlighted = highlighted;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (highlighted && position == highlightPosition && !fadePosted) {
            fadePosted = true;
            View view = holder.itemView;
            view.postDelayed(new SwitchTask(24, this, view), FADE_DELAY_MS);
        }
    }
}
