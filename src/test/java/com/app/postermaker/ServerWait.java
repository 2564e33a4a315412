package com.app.postermaker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * For tests against the content-server stand-in, or of work done off the main thread: runs the
 * main looper (and its clock) until the answers have reached the screen.
 */
public class ServerWait {

    public static void until(String what, BooleanSupplier done) throws InterruptedException {
        // Fails after 15 seconds of real time, however far the looper clock has moved.
        long end = System.currentTimeMillis() + 15000;
        // Runs pending main-thread work first, so a condition that already holds returns without
        // sleeping.
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // The real sleep lets background threads finish. idleFor then moves the looper clock
            // 50 ms so delayed posts run.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
