// Short name for a merged Runnable: kind 0 is the User Messaging Platform's "no form available" report to a dismiss listener; kind 2 is SMB_Connection's delayed task after the network list is shown again.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.b_2;
import com.google.android.ump.f;
import com.tool.file.filemanager.activities.SMB_Connection;

public final class s implements Runnable {
    public final int kind;
    public final Object owner;

    public s(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((b_2.a_2) owner).a(new f(3, "No available form can be built."));
                break;
            case 2:
                // Back at the network list, back and home may finish the activity again
                // (openLanFragment cleared canFinish).
                ((SMB_Connection) owner).canFinish = true;
                break;
            default:
                break;
        }
    }
}
