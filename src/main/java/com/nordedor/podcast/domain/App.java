/*
 * Flags from the content's "app" object, as strings; the tests send "1", "0", or omit a key, which
 * leaves it null.
 */
package com.nordedor.podcast.domain;

public class App {

    private String flag_discover;
    private String flag_radio;

    public String getFlag_discover() {
        return flag_discover;
    }

    public String getFlag_radio() {
        return flag_radio;
    }
}
