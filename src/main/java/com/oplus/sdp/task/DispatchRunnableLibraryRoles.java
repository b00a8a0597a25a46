/*
 * Runs one deferred step on a target object whose type is fixed by caseId: run and clear a held
 * pending task, move a process lifecycle tracker to pause and stop, reset a table change tracker's
 * observed flags, grow a ViewPager2 to its tallest page, build a shared SoundPool once and load
 * sound resources into it, finish or continue a side sheet's settle, or hand an animation task's
 * result to its listeners. A target whose type does not match caseId fails with ClassCastException
 * at the cast. Both fields are set once by the constructor, so run can be called again with the
 * same pair.
 */
package com.oplus.sdp.task;

import androidx.lifecycle.Lifecycle;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.COUICollapsableAppBarLayout;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.oplus.cardwidgethelper.CardWidgetHelper;
import com.oplus.sdp.activity.ActivityTaskRunner;
import com.oplus.sdp.activity.PendingTaskHolder;
import com.oplus.sdp.animation.AnimationTask;
import com.oplus.sdp.animation.TaskListener;
import com.oplus.sdp.animation.TaskResult;
import com.oplus.sdp.diagnostics.AnimationLogger;
import com.oplus.sdp.dialog2.EncodeInput;
import com.oplus.sdp.drag.DragHelper;
import com.oplus.sdp.lifecycle.ProcessLifecycleTracker;
import com.oplus.sdp.pager.PageAdapter;
import com.oplus.sdp.pager.PageViewHolder;
import com.oplus.sdp.sheet.SettlingTracker;
import com.oplus.sdp.sound.SoundPoolLoader;
import com.oplus.sdp.tracking.TableChangeTracker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Not built (README left-out list): the first-commit cases 2, 3, 6, 8 to 10, 15, 16, 19, 26 and
 * the default of DispatchRunnable, moved out so that it compiles. They are steps of the served
 * libraries on their private members (Lifecycle's process owner, Room's invalidation tracker,
 * Material's carousel, side sheet) and of UI and animation libraries that are not here (the COUI
 * sound loader, app bar and pager, the animation task, the card-widget helper). Nothing in the
 * tree builds a DispatchRunnable of these cases.
 */
final class DispatchRunnableLibraryRoles {
    /**
     * Selects the branch in run; any id not listed goes to the default branch.
     */
    final int caseId;
    /**
     * Cast in run to the type its case needs, such as int[] for case 10 and Class for the default.
     */
    final Object target;

    DispatchRunnableLibraryRoles(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    final void run() {
        // Stays null unless case 9 finds the item view's grandparent.
        ViewParent parent = null;
        switch (caseId) {
            case 2: {
                PendingTaskHolder holder = (PendingTaskHolder) target;
                Runnable runnable = holder.pendingTask;
                // With no held task the case does nothing, so running it twice is harmless.
                if (runnable != null) {
                    runnable.run();
                    // Cleared only after the task returns, so if it throws, pendingTask stays set.
                    holder.pendingTask = null;
                }
                break;
            }
            case 3:
                ActivityTaskRunner.runTask((ActivityTaskRunner) target);
                break;
            case 6: {
                ProcessLifecycleTracker tracker = (ProcessLifecycleTracker) target;
                ProcessLifecycleTracker instance = ProcessLifecycleTracker.instance;
                Intrinsics.checkNotNull(tracker, "this$0");
                // ON_PAUSE is sent only when no activity is resumed, and pauseSent records that it
                // went out.
                if (tracker.resumedCounter == 0) {
                    tracker.pauseSent = true;
                    tracker.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                // ON_STOP needs pauseSent as well as no started activity, so a stop is never sent
                // before a pause.
                if (tracker.startedCounter == 0 && tracker.pauseSent) {
                    tracker.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    tracker.stopSent = true;
                }
                break;
            }
            case 8: {
                TableChangeTracker changeTracker = (TableChangeTracker) target;
                // The tracker lock is taken before the observed-table lock, and both are held
                // while the reset happens.
                synchronized (changeTracker) {
                    changeTracker.initialized = false;
                    EncodeInput encodeInput = changeTracker.observedTables;
                    synchronized (encodeInput) {
                        // Every flag is cleared and needsSync set under the inner lock, so code
                        // holding observedTables sees both changes together.
                        Arrays.fill((boolean[]) encodeInput.flags, false);
                        encodeInput.needsSync = true;
                    }
                }
                break;
            }
            case 9: {
                PageViewHolder holder = (PageViewHolder) target;
                int layoutId = PageViewHolder.layoutId;
                Intrinsics.checkNotNull(holder, "this$0");
                // Width is pinned to the item's current width; the height spec is AT_MOST with
                // size 0.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(holder.itemView.getWidth(), View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.AT_MOST);
                holder.itemView.measure(widthSpec, heightSpec);
                // The item view sits in the pager's inner RecyclerView, so the ViewPager2 is the
                // grandparent.
                ViewParent itemParent = holder.itemView.getParent();
                if (itemParent != null) {
                    parent = itemParent.getParent();
                }
                // Grow the enclosing ViewPager2 to the tallest page measured so far
                if (parent instanceof ViewPager2) {
                    View pager = (ViewPager2) parent;
                    int height = pager.getLayoutParams().height;
                    PageAdapter adapter = holder.adapter;
                    int maxHeight = adapter.maxHeight;
                    int measuredHeight = holder.itemView.getMeasuredHeight();
                    // The target height is the larger of maxHeight and the measured height. Pager
                    // 300, maxHeight 250, measured 400 gives 400, so height and maxHeight both
                    // become 400; maxHeight 300 and measured 200 gives 300, equal to the pager, so
                    // nothing changes. Because maxHeight only grows, the pager never shrinks.
                    if (height != (maxHeight < measuredHeight ? measuredHeight : maxHeight)) {
                        ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
                        int newHeight = adapter.maxHeight;
                        int newMeasuredHeight = holder.itemView.getMeasuredHeight();
                        if (newHeight < newMeasuredHeight) {
                            newHeight = newMeasuredHeight;
                        }
                        layoutParams.height = newHeight;
                        adapter.maxHeight = newHeight;
                        pager.setLayoutParams(layoutParams);
                    }
                }
                break;
            }
            case 10: {
                int[] soundResIds = (int[]) target;
                // The pool is built once, on first use, and reused by every later call.
                if (SoundPoolLoader.instance.soundPool == null) {
                    boolean debug = SoundPoolLoader.debug;
                    if (debug) {
                        Log.d("COUIAsyncSoundUtil", "init sound pool");
                    }
                    SoundPoolLoader loader = SoundPoolLoader.instance;
                    if (debug) {
                        Log.d("COUIAsyncSoundUtil", "init sound pool begin");
                    }
                    SoundPool.Builder builder = new SoundPool.Builder();
                    AudioAttributes attributes = new AudioAttributes.Builder().setFlags(128).setLegacyStreamType(1)
                            .build();
                    // At most 10 sounds from this pool play at the same time.
                    builder.setMaxStreams(10);
                    builder.setAudioAttributes(attributes);
                    loader.soundPool = builder.build();
                    if (debug) {
                        Log.d("COUIAsyncSoundUtil", "init sound pool end");
                    }
                }
                if (SoundPoolLoader.debug) {
                    Log.d("COUIAsyncSoundUtil", "sound pool initialized, load sound file");
                }
                for (int soundResId : soundResIds) {
                    SoundPoolLoader loader = SoundPoolLoader.instance;
                    Context context = loader.context;
                    boolean debug = SoundPoolLoader.debug;
                    if (debug) {
                        Log.d("COUIAsyncSoundUtil", "load sound file id = " + soundResId);
                    }
                    // An id already mapped to a nonzero sound id is skipped, so an id listed
                    // twice, or loaded by an earlier call, is loaded only once.
                    if (loader.soundIds.indexOfKey(soundResId) >= 0 && loader.soundIds.get(soundResId) != 0) {
                        if (debug) {
                            Log.d("COUIAsyncSoundUtil", soundResId + " already loaded");
                        }
                    } else {
                        int soundId = loader.soundPool.load(context, soundResId, 0);
                        // Maps the resource id to the pool's sound id, which the skip check above
                        // reads on later loads.
                        loader.soundIds.put(soundResId, soundId);
                    }
                }
                break;
            }
            case 15:
                ((COUICollapsableAppBarLayout) target).updateSubtitle();
                break;
            case 16:
                ((CarouselLayoutManager) target).Z0();
                break;
            case 19: {
                SettlingTracker tracker = (SettlingTracker) target;
                // Cleared before the settle step so that a new step can be posted while this one
                // runs.
                tracker.settlingPosted = false;
                DragHelper dragHelper = ((SideSheetBehavior) tracker.behavior).i;
                // A missing drag helper counts the same as one that has stopped settling.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    // Settling has finished; apply the target state if the sheet is still settling.
                    SideSheetBehavior behavior = (SideSheetBehavior) tracker.behavior;
                    if (behavior.h == 2) {
                        behavior.g(tracker.targetState);
                    }
                } else {
                    // Otherwise the sheet keeps settling toward the same target state.
                    tracker.continueSettlingToState(tracker.targetState);
                }
                break;
            }
            case 26: {
                AnimationTask task = (AnimationTask) target;
                // With no result yet, nothing is delivered.
                TaskResult result = task.result;
                if (result != null) {
                    Object value = result.value;
                    // A non-null value goes to the success listeners; otherwise the result's
                    // exception goes to the failure listeners.
                    if (value != null) {
                        synchronized (task) {
                            // The listeners are called on a copy taken under the task's lock, and
                            // the lock stays held while they run.
                            ArrayList<TaskListener> listeners = new ArrayList<>(task.successListeners);
                            for (TaskListener listener : listeners) {
                                listener.onResult(value);
                            }
                        }
                    } else {
                        Throwable exception = result.exception;
                        synchronized (task) {
                            ArrayList<TaskListener> listeners = new ArrayList<>(task.failureListeners);
                            // With no failure listener the exception is logged as a warning, so it
                            // does not vanish unseen.
                            if (listeners.isEmpty()) {
                                AnimationLogger.warning("EffectiveAnimation encountered an error but no failure listener was added:", exception);
                            } else {
                                for (TaskListener listener : listeners) {
                                    listener.onResult(exception);
                                }
                            }
                        }
                    }
                }
                break;
            }
            default:
                // Any other caseId treats target as a Class.
                CardWidgetHelper.a((Class) target);
                break;
        }
    }
}
