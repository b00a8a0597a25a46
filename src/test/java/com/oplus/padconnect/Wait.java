package com.oplus.padconnect;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The tests' one wait for what the app does on other threads (the link's, gRPC's, the database's, coroutines): the
 * main looper runs while they answer, until what is awaited holds, or fails after 60 s of real time (the first test of a
 * process loads and instruments the link's classes as it waits).
 */
public final class Wait {
    private static final long TIMEOUT_NANOS = Duration.ofSeconds(60).toNanos();

    private Wait() {
    }

    /** Runs the main looper, its clock standing, until done holds. */
    public static void until(String what, BooleanSupplier done) {
        poll(what, done, Duration.ZERO);
    }

    /** Runs the main looper, its clock going on 10 ms a turn (never ahead of real time), until done holds: for
     *  what the app does after a delay. */
    public static void ticking(String what, BooleanSupplier done) {
        poll(what, done, Duration.ofMillis(10));
    }

    /** Polls, the main looper standing, until done holds: for what other threads do before the main thread's next
     *  turn. */
    public static void offMain(String what, BooleanSupplier done) {
        poll(what, done, null);
    }

    private static void poll(String what, BooleanSupplier done, Duration tick) {
        long end = System.nanoTime() + TIMEOUT_NANOS;
        while (true) {
            if (tick != null) {
                shadowOf(Looper.getMainLooper()).idleFor(tick);
            }
            if (done.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("waited 60 s in vain: " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError("interrupted waiting: " + what);
            }
        }
    }
}
