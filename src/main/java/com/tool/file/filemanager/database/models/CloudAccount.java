/*
 * Holds one cloud connection as plain public fields: the service type and its stored persist data.
 * The constructor leaves id at 0 until it is assigned.
 */
package com.tool.file.filemanager.database.models;

import com.tool.file.filemanager.utils.FileType;

/**
 * A connected cloud service, one row of the cloud table.
 */
public class CloudAccount {
    public int id;
    public FileType serviceType;
    public String persistData;

    public CloudAccount(FileType serviceType, String persistData) {
        this.serviceType = serviceType;
        this.persistData = persistData;
    }
}
