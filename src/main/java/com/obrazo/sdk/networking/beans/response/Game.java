/*
 * servers is stored as one JSON text column; the foreground task treats a null isHidden as not
 * hidden.
 */
package com.obrazo.sdk.networking.beans.response;

import java.util.List;

/**
 * A game whose servers' latency is measured, as the settings name it.
 */
public class Game {
    public long id;
    public String name;
    public Boolean isHidden;
    public String subtitle;
    public List<Server> servers;
}
