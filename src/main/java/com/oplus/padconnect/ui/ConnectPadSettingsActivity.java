/*
 * Hosts ConnectPadSettingsFragment in the base settings layout and relays activity events to it.
 * The fragment is created once in the constructor and held in a final field, so onCreate,
 * onNewIntent and onRequestPermissionsResult all reach the same instance. onCreate applies the
 * theme, starts the link connection, installs the fragment and attaches a ContentLayoutListener to
 * the content container. onConfigurationChanged either attaches another listener or zeroes the
 * margins, depending on orientation. finish always plays a custom exit animation.
 */
package com.oplus.padconnect.ui;

import com.oplus.sdp.link.LinkManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.notification.ActivityAnimIds;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.StyleRes;
import com.oplus.sdp.devicecard.ConnectPadSettingsFragment;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.listener.ContentLayoutListener;
import com.oplus.sdp.dialog.PermissionAlert;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.v4.ThemeHelper;
import com.oplus.sdp.drawables.ColorRes;

public class ConnectPadSettingsActivity extends AppCompatActivity {
    private static final String TAG = "ConnectPadSettingsActivity";
    public FrameLayout contentContainer;
    public final ConnectPadSettingsFragment settingsFragment;
    public int state;

    /**
     * The fragment exists before onCreate. If the activity is recreated, the fragment the manager
     * restores is replaced by this new instance in onCreate.
     */
    public ConnectPadSettingsActivity() {
        Bundle bundle = new Bundle();
        this.settingsFragment = new ConnectPadSettingsFragment();
        this.settingsFragment.setArguments(bundle);
        this.state = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        PadConnectLog.logInfo(TAG, "onCreate");
        ThemeHelper.INSTANCE.applyTheme(this);
        setTheme(StyleRes.DarkForceStyle);
        super.onCreate(savedInstanceState);
        // initConnect runs on every onCreate, before the layout and fragment are set up.
        LinkManagerHolder.linkManagerInstance.initConnect();
        setContentView(LayoutResources.activity_base_settings);

        FragmentManager fragmentHost = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentHost.beginTransaction();
        transaction.replace(ViewIds.main_content, settingsFragment);
        transaction.commit();

        // contentContainer is assigned only here; onConfigurationChanged depends on it having been
        // set.
        contentContainer = findViewById(ViewIds.main_content);
        contentContainer.getViewTreeObserver().addOnPreDrawListener(new ContentLayoutListener(this, 3));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        PadConnectLog.logInfo(TAG, "onDestroy");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        StringLogHelper.logIntMessage("onActivityResult ", requestCode, TAG);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Masking keeps only the night bits. For example, uiMode 0x11 & 0x30 gives 0x10 (NIGHT_NO)
        // and the background is set, while 0x21 & 0x30 gives 0x20 (NIGHT_YES) and it is not.
        int currentMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        StringLogHelper.logIntMessage("currentMode ", currentMode, TAG);
        // Only light mode changes the background; in night mode the current background is left as
        // it is.
        if (currentMode == Configuration.UI_MODE_NIGHT_NO) {
            contentContainer.setBackgroundColor(getResources().getColor(ColorRes.coui_color_background_with_card));
        }

        int orientation = newConfig.orientation;
        if (contentContainer != null) {
            // Landscape and undefined orientations add another pre-draw listener on every such
            // change. Any other orientation resets the container's layout params.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE ||
                    orientation == Configuration.ORIENTATION_UNDEFINED) {
                ViewTreeObserver vto = contentContainer.getViewTreeObserver();
                vto.addOnPreDrawListener(new ContentLayoutListener(this, 3));
            } else {
                // Only width and height carry over from the old params and every margin becomes
                // zero. The resulting FrameLayout params also carry no gravity.
                ViewGroup.MarginLayoutParams originParams = new ViewGroup.MarginLayoutParams(contentContainer.getLayoutParams());
                originParams.setMargins(0, 0, 0, 0);
                FrameLayout.LayoutParams newParams = new FrameLayout.LayoutParams(originParams);
                contentContainer.setLayoutParams(newParams);
            }
        }
    }

    @Override
    public final void onNewIntent(Intent newIntent) {
        PadConnectLog.logInfo(TAG, "onNewIntent");
        // handleNewIntent receives no intent, and nothing here calls setIntent, so getIntent()
        // keeps returning the launching intent.
        settingsFragment.handleNewIntent();
        super.onNewIntent(newIntent);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StringLogHelper.logIntMessage("onRequestPermissionsResult ", requestCode, TAG);
        // Permission results go to the fragment's helper together with the fragment's activity; if
        // the fragment has no helper, the results are only logged.
        PermissionAlert permissionHelper = settingsFragment.permissionHelper;
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(settingsFragment.getActivity(), requestCode, permissions, grantResults);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up/home button finishes the activity, and the call still falls through to super for
        // the return value.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
    @Override
    public final void finish() {
        super.finish();
        // Because finish is overridden, every exit path, including the home button, gets no enter
        // animation and the coui setting exit animation.
        overridePendingTransition(0, ActivityAnimIds.coui_setting_activity_exit);
    }
}
