// Short name used by the app for WorkManager's WorkManagerImpl: j(context) = getInstance, c = enqueue,
// k(id) = the work's WorkInfo as LiveData, whose d(owner, observer) = observe.
package androidx.work.impl;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import java.util.UUID;

public final class f0 {
    private final WorkManager manager;

    private f0(WorkManager manager) {
        this.manager = manager;
    }

    public static f0 j(Context context) {
        return new f0(WorkManager.getInstance(context));
    }

    public void c(WorkRequest request) {
        manager.enqueue(request);
    }

    public Info k(UUID id) {
        Info info = new Info();
        info.addSource(manager.getWorkInfoByIdLiveData(id), info::setValue);
        return info;
    }

    public static final class Info extends MediatorLiveData<WorkInfo> {
        public void d(LifecycleOwner owner, Observer<WorkInfo> observer) {
            observe(owner, observer);
        }
    }
}
