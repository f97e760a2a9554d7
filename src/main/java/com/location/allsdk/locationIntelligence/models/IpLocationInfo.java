package com.location.allsdk.locationIntelligence.models;

/** The IP-location service's answer. */
public class IpLocationInfo {
}
