/*
 * Bare fragment; the launch test expects it first when discover is "0", radio is "1" and there are
 * several radios.
 */
package com.nordedor.podcast.fragment;

import androidx.fragment.app.Fragment;

public class RadiosFragment extends Fragment {

    public static RadiosFragment newInstance() {

        return new RadiosFragment();
    }
}
