/*
 * Top-level content answer, mapped from the JSON keys "app" and "resources".
 */
package com.nordedor.podcast.domain;

public class AudioContent {

    private App app;
    private Resources resources;

    public App getApp() {
        return app;
    }

    public Resources getResources() {
        return resources;
    }
}
