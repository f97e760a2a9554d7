// Stand-in for the CloudRail SDK's Dropbox service (short name b_2): a FolderCloud account "dropbox".
package com.prilaren.si.services;

import android.content.Context;

public class b_2 extends FolderCloud {
    public b_2(Context context, String clientId) {
        super(context, "dropbox", clientId);
    }
}
