/*
 * Settings preference that shows a swipeable carousel of guide cards, each with an animation and a
 * description, plus a page indicator. onBindViewHolder builds two cards, or three when NFC
 * settings are supported. It picks day or night animations from uiMode and wires a
 * CarouselViewPager and a COUIPageIndicator back to this object. Each page selection updates the
 * indicator, stops the animation of the page being left, and posts a GuideCarouselRunnable 100 ms
 * later. cardViews, animationViews and currentPosition are shared between binding and the page
 * callbacks, and are reset on each rebuild.
 */
package com.oplus.padconnect.ui.widgets;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import com.garberex.appcompat.indicator.COUIPageIndicator;
import com.garberex.appcompat.preference.COUIPreference;
import com.oplus.anim.EffectiveAnimationView;
import com.oplus.padconnect.provider.PadConnectSearchIndexablesProvider;
import com.oplus.sdp.accessibility.helper.CallbackAdapter;
import com.oplus.sdp.cardpanel.GuideCarouselRunnable;
import com.oplus.sdp.cardpanel.Refreshable;
import com.oplus.sdp.cardpanel.ViewListPagerAdapter;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.ResourceIds;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notification.ViewIds;
import androidx.preference.PreferenceViewHolder;
import com.oplus.widget.OplusViewPager;

import java.util.ArrayList;

public class CCGuideCarouselPreference extends COUIPreference implements OplusViewPager.OnPageChangeListener, Refreshable {
    /**
     * These arrays are indexed by card position, so each needs at least three entries. Index 2 is
     * used only when NFC is supported.
     */
    public static final int[] DESCRIPTIONS = {StringResources.set_explanation_1, StringResources.set_explanation_2_oppo, StringResources.set_description_3};
    public static final int[] LIGHT_ANIMATIONS = {ResourceIds.auto_connect, ResourceIds.manually_connect, ResourceIds.nfc_share_new};
    /**
     * Card 0 uses the same animation in both modes; only cards 1 and 2 have night variants.
     */
    public static final int[] NIGHT_ANIMATIONS = {ResourceIds.auto_connect, ResourceIds.manually_connect_night, ResourceIds.nfc_share_new_night};
    public final ArrayList<View> cardViews = new ArrayList<>();
    public final ArrayList<EffectiveAnimationView> animationViews = new ArrayList<>();
    /**
     * Index of the last selected page; onPageSelected reads it before overwriting it, to find the
     * animation to stop.
     */
    public int currentPosition = 0;
    public COUIPageIndicator pageIndicator;
    public CarouselViewPager viewPager = null;
    public ViewListPagerAdapter pagerAdapter = null;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final String TAG = "CCGuideCarouselPreference";

    public final Context context;
    /**
     * True until the first full build; a rebuild after that happens only when the bound holder's
     * pager differs from viewPager.
     */
    public boolean isBind;
    public final LayoutInflater inflater;

    public CCGuideCarouselPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.isBind = true;
        this.inflater = LayoutInflater.from(context);
        setLayoutResource(LayoutResources.cc_setting_carousel_preference);
    }

    /**
     * Called by CarouselViewPager on the first horizontal move while its canSwitch flag is set;
     * here it does nothing.
     */
    @Override
    public final void refresh() {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        pageIndicator.getClass();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Forwards the drag offset so the indicator dots follow the swipe between pages.
        pageIndicator.onPageScrolled(position, positionOffset);
    }

    /**
     * The animation is stopped on the page being left, because currentPosition still holds the old
     * index at this point. A runnable is then posted 100 ms later.
     */
    @Override
    public final void onPageSelected(int position) {
        COUIPageIndicator cOUIPageIndicator = pageIndicator;
        if (cOUIPageIndicator != null) {
            cOUIPageIndicator.setCurrentPosition(position);
            cOUIPageIndicator.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        }
        if (animationViews != null) {
            EffectiveAnimationView effectiveAnimationView = animationViews.get(currentPosition);
            if (effectiveAnimationView.isAnimating()) {
                effectiveAnimationView.b();
            }
        }
        currentPosition = position;
        mainHandler.postDelayed(new GuideCarouselRunnable(this, 0), 100L);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder preferenceViewHolder) {
        super.onBindViewHolder(preferenceViewHolder);
        // Cards, the adapter and the listeners are built on the first bind and whenever the holder
        // carries a different pager. isBind is cleared at the end, so other binds leave them as
        // they are.
        if (isBind || viewPager != preferenceViewHolder.itemView.findViewById(ViewIds.guide_viewpager)) {
            View itemView = preferenceViewHolder.itemView;
            // Both lists are cleared first, so a rebind with three cards leaves three entries
            // rather than six.
            cardViews.clear();
            animationViews.clear();
            // Reset to 0 because the new adapter's content starts at the first card.
            currentPosition = 0;
            Context context = this.context;
            // If neither night nor day is set, a card gets no animation.
            int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            boolean isNfcSupport = PadConnectSearchIndexablesProvider.isSupportNfcSettings(context);
            PadConnectLog.logDebug(TAG, "sisSupportNfc=" + isNfcSupport);
            // Each loop pass inflates one card, so with NFC support there are cards 0 to 2;
            // without it, the third NFC card is never built.
            int viewCount = isNfcSupport ? 3 : 2;
            for (int i2 = 0; i2 < viewCount; i2++) {
                // Cards are inflated without a parent; the adapter later adds them to the pager.
                View card = inflater.inflate(LayoutResources.cc_setting_carousel_card, null);
                EffectiveAnimationView effectiveAnimationView = (EffectiveAnimationView) card.findViewById(ViewIds.carousel_image);
                animationViews.add(effectiveAnimationView);
                if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                    effectiveAnimationView.setAnimation(NIGHT_ANIMATIONS[i2]);
                } else if (nightMode == Configuration.UI_MODE_NIGHT_NO) {
                    effectiveAnimationView.setAnimation(LIGHT_ANIMATIONS[i2]);
                }
                TextView textView = (TextView) card.findViewById(ViewIds.carousel_desc);
                // The descriptions for cards 0 and 2 are format strings filled with a second
                // string resource; card 1's text takes no argument.
                if (i2 == 0) {
                    textView.setText(context.getString(DESCRIPTIONS[i2], context.getString(StringResources.set_item_auto_connect)));
                    textView.setVisibility(View.VISIBLE);
                    effectiveAnimationView.setVisibility(View.VISIBLE);
                } else if (i2 == 2) {
                    textView.setText(context.getString(DESCRIPTIONS[i2], context.getString(StringResources.set_coloros)));
                    textView.setVisibility(View.VISIBLE);
                    effectiveAnimationView.setVisibility(View.VISIBLE);
                } else {
                    textView.setText(context.getString(DESCRIPTIONS[i2]));
                    textView.setVisibility(View.VISIBLE);
                    effectiveAnimationView.setVisibility(View.VISIBLE);
                }
                cardViews.add(card);
            }
            pagerAdapter = new ViewListPagerAdapter(cardViews, 0);
            viewPager = (CarouselViewPager) itemView.findViewById(ViewIds.guide_viewpager);
            // Listeners are attached before the adapter is set, so the first page events already
            // reach this preference.
            viewPager.setOnPageChangeListener(this);
            viewPager.setViewChangedListener(this);
            // The pager's direct parent is handed over so the pager can stop it from intercepting
            // horizontal swipes.
            viewPager.setNestedParent((ViewGroup) viewPager.getParent());
            viewPager.setAdapter(pagerAdapter);
            pageIndicator = (COUIPageIndicator) itemView.findViewById(ViewIds.color_page_indicator);
            // The offscreen limit equals the card count, so every card stays attached while
            // swiping.
            if (!isNfcSupport) {
                viewPager.setOffscreenPageLimit(2);
                pageIndicator.setDotsCount(2);
            } else {
                viewPager.setOffscreenPageLimit(3);
                pageIndicator.setDotsCount(3);
            }
            pageIndicator.setOnDotClickListener(new CallbackAdapter(this, 15));
            // Posting to the indicator delays the runnable until the indicator's queued work, such
            // as layout, has run.
            pageIndicator.post(new GuideCarouselRunnable(this, 1));
            isBind = false;
        }
    }
}
