/*
 * Fragment holding one radio and one string, which newInstance sets directly on its fields. The
 * launch test expects it first when flag_radio is "1" and the content holds exactly one radio.
 */
package com.nordedor.podcast.fragment;

import androidx.fragment.app.Fragment;

import com.nordedor.podcast.MainActivity;
import com.nordedor.podcast.domain.Radio;

public class RadioSongsFragment extends Fragment {

    private Radio radio;
    private String value;

    public static RadioSongsFragment newInstance(MainActivity activity, Radio radio, String value) {

        RadioSongsFragment fragment = new RadioSongsFragment();
        fragment.radio = radio;
        fragment.value = value;
        return fragment;
    }
}
