package com.ixrizo.profilepictures;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper one task at a time until the condition holds: the app's HTTP answers and
 * AsyncTask results arrive there.
 */
final class Loop {
    static void until(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) fail("timed out");
            if (looper.isIdle()) Thread.sleep(20);
            else looper.runOneTask();
        }
    }
}
