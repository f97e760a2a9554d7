/*
 * Declares a single Retrofit GET on the relative path json, which resolves against the base URL of
 * the Retrofit instance that creates it.
 */
package com.location.allsdk.locationIntelligence.network;

import com.location.allsdk.locationIntelligence.models.IpLocationInfo;

import retrofit2.Call;
import retrofit2.http.GET;

/** The IP-location service (Retrofit): the location of the address that the request comes from. */
public interface IpLocationApi {
    @GET("json")
    Call<IpLocationInfo> getIpLocation();
}
