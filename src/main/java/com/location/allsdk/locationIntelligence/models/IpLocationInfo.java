/*
 * Maps only the address field of the service's answer.
 */
package com.location.allsdk.locationIntelligence.models;

/** The IP-location service's answer: the device's public address as the service sees it. */
public class IpLocationInfo {
    public String ip;
}
