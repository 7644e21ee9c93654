/*
 * Fragment holding one podcast and two strings, which newInstance sets directly on its fields
 * rather than in an arguments Bundle. The launch test expects it as the first screen when no flags
 * are sent and the content holds exactly one podcast.
 */
package com.nordedor.podcast.fragment;

import androidx.fragment.app.Fragment;

import com.nordedor.podcast.MainActivity;
import com.nordedor.podcast.domain.Podcast;

public class PodcastEpisodesFragment extends Fragment {

    private Podcast podcast;
    private String firstValue;
    private String secondValue;

    public static PodcastEpisodesFragment newInstance(MainActivity activity, Podcast podcast, String firstValue, String secondValue) {

        PodcastEpisodesFragment fragment = new PodcastEpisodesFragment();
        fragment.podcast = podcast;
        fragment.firstValue = firstValue;
        fragment.secondValue = secondValue;
        return fragment;
    }
}
