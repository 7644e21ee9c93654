/*
 * Typed get and set helpers over one private SharedPreferences file, plus the key names callers
 * use. The file is looked up again on every call rather than cached. Each getter returns a fixed
 * default when the key is absent.
 */
package com.nordedor.podcast.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    /**
     * Every instance reads and writes this one file; renaming it would leave previously stored
     * values unread.
     */
    private static final String MY_PREFS_NAME = "com.nordedor.radiostreaming";

    public static final String FAVORITES_PODCAST_LIST = "favorites_podcast_list";
    public static final String FAVORITES_RADIO_SONGS_LIST = "favorites_radio_list";
    public static final String NOTIFICATION_CANCELLED = "notification_cancelled";
    public static final String ITEM_PLAYING = "radio_playing";
    public static final String HOME_VIEW = "home_view";
    public static final String DEVICE_IP = "device_ip";

    private Context context;

    public Preferences(Context context){
        this.context = context;
    }

    // Setters
    public void setString(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getter called right after sees the value; write failures are not reported.
        SharedPreferences.Editor editor = this.context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void setInt(String key, int value) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void setBool(String key, boolean value) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    // Getters
    public String getString(String key) {
        SharedPreferences prefs = this.context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // Null means the key was never set.
        return prefs.getString(key, null);
    }

    public int getInt(String key) {
        SharedPreferences prefs = this.context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to 1, not 0, so callers cannot tell a missing key from a stored 1.
        return prefs.getInt(key, 1);
    }

    public boolean getBool(String key) {
        SharedPreferences prefs = this.context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to false, so an unset flag reads as off.
        return prefs.getBoolean(key, false);
    }
}
