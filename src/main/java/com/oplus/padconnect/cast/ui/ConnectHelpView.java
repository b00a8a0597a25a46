/*
 * Shows the connection help page: it inflates help_page, wires a back button, and fills two
 * description texts. The second description has the synergy_title string inserted into it.
 * applyUiModeTheme colors the title, and in light mode also the back arrow, according to the
 * current night-mode flag. It runs once during construction and again on each configuration
 * change, so switching between dark and light mode while the page is shown re-themes it.
 */
package com.oplus.padconnect.cast.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.sdp.notification.ColorIds;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.popup.ClickHandler;
import com.oplus.sdp.connectui.ConnectingCallback;
import androidx.core.content.ContextCompat;
import com.oplus.sdp.drawables.DrawableRes;

/**
 * class ConnectHelpView
 */
public class ConnectHelpView extends ConstraintLayout {
    /**
     * TAG
     */
    public final String tag = "ConnectHelpView";
    public final Context context;
    /**
     * 返回按钮
     */
    public final ImageView backButton;
    /**
     * 标题
     */
    public final TextView titleView;
    /**
     * 帮助页description
     */
    public final TextView firstDescriptionView;
    /**
     * 帮助页description
     */
    public final TextView secondDescriptionView;
    public ConnectingCallback findPageCallback;

    public ConnectHelpView(Context context) {
        super(context, null, 0, 0);
        this.context = context;
        LayoutInflater.from(context).inflate(LayoutResources.help_page, this);
        backButton = findViewById(ViewIds.return_toolbar);
        titleView = findViewById(ViewIds.help_title);
        if (this.backButton != null) {
            // The back button's click is handled by a ClickHandler that receives this view
            // together with the code 7.
            backButton.setOnClickListener(new ClickHandler(this, 7));
        }
        // Must come after backButton and titleView are assigned, because the theme method reads
        // both fields.
        applyUiModeTheme();
        secondDescriptionView = findViewById(ViewIds.find_connect_help_description_second);
        firstDescriptionView = findViewById(ViewIds.find_connect_help_description_first);
        String synergyTitle = context.getString(StringResources.synergy_title);
        firstDescriptionView.setText(context.getResources().getString(StringResources.connect_help_description_first));
        secondDescriptionView.setText(context.getResources().getString(StringResources.connect_help_tip_description_second_os16, synergyTitle));
    }

    public final void applyUiModeTheme() {
        // Masks uiMode down to its night bits, so only the dark or light state decides the branch.
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (titleView != null) {
            // In dark mode only the title turns white; the back arrow keeps whatever drawable it
            // already has.
            if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                titleView.setTextColor(Color.WHITE);
            } else {
                titleView.setTextColor(ContextCompat.getColor(context, ColorIds.default_color_d9000000));
                backButton.setImageDrawable(context.getDrawable(DrawableRes.coui_back_arrow));
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the colors because the title and back arrow are set in code rather than
        // derived from resources when the mode changes.
        applyUiModeTheme();
    }

    /**
     * 绑定回调
     *
     * @param callback ConnectingCallback
     */
    public void setFindPageCallback(ConnectingCallback callback) {
        this.findPageCallback = callback;
    }
}
