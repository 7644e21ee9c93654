/*
 * Checks the launch flow against a MockWebServer that answers strictly in request order. Each test
 * queues its answers before launching, because loading starts as soon as the activity is created.
 * Together the tests cover the request order (content, IP, registration), how the first screen
 * follows the flags and list sizes, how a failed content load shows no_data with a working retry,
 * and that a failed IP lookup still registers the device.
 */
package com.nordedor.podcast.fragment;

import static com.nordedor.podcast.LaunchApp.launch;
import static com.nordedor.podcast.LaunchApp.screen;
import static com.nordedor.podcast.LaunchApp.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nordedor.podcast.LaunchApp;
import com.nordedor.podcast.MainActivity;
import com.nordedor.podcast.R;
import com.nordedor.podcast.util.Preferences;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LounchFragmentTest {

    /**
     * As a rule, the server starts before each test and shuts down after it, so every test gets a
     * fresh port and an empty queue.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Before
    public void pointServicesAtServer() {
        // Set before launch so ServiceFactory.create resolves to this server; the trailing slashes
        // keep each base URL valid for Retrofit and make IpService's "." request /ipAddress/.
        System.setProperty("service.domain", server.url("/").toString());
        System.setProperty("ip.service.url", server.url("/ipAddress/").toString());
    }

    /** Serves the content, then the IP answer with ipStatus, then the registration answer. */
    private void serve(String app, String resources, int ipStatus) {
        // The queue order must match the app's request order; app and resources are spliced in as
        // raw JSON members.
        server.enqueue(new MockResponse().setBody("{\"app\":{" + app + "},\"resources\":{" + resources + "}}"));
        // The IP body is sent even with an error status, so the 500 case shows the app does not
        // store a body from a failed answer.
        server.enqueue(new MockResponse().setResponseCode(ipStatus).setBody("{\"ip\":\"203.0.113.7\"}"));
        server.enqueue(new MockResponse());
    }

    @Test
    public void launchRegistersDeviceAndOpensDiscover() throws Exception {
        // Both flags are "1" with two radios, and discover takes priority.
        serve("\"flag_discover\":\"1\",\"flag_radio\":\"1\"", "\"radios\":[{},{}]", 200);
        MainActivity activity = launch();

        assertTrue(screen(activity) instanceof DiscoverFragment);
        assertTrue(visible(activity, R.id.bottom_app_bar));
        // takeRequest yields requests in arrival order, which proves content, then IP, then
        // registration; 62 appears in the content path and again as radio_id.
        assertEquals("/apps/62", server.takeRequest().getPath());
        assertEquals("/ipAddress/", server.takeRequest().getPath());
        RecordedRequest device = server.takeRequest();
        assertEquals("POST /devices HTTP/1.1", device.getRequestLine());
        // Gson drops null fields by default, so an empty advertising_id means a non-null empty
        // string was sent.
        assertEquals("{\"advertising_id\":\"\",\"radio_id\":\"62\"}", device.getBody().readUtf8());
        assertEquals("203.0.113.7", new Preferences(activity).getString(Preferences.DEVICE_IP));
    }

    @Test
    public void firstScreenFollowsFlagsAndCounts() throws Exception {
        // Traced: discover "0", radio "1", two radios gives the radio list; radio "1", one radio
        // gives its songs; radio "0", two podcasts gives the podcast list; no flags, one podcast
        // gives its episodes.
        assertFirstScreen(RadiosFragment.class, "\"flag_discover\":\"0\",\"flag_radio\":\"1\"", "\"radios\":[{},{}]");
        assertFirstScreen(RadioSongsFragment.class, "\"flag_radio\":\"1\"", "\"radios\":[{}]");
        assertFirstScreen(PodcastFragment.class, "\"flag_radio\":\"0\"", "\"podcasts\":[{},{}]");
        assertFirstScreen(PodcastEpisodesFragment.class, "", "\"podcasts\":[{}]");
    }

    /**
     * Each call queues fresh answers and launches a new activity against the same server.
     */
    private void assertFirstScreen(Class<?> expected, String app, String resources) throws Exception {
        serve(app, resources, 200);
        assertEquals(expected, screen(launch()).getClass());
    }

    @Test
    public void noDataShowsUntilRetryOpensTheScreen() throws Exception {
        // Only this 500 is queued; a request count of 1 below shows that no IP or device request
        // follows a failed content load.
        server.enqueue(new MockResponse().setResponseCode(500));
        MainActivity activity = launch();

        assertTrue(visible(activity, R.id.no_data));
        // The error answer hides the loading view as well as showing no_data.
        assertFalse(visible(activity, R.id.loading));
        assertTrue(screen(activity) instanceof LounchFragment);
        assertFalse(visible(activity, R.id.bottom_app_bar));
        assertEquals(1, server.getRequestCount());

        // A body that does not parse ends in onFailure, which also hides the loading view.
        server.enqueue(new MockResponse().setBody("x"));
        activity.findViewById(R.id.retry).performClick();
        // Checked right after the click: retry shows loading synchronously, before any answer
        // arrives.
        assertTrue(activity.findViewById(R.id.loading).isShown());
        // The count is checked first, so drive cannot stop before the retry's request has reached
        // the server.
        LaunchApp.drive(() -> server.getRequestCount() == 2 && !visible(activity, R.id.loading));
        assertFalse(visible(activity, R.id.loading));

        // An empty resources object still leads to Discover when flag_discover is "1".
        serve("\"flag_discover\":\"1\"", "", 200);
        activity.findViewById(R.id.retry).performClick();
        LaunchApp.drive(() -> !(screen(activity) instanceof LounchFragment));
        assertTrue(screen(activity) instanceof DiscoverFragment);
    }

    @Test
    public void failedIpLookupStillRegistersAndOpens() throws Exception {
        // The IP answer is a 500 here.
        serve("\"flag_discover\":\"1\"", "", 500);
        MainActivity activity = launch();

        assertTrue(screen(activity) instanceof DiscoverFragment);
        // All three requests still arrive, so registration does not depend on a successful IP
        // lookup.
        assertEquals(3, server.getRequestCount());
        // A failed lookup leaves DEVICE_IP unset.
        assertNull(new Preferences(activity).getString(Preferences.DEVICE_IP));
    }
}
