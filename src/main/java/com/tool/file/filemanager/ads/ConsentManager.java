/*
 * Wraps a consent information object and starts consent updates and form showing. The singleton
 * from getInstance keeps the object that AppOpenManagerNew reads before it shows an ad.
 * requestConsent and updateConsent mark the object, store the request params in its h field and
 * queue an update task; requestConsent's follow-up is PemKeyCallback, which reports to a
 * ConsentListener. loadAndShowForm works on its own lookups and later reuses the params stored in
 * h when it queues a retry.
 */
package com.tool.file.filemanager.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bumptech.glide.load.model.v;
import com.obrazo.sdk.workers.s0;
import com.google.android.gms.ads.internal.util.e0;
import com.google.android.gms.ads.internal.util.i;
import com.google.android.gms.common.api.internal.u0;
import com.google.android.gms.internal.consent_sdk.j1;
import com.google.android.gms.internal.consent_sdk.n1;
import com.google.android.gms.internal.consent_sdk.o1;
import com.google.android.gms.internal.consent_sdk.p0;
import com.google.android.gms.internal.consent_sdk.s;
import com.google.android.gms.internal.consent_sdk.t;
import com.google.android.gms.internal.consent_sdk.z;
import com.google.android.ump.b_2;
import com.google.android.ump.c_2;
import com.google.android.ump.d_2;
import com.google.android.ump.e;
import com.google.android.ump.f;
import com.google.firebase.crashlytics.internal.common.i0;

public final class ConsentManager {

    /**
     * Set once by getInstance and never reset.
     */
    public static ConsentManager instance;
    public final j1 consentInfo;

    public ConsentManager(Context context) {
        this.consentInfo = z.a(context).b();
    }

    /**
     * Not synchronized; the context given on the first call is the one used, and contexts passed
     * later are ignored.
     */
    public static ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    public static void loadAndShowForm(Activity activity, b_2.a_2 callback) {
        t consentForm = z.a(activity).c();
        p0.a();
        j1 consentInfo = z.a(activity).b();
        // With no consent info object, the callback is handed to a runnable posted through p0.a
        // and nothing more happens.
        if (consentInfo == null) {
            p0.a.post(new s0(4, callback));
            return;
        }

        // Both branches end the method: a() equal to 2 posts one runnable, otherwise the form's
        // dialog is shown or, if it is absent, another runnable is posted.
        if (consentInfo.c.c.get() != null || consentInfo.a() == 2) {
            if (consentInfo.a() == 2) {
                p0.a.post(new com.bumptech.glide.load.engine.b_2(2, callback));
            } else {
                b_2 dialog = (b_2) consentForm.d.get();
                if (dialog == null) {
                    p0.a.post(new s(0, callback));
                } else {
                    dialog.a(activity, callback);
                    // After dialog.a is called, a follow-up task on consentForm is queued through
                    // consentForm.b.
                    u0 afterShowTask = new u0(1, consentForm);
                    consentForm.b.execute(afterShowTask);
                }
            }
            return;
        }

        // Unlike the branches above, posting here does not end the method, and a retry may still
        // be queued below.
        p0.a.post(new i(3, callback));

        if (consentInfo.c()) {
            boolean isRetryInProgress;
            // g is read while holding consentInfo.e, so the value written by another thread under
            // that lock is seen.
            synchronized (consentInfo.e) {
                isRetryInProgress = consentInfo.g;
            }
            if (!isRetryInProgress) {
                // b(true) is called before the task is built, and the task reuses the params
                // stored in h by requestConsent or updateConsent.
                consentInfo.b(true);
                e params = consentInfo.h;
                v successListener = new v(12, consentInfo);
                e0 failureListener = new e0(10, consentInfo);
                o1 updater = consentInfo.b;
                n1 updateTask = new n1(updater, activity, params, successListener, failureListener);
                updater.c.execute(updateTask);
                return;
            }
        }

        // Reached when c() is false or g was true; only this warning is added to the runnable
        // already posted.
        Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" +
                consentInfo.c() +
                ", retryRequestIsInProgress=" +
                consentInfo.d());
    }

    /**
     * The builder's a is set to null before the params are built.
     */
    public void requestConsent(Activity activity, final ConsentListener listener) {
        e.a_2 builder = new e.a_2();
        builder.a = null;
        e params = new e(builder);
        j1 consentInfo = this.consentInfo;
        // Gets the activity as target and listener as source, so its m() passes that activity and
        // a listener forwarding to onConsentDone into com.google.android.ump.g.a.
        d_2 formCallback = new PemKeyCallback(activity, listener);
        i0 informationListener = new i0(listener);
        // f is set under lock d and the params are kept in h before the task is queued, so a later
        // loadAndShowForm retry can reuse them.
        synchronized (consentInfo.d) {
            consentInfo.f = true;
        }
        consentInfo.h = params;
        o1 updater = consentInfo.b;
        n1 permit = new n1(updater, activity, params, formCallback, informationListener);
        updater.c.execute(permit);
    }

    /**
     * Queues the same update as requestConsent but with the two no-op callbacks, so no listener
     * hears the outcome and no form step follows.
     */
    public void updateConsent(Activity activity) {
        e.a_2 builder = new e.a_2();
        builder.a = null;
        e params = new e(builder);
        j1 consentInfo = this.consentInfo;
        d_2 formCallback = new NoOpConsentCallback();
        c_2 informationListener = new NoOpConsentErrorListener();
        synchronized (consentInfo.d) {
            consentInfo.f = true;
        }
        consentInfo.h = params;
        o1 updater = consentInfo.b;
        n1 updateTask = new n1(updater, activity, params, formCallback, informationListener);
        updater.c.execute(updateTask);
    }

    /**
     * Called with the value that the dismiss listener in PemKeyCallback.m receives.
     */
    public interface ConsentListener {
        void onConsentDone(f formError);
    }
}
