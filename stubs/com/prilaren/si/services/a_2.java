// Stand-in for the CloudRail SDK's Box service (short name a_2): a FolderCloud account "box".
package com.prilaren.si.services;

import android.content.Context;

public class a_2 extends FolderCloud {
    public a_2(Context context, String clientId) {
        super(context, "box", clientId);
    }
}
