/*
 * Radio and podcast lists from the content's "resources" object; a missing key leaves that list
 * null rather than empty.
 */
package com.nordedor.podcast.domain;

import java.util.List;

public class Resources {

    private List<Radio> radios;
    private List<Podcast> podcasts;

    public List<Radio> getRadios() {
        return radios;
    }

    public List<Podcast> getPodcasts() {
        return podcasts;
    }
}
