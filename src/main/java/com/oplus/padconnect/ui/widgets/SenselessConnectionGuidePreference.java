/*
 * Builds a horizontally paged guide of feature cards inside a LinearLayout rather than a
 * Preference. The constructor inflates the container layout into this view and calls initCards.
 * initCards builds one card per entry of the parallel GUIDE_ICONS, GUIDE_TITLES and GUIDE_DESCS
 * arrays, skipping the communication-share card when SystemUtils.isVirtualCommAvailable is false,
 * and caps each card's height against the screen. It then creates a fresh adapter and wires the
 * pager and page indicator. onConfigurationChanged repeats initCards so that texts and height caps
 * follow the new configuration.
 */
package com.oplus.padconnect.ui.widgets;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garberex.appcompat.indicator.COUIPageIndicator;
import com.oplus.content.OplusFeatureConfigManager;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.sdp.accessibility.helper.CallbackAdapter;
import com.oplus.sdp.cardpanel.Refreshable;
import com.oplus.sdp.cardpanel.ViewListPagerAdapter;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.SystemUtils;
import com.oplus.sdp.notification.DrawableRes;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.task.TaskRunnable;
import com.oplus.widget.OplusViewPager;

import java.util.ArrayList;

public class SenselessConnectionGuidePreference extends LinearLayout implements OplusViewPager.OnPageChangeListener, Refreshable
{
    public final ArrayList<View> cardViews = new ArrayList<>();
    /**
     * The three arrays are indexed by card number 0 to 4 and must keep the same length and order.
     * Index 2 is the card that may be skipped.
     */
    public static final int[] GUIDE_ICONS = {DrawableRes.senseless_connection_guide_auto_connect,
            DrawableRes.senseless_connection_guide_relay,
            DrawableRes.senseless_connection_guide_communication_share,
            DrawableRes.senseless_connection_guide_synergy_file_manager,
            DrawableRes.senseless_connection_guide_more};
    public static final int[] GUIDE_TITLES = {StringResources.set_item_auto_connect,
            StringResources.set_item_app,
            StringResources.set_item_communication,
            StringResources.synergy_file_manager_title,
            StringResources.bootstrap_more_features};
    public static final int[] GUIDE_DESCS = {StringResources.bootstrap_autoconnect,
            StringResources.bootstrap_apprelay,
            StringResources.bootstrap_communication,
            StringResources.synergy_file_manager_content_new,
            StringResources.bootstrap_more_features_connect_new};
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Reset to 0 whenever initCards rebuilds the pager.
     */
    public int currentPosition = 0;

    public ViewListPagerAdapter adapter = null;
    public CarouselViewPager viewPager = null;
    public COUIPageIndicator pageIndicator;

    public SenselessConnectionGuidePreference(Context context, AttributeSet attrs) {
        // Four-argument LinearLayout constructor, passing no default style attribute and no style
        // resource.
        super(context, attrs, 0, 0);
        new Handler(Looper.getMainLooper());
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The inflated container must hold the guide_viewpager and color_page_indicator views that
        // initCards looks up, so inflation has to happen before initCards.
        LayoutInflater.from(context).inflate(LayoutResources.first_setting_preference, this);
        initCards();
    }

    public final void initCards() {
        cardViews.clear();
        currentPosition = 0;

        int nightModeFlag = context.getResources().getConfiguration().uiMode;
        // Example: when virtual communication is unavailable, cards 0, 1, 3 and 4 are built. The
        // pager then has four pages, and card 3's texts appear on page 2.
        for (int i = 0; i < 5; i++) {
            // 第三张卡片仅在支持通信共享时显示
            if (i != 2 || SystemUtils.isVirtualCommAvailable(PadConnectApplication.sAppContext)) {

                View cardView = inflater.inflate(LayoutResources.first_setting_card, null);
                ImageView imageView = cardView.findViewById(ViewIds.carousel_image);
                imageView.setImageDrawable(context.getDrawable(GUIDE_ICONS[i]));
                TextView title = cardView.findViewById(ViewIds.first_guide_title);
                title.setText(context.getString(GUIDE_TITLES[i]));
                TextView desc = cardView.findViewById(ViewIds.first_guide_desc);

                // Cards 0 and 3 use format strings, and the extra arguments are other item names
                // inserted into the description.
                if (i == 0) {
                    desc.setText(context.getString(GUIDE_DESCS[i],
                            context.getString(StringResources.set_item_data),
                            context.getString(StringResources.set_item_app)));
                } else if (i == 2) {
                    OplusFeatureConfigManager configManager = OplusFeatureConfigManager.getInstance();
                    // The description variant depends on a platform feature flag. A null manager
                    // falls back to the plain description.
                    if(configManager != null && configManager.hasFeature("oplus.software.gps.virtual_consumer")) {
                        PadConnectLog.logDebug("SenselessConnectionGuidePreference", "support virtual gps");
                        desc.setText(context.getString(StringResources.bootstrap_communication_with_gps));
                    } else {
                        PadConnectLog.logDebug("SenselessConnectionGuidePreference", "not support virtual gps");
                        desc.setText(context.getString(GUIDE_DESCS[i]));
                    }
                } else if (i == 3) {
                    desc.setText(context.getString(GUIDE_DESCS[i],
                            context.getString(StringResources.switch_clipboard),
                            context.getString(StringResources.item_data_photo)));
                } else {
                    desc.setText(context.getString(GUIDE_DESCS[i]));
                }

                View adaptiveView = cardView.findViewById(ViewIds.card_view_id);
                ViewGroup.LayoutParams layoutParams = adaptiveView.getLayoutParams();
                int targetHeight = layoutParams.height;
                DisplayMetrics displayMetrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                // Display metrics are read again on every initCards call, so a rotation produces a
                // new cap.
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);

                int screenHeightPixels = displayMetrics.heightPixels;
                float heightScale = displayMetrics.density;
                float screenHeightInDp = screenHeightPixels / heightScale;
                float scaleTarget = 0.285f;
                float viewHeighDp = targetHeight / heightScale;
                float maxHeightInDp = screenHeightInDp * scaleTarget;

                PadConnectLog.logDebug("SenselessConnectionGuidePreference", "screenHeightInDp:" + screenHeightInDp + " viewHeighDp" + viewHeighDp + " screenHeightInDp*0.285:" + maxHeightInDp);

                // 卡片高度不超过屏幕高度的28.5%
                if (viewHeighDp > maxHeightInDp) {
                    targetHeight = (int) (maxHeightInDp * heightScale);
                }
                layoutParams.height = targetHeight;

                // The params read from the card_view_id view are the ones set on the card's root
                // view.
                cardView.setLayoutParams(layoutParams);
                cardViews.add(cardView);
            }
        }

        // A new adapter replaces the previous one on every call. cardViews was cleared first, so
        // the old cards are dropped.
        adapter = new ViewListPagerAdapter(cardViews, 2);
        viewPager = findViewById(ViewIds.guide_viewpager);
        // 5 is the largest possible card count.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setOnPageChangeListener(this);
        viewPager.setViewChangedListener(this);
        viewPager.setNestedParent((ViewGroup) viewPager.getParent());
        viewPager.setAdapter(adapter);

        pageIndicator = findViewById(ViewIds.color_page_indicator);
        // Uses the same check as the card loop, so the dot count equals the card count: 4 without
        // virtual communication, 5 with it.
        if (!SystemUtils.isVirtualCommAvailable(PadConnectApplication.sAppContext)) {
            pageIndicator.setDotsCount(4);
        } else {
            pageIndicator.setDotsCount(5);
        }
        pageIndicator.setOnDotClickListener(new CallbackAdapter(this, 18));
        pageIndicator.post(new TaskRunnable(this, 16));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds every card and resets to the first page, so the page the user was on is lost.
        initCards();
    }

    @Override public final void onPageScrollStateChanged(int state) {
        // 滚动状态变化无需处理
    }

    @Override public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Passes drag progress on to the indicator.
        pageIndicator.onPageScrolled(position, positionOffset);
    }

    @Override public final void onPageSelected(int position) {
        if (pageIndicator != null) {
            pageIndicator.setCurrentPosition(position);
            pageIndicator.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        }
        // This is a page index in the pager. When card 2 is skipped, it can differ from the index
        // into the GUIDE_ arrays.
        currentPosition = position;
    }

    /**
     * Refreshable callback with nothing to do in this view.
     */
    @Override public final void refresh() {

    }
}
