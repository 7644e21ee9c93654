/*
 * Checks the Preferences defaults for unset keys, and that written values persist beyond the
 * instance that wrote them, on the Robolectric application context.
 */
package com.nordedor.podcast.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void missingKeysReadDefaultsAndWrittenValuesReadBack() {
        // Robolectric gives each test a fresh application, so no values from earlier tests are
        // present and the defaults apply.
        Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
        // Unset keys read as null for strings, 1 for HOME_VIEW (not 0) and false for
        // NOTIFICATION_CANCELLED.
        assertNull(preferences.getString(Preferences.DEVICE_IP));
        assertEquals(1, preferences.getInt(Preferences.HOME_VIEW));
        assertFalse(preferences.getBool(Preferences.NOTIFICATION_CANCELLED));

        preferences.setString(Preferences.DEVICE_IP, "203.0.113.7");
        preferences.setInt(Preferences.HOME_VIEW, 3);
        preferences.setBool(Preferences.NOTIFICATION_CANCELLED, true);
        // A second instance over the same context reads the values back, which shows they live in
        // shared storage rather than in the instance.
        Preferences reopened = new Preferences(RuntimeEnvironment.getApplication());
        assertEquals("203.0.113.7", reopened.getString(Preferences.DEVICE_IP));
        assertEquals(3, reopened.getInt(Preferences.HOME_VIEW));
        assertTrue(reopened.getBool(Preferences.NOTIFICATION_CANCELLED));
    }
}
