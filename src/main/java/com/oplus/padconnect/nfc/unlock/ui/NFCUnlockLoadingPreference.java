/*
 * Placeholder row that shows a loading animation and text while the NFC unlock device list is
 * being fetched. Every constructor sets the same loading layout. On each bind it reads the current
 * night-mode flag to pick an animation asset folder and text colour, and then posts an
 * NfcLoadingRunnable to the animation view.
 */
package com.oplus.padconnect.nfc.unlock.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garberex.appcompat.preference.COUIPreference;
import com.oplus.anim.EffectiveAnimationView;
import androidx.preference.PreferenceViewHolder;
import com.oplus.sdp.notification.ColorIds;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.nfcunlock2.NfcLoadingRunnable;

public class NFCUnlockLoadingPreference extends COUIPreference {
    /**
     * Kept so the bind step can read the current configuration and resolve colours.
     */
    public final Context context;
    /**
     * Set on each bind and passed on through the runnables that receive this preference.
     */
    public EffectiveAnimationView loadingView;
    public NFCUnlockLoadingPreference(Context context) {
        super(context);
        this.context = context;
        setLayoutResource(LayoutResources.nfc_unlock_allow_devices_load);
    }

    public NFCUnlockLoadingPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setLayoutResource(LayoutResources.nfc_unlock_allow_devices_load);
    }

    public NFCUnlockLoadingPreference(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        this.context = context;
        setLayoutResource(LayoutResources.nfc_unlock_allow_devices_load);
    }

    public NFCUnlockLoadingPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        this.context = context;
        setLayoutResource(LayoutResources.nfc_unlock_allow_devices_load);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder vh) {
        super.onBindViewHolder(vh);
        View view = vh.itemView;
        TextView loadingText = view.findViewById(ViewIds.nfc_unlock_allow_devices_load_text);
        loadingView = view.findViewById(ViewIds.loading_View);
        // Masking uiMode keeps only the night bits, so the result is UI_MODE_NIGHT_YES,
        // UI_MODE_NIGHT_NO or UI_MODE_NIGHT_UNDEFINED.
        int i = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Clearing first stops an animation left over from a previous bind of a recycled view
        // before the assets are switched.
        loadingView.clearAnimation();
        loadingView.setVisibility(View.VISIBLE);
        if (i == Configuration.UI_MODE_NIGHT_YES) {
            loadingView.setImageAssetsFolder("images_night");
            // The runnable is posted rather than run inline so it runs on the view's thread after
            // the asset folder change; night mode passes 0 and day mode 1.
            loadingView.post(new NfcLoadingRunnable(this, 0));
        } else {
            loadingView.setImageAssetsFolder("images");
            loadingView.post(new NfcLoadingRunnable(this, 1));
        }

        // When the night mode is undefined, the text keeps its layout colour, because neither
        // branch matches.
        if (i == Configuration.UI_MODE_NIGHT_YES) {
            loadingText.setTextColor(context.getResources().getColor(ColorIds.default_color_f5f5f5));
        } else if (i == Configuration.UI_MODE_NIGHT_NO) {
            loadingText.setTextColor(context.getResources().getColor(ColorIds.default_color_8c000000));
        }
    }
}
