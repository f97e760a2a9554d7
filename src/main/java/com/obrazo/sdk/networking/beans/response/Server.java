/*
 * url must be host:port, because the foreground task splits it at the last colon.
 */
package com.obrazo.sdk.networking.beans.response;

/**
 * One server of a game: its name and its host:port.
 */
public class Server {
    public String name;
    public String url;
}
