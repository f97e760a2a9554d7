/*
 * Shows an app open ad each time the observed lifecycle starts, while activity lifecycle callbacks
 * track the current activity. onStart uses currentActivity to skip the splash, permission and
 * language screens and to choose where to show. If an ad is held and none is showing, onStart
 * attaches an AppOpenAdShowCallback and shows the ad; otherwise it calls loadAd. The static
 * adShowing flag is shared with that callback, which resets it, and in B0 also clears the held ad
 * before asking for another. AppOpenManager_LifecycleAdapter delivers ON_START here.
 */
package com.tool.file.filemanager.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.tool.file.filemanager.AppGlobals;
import com.tool.file.filemanager.AskPermissionActivity;
import com.tool.file.filemanager.Cloud.PreferenceStore;
import com.tool.file.filemanager.activities.Home_activity_main;
import com.tool.file.filemanager.activities.LanguageSelectActivity;
import com.tool.file.filemanager.activities.SplashActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Is an ad shown
     */
    public static boolean adShowing;
    public AppOpenAd appOpenAd;
    /**
     * Set on create, start and resume, and set to null when any activity is destroyed, even one
     * that is not current, so onStart can see null.
     */
    public Activity currentActivity;

    /**
     * Ad initialization
     */
    public final void loadAd() {
        // A held ad is never replaced; callers must clear appOpenAd before a new ad can be
        // fetched.
        if (appOpenAd != null) {
            return;
        }
        // E0 stores the delivered object as the held ad for the next onStart; C0 only logs,
        // leaving appOpenAd null.
        AppOpenAd.a_3 callback = new AppOpenAd.a_3(6) {
            @Override
            public final void E0(Object o) {
                appOpenAd = (AppOpenAd) o;
            }

            @Override
            public final void C0(LoadAdError loadAdError) {
                Log.e("AAA", "onAdFailedToLoad: appOpenAd ==> " + loadAdError.b);
            }
        };

        HashSet<String> keywordSet = new HashSet<>();
        new Bundle();
        HashMap<String, Object> extrasMap = new HashMap<>();
        HashSet<String> testDeviceIds = new HashSet<>();
        new Bundle();
        HashSet<String> exclusionSet = new HashSet<>();
        new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        Collections.unmodifiableSet(keywordSet);
        Collections.unmodifiableMap(extrasMap);
        Collections.unmodifiableSet(testDeviceIds);
        Collections.unmodifiableSet(exclusionSet);
        // the request is never sent: this path always ends in a NullPointerException
        throw null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // These three screens never get an ad; the check uses the activity last seen by the
        // callbacks below.
        if (currentActivity instanceof SplashActivity
                || currentActivity instanceof AskPermissionActivity
                || currentActivity instanceof LanguageSelectActivity) {
            return;
        }
        Log.d("AppOpenManager", "ADSSSS:" + adShowing + "::::" + (appOpenAd != null));
        System.out.println("AD OPEN LOADED : " + adShowing);
        System.out.println("AD OPEN LOADED : " + (appOpenAd != null));

        // adShowing blocks a second show while one is on screen; AppOpenAdShowCallback sets it
        // back to false.
        if (!adShowing) {
            if (appOpenAd != null) {
                Log.d("AppOpenManager", "Will show ad.");
                // The callback is set before show so its handlers cover this showing.
                AppOpenAdShowCallback fullScreenContentCallback = new AppOpenAdShowCallback(this);
                Log.d("AppOpenManager", String.valueOf(currentActivity));
                appOpenAd.d(fullScreenContentCallback);
                appOpenAd.show(currentActivity);
                // Set right after show, before any callback reports, so a quick second ON_START
                // does not show the ad again.
                adShowing = true;
            } else {
                Log.d("AppOpenManager", "Can not show ad.");
                // With no ad held, this start shows nothing and only asks for a load.
                loadAd();
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
        Log.e("ONBACKKKKKK", "BACKKKK:6666");
        System.out.println("AD OPEN LOADED : " + adShowing);
        System.out.println("AD OPEN LOADED : " + AppGlobals.appOpenLoaded);
        System.out.println("AD OPEN LOADED : " + (appOpenAd != null));

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Tests currentActivity, not the stopped activity, so the preference is written whenever
        // the home screen is current at the moment any activity stops.
        if (currentActivity instanceof Home_activity_main) {
            PreferenceStore.setPreference(activity, "IS_FIRST_TIME_HOME_SCREEN_NATIVE_AD_VISIBILITY", Boolean.TRUE);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        currentActivity = null;
    }
}
