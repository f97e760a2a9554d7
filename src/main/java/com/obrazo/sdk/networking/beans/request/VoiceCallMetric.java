/*
 * Adds an int call state and a network type string to BaseMetric's columns.
 */
package com.obrazo.sdk.networking.beans.request;

/**
 * A voice call in progress: the call state and the voice network type.
 */
public class VoiceCallMetric extends BaseMetric {
    public int callState;
    public String voiceNetworkType;
}
