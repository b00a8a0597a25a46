/*
 * Process-wide router singleton that holds a service map, a RouteDispatcher with its own thread
 * pool, a lifecycle hook and shared executors. init must run once with a Context: it binds the
 * application, registers the lifecycle callbacks, publishes the EponaPlugin and sets up the
 * logger's settings observer. newRequest then wraps each Request with the singleton's dispatcher.
 */
package com.oplus.sdp.epona;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

import com.oplus.epona.Request;
import com.oplus.sdp.animation.AnimationDispatcher;
import com.oplus.sdp.attest.SdpUtils;
import com.oplus.sdp.config2.MultiHolder;
import com.oplus.sdp.eventbus.TypedHolder;
import com.oplus.sdp.logging.Logger2;
import com.oplus.sdp.logging.SettingsObserver;
import com.oplus.sdp.plugin.EponaPlugin;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EponaRouter {
    public static final AnimationDispatcher workerPool = new AnimationDispatcher(10);
    public static final SdpUtils serialPool = new SdpUtils(1);
    public static final Object LOCK = new Object();
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static EponaRouter instance;
    /**
     * Service map keyed by name; init adds the EponaPlugin under "oplus_epona".
     */
    public final ConcurrentHashMap services = new ConcurrentHashMap<>();
    public final RouteDispatcher dispatcher;
    public final TypedHolder lifecycleHook;
    public final ArrayList pendingRequests = new ArrayList();
    public final AnimationDispatcher ioExecutor = workerPool;
    public final SdpUtils computeExecutor = serialPool;
    public final EponaCore interceptorChain = EponaCore.instance();
    public final MultiHolder requestQueue = new MultiHolder(19);
    public Context context;
    public Application application;

    public EponaRouter() {
        RouteDispatcher routeDispatcher = new RouteDispatcher();
        routeDispatcher.maxRequests = 64;
        ExecutorService executor;
        synchronized (routeDispatcher) {
            if (routeDispatcher.executorService == null) {
                // Core size 0, an unbounded maximum and a SynchronousQueue mean each task goes to
                // an idle thread or to a new one, and idle threads exit after 60 seconds.
                routeDispatcher.executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                        new SynchronousQueue(), new RouteThreadFactory());
            }
            executor = (ExecutorService) routeDispatcher.executorService;
        }
        routeDispatcher.executorService = executor;
        // Both queues must be set before RouteDispatcher.onCallFinished runs, because it casts
        // them to ArrayDeque.
        routeDispatcher.readyQueue = new ArrayDeque<>();
        routeDispatcher.runningQueue = new ArrayDeque<>();
        dispatcher = routeDispatcher;
        lifecycleHook = new TypedHolder(18);
    }

    public static EponaRouter getInstance() {
        // Lazy singleton guarded by LOCK; nothing resets instance, so every call after the first
        // returns the same router.
        synchronized (LOCK) {
            if (instance == null) {
                instance = new EponaRouter();
            }
        }
        return instance;
    }

    public static void init(Context context) {
        // The flag is set before any work, so only the first call configures the router; later
        // calls return at once, even with another Context or after a first call that threw.
        if (initialized.getAndSet(true)) {
            return;
        }
        EponaRouter router = getInstance();
        router.context = context;
        // An Application is used as is; any other Context contributes its application context.
        if (context instanceof Application) {
            router.application = (Application) context;
        } else {
            router.application = (Application) context.getApplicationContext();
        }
        if (router.application != null) {
            router.application.registerActivityLifecycleCallbacks(
                    (Application.ActivityLifecycleCallbacks) router.lifecycleHook.secondary);
        } else {
            router.lifecycleHook.getClass();
        }
        EponaPlugin eponaPlugin = EponaPlugin.getInstance();
        ConcurrentHashMap componentMap = getInstance().services;
        // A service already registered under this key is kept, and a null plugin is skipped.
        if (eponaPlugin != null && !componentMap.containsKey("oplus_epona")) {
            componentMap.put("oplus_epona", eponaPlugin);
        }
        if (Logger2.instance == null) {
            synchronized (Logger2.class) {
                if (Logger2.instance == null) {
                    Logger2.instance = new Logger2();
                }
            }
        }
        Logger2.instance.getClass();
        // panicFlag is process-wide, so the observer is registered at most once; if the content
        // resolver is null, the flag still ends up set and no observer is added.
        if (!Logger2.panicFlag.getAndSet(true)) {
            if (context != null && context.getContentResolver() != null) {
                Uri uri = Settings.System.getUriFor("log_switch_type");
                // notifyForDescendants is false, so only changes to this exact setting are
                // reported.
                context.getContentResolver()
                          .registerContentObserver(
                                  uri, false, new SettingsObserver(
                                          null));
            }
        }
    }

    /**
     * Calling this before init still works, because getInstance creates the router, but that
     * router has no context or application.
     */
    public static MultiHolder newRequest(Request request) {
        RouteDispatcher routeDispatcher = getInstance().dispatcher;
        routeDispatcher.getClass();
        return new MultiHolder(routeDispatcher, request);
    }
}
