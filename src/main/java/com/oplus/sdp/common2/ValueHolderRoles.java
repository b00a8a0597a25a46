/*
 * A single holder plays one of several library roles: the constructor used sets type and puts the
 * role's object in value, and each interface method casts value to the object its role needs.
 * Content-info calls read a platform ContentInfo, scrollToNextPage drives a pager,
 * onApplyWindowInsets passes insets down a CoordinatorLayout's children, and construct makes
 * objects through a no-argument reflective constructor. The swipe-dismiss constructor only
 * configures the behavior it is given and leaves value null.
 */
package com.oplus.sdp.common2;

import android.content.ClipData;
import android.view.ContentInfo;
import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.garberex.appcompat.preference.COUISwitchWithDividerPreference;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.oplus.sdp.accessibility.ScrollListener;
import com.oplus.sdp.animation.AnimationConfig;
import com.oplus.sdp.coordinator.Behavior;
import com.oplus.sdp.coordinator.LayoutParams;
import com.oplus.sdp.json.ObjectConstructor;
import com.oplus.sdp.notification.ByteUtil2;
import com.oplus.sdp.pager.PagerHolder;
import com.oplus.sdp.popup.PopupPositioner;
import com.oplus.sdp.reflect.ReflectionHelper;
import com.oplus.sdp.view.ContentInfoProvider;
import com.oplus.sdp.view.OnApplyWindowInsetsListener;
import com.oplus.sdp.view.ViewCompat;
import com.oplus.sdp.view.WindowInsetsCompat;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The library roles the shrinker merged into ValueHolder (AndroidX content info, pager scroll, window
 * insets and swipe-dismiss internals, Gson's constructor, a UI-library popup); they read the libraries'
 * obfuscated fields, so this file stays out of the build. ValueHolder keeps the app's roles.
 */
public final class ValueHolderRoles implements OnApplyWindowInsetsListener, ContentInfoProvider, ScrollListener, PopupPositioner, ObjectConstructor {
    /**
     * Only toString reads type: 3 means a content-info holder, 8 a swipe-dismiss one, and any
     * other value comes from the int constructor.
     */
    public final int type;
    /**
     * Not final and shared by every role; calling a method of a role the holder was not built for
     * throws ClassCastException, or NullPointerException where value is null.
     */
    public Object value;

    public ValueHolderRoles(ContentInfo contentInfo) {
        this.type = 3;
        // Calling getClass throws NullPointerException for a null contentInfo, so a null is never
        // stored.
        contentInfo.getClass();
        this.value = contentInfo;
    }

    public ValueHolderRoles(int i) {
        this.type = i;
        // For example, 6 stores an AnimationConfig with mode 0, 13 a new AtomicLong at zero, and
        // any other number, such as 8, an empty HashMap.
        if (i != 6) {
            if (i != 13) {
                this.value = new HashMap();
                return;
            } else {
                this.value = new AtomicLong();
                return;
            }
        }
        AnimationConfig animationConfig = new AnimationConfig();
        animationConfig.mode = 0;
        this.value = animationConfig;
    }

    @Override // com.oplus.sdp.view.ContentInfoProvider
    public final int getFlags2() {
        // Each content-info getter reads the stored ContentInfo directly, so values come from the
        // platform object as it stands.
        return ((ContentInfo) this.value).getFlags();
    }

    @Override // com.oplus.sdp.view.ContentInfoProvider
    public final ContentInfo getContentInfo() {
        return (ContentInfo) this.value;
    }

    @Override // com.oplus.sdp.view.ContentInfoProvider
    public final int getSource2() {
        return ((ContentInfo) this.value).getSource();
    }

    @Override // com.oplus.sdp.popup.PopupPositioner
    public final void showAt(View view, int i, int i2) {
        ((COUISwitchWithDividerPreference) this.value).getClass();
        throw null;
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 3:
                // Wraps the ContentInfo's own text, giving "ContentInfoCompat{...}"; other types
                // fall back to Object's form.
                return "ContentInfoCompat{" + ((ContentInfo) this.value) + "}";
            default:
                return super.toString();
        }
    }

    @Override // com.oplus.sdp.accessibility.ScrollListener
    public final boolean scrollToNextPage(View view) {
        ViewPager2 viewPager2 = (ViewPager2) view;
        PagerHolder pagerHolder = (PagerHolder) this.value;
        // The target is one past the view's current page, so page 2 asks for 3; the move happens
        // only when r is set, yet true is returned either way.
        int currentItem = viewPager2.getCurrentItem() + 1;
        ViewPager2 viewPager22 = pagerHolder.viewPager;
        if (viewPager22.r) {
            viewPager22.b(currentItem);
        }
        return true;
    }

    @Override // com.oplus.sdp.view.ContentInfoProvider
    public final ClipData getClip2() {
        return ((ContentInfo) this.value).getClip();
    }

    @Override // com.oplus.sdp.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.value;
        // Insets equal to the stored ones skip everything below, including the layout request.
        if (!Objects.equals(coordinatorLayout.o, windowInsetsCompat)) {
            coordinatorLayout.o = windowInsetsCompat;
            // p records whether d() is positive; the layout stays drawable when that holds or it
            // has a background.
            boolean hasInset = windowInsetsCompat.d() > 0;
            coordinatorLayout.p = hasInset;
            coordinatorLayout.setWillNotDraw(!hasInset && coordinatorLayout.getBackground() == null);
            // Children get insets only while a.k() is false. Each child that fits system windows
            // and has a behavior receives the insets returned by the previous one, and the loop
            // stops once k() turns true.
            if (!windowInsetsCompat.a.k()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap weakHashMap = ViewCompat.a;
                    if (childAt.getFitsSystemWindows()) {
                        Behavior behavior = ((LayoutParams) childAt.getLayoutParams()).a;
                        if (behavior != null) {
                            windowInsetsCompat = behavior.onApplyWindowInsets(coordinatorLayout, childAt, windowInsetsCompat);
                            if (windowInsetsCompat.a.k()) {
                                break;
                            }
                        }
                    }
                }
            }
            // Requested after any change of insets, even when no child took them.
            coordinatorLayout.requestLayout();
        }
        return windowInsetsCompat;
    }

    @Override // com.oplus.sdp.json.ObjectConstructor
    public final Object construct() {
        try {
            // Failures become RuntimeException; for InvocationTargetException the constructor's
            // own thrown cause is attached, not the wrapper.
            return ((Constructor) this.value).newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString((Constructor) this.value) + "' with no args", e);
        } catch (InvocationTargetException e2) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString((Constructor) this.value) + "' with no args", e2.getCause());
        } catch (IllegalAccessException e3) {
            ByteUtil2 byteUtil2 = ReflectionHelper.a;
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3);
        }
    }

    public ValueHolderRoles(SwipeDismissBehavior swipeDismissBehavior) {
        this.type = 8;
        swipeDismissBehavior.getClass();
        // Both values are clamped into 0 to 1, so 0.1 and 0.6 pass through unchanged.
        swipeDismissBehavior.f = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        swipeDismissBehavior.g = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        swipeDismissBehavior.d = 0;
    }
}
