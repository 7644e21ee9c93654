/*
 * Body of the device registration. Gson writes the fields under their snake_case names, as in
 * {"advertising_id":"","radio_id":"62"}.
 */
package com.nordedor.podcast.service.request;

public class DeviceRequest {

    private String advertising_id;
    private String radio_id;

    public DeviceRequest(String advertisingId, String radioId) {
        this.advertising_id = advertisingId;
        this.radio_id = radioId;
    }
}
