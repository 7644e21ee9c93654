/*
 * Keeps process-wide static state: the application Context captured in onCreate, so getAppContext
 * returns null until the Application has been created, plus the advertising ID and its enable flag
 * exactly as callers set them.
 */
package com.nordedor.podcast;

import android.app.Application;
import android.content.Context;

public class RadioApplication extends Application {

    private static Context context;
    private static boolean advertisingIdEnable;
    private static String advertisingId;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }

    public static void setAdvertisingIdEnable(boolean advertisingIdEnable) {
        RadioApplication.advertisingIdEnable = advertisingIdEnable;
    }

    public static void setAdvertisingId(String advertisingId) {
        RadioApplication.advertisingId = advertisingId;
    }

    public static String getAdvertisingId() {
        return advertisingId;
    }
}
