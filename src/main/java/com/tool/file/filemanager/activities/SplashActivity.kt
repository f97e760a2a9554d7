/*
 * Runs the app's first screen. It sets window colors and theme, logs launch analytics, prepares
 * ads and consent, and then either opens home after a short delay or waits for the start button.
 * The start button asks for notifications through Dexter on API 33 and above, or otherwise asks
 * for fine location directly under request code 202. Location is followed by all-files access
 * through the system settings screen under request code 203. Results come back through
 * onRequestPermissionsResult, onActivityResult and an app-ops watcher, and each of these can end
 * in navigateNext, which opens the language picker or home. Most fields are lateinit and assigned
 * in onCreate, so the other methods assume onCreate has run.
 */
package com.tool.file.filemanager.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.internal.client.o2
import com.google.android.gms.internal.consent_sdk.j1
import com.google.android.ump.FormError
import com.google.firebase.analytics.FirebaseAnalytics
import com.karumi.dexter.Dexter
import com.location.allsdk.LocationSdk
import com.location.allsdk.PreferencesManager
import com.tool.file.filemanager.Cloud.PreferenceStore
import com.tool.file.filemanager.KeyboardUtils
import com.tool.file.filemanager.LocaleHelper
import com.tool.file.filemanager.R
import com.tool.file.filemanager.ads.AdmobAdManager
import com.tool.file.filemanager.ads.AppOpenManagerNew
import com.tool.file.filemanager.ads.ConsentManager
import com.tool.file.filemanager.activities.superclasses.SystemBarsActivity
import com.tool.file.filemanager.databinding.ActivitySplashBinding
import com.tool.file.filemanager.utils.application.AppConfig

/**
 * The class receives the consent outcome through onConsentDone, which it overrides from
 * ConsentManager.ConsentListener.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : SystemBarsActivity(), ConsentManager.ConsentListener {

    /**
     * Its preferences and editor hold the first and privacy_accepted flags read and written in
     * onCreate.
     */
    lateinit var prefs: KeyboardUtils
    /**
     * Given setLocationOn(true) when fine location is granted under request 202.
     */
    lateinit var preferencesManager: PreferencesManager
    /**
     * Created in onCreate on the main thread and used to post the 1000 ms delayed launch of home.
     */
    lateinit var handler: Handler
    /**
     * Assigned only when a network is available in onCreate, yet onConsentDone reads it when there
     * is no form error.
     */
    lateinit var consentManager: ConsentManager
    /**
     * Created in onCreate; onConsentDone dismisses it before acting on the consent result.
     */
    lateinit var dialog: Dialog

    /**
     * Inflated in onCreate before setContentView; every view access in this class goes through it
     * except the app name lookup.
     */
    lateinit var binding: ActivitySplashBinding

    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Its SDKs start in onRequestPermissionsResult once fine location is granted.
     */
    lateinit var locationSdk: LocationSdk
    /**
     * Assigned at the end of onCreate together with the listener below.
     */
    lateinit var appOpsManager: AppOpsManager
    /**
     * Registered only in the granted 202 branch; navigateNext and onDestroy stop it, and both
     * check isInitialized because it is lateinit.
     */
    lateinit var opChangedListener: AppOpsManager.OnOpChangedListener

    /**
     * Routes after consent. On API 30 and up, storage counts as granted only when the app is the
     * external storage manager; below that, both WRITE and READ external storage must be granted.
     */
    fun checkStoragePermissionAndProceed() {
        val storagePermissionGranted = if (Build.VERSION.SDK_INT > 29) {
            android.os.Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(applicationContext,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }

        // Without storage access, the splash layer is hidden and the permission request chain
        // starts.
        if (!storagePermissionGranted) {

            binding.rlSplash.visibility = View.GONE
            requestLocationPermissionIfNeeded()
        } else if(ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ){
            requestLocationPermissionIfNeeded()
        } else {

            // Reached only when storage is granted and fine location is not. The splash shows,
            // home opens after 1000 ms with isShowAds true, and finish drops this screen from the
            // back stack.
            binding.rlSplash.visibility = View.VISIBLE
            binding.mainStoragePermission.visibility = View.GONE
            handler.postDelayed({
                val intent = Intent(this, Home_activity_main::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("isShowAds", true)
                startActivity(intent)
                finish()
            }, 1000)
        }
    }

    /**
     * Returns true only when both fine location and read external storage are granted. Otherwise
     * it asks only for fine location under code 202 and returns false, so callers must read false
     * as waiting for onRequestPermissionsResult, not as a denial.
     */
    fun ensureLocationPermission(): Boolean {
        if (
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                202,
            )
            return false
        }
    }

    /**
     * Spread into Dexter's withPermissions, which is only reached on API 33 and above, where
     * POST_NOTIFICATIONS exists.
     */
    val permissions =
        arrayOf(
            Manifest.permission.POST_NOTIFICATIONS
        )


    /**
     * Uses the PURMISSION_COUNT counter in the rateus preferences to choose a prompt. For example,
     * a count of 0 or 1 on API 33+ runs the Dexter notification check and hands it the count,
     * while a count of 2 or more, or an older API, asks for fine location directly.
     */
    fun requestLocationPermissionIfNeeded() {
        val preferences = getSharedPreferences("rateus", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        // A missing key reads as 0, so a first run on API 33+ takes the notification branch.
        val permissionCount = preferences.getInt("PURMISSION_COUNT", 0)


        if (permissionCount < 2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Dexter.withContext(this)
                    .withPermissions(*permissions)
                    .withListener(
                        PermissionsListener(
                            this,
                            permissionCount
                        )
                    )
                    .check()
            } else ensureLocationPermission()
        } else {
            ensureLocationPermission()
        }
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Consent is only requested with a network. Without one, consentManager stays
        // uninitialized.
        if (AdmobAdManager.isNetworkAvailable(this)) {
            consentManager = ConsentManager.getInstance(applicationContext)
            consentManager.updateConsent(this)
        }

        val window: Window = getWindow()
        // Drawing the system bar background with translucency cleared is what lets the
        // statusBarColor assignments below take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        if (androidx.profileinstaller.g.a(
                getAppTheme(),
                1
            )
        ) { //For light theme
            // The check with 1 sets dark status icons on a white bar and hides navigation in
            // sticky immersive mode. Any other value removes only the light-status bit from the
            // current flags, keeps the rest, and adds hide-navigation.
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        } else {

            window.decorView.systemUiVisibility =
                (window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()) or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            window.statusBarColor = ContextCompat.getColor(this, R.color.holo_dark_background)
        }

        // A separate chain of checks picks the window background and style. setTheme runs before
        // setContentView, so the inflated layout uses the chosen style.
        if (androidx.profileinstaller.g.a(
                getAppTheme(),
                2
            )
        ) { //For dark theme
            window.setBackgroundDrawableResource(R.color.holo_dark_background)
            setTheme(R.style.aboutDark)
        } else if (androidx.profileinstaller.g.a(
                getAppTheme(),
                5
            )
        ) { //For black theme
            window.setBackgroundDrawableResource(android.R.color.black)
            setTheme(R.style.aboutBlack)
        } else { //For white theme
            window.setBackgroundDrawableResource(android.R.color.white)
            setTheme(R.style.aboutLight)
        }
        LocaleHelper.applyLanguage(this)

        binding = ActivitySplashBinding.inflate(layoutInflater)

        locationSdk = LocationSdk(this)

        setContentView(binding.root)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        handler = Handler()
        dialog = Dialog(this)
        val config = application as AppConfig

        // The checks with 2 or 5 also turn the app name white. findViewById finds the view here
        // because setContentView already ran.
        if (androidx.profileinstaller.g.a(
                getAppTheme(),
                2
            ) || androidx.profileinstaller.g.a(
                getAppTheme(),
                5
            )
        ) {
            findViewById<TextView>(R.id.tvAppName).setTextColor(ContextCompat.getColor(this, R.color.white))
        }
        MobileAds.initialize(this@SplashActivity)

        prefs = KeyboardUtils(this@SplashActivity)
        preferencesManager = PreferencesManager(this@SplashActivity)
        // The new-user event fires only while the first flag is unset. The flag is then committed
        // synchronously, and view_splash_repeat is logged on every launch, the first included.
        if (!prefs.preferences.getBoolean("first", false)) {
            firebaseAnalytics.a(
                null,
                "view_splash_new"
            )
        }
        prefs.editor.putBoolean("first", true).commit()
        firebaseAnalytics.a(
            null,
            "view_splash_repeat"
        )

        // The device id list builds a configuration object, which is assigned while synchronized
        // on a field of the settings object.
        val testDeviceIds =
            ArrayList(listOf("908962D2037F4C3AF639637EE5C6EF4C"))
        val configuration =
            com.google.android.gms.ads.l(testDeviceIds)
        val mobileAdsSettings = o2.b()
        synchronized(mobileAdsSettings.e) {
            mobileAdsSettings.g = configuration
        }

        // Reads the stored flag with false as the default. The cast relies on the preference being
        // stored as a Boolean.
        val nativeAdVisible = PreferenceStore.getPreference(
            this@SplashActivity,
            Boolean::class.javaObjectType, "IS_FIRST_TIME_HOME_SCREEN_NATIVE_AD_VISIBILITY", false
        ) as Boolean
        // An interstitial is preloaded only when that flag is true.
        if (nativeAdVisible) {
            AdmobAdManager.loadInterstitialAd(
                this@SplashActivity,
                getString(R.string.interstitial_id)
            )
        }

        // Every splash start sets the shared app-open flag to false.
        AppOpenManagerNew.isAppOpenEnabled = false

        if (getSharedPreferences("SHARED_PREFS", Context.MODE_PRIVATE).getInt(
                "SHARED_PREFS_STICKER_IDENTIFIER",
                6
            ).toString() == null || getSharedPreferences(
                "SHARED_PREFS",
                Context.MODE_PRIVATE
            ).getInt(
                "SHARED_PREFS_STICKER_IDENTIFIER",
                6
            ).toString().equals(
                "", ignoreCase = true
            )
        ) {
            val edit = getSharedPreferences("SHARED_PREFS", Context.MODE_PRIVATE).edit()
            edit.putInt("SHARED_PREFS_STICKER_IDENTIFIER", 1)
            edit.commit()
        }



        // A stored privacy_accepted flag skips the start button: the splash shows and home opens
        // after 1000 ms. The rest of onCreate still runs, so the button, spans and op listener are
        // set up either way.
        if (prefs.preferences.getBoolean("privacy_accepted", false)) {
            binding.rlSplash.visibility = View.VISIBLE
            binding.mainStoragePermission.visibility = View.GONE
            handler.postDelayed({
                val intent = Intent(this, Home_activity_main::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("isShowAds", true)
                startActivity(intent)
                finish()
            }, 1000)
        }


        // The button passes a fixed count of 2 to PermissionsListener, where
        // requestLocationPermissionIfNeeded passes the stored count. onSameThread has Dexter
        // deliver the listener callbacks on this thread.
        binding.startButton.setOnClickListener {

            firebaseAnalytics.a(
                null,
                "splash_start_now"
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Dexter.withContext(this)
                    .withPermissions(*permissions)
                    .withListener(
                        PermissionsListener(
                            this,
                            2
                        )
                    ).onSameThread()
                    .check()
            } else ensureLocationPermission()
        }

        val splashStoragePermissionTxt: String =
            getResources().getString(R.string.grant_storage_location)

        val policyText = SpannableString(splashStoragePermissionTxt)

        // indexOf finds the first match, and both spans cover the 14 characters of Privacy Policy.
        // For example, a match at index 9 spans 9 to 23, end exclusive. The resource text must
        // contain that exact phrase for the range to be valid.
        val startIndexOfLink: Int =
            splashStoragePermissionTxt.indexOf("Privacy Policy")
        policyText.setSpan(
            ForegroundColorSpan(
                getResources().getColor(
                    R.color.black
                )
            ), startIndexOfLink, startIndexOfLink + 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        policyText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {

                val url = getString(R.string.privacy_policy)

                val browserIntent = Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        url
                    )
                )
                // NEW_TASK is added, and the first attempt targets one fixed browser package.
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                browserIntent.setPackage("com.android.chrome")
                try {
                    startActivity(browserIntent)
                } catch (ex: ActivityNotFoundException) {
                    // Chrome browser presumably not installed so allow user to choose instead
                    browserIntent.setPackage(null)
                    startActivity(browserIntent)
                }
            }

            // Runs whenever the span is drawn, giving the link the pp_color color and an
            // underline.
            public override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color =
                    getResources().getColor(
                        R.color.pp_color
                    )
                ds.isUnderlineText = true
            }
        }, startIndexOfLink, startIndexOfLink + 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvLocation.text = policyText
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan; without it,
        // onClick never fires.
        binding.tvLocation.movementMethod = LinkMovementMethod.getInstance()

        // The notification row shows only on API 33+, the same versions on which the start button
        // asks for notifications.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.llNotification.visibility = View.VISIBLE
        } else binding.llNotification.visibility = View.GONE


        appOpsManager = getSystemService(APP_OPS_SERVICE) as AppOpsManager
        // Called when an app op changes. It navigates on only when the op is
        // manage_external_storage, the API is 29+, and the check on this app's uid and package
        // returns 0.
        opChangedListener =
            AppOpsManager.OnOpChangedListener { op, _ ->
                if (op.equals(
                        "android:manage_external_storage"
                    ) && Build.VERSION.SDK_INT >= 29 && androidx.appcompat.widget.m0.a(
                        appOpsManager,
                        android.os.Process.myUid(),
                        packageName
                    ) == 0
                ) {
                    navigateNext()
                }
            }

    }


    /**
     * Goes on after the notification answer: fine location first, then all-files access on API 30+,
     * then the next screen.
     */
    fun continueLaunch() {
        // A false return means the 202 request is in flight, so this method stops and
        // onRequestPermissionsResult carries on.
        if (ensureLocationPermission()) {
            // No op watcher is registered on this path, so the 203 result in onActivityResult is
            // what continues the flow.
            if (Build.VERSION.SDK_INT > 29 && !Environment.isExternalStorageManager()) {
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.setData(Uri.fromParts("package", packageName, null))
                // A device without that screen goes on without it.
                try {
                    startActivityForResult(intent, 203)
                } catch (e: ActivityNotFoundException) {
                    navigateNext()
                }
            } else {
                navigateNext()
            }
        }
    }

    /**
     * Ends the first-run flow. It stops the op watcher so a later op change cannot navigate again,
     * stores privacy_accepted in the rateus preferences, and opens the language picker when no
     * language is stored, otherwise home.
     */
    fun navigateNext() {

        if (::opChangedListener.isInitialized) {
            appOpsManager.stopWatchingMode(opChangedListener)
        }


        val pref = getSharedPreferences(
            "rateus",
            Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        // The first-run steps are done: later starts take the fast path to home.
        editor.putBoolean("privacy_accepted", true).apply()
        // A missing key reads as an empty string. A blank value also counts as unset, so a stored
        // " " goes to the picker.
        val selectedLanguage = pref.getString("selected_language", "")
        println("selected language : $selectedLanguage")

        val intent: Intent = if (
            selectedLanguage == null || selectedLanguage.trim().isEmpty()
        ) {

            val intent =
                Intent(
                    this@SplashActivity,
                    LanguageSelectActivity::class.java
                )
            intent.putExtra("isFromSetting", false)
            intent.putExtra("isShowAds", true)
            // The launch intent's data is forwarded to the picker. Unlike the home intent, the
            // picker intent gets no NEW_TASK flag.
            intent.data = getIntent().data
            intent
        } else {
            val intent =
                Intent(this@SplashActivity, Home_activity_main::class.java)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
            intent.putExtra("isShowAds", true)

            intent
        }
        // finish drops the splash from the back stack on both routes.
        startActivity(intent)
        finish()

    }

    /** An op watcher still registered (settings never answered) is released with the screen. */
    override fun onDestroy() {
        if (::opChangedListener.isInitialized) {
            appOpsManager.stopWatchingMode(opChangedListener)
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result from the all-files settings screen continues, whatever resultCode says, so
        // backing out without granting still moves on.
        if (requestCode == 203) {
            navigateNext()
            return
        }
    }

    /**
     * A form error still proceeds to the storage check. Without an error, the status reads as 0
     * unless the consent info check passes, and only status 1 or 3 proceeds, re-initializing
     * MobileAds first. Any other status leaves the screen as it is.
     */
    override fun onConsentDone(formError: com.google.android.ump.f?) {
        dialog.dismiss()
        if (formError != null) {
            checkStoragePermissionAndProceed()
        } else {
            val consentInfo: j1 = consentManager.consentInfo
            var consentStatus = 0
            if (consentInfo.c()) {
                consentStatus = consentInfo.a.b.getInt("consent_status", 0)
            }

            if (consentStatus == 1 || consentStatus == 3) {
                MobileAds.initialize(this)
                checkStoragePermissionAndProceed()
            }
        }
    }

    /**
     * Request code 101 goes straight to navigateNext, and 202 is the fine location answer. Other
     * codes do nothing beyond the call to super.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 101) {
            navigateNext()
        } else if (requestCode == 202) {
            // An empty grantResults, which the platform returns when a request is interrupted,
            // counts as a denial.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                firebaseAnalytics.a(
                    null,
                    "dialog_location_permission_allow"
                )
                // On a grant, the location flag is saved and the location SDKs start before the
                // storage step.
                preferencesManager.setLocationOn(true)
                locationSdk.initializeSdks()

                if (Build.VERSION.SDK_INT > 29) { //: Android 11+
                    if (!Environment.isExternalStorageManager()) {
                        try {
                            val intent =
                                Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                            intent.setData(
                                Uri.fromParts(
                                    "package",
                                    packageName,
                                    null
                                )
                            )
                            startActivityForResult(intent, 203)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            Log.e("SplashActivity", "isStoragePermissionGranted:$e")
                            // Without the settings screen no result or op change will come.
                            navigateNext()
                            // Returning here keeps the op watcher from being registered for an
                            // activity that is already finishing.
                            return
                        }
                        // Watching starts only after the settings screen opened. A grant made
                        // there fires the op listener, which can navigate before the 203 result
                        // arrives.
                        appOpsManager.startWatchingMode(
                            "android:manage_external_storage",
                            null,
                            opChangedListener
                        )
                    }
                } else if (Build.VERSION.SDK_INT >= 23
                ) {

                    // Below API 30, storage counts as missing if either WRITE or READ external
                    // storage is not granted; both are then passed together with this activity.
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                        || (ContextCompat.checkSelfPermission(
                            applicationContext,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED)
                    ) {
                        androidx.core.view.accessibility.n.e(
                            this, arrayOf<String>(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        )
                    }
                }
            } else {
                // The denial is logged, but the flow still moves on to the storage step.
                firebaseAnalytics.a(
                    null,
                    "dialog_location_permission_deny"
                )

                // On denial no op watcher is registered, so only the settings result (203)
                // continues the flow, or navigateNext when the settings screen is missing.
                if (Build.VERSION.SDK_INT > 29) { //: Android 11+
                    if (!Environment.isExternalStorageManager()) {
                        try {
                            val intent =
                                Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                            intent.setData(
                                Uri.fromParts(
                                    "package",
                                    packageName,
                                    null
                                )
                            )
                            startActivityForResult(intent, 203)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            Log.e("SplashActivity", "isStoragePermissionGranted:$e")
                            navigateNext()
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= 23
                ) {

                    // The same storage check as in the granted branch, so a location denial still
                    // leads to the storage step.
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                        || (ContextCompat.checkSelfPermission(
                            applicationContext,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED)
                    ) {
                        androidx.core.view.accessibility.n.e(
                            this, arrayOf<String>(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        )
                    }
                }
            }
        }


    }


}
