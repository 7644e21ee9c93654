/*
 * launch runs the activity through its full lifecycle, then drive alternates idling the paused
 * main looper with real sleeps, so that callbacks from background network threads get posted and
 * run. screen and visible then read the state the launch fragment left behind.
 */
package com.nordedor.podcast;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.nordedor.podcast.fragment.LounchFragment;
import com.nordedor.podcast.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * The start: Robolectric hosts MainActivity, the launch screen runs against the addresses given by
 * -Dservice.domain and -Dip.service.url, and the screen it ends on is printed. The tests launch the
 * app through the same helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = launch();
        System.out.println("screen: " + screen(activity).getClass().getSimpleName());
        System.out.println("no_data visible: " + visible(activity, R.id.no_data));
        System.out.println("bottom bar visible: " + visible(activity, R.id.bottom_app_bar));
        // Prints null when the IP lookup failed and nothing was stored.
        System.out.println("DEVICE_IP: " + new Preferences(activity).getString(Preferences.DEVICE_IP));
    }

    /** Launches MainActivity and drives it until LounchFragment is replaced or no_data shows. */
    public static MainActivity launch() throws InterruptedException {
        // setup runs create, start, postCreate, resume and visible, so LounchFragment's
        // transaction is committed before driving starts.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // If neither condition comes true, drive still returns at its limit, and the caller's
        // assertions report whatever state was reached.
        drive(() -> !(screen(activity) instanceof LounchFragment) || visible(activity, R.id.no_data));
        return activity;
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void drive(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms give the ten-second limit; the condition is checked before each
        // idle, so a condition that is already true returns at once.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // Runs what is queued on the main looper, such as Retrofit callbacks posted from
            // OkHttp threads.
            shadowOf(Looper.getMainLooper()).idle();
            // idle does not wait for background requests, so the sleep gives them time to
            // complete.
            Thread.sleep(50);
        }
    }

    public static Fragment screen(MainActivity activity) {
        // Returns whichever fragment currently occupies fragment_layout, or null if none does.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
    }

    public static boolean visible(MainActivity activity, int id) {
        View view = activity.findViewById(id);
        // A missing view counts as not visible; only the view's own flag is checked, not its
        // parents' flags as isShown would.
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
