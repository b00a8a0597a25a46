/*
 * Shows a two-page swipeable guide card in which each page pairs an animation with a hint line.
 * The first bind inflates both cards, chooses day or night animation resources, and wires the
 * pager and the two-dot indicator; later binds reuse all of this. Page changes arrive in
 * onPageSelected, which shows only the selected card's text and image and handles the animation of
 * the card being left. It then stores currentPosition and posts a delayed
 * MirrorGuideCarouselRunnable on the main-thread handler. cardViews, animationViews and the static
 * resource arrays are all indexed by page number, 0 or 1.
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

import androidx.preference.PreferenceViewHolder;

import com.garberex.appcompat.indicator.COUIPageIndicator;
import com.garberex.appcompat.preference.COUIPreference;
import com.oplus.anim.EffectiveAnimationView;
import com.oplus.sdp.accessibility.helper.CallbackAdapter;
import com.oplus.sdp.cardpanel.MirrorGuideCarouselRunnable;
import com.oplus.sdp.cardpanel.Refreshable;
import com.oplus.sdp.cardpanel.ViewListPagerAdapter;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.ResourceIds;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.widget.OplusViewPager;

import java.util.ArrayList;

/**
 * 投屏引导指导卡
 **/
public class NewSettingMirrorGuidePreference extends COUIPreference implements
            OplusViewPager.OnPageChangeListener, Refreshable
{
    /**
     * Parallel to mirrorNightAnimations and guideHints: index i holds the day-mode animation for
     * page i.
     */
    public static final int [] mirrorAnimations = {ResourceIds.mirror,ResourceIds.drag_file};
    public static final int [] mirrorNightAnimations = {ResourceIds.mirror_night,ResourceIds.drag_file_night};
    public final ArrayList<View> cardViews = new ArrayList<>();
    public final ArrayList<EffectiveAnimationView> animationViews = new ArrayList<>();
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whatever
     * thread posts it.
     */
    public final Handler handler;
    /**
     * Page index last passed to onPageSelected. That method reads it as the page being left before
     * overwriting it.
     */
    public int currentPosition = 0;

    public ViewListPagerAdapter adapter = null;
    public CarouselViewPager viewPager = null;
    public COUIPageIndicator pageIndicator;
    /**
     * True until the first bind has built the pager. It is then set false so that later rebinds do
     * not inflate new cards.
     */
    public boolean firstBind;
    public static final int[] guideHints = {StringResources.setting_preference_hint,
            StringResources.setting_preference_hint_drag_file};

    public NewSettingMirrorGuidePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler(Looper.getMainLooper());
        this.context = context;
        firstBind = true;
        inflater = LayoutInflater.from(context);
        setLayoutResource(LayoutResources.cc_setting_carousel_preference);
    }


    @Override public final void onPageScrollStateChanged(int state) {
        // 滚动状态变化无需处理
    }

    @Override public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Forwards the page index and fractional scroll offset to the indicator during a drag.
        pageIndicator.onPageScrolled(position, positionOffset);
    }

    @Override public final void onPageSelected(int position) {
        if (pageIndicator != null) {
            pageIndicator.setCurrentPosition(position);
            pageIndicator.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        }
        // Only the selected card keeps its description and animation visible: position 1 shows
        // card 1, and any other position shows card 0. INVISIBLE, unlike GONE, keeps the hidden
        // views' space in the layout.
        if (position == 1) {
            cardViews.get(0).findViewById(ViewIds.carousel_desc).setVisibility(View.INVISIBLE);
            cardViews.get(0).findViewById(ViewIds.carousel_image).setVisibility(View.INVISIBLE);
            cardViews.get(1).findViewById(ViewIds.carousel_desc).setVisibility(View.VISIBLE);
            cardViews.get(1).findViewById(ViewIds.carousel_image).setVisibility(View.VISIBLE);
        } else {
            cardViews.get(0).findViewById(ViewIds.carousel_desc).setVisibility(View.VISIBLE);
            cardViews.get(0).findViewById(ViewIds.carousel_image).setVisibility(View.VISIBLE);
            cardViews.get(1).findViewById(ViewIds.carousel_desc).setVisibility(View.INVISIBLE);
            cardViews.get(1).findViewById(ViewIds.carousel_image).setVisibility(View.INVISIBLE);
        }
        if (animationViews != null) {
            // currentPosition is still the previous page here, so preAnim is the card being left. It
            // must be read before currentPosition is reassigned below.
            EffectiveAnimationView preAnim = animationViews.get(currentPosition);
            // Only an animation that is still running is acted on; one that has finished or never
            // started is left alone.
            if (preAnim.isAnimating()) {
                preAnim.b();
            }
        }
        // Example: a swipe from page 0 to page 1 checks animationViews.get(0) above, then stores 1
        // here before the delayed post.
        currentPosition = position;
        // Posted 100 ms later on the main looper, by which time currentPosition already holds the new
        // page.
        handler.postDelayed(new MirrorGuideCarouselRunnable(this, 1), 100L);
    }

    @Override
    public final void refresh() {
        // Refreshable callback. It only logs and changes no state.
        PadConnectLog.logDebug("NewSettingMirrorGuidePreference", "onViewMoved");
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        if (firstBind) {
            View view = holder.itemView;
            cardViews.clear();
            animationViews.clear();
            currentPosition = 0;
            // Night mode is read once, at the first bind. The chosen animation resources stay for
            // the life of this object because firstBind is never set back to true.
            int nightModeFlag = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            for (int i = 0; i < 2; i++) {
                // Inflated without a parent, so the card is not attached to any view group here.
                View cardView = inflater.inflate(LayoutResources.cc_setting_carousel_card,
                        null);
                EffectiveAnimationView animationView = cardView.findViewById(ViewIds.carousel_image);
                animationViews.add(animationView);
                if (nightModeFlag == Configuration.UI_MODE_NIGHT_YES) {
                    animationView.setAnimation(mirrorNightAnimations[i]);
                }else{
                    animationView.setAnimation(mirrorAnimations[i]);
                }
                TextView textView = cardView.findViewById(ViewIds.carousel_desc);
                String label = context.getString(guideHints[i]);
                textView.setVisibility(View.VISIBLE);
                animationView.setVisibility(View.VISIBLE);
                textView.setText(label);
                cardViews.add(cardView);
            }
            adapter = new ViewListPagerAdapter(cardViews, 1);
            viewPager = view.findViewById(ViewIds.guide_viewpager);
            // The limit of 2 equals the number of cards.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setOnPageChangeListener(this);
            viewPager.setViewChangedListener(this);
            viewPager.setNestedParent((ViewGroup) viewPager.getParent());
            viewPager.setAdapter(adapter);
            pageIndicator = view.findViewById(ViewIds.color_page_indicator);
            // Must match the two cards added above, because onPageSelected passes the same page
            // numbers to setCurrentPosition.
            pageIndicator.setDotsCount(2);
            pageIndicator.setOnDotClickListener(new CallbackAdapter(this, 17));
            // View.post queues the runnable, so it runs after the current bind has returned.
            pageIndicator.post(new MirrorGuideCarouselRunnable(this, 0));
            firstBind = false;
        }
    }
}
