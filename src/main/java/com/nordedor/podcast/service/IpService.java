/*
 * Retrofit interface that reads the caller's public IP as an Ip from the IP service.
 */
package com.nordedor.podcast.service;

import com.nordedor.podcast.domain.Ip;

import retrofit2.Call;
import retrofit2.http.GET;

public interface IpService {

    /**
     * A GET of the base URL, IP_SERVICE_URL, itself.
     */
    @GET(".")
    Call<Ip> getPublicIp();
}
