/*
 * Pairs each service interface with a system property name and a fallback URL from Keys, and turns
 * that pair into a Gson-backed Retrofit proxy on demand.
 */
package com.nordedor.podcast.service;

import com.nordedor.podcast.service.util.Keys;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a Retrofit proxy of one service interface. The base URL is read from a system property
 * on each call, so that a run can point the app at a server on this machine.
 */
public class ServiceFactory<T> {

    /**
     * Both factories read service.domain, so setting that one property redirects content requests
     * and device registration together.
     */
    public static final ServiceFactory<RadioService> RADIO_SERVICE = new ServiceFactory<>(RadioService.class, "service.domain", Keys.SharedPreferenceKeys.SERVICE_DOMAIN);
    public static final ServiceFactory<DeviceService> DEVICE_SERVICE = new ServiceFactory<>(DeviceService.class, "service.domain", Keys.SharedPreferenceKeys.SERVICE_DOMAIN);

    private final Class<T> service;
    private final String property;
    private final String defaultUrl;

    public ServiceFactory(Class<T> service, String property, String defaultUrl) {
        this.service = service;
        this.property = property;
        this.defaultUrl = defaultUrl;
    }

    public T create() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(this.property, this.defaultUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(this.service);
    }
}
