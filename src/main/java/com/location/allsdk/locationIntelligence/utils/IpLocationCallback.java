/*
 * The IP lookup reports through one of two methods: a result that may be null, or a failure.
 */
package com.location.allsdk.locationIntelligence.utils;

import com.location.allsdk.locationIntelligence.models.IpLocationInfo;

/** Receives the IP location: the answer (null when there is none), or a failure to reach the service. */
public interface IpLocationCallback {
    void onLocation(IpLocationInfo info);

    void onFailure();
}
