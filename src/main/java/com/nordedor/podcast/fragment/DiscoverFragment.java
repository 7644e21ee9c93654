/*
 * Bare fragment with no view of its own; newInstance only calls the constructor.
 */
package com.nordedor.podcast.fragment;

import androidx.fragment.app.Fragment;

public class DiscoverFragment extends Fragment {

    public static DiscoverFragment newInstance() {

        return new DiscoverFragment();
    }
}
