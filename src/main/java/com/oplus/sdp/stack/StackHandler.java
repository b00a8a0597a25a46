package com.oplus.sdp.stack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.oplus.sdp.eventbus.TypedHolder;

import java.util.Stack;

/**
 * Keeps the owner's activity stack (a type 18 TypedHolder, whose primary is the Stack) in step with
 * the activities the application creates and destroys; the top is the newest live activity.
 */
public final class StackHandler implements Application.ActivityLifecycleCallbacks {
    public final TypedHolder owner;

    public StackHandler(TypedHolder owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    private Stack<Activity> stack() {
        return (Stack<Activity>) owner.primary;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (owner) {
            stack().push(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (owner) {
            stack().remove(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
