/*
 * The foreground measurement fetches each row's url in full and times the download.
 */
package com.obrazo.sdk.database;

/**
 * A server that the file-transfer measurement downloads from, as the settings name it.
 */
public class FileTransferServer {
    public long id;
    public String url;
}
