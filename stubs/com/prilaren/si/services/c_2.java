// Stand-in for the CloudRail SDK's GoogleDrive service (short name c_2): a FolderCloud account "gdrive".
package com.prilaren.si.services;

import android.content.Context;

public class c_2 extends FolderCloud {
    public c_2(Context context, String clientId) {
        super(context, "gdrive", clientId);
    }
}
