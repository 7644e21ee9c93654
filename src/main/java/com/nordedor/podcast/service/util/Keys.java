/*
 * Compile-time constants for service base URLs and the app id.
 */
package com.nordedor.podcast.service.util;

public class Keys {

    public static class SharedPreferenceKeys  {

        public static final String SERVICE_DOMAIN = "https://radio-api.example/";
        public static final String SNKAZURACAST_DOMAIN = "https://nowplaying.example/api/nowplaying/";
        public static final String IP_SERVICE_URL = "https://radio-api.example/ipAddress/";
        /**
         * Used both in RadioService's path and in DeviceRequest, so both calls refer to the same
         * app.
         */
        public static final String RADIO_ID = "62";
    }
}
