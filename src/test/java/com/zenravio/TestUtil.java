/*
 * Robolectric helpers: the test application, draining the main looper while background work
 * finishes, and starting an activity with string extras.
 */
package com.zenravio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class TestUtil {
    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // The short sleep gives worker threads time to post their results before the next idle.
        Thread.sleep(20);
    }

    public static <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent intent = new Intent(app(), cls);
        // Extras come as key, value pairs, e.g. ("a","1") puts a=1.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
