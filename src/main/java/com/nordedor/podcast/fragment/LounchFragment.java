/*
 * Runs the app's startup chain, where each step starts from the callback of the one before. First
 * the advertising id is looked up on a background thread and stored in RadioApplication. Then the
 * audio content is fetched and stored on MainActivity, then the public IP, then the device is
 * registered. Finally the first screen is chosen from the content's flags. Only a failed or empty
 * audio-content response stops the chain; it swaps in the no-data view, whose retry button
 * restarts from the advertising id.
 */
package com.nordedor.podcast.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.nordedor.podcast.MainActivity;
import com.nordedor.podcast.R;
import com.nordedor.podcast.RadioApplication;
import com.nordedor.podcast.domain.AudioContent;
import com.nordedor.podcast.domain.Ip;
import com.nordedor.podcast.service.DeviceService;
import com.nordedor.podcast.service.IpService;
import com.nordedor.podcast.service.RadioService;
import com.nordedor.podcast.service.ServiceFactory;
import com.nordedor.podcast.service.request.DeviceRequest;
import com.nordedor.podcast.service.util.IpServiceFactory;
import com.nordedor.podcast.service.util.Keys;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LounchFragment extends Fragment {

    /**
     * content and noData are swapped when the audio content cannot be loaded; loading is hidden
     * only by the audio-content callbacks.
     */
    private ConstraintLayout content, noData;
    private RelativeLayout loading;
    private Button retry;

    public static LounchFragment newInstance() {

        return new LounchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_launch, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.content = view.findViewById(R.id.content);
        this.noData = view.findViewById(R.id.no_data);
        this.loading = view.findViewById(R.id.loading);
        this.retry = view.findViewById(R.id.retry);
        // Retry shows the loading overlay again and reruns the whole chain, including the
        // advertising-id lookup, not just the failed request.
        this.retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LounchFragment.this.loading.setVisibility(View.VISIBLE);
                LounchFragment.this.getAdvertisingId();
            }
        });

        // Starts the chain each time the view is created, so recreating the view repeats every
        // network call.
        this.getAdvertisingId();
    }

    /**
     * AdvertisingIdClient.getAdvertisingIdInfo blocks and throws if called on the main thread, so
     * the lookup runs in doInBackground and the result is handled in onPostExecute on the main
     * thread.
     */
    private void getAdvertisingId() {
        new AsyncTask<Void, Void, String>(){
            @Override
            protected String doInBackground(Void... params) {
                AdvertisingIdClient.Info idInfo = null;
                String advertId = null;
                try{
                    idInfo = AdvertisingIdClient.getAdvertisingIdInfo(RadioApplication.getAppContext());
                    // With limit-ad-tracking on, the sentinel "NOT ENABLE" is returned instead of
                    // the id; any exception leaves advertId null.
                    advertId = idInfo.isLimitAdTrackingEnabled() ? "NOT ENABLE" : idInfo.getId();

                }catch (Exception e) {
                    e.printStackTrace();
                }
                return advertId;
            }

            @Override
            protected void onPostExecute(String advertId) {
                // Null and the sentinel are treated the same: tracking is marked off and the
                // stored id is "", which is what launchDeviceService later sends.
                if (advertId == null || advertId.equals("NOT ENABLE")) {
                    RadioApplication.setAdvertisingIdEnable(false);
                    RadioApplication.setAdvertisingId("");
                } else {
                    RadioApplication.setAdvertisingIdEnable(true);
                    RadioApplication.setAdvertisingId(advertId);
                }

                // The next step runs whatever the lookup's outcome, so a missing id never blocks
                // startup.
                LounchFragment.this.getAudioContent();
            }
        }.execute();
    }

    /**
     * Retrofit enqueue runs the request off the main thread and delivers callbacks on it, so views
     * can be changed directly here.
     */
    private void getAudioContent(){

        RadioService service = ServiceFactory.RADIO_SERVICE.create();
        Call<AudioContent> call = service.getAudioContent();
        call.enqueue(new Callback<AudioContent>() {
            @Override
            public void onResponse(Call<AudioContent> call, Response<AudioContent> response) {
                try{
                    // Retrofit gives a null body for non-2xx responses, so an HTTP error lands in
                    // the no-data branch like an empty body.
                    if(response.body() != null){

                        ((MainActivity) getActivity()).setAudioContent(response.body());

                        // Only here does the chain continue; an exception from the cast or the
                        // setter also falls through to the no-data view.
                        LounchFragment.this.getCurrentIP();
                    } else {
                        LounchFragment.this.content.setVisibility(View.GONE);
                        LounchFragment.this.noData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e){
                    LounchFragment.this.content.setVisibility(View.GONE);
                    LounchFragment.this.noData.setVisibility(View.VISIBLE);
                }
                // Hidden after both branches and after an exception, so the overlay never stays up
                // once a response arrives.
                LounchFragment.this.loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<AudioContent> call, Throwable t) {
                LounchFragment.this.content.setVisibility(View.GONE);
                LounchFragment.this.noData.setVisibility(View.VISIBLE);
                LounchFragment.this.loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The IP is optional: success, empty body and failure all go on to device registration.
     */
    private void getCurrentIP() {
        IpService service = IpServiceFactory.IP_SERVICE.create();
        Call<Ip> call = service.getPublicIp();

        call.enqueue(new Callback<Ip>() {
            @Override
            public void onResponse(Call<Ip> call, Response<Ip> response) {
                // A null body skips setIp, leaving whatever MainActivity held before.
                if(response.body() != null){
                    ((MainActivity) getActivity()).setIp(response.body().getIp());
                }

                LounchFragment.this.launchDeviceService();
            }

            @Override
            public void onFailure(Call<Ip> call, Throwable t) {
                LounchFragment.this.launchDeviceService();
            }
        });
    }

    /**
     * The server's reply is ignored; both callbacks open the main app, so registration never
     * blocks startup.
     */
    public void launchDeviceService(){

        DeviceService service = ServiceFactory.DEVICE_SERVICE.create();
        // When tracking is off or the lookup failed, the advertising id sent here is "".
        DeviceRequest deviceRequest = new DeviceRequest(RadioApplication.getAdvertisingId(), Keys.SharedPreferenceKeys.RADIO_ID);
        Call<Void> call = service.storeDevice(deviceRequest);

        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                LounchFragment.this.openMainApp();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                LounchFragment.this.openMainApp();
            }
        });
    }

    /**
     * Reads the content stored by getAudioContent, which is only reached after that call
     * succeeded. Priority: discover flag "1", then radio flag "1", else podcasts. Example:
     * flag_discover "0", flag_radio "1" and 3 radios give RadiosFragment; with 1 radio,
     * RadioSongsFragment opens radios.get(0).
     */
    private void openMainApp(){

        if(((MainActivity) getActivity()).getAudioContent().getApp().getFlag_discover() != null && ((MainActivity) getActivity()).getAudioContent().getApp().getFlag_discover().equals("1")){
            try {
                // Any exception from this transaction is swallowed, so the method still goes on to
                // show the bottom app bar.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, DiscoverFragment.newInstance(), "DiscoverFragment").commit();
            } catch (Exception e){}
        } else if(((MainActivity) getActivity()).getAudioContent().getApp().getFlag_radio() != null && ((MainActivity) getActivity()).getAudioContent().getApp().getFlag_radio().equals("1")){

            // A list screen only appears for more than one radio; otherwise the first radio opens
            // directly.
            if(((MainActivity) getActivity()).getAudioContent().getResources().getRadios().size() > 1){
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, RadiosFragment.newInstance(), "RadiosFragment").commit();
            } else {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, RadioSongsFragment.newInstance((MainActivity) getActivity(), ((MainActivity) getActivity()).getAudioContent().getResources().getRadios().get(0), ""), "RadioSongsFragment").commit();
            }
        } else {
            // Same rule for podcasts: more than one shows the list, otherwise the first podcast's
            // episodes open with null extra arguments.
            if(((MainActivity) getActivity()).getAudioContent().getResources().getPodcasts().size() > 1){
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, PodcastFragment.newInstance(), "PodcastFragment").commit();
            } else {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, PodcastEpisodesFragment.newInstance((MainActivity) getActivity(), ((MainActivity) getActivity()).getAudioContent().getResources().getPodcasts().get(0), null, null), "PodcastEpisodesFragment").commit();
            }
        }

        ((MainActivity) getActivity()).showBottomAppBar();

    }
}
