/*
 * Hosts one fragment container, opens LounchFragment in it on creation, and keeps the loaded
 * AudioContent in a field that fragments read and replace through the getter and setter. setIp
 * writes the address to Preferences under DEVICE_IP, and showBottomAppBar reveals the bottom bar,
 * which the launch tests expect to be visible once a first screen has opened.
 */
package com.nordedor.podcast;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.nordedor.podcast.domain.AudioContent;
import com.nordedor.podcast.fragment.LounchFragment;
import com.nordedor.podcast.util.Preferences;

public class MainActivity extends FragmentActivity {

    private AudioContent audioContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // replace rather than add, so LounchFragment is the only fragment in fragment_layout after
        // every onCreate.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, LounchFragment.newInstance()).commit();
    }

    public AudioContent getAudioContent() {
        return audioContent;
    }

    public void setAudioContent(AudioContent audioContent) {
        this.audioContent = audioContent;
    }

    public void setIp(String ip) {
        new Preferences(this).setString(Preferences.DEVICE_IP, ip);
    }

    public void showBottomAppBar() {
        findViewById(R.id.bottom_app_bar).setVisibility(View.VISIBLE);
    }
}
