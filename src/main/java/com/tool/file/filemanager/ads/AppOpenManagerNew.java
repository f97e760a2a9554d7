/*
 * Singleton that loads and shows app open ads, gated by an enable flag, network state, stored
 * consent status and screen lock state. loadAd keeps at most one request in flight and stores the
 * result in appOpenAd. onStart, delivered by AppOpenManagerNew_LifecycleAdapter, shows the held ad
 * over currentActivity, or starts a load when none is held. AppOpenAdNewShowCallback shares the
 * static isShowingAd flag and clears appOpenAd after a showing, so a fresh load can begin.
 * Activity lifecycle callbacks keep currentActivity up to date, and onActivityPaused records
 * whether another package's task is on top.
 */
package com.tool.file.filemanager.ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.consent_sdk.j1;
import com.tool.file.filemanager.AppGlobals;
import com.tool.file.filemanager.AskPermissionActivity;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.LanguageSelectActivity;
import com.tool.file.filemanager.activities.SplashActivity;

import java.text.SimpleDateFormat;
import java.util.List;

public class AppOpenManagerNew implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static so AppOpenAdNewShowCallback can set and clear it; true from show until that callback
     * reports an end or error.
     */
    public static boolean isShowingAd = false;
    /**
     * When false, loadAd and the showing branch of onStart stop before any load or show.
     */
    public static boolean isAppOpenEnabled = true;
    /**
     * Created lazily by the synchronized getInstance; volatile so a written instance is visible to
     * other threads.
     */
    public static volatile AppOpenManagerNew instance = null;
    public AppOpenAd appOpenAd = null;
    /**
     * Replaced by a new callback on each request that passes the checks in loadAd.
     */
    public AppOpenAd.a_3 loadCallback;
    public Activity currentActivity;
    /**
     * Not assigned in this class; loadAd, onStart and onActivityPaused read it for system
     * services, strings, consent and the package name.
     */
    public Application application;
    public boolean isAppInForeground = true;
    /**
     * True from the start of a request until either callback runs, so overlapping loadAd calls
     * send only one request.
     */
    public boolean isLoading = false;

    private AppOpenManagerNew() {
    }

    public static synchronized AppOpenManagerNew getInstance() {
        if (instance == null) {
            instance = new AppOpenManagerNew();
        }
        return instance;
    }

    public void loadAd(final String adId) {
        try {
            // Each early return leaves isLoading and appOpenAd untouched, so a later call can try
            // again.
            if (!isAppOpenEnabled)
                return;
            try {
                // No active network, or one not connected, means no request; if the connectivity
                // lookup throws, the stack trace is printed and the call ends.
                NetworkInfo activeNetwork = ((ConnectivityManager)
                        application.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (activeNetwork == null)
                    return;
                if (!activeNetwork.isConnected())
                    return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (isLoading)
                return;

            // A held ad is kept until AppOpenAdNewShowCallback clears it after a showing.
            if (appOpenAd != null) {
                return;
            }

            // Set before the request is sent, so calls made before a callback arrives return at
            // the check above.
            isLoading = true;
            Log.d("AppOpenManagerNew", "onLOadStart");
            // Both outcomes reset isLoading; a failed load leaves appOpenAd null, so the next
            // onStart starts a new request.
            loadCallback = new AppOpenAd.a_3(6) {
                @Override
                public final void E0(Object o) {
                    AppOpenAd ad = (AppOpenAd) o;
                    appOpenAd = ad;
                    isLoading = false;
                    Log.d("AppOpenManagerNew", "onAdLoaded: " + ad.a());
                }

                @Override
                public final void C0(LoadAdError loadAdError) {
                    isLoading = false;
                    System.out.println("AD OPEN LOADED : " + loadAdError.b);
                    Log.e("AppOpenManagerNew", "::ERRR" + loadAdError.b + "::" + loadAdError.a);
                }
            };

            Log.e("AppOpenManagerNew", "Req");
            // A request built from an empty builder, with no keywords or extras.
            AdRequest request = new AdRequest(new AdRequest.Builder());
            AppOpenAd.c(application, adId, request, loadCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // False only after ScreenOnOffReceiver saw the screen go off; that next ON_START takes the
        // else branch, shows nothing and sets the flag back to true.
        if (AppGlobals.screenNotLocked) {
            if (currentActivity instanceof SplashActivity
                    || currentActivity instanceof AskPermissionActivity
                    || currentActivity instanceof LanguageSelectActivity
            ) {
                return;
            }
            if (!isAppOpenEnabled) {
                return;
            }
            int status = 0;
            Log.d("AppOpenManagerNew", "ADSSSS:" + isShowingAd + "::::" + (appOpenAd != null) + "::::");
            Log.e("AppOpenManagerNew", "SHOW_IF_AD_AVAILABLE >>> IS_SCREEN_LOCKED_NOT >>> " + AppGlobals.screenNotLocked);

            if (isAppOpenEnabled) {
                j1 consentInformation = ConsentManager.getInstance(application).consentInfo;
                // When c() is false, status stays 0, so neither a show nor a load happens on this
                // start.
                if (consentInformation.c()) {
                    status = consentInformation.a.b.getInt("consent_status", 0);
                }
                // Only stored status values 1 and 3 allow showing or loading; any other value,
                // such as 0, does neither.
                if (status == 1 || status == 3) {
                    if (!isShowingAd && AppGlobals.screenNotLocked) {
                        if (appOpenAd != null) {
                            Log.e("AppOpenManagerNew", "Will show ad.");
                            // Attached before show so the callback can reset isShowingAd and
                            // reload after this showing.
                            AppOpenAdNewShowCallback fullScreenContentCallback = new AppOpenAdNewShowCallback(this);
                            Log.e("AppOpenManagerNew", String.valueOf(currentActivity));
                            appOpenAd.d(fullScreenContentCallback);
                            appOpenAd.show(currentActivity);
                            // Set right after show, so a quick second ON_START does not show the
                            // same ad again.
                            isShowingAd = true;
                        } else if (appOpenAd == null) {
                            Log.d("AppOpenManagerNew", "Can not show ad.");
                            loadAd(application.getString(R.string.app_open_id));
                        }
                    }
                }
            }
        } else {
            AppGlobals.screenNotLocked = true;
        }

    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        this.currentActivity = activity;
        Log.d("onActivityResumed", "BACKKKK:6666");
        System.out.println("AD OPEN LOADED : " + isShowingAd);
        System.out.println("AD OPEN LOADED : " + (appOpenAd != null));

    }

    @Override
    public void onActivityPostResumed(@NonNull Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // The paused activity stays current until another callback replaces it.
        this.currentActivity = activity;
        // the app counts as left when the top task belongs to another package
        boolean inForeground = true;
        // getRunningTasks(1) asks for the top task only; an exception or an empty list leaves
        // inForeground true.
        try {
            List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager)
                    application.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
            if (!runningTasks.isEmpty()) {
                ComponentName topActivity = runningTasks.get(0).topActivity;
                if (application != null && topActivity != null
                        && !topActivity.getPackageName().equals(application.getPackageName())) {
                    inForeground = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Leaving only records the state; returning to this app's own task sets the flag back to
        // true below.
        if (!inForeground) {
            isAppInForeground = false;
            return;
        }
        if (!isAppInForeground) {
            SimpleDateFormat dateFormat = AppGlobals.dateFormat;
        }
        isAppInForeground = true;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared on every destroy, even of an activity that is not current, so currentActivity
        // can be null when onStart runs.
        currentActivity = null;

    }

}
