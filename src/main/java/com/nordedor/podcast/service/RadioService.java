/*
 * Retrofit definition of the one request that fetches the app's audio content.
 */
package com.nordedor.podcast.service;

import com.nordedor.podcast.domain.AudioContent;
import com.nordedor.podcast.service.util.Keys;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RadioService {

    /**
     * The id is fixed at compile time, so a build only loads one app.
     */
    @GET("apps/" + Keys.SharedPreferenceKeys.RADIO_ID)
    Call<AudioContent> getAudioContent();
}
