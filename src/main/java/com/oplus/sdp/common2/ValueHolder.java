package com.oplus.sdp.common2;

import android.content.ClipData;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.garberex.appcompat.preference.COUISwitchWithDividerPreference;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.oplus.padconnect.cast.secondeditionui.ConnectDeviceFromSearchingActivity;
import com.oplus.sdp.accessibility.ScrollListener;
import com.oplus.sdp.animation.AnimationConfig;
import com.oplus.sdp.connectui.ExecutableCallback;
import com.oplus.sdp.coordinator.Behavior;
import com.oplus.sdp.coordinator.LayoutParams;
import com.oplus.sdp.json.ObjectConstructor;
import com.oplus.sdp.logging.Logger2;
import com.oplus.sdp.notification.ByteUtil2;
import com.oplus.sdp.pager.PagerHolder;
import com.oplus.sdp.popup.PopupPositioner;
import com.oplus.sdp.reflect.ReflectionHelper;
import com.oplus.sdp.task.ClientSession;
import com.oplus.sdp.task.DispatchRunnable;
import com.oplus.sdp.tracker.TransportAdapter;
import com.oplus.sdp.view.ContentInfoProvider;
import com.oplus.sdp.view.OnApplyWindowInsetsListener;
import com.oplus.sdp.view.ViewCompat;
import com.oplus.sdp.view.WindowInsetsCompat;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The type field decides which interface this holder actually serves. Each method casts value to
 * its own type, so calling a method that does not match the type throws ClassCastException.
 */
public final class ValueHolder implements OnApplyWindowInsetsListener, ContentInfoProvider, ScrollListener, PopupPositioner, ObjectConstructor, ExecutableCallback {
    public final int type;
    public Object value;
    public static volatile ValueHolder instance = null;

    public ValueHolder(ContentInfo contentInfo) {
        this.type = 3;
        // Fails fast on a null argument before it is stored.
        contentInfo.getClass();
        this.value = contentInfo;
    }

    public ValueHolder(Object obj, int i) {
        this.type = i;
        this.value = obj;
    }

    /**
     * Type 6 gets an AnimationConfig with mode 0, type 13 an AtomicLong, and every other type an
     * empty HashMap.
     */
    public ValueHolder(int i) {
        this.type = i;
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

    /**
     * Double-checked locking. The field is volatile so other threads never see a half-built
     * instance. Type 0 means value is a HashMap, which is the map cacheBinder fills.
     */
    public static ValueHolder getInstance() {
        if (instance == null) {
            synchronized (ValueHolder.class) {
                if (instance == null) {
                    instance = new ValueHolder(0);
                }
            }
        }
        return instance;
    }

    @Override // com.oplus.sdp.connectui.ExecutableCallback
    public final void execute() {
        ConnectDeviceFromSearchingActivity.closeDialog((ConnectDeviceFromSearchingActivity) this.value);
    }

    @Override // com.oplus.sdp.view.ContentInfoProvider
    public final int getFlags2() {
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

    /**
     * State 1 only logs and state 3 is failure. Any other state is logged as unknown and ignored.
     */
    public final void onUibcState(int i) {
        if (i == 1) {
            Log.i(ClientSession.tag, "uibc started");
            return;
        }
        if (i != 3) {
            Log.w(ClientSession.tag, "uibc unknow state");
            return;
        }
        Log.w(ClientSession.tag, "uibc started failed");
        ClientSession clientSession = (ClientSession) this.value;
        // On failure, the runnable is posted only when a sink config exists, a handler exists and
        // its thread is alive. Otherwise nothing is reported.
        if (clientSession.sinkConfig == null || clientSession.callbackHandler == null || !clientSession.callbackThread.isAlive()) {
            return;
        }
        ((ClientSession) this.value).callbackHandler.post(new DispatchRunnable(this, 0));
    }

    /**
     * Type 1 reports error code -6 to the session's sink config. Any other type treats value as a
     * TransportAdapter and clears its transfer under that adapter's lock.
     */
    public final void resetHandle() {
        switch (this.type) {
            case 1:
                ClientSession clientSession = (ClientSession) this.value;
                clientSession.sinkConfig.onError(clientSession.sessionType, -6, "start uibc failed");
                return;
            default:
                synchronized ((TransportAdapter) this.value) {
                    ((TransportAdapter) this.value).transfer = null;
                }
                return;
        }
    }

    /**
     * The binder is cached before linkToDeath. If linking throws, the entry stays in the map and
     * only a debug warning is logged.
     */
    public final void cacheBinder(String str, IBinder iBinder) {
        ((Map) this.value).put(str, iBinder);
        try {
            iBinder.linkToDeath(new BinderDeathRecipient(this, str), 0);
        } catch (RemoteException e) {
            String message = e.toString();
            if (Logger2.debugEnabled) {
                // Log.w needs a non-null message, so a null text is logged as an empty string.
                Log.w("Epona->BinderCache", message == null ? "" : message);
            }
        }
    }

    @Override // com.oplus.sdp.popup.PopupPositioner
    public final void showAt(View view, int i, int i2) {
        ((COUISwitchWithDividerPreference) this.value).getClass();
        // Exists only to satisfy the interface.
        throw null;
    }

    @Override
    public final String toString() {
        // Only type 3 holds a ContentInfo, so only that type gets the wrapped form.
        switch (this.type) {
            case 3:
                return "ContentInfoCompat{" + ((ContentInfo) this.value) + "}";
            default:
                return super.toString();
        }
    }

    @Override // com.oplus.sdp.accessibility.ScrollListener
    public final boolean scrollToNextPage(View view) {
        ViewPager2 viewPager2 = (ViewPager2) view;
        PagerHolder pagerHolder = (PagerHolder) this.value;
        // The target is the current item plus one, for example item 2 becomes 3. The method
        // returns true whether or not the pager moves.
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
        // Equal insets return the input unchanged and request no layout.
        if (!Objects.equals(coordinatorLayout.o, windowInsetsCompat)) {
            coordinatorLayout.o = windowInsetsCompat;
            boolean hasInset = windowInsetsCompat.d() > 0;
            coordinatorLayout.p = hasInset;
            // Drawing is skipped only when hasInset is false and there is no background.
            coordinatorLayout.setWillNotDraw(!hasInset && coordinatorLayout.getBackground() == null);
            if (!windowInsetsCompat.a.k()) {
                int childCount = coordinatorLayout.getChildCount();
                // Children with fitsSystemWindows and a behavior get the insets in child order.
                // Each one receives what the previous one returned, and the loop stops as soon as
                // the same check that gated it passes.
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
            coordinatorLayout.requestLayout();
        }
        return windowInsetsCompat;
    }

    @Override // com.oplus.sdp.json.ObjectConstructor
    public final Object construct() {
        try {
            return ((Constructor) this.value).newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString((Constructor) this.value) + "' with no args", e);
        } catch (InvocationTargetException e2) {
            // The invocation wrapper is dropped so callers see the constructor's own exception as
            // the cause.
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString((Constructor) this.value) + "' with no args", e2.getCause());
        } catch (IllegalAccessException e3) {
            ByteUtil2 byteUtil2 = ReflectionHelper.a;
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3);
        }
    }

    public ValueHolder(SwipeDismissBehavior swipeDismissBehavior) {
        this.type = 8;
        swipeDismissBehavior.getClass();
        // Both values are clamped to the range 0 to 1, so 0.1 and 0.6 pass through unchanged.
        swipeDismissBehavior.f = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        swipeDismissBehavior.g = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        swipeDismissBehavior.d = 0;
    }
}
