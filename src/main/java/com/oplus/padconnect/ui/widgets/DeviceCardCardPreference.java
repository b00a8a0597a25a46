/*
 * Binds one preference row that holds two device cards, and the second card can also carry a
 * drop-down menu. Callers fill public fields with resource ids, selected and enabled flags, and
 * click listeners. onBindViewHolder packs each card's values into a CardInfo and passes it to
 * bindCardLayout, which sets the height, icon, texts, press feedback, icon background and enabled
 * look. The second card then gets its menu text, and a SelectMenu created once receives menuItems
 * and the item listener on every bind. The state setters change fields and post notifyChanged, so
 * a later bind redraws both cards.
 */
package com.oplus.padconnect.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garberex.appcompat.preference.COUIPreference;
import com.oplus.sdp.card.CardInfo;
import com.oplus.sdp.feedback.PressFeedback;
import com.oplus.sdp.menu.SelectMenu;
import androidx.preference.PreferenceViewHolder;
import com.oplus.sdp.notification.DimensionIds;
import com.oplus.sdp.notification.DrawableRes;
import com.oplus.sdp.res.Ids;
import com.oplus.sdp.theme.NightModeUtil;
import com.oplus.sdp.touch.PressTouchListener;
import com.oplus.sdp.dialog2.PadConnectLog;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

public final class DeviceCardCardPreference extends COUIPreference {
    /**
     * The first card's fields are read only at bind time, so changes appear after the next bind,
     * which setFirstCardState requests.
     */
    public View.OnClickListener firstCardClickListener;
    public ConstraintLayout firstCardLayout;
    public int firstCardIconRes;
    public int firstCardTitleRes;
    public int firstCardDescriptionRes;
    public boolean firstCardSelected;
    public boolean firstCardEnabled;
    public ImageView functionIcon;
    /**
     * Created empty in the constructor and pushed to the menu on every bind; whether it is empty
     * decides if the second card shows its menu or its description.
     */
    public ArrayList menuItems;
    public AdapterView.OnItemClickListener menuItemClickListener;
    public View.OnClickListener selectMenuClickListener;
    public TextView secondCardDescriptionView;
    public View.OnClickListener secondCardClickListener;
    public ConstraintLayout secondCardLayout;
    public int secondCardIconRes;
    public ImageView selectMenuIconView;
    public int secondCardTitleRes;
    public TextView secondCardMenuView;
    public int secondCardMenuRes;
    public boolean secondCardSelected;
    /**
     * Created on the first bind and reused afterwards, so it keeps the last item listener set on
     * it.
     */
    public SelectMenu selectMenu;
    public boolean secondCardEnabled;

    public DeviceCardCardPreference(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public DeviceCardCardPreference(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and only forces defStyleAttr to 0.
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public DeviceCardCardPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        menuItems = new ArrayList<>();
    }

    public /* synthetic */ DeviceCardCardPreference(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 of defaultsMask replaces attrs with null and bit 4 replaces defStyleAttr with 0;
        // the marker is ignored.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Resource id 0 skips the lookup, and an id with no resource is caught; both clear earlier
     * text to an empty string instead of throwing.
     */
    public static void setTextFromResource(TextView textView, int resId) {
        String text = "";
        if (resId != 0) {
            try {
                text = textView.getContext().getString(resId);
            } catch (Resources.NotFoundException e) {
                // a missing resource leaves the text empty
            }
        }
        textView.setText(text);
    }

    public final void bindCardLayout(ConstraintLayout cardLayout, CardInfo cardInfo) {
        // The card grows with its text but never shrinks below the minimum height set next.
        cardLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        cardLayout.setMinimumHeight((int) cardLayout.getContext().getResources().getDimension(DimensionIds.default_dp_160));
        ImageView iconImageView = (ImageView) cardLayout.findViewById(Ids.function_icon);
        if (iconImageView != null) {
            // Icon id 0 clears the image so a reused view doesn't keep another card's icon.
            if (cardInfo.iconRes != 0) {
                iconImageView.setImageResource(cardInfo.iconRes);
            } else {
                iconImageView.setImageDrawable(null);
            }
        }
        TextView titleView = (TextView) cardLayout.findViewById(Ids.device_card_title);
        if (titleView != null) {
            setTextFromResource(titleView, cardInfo.titleRes);
        }

        TextView descriptionView = (TextView) cardLayout.findViewById(Ids.device_card_description);
        if (descriptionView != null) {
            setTextFromResource(descriptionView, cardInfo.descriptionRes);
        }
        // A null clickListener in CardInfo removes any listener set by an earlier bind.
        cardLayout.setOnClickListener(cardInfo.clickListener);
        PressFeedback pressFeedback = new PressFeedback(cardLayout);
        View.OnTouchListener onTouchListener = new PressTouchListener(pressFeedback, 4);
        cardLayout.setOnTouchListener(onTouchListener);
        FrameLayout iconBackgroundView = (FrameLayout) cardLayout.findViewById(Ids.device_card_icon);
        if (iconBackgroundView != null) {
            // First match wins: selected gives the on shape regardless of enabled or night mode;
            // otherwise night mode picks the enabled or disabled night shape; otherwise day mode
            // uses the off shape whether enabled or not. Example: selected=false, enabled=false at
            // night gives background_round_night_disenable.
            iconBackgroundView.setBackground(cardInfo.selected ? getContext().getDrawable(DrawableRes.background_round_on) : NightModeUtil.isNightMode(getContext()) && cardInfo.enabled ? getContext().getDrawable(DrawableRes.background_round_night_enable) : NightModeUtil.isNightMode(getContext()) && !cardInfo.enabled ? getContext().getDrawable(DrawableRes.background_round_night_disenable) : getContext().getDrawable(DrawableRes.background_round_off));
        }
        cardLayout.setEnabled(cardInfo.enabled);
        // A disabled card ignores clicks and draws at half opacity; enabled cards are reset to
        // full opacity so a reused view recovers.
        cardLayout.setAlpha(cardInfo.enabled ? 1.0f : 0.5f);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View firstView = holder.findViewById(Ids.device_card_1);
        // A missing view, or one that isn't a ConstraintLayout, leaves the field null and skips
        // the first card entirely.
        firstCardLayout = firstView instanceof ConstraintLayout ? (ConstraintLayout) firstView : null;
        ConstraintLayout cardLayout = firstCardLayout;
        if (cardLayout != null) {
            bindCardLayout(cardLayout, new CardInfo(this.firstCardIconRes, this.firstCardTitleRes, this.firstCardDescriptionRes, this.firstCardSelected, this.firstCardEnabled, this.firstCardClickListener));
            this.functionIcon = (ImageView) cardLayout.findViewById(Ids.function_icon);
            FrameLayout iconView = (FrameLayout) cardLayout.findViewById(Ids.device_card_icon);
        }

        View secondView = holder.findViewById(Ids.device_card_2);
        secondCardLayout = secondView instanceof ConstraintLayout ? (ConstraintLayout) secondView : null;
        ConstraintLayout cardLayout2 = secondCardLayout;
        if (cardLayout2 != null) {
            bindCardLayout(cardLayout2, new CardInfo(this.secondCardIconRes, this.secondCardTitleRes, this.secondCardMenuRes, this.secondCardSelected, this.secondCardEnabled, this.secondCardClickListener));
            this.secondCardDescriptionView = (TextView) cardLayout2.findViewById(Ids.device_card_description);
            FrameLayout iconView2 = (FrameLayout) cardLayout2.findViewById(Ids.device_card_icon);
            this.selectMenuIconView = (ImageView) cardLayout2.findViewById(Ids.device_card_select_menu);
            TextView textView = (TextView) cardLayout2.findViewById(Ids.device_card_menu);
            this.secondCardMenuView = textView;
            if (textView != null) {
                // The menu text is set even when the menu will be hidden below, so the view always
                // holds the current resource text.
                setTextFromResource(textView, this.secondCardMenuRes);
            }
        }

        if (selectMenu == null) {
            selectMenu = new SelectMenu(getContext());
        }
        SelectMenu menu = selectMenu;
        if (menu != null) {
            PadConnectLog.logDebug("DeviceCardCardPreference", "mClickSelectMenu registerForClickSelectItems");
            // Items are re-sent on each bind, so edits to menuItems show after the next bind; a
            // null item listener keeps whatever listener the menu already has.
            menu.setMenuItems(menuItems);
            AdapterView.OnItemClickListener onItemClickListener = menuItemClickListener;
            if (onItemClickListener != null) {
                menu.setOnItemClickListener(onItemClickListener);
            }
        }
        // With menu items, the menu icon and text show and the description hides; without items,
        // the reverse. Hiding uses INVISIBLE, not GONE, so hidden views keep their space.
        if (!menuItems.isEmpty()) {
            // The menu icon and menu text share one listener; if selectMenuClickListener is null,
            // listeners from an earlier bind stay in place.
            View.OnClickListener onClickListener = selectMenuClickListener;
            if (onClickListener != null) {
                ImageView menuIconView = selectMenuIconView;
                if (menuIconView != null) {
                    menuIconView.setOnClickListener(onClickListener);
                }
                TextView menuTextView = secondCardMenuView;
                if (menuTextView != null) {
                    menuTextView.setOnClickListener(onClickListener);
                }
            }
            ImageView menuIconView = selectMenuIconView;
            if (menuIconView != null) {
                menuIconView.setVisibility(View.VISIBLE);
            }
            TextView menuTextView = secondCardMenuView;
            if (menuTextView != null) {
                menuTextView.setVisibility(View.VISIBLE);
            }
            TextView descriptionView = secondCardDescriptionView;
            if (descriptionView != null) {
                descriptionView.setVisibility(View.INVISIBLE);
            }
        } else {
            ImageView menuIconView = selectMenuIconView;
            if (menuIconView != null) {
                // With no items the menu listeners are cleared, so a later bind with items needs
                // selectMenuClickListener set to make them clickable again.
                menuIconView.setOnClickListener(null);
            }
            TextView menuTextView = secondCardMenuView;
            if (menuTextView != null) {
                menuTextView.setOnClickListener(null);
            }
            ImageView hiddenMenuIconView = selectMenuIconView;
            if (hiddenMenuIconView != null) {
                hiddenMenuIconView.setVisibility(View.INVISIBLE);
            }
            TextView hiddenMenuTextView = secondCardMenuView;
            if (hiddenMenuTextView != null) {
                hiddenMenuTextView.setVisibility(View.INVISIBLE);
            }
            TextView descriptionView = secondCardDescriptionView;
            if (descriptionView != null) {
                descriptionView.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void refreshView() {
        // Posting to the main looper lets the setters run on any thread; the rebind happens after
        // the call returns, not inside it.
        new Handler(Looper.getMainLooper()).post(this::notifyChanged);
    }

    public final void setFirstCardState(boolean selected, boolean enabled) {
        // Only a real change refreshes, so repeating the same state causes no rebind.
        if (firstCardSelected != selected || firstCardEnabled != enabled) {
            firstCardSelected = selected;
            firstCardEnabled = enabled;
            refreshView();
        }
    }

    public final void setSecondCardState(boolean selected, boolean enabled) {
        if (secondCardSelected != selected || secondCardEnabled != enabled) {
            secondCardSelected = selected;
            secondCardEnabled = enabled;
            refreshView();
        }
    }
}
