// Stand-in for the CloudRail SDK's OneDrive service (short name d_2): a FolderCloud account "onedrive".
package com.prilaren.si.services;

import android.content.Context;

public class d_2 extends FolderCloud {
    public d_2(Context context, String clientId) {
        super(context, "onedrive", clientId);
    }
}
