/*
 * Runs the home screen of the file manager: onCreate inflates the drawer layout by hand, checks
 * each required view, builds HomeActivityBinding from the views it found and places an AdFragment
 * in the content frame. Taps on drawer rows all go to onClick, which starts other screens or sends
 * share, store and email intents, then closes the drawer. Back press never finishes directly; it
 * shows a rating dialog or a plain exit dialog, picked by the stored "IsRateUs" flag, and onPause
 * and onDestroy dismiss those dialogs. Returning from settings sets the static shouldRecreate
 * flag, which the next onResume consumes to recreate the screen. The companion instance points at
 * the live screen, and onResume also enables the app-open flag once storage access is held.
 */
package com.tool.file.filemanager.activities

import android.app.ActivityManager
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.v0
import androidx.core.content.ContextCompat
import androidx.core.view.i1
import androidx.drawerlayout.widget.DrawerLayout

import com.afollestad.materialdialogs.DialogAction
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.internal.NavigationMenuView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.tool.file.filemanager.AppGlobals
import com.tool.file.filemanager.KeyboardUtils
import com.tool.file.filemanager.LocaleHelper
import com.tool.file.filemanager.R
import com.tool.file.filemanager.ads.AppOpenManagerNew
import com.tool.file.filemanager.ads.AdmobAdManager
import com.tool.file.filemanager.Cloud.PreferenceStore
import com.tool.file.filemanager.databinding.HomeActivityBinding
import com.tool.file.filemanager.fragments.AdFragment
import com.tool.file.filemanager.fragments.FtpServerFragment
import com.tool.file.filemanager.ui.colors.ColorManager
import com.tool.file.filemanager.ui.colors.ColorScheme
import com.tool.file.filemanager.ui.dialogs.DialogFactory
import com.tool.file.filemanager.utils.ColorUtils
import com.tool.file.filemanager.utils.FileType
import com.tool.file.filemanager.activities.superclasses.BaseScreenActivity
import com.willy.ratingbar.BaseRatingBar
import com.willy.ratingbar.ScaleRatingBar

/**
 * The activity is its own click listener, so every drawer row and the menu icon share the single
 * onClick below and are told apart by identity.
 */
class Home_activity_main : BaseScreenActivity(), View.OnClickListener {
    /**
     * Assigned only near the end of onCreate, after every required view lookup has succeeded;
     * being lateinit, any use before that (for example a back press or a click during a failed
     * onCreate) throws UninitializedPropertyAccessException rather than returning null.
     */
    lateinit var binding: HomeActivityBinding
    /**
     * Built in onCreate and built again on every back press that reaches the dialogs, so each
     * dialog reads the current values of "IsRateUs" and "Rating"; the same object's editor also
     * writes "firstMain".
     */
    lateinit var appPrefs: KeyboardUtils

    /**
     * Set in onCreate before the fragment is placed; onRequestPermissionsResult later calls
     * loadList on it once storage permission is granted, so that callback depends on onCreate
     * having completed.
     */
    lateinit var fileListFragment: AdFragment
    /**
     * Obtained once per onCreate and used there only to log whether this is the first or a
     * repeated opening of the screen.
     */
    lateinit var analytics: FirebaseAnalytics
    var drawerOffset = 0f
    /**
     * Holds the rating dialog from the latest back press; each such press creates a new Dialog and
     * overwrites this field, so only the newest one is reachable from onPause and onDestroy.
     */
    var exitDialog: Dialog? = null
    /** The plain exit dialog, dismissed at destroy only. */
    var quitDialog: Dialog? = null
    /**
     * Starts true for every new instance of the activity, including the one created by recreate(),
     * so each instance tries the banner once in onCreate and then sets this to false.
     */
    var bannerPending = true

    /**
     * Static state shared by every instance of the screen; it survives recreate(), which is why
     * the recreate request and the live-instance pointer are kept here rather than in instance
     * fields.
     */
    companion object {
        /**
         * Set to this in onCreate right after the binding is built, and cleared in onDestroy only
         * by the same instance, so an old instance destroyed after a newer one was created leaves
         * the newer pointer alone.
         */
        @JvmStatic
        var instance: Home_activity_main? = null

        /**
         * Written true by onActivityResult after settings returns RESULT_OK, then read and cleared
         * by onResume; being static, it is visible to whichever instance resumes next.
         */
        @JvmStatic
        var shouldRecreate = false
    }

    /**
     * Called from both onCreate and onResume, so a change of night mode made while away from this
     * screen is applied to the status bar the next time the screen resumes. The mode comes from
     * masking uiMode: for example, a uiMode whose night bits equal UI_MODE_NIGHT_YES takes the
     * first branch, and any other value, including UI_MODE_NIGHT_UNDEFINED, takes the day branch.
     */
    override fun setStatusBarTheme(window: Window, context: Context) {
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

        // The system only paints window.statusBarColor when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // set and FLAG_TRANSLUCENT_STATUS is cleared, so both flag calls must run before the
        // colors assigned below can take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // The two branches build the flags differently: the night branch keeps the decor view's
        // existing bits and only removes the light-status-bar bit, while the day branch replaces
        // every bit with exactly three flags. Both branches add immersive-sticky and
        // hide-navigation, so the navigation bar is hidden in either mode and reappears only
        // transiently on a swipe.
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            // Night mode: Set light status bar icons
            window.decorView.systemUiVisibility =
                (window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()) or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            // The color is resolved through the context argument, which callers pass as
            // applicationContext; night and day use two different color resources,
            // second_color_status and second_color.
            window.statusBarColor = ContextCompat.getColor(context, R.color.second_color_status) // Night mode color
        } else {
            // Day mode: Set dark status bar icons
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            window.statusBarColor = ContextCompat.getColor(context, R.color.second_color) // Day mode color
        }
    }

    /**
     * Only a RESULT_OK result counts; leaving settings with the back key normally gives
     * RESULT_CANCELED, which leaves the flag alone unless SettingsActivity sets RESULT_OK itself.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 101 is the request code used to open SettingsActivity from onClick. Only the
        // flag is set here. The recreate itself happens in onResume,
        // which follows this callback when returning from settings.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            shouldRecreate = true
        }
    }

    /**
     * super.onBackPressed is never called, so the system back action never finishes the screen on
     * its own. The first press closes an open drawer; with the drawer closed, a press opens one of
     * two dialogs, and only buttons inside those dialogs can end the activity.
     */
    override fun onBackPressed() {
        // GravityCompat.START is the left edge in left-to-right layouts and the right edge in
        // right-to-left ones, matching the side the drawer opens from in onClick and
        // onOptionsItemSelected.
        if (binding.drawerLayout.isDrawerOpen(androidx.core.view.GravityCompat.START)) {
            binding.drawerLayout.closeDrawers()
        } else {
            // A fresh KeyboardUtils is made here so the preference checks below see the latest
            // stored values, including a "Rating" written while the previous dialog was open.
            appPrefs = KeyboardUtils(this)
            // The default of true means a new install always gets the rating dialog first; the key
            // turns false only when the user taps rate with a stored rating of 3 or more, after
            // which every later back press shows the plain exit dialog instead.
            if (appPrefs.preferences.getBoolean("IsRateUs", true)) {
                exitDialog = Dialog(this)
                exitDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val layoutParams = exitDialog!!.window!!.attributes
                // Setting dimAmount to 0 leaves the screen behind the dialog undimmed; the
                // transparent drawable set just above is then replaced by bg_dialog, so bg_dialog
                // is the background finally shown.
                layoutParams.dimAmount = 0f
                exitDialog!!.window!!.attributes = layoutParams
                exitDialog!!.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
                exitDialog!!.setContentView(R.layout.dialog_rate_us)
                // With setCancelable(false), neither the back key nor a touch outside closes this
                // dialog; only the two buttons wired below dismiss it.
                exitDialog!!.setCancelable(false)
                exitDialog!!.show()

                // These lookups search the dialog_rate_us layout just set as content; if that
                // layout lacks one of the ids, the result is null and the first listener call on
                // it throws.
                val tv_cancel = exitDialog!!.findViewById<TextView>(R.id.tv_cancel)
                val tvRate = exitDialog!!.findViewById<TextView>(R.id.tvRate)
                val simpleRatingBar =
                    exitDialog!!.findViewById<ScaleRatingBar>(R.id.simpleRatingBar)
                // The rate button below decides by the "Rating" integer read from preferences, not
                // by the bar's current value, so HomeRatingListener sits between the bar and that
                // decision; it receives this activity and tvRate.
                simpleRatingBar.setOnRatingChangeListener(HomeRatingListener(this, tvRate))
                tvRate.setOnClickListener {
                    // Worked cases: a stored rating of 0 (the default when none is saved), 1 or 2
                    // falls below 3, so the dialog closes and the activity finishes without
                    // opening the store; a rating of 3, 4 or 5 clears "IsRateUs" and opens the
                    // store listing, leaving the dialog in place.
                    if (appPrefs.preferences.getInt("Rating", 0) < 3) {
                        exitDialog!!.dismiss()
                        finish()
                    } else {
                        // apply() writes in the background, but the in-memory preference changes
                        // at once, so a back press right after this already takes the plain exit
                        // dialog path.
                        appPrefs.editor.putBoolean("IsRateUs", false).apply()
                        // Starting the store pauses this activity, and onPause dismisses
                        // exitDialog, so on return the rating dialog is already gone while the
                        // activity itself is still running.
                        val uri = Uri.parse("market://details?id=$packageName")
                        val goToMarket = Intent("android.intent.action.VIEW", uri)
                        // NO_HISTORY drops the store screen from the back stack once the user
                        // leaves it; MULTIPLE_TASK together with NEW_DOCUMENT starts it as its own
                        // entry in recents instead of inside this task.
                        goToMarket.addFlags(
                            Intent.FLAG_ACTIVITY_NO_HISTORY or
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        )
                        // The market: scheme needs an app that handles it; when none is installed,
                        // startActivity throws ActivityNotFoundException and the same listing is
                        // opened through an http link, which a browser can handle.
                        try {
                            startActivity(goToMarket)
                        } catch (e: ActivityNotFoundException) {
                            startActivity(
                                Intent(
                                    "android.intent.action.VIEW",
                                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                                )
                            )
                        }
                    }
                }
                // Cancel here means leaving the app screen, not staying: it dismisses the dialog
                // and finishes the activity, unlike cancel in the plain exit dialog, which only
                // closes the dialog.
                tv_cancel.setOnClickListener {
                    exitDialog!!.dismiss()
                    finish()
                }
            } else {
                // This dialog is not stored in exitDialog, so onPause does not dismiss it; onDestroy
                // does, through quitDialog.
                val dialog = Dialog(this@Home_activity_main)
                // quitDialog is overwritten on each press of this branch, so onDestroy can only
                // reach the most recent plain exit dialog.
                quitDialog = dialog
                // Sets a transparent background and returns the window attributes
                val layoutParams = v0.c(0, dialog.window, dialog)
                layoutParams.dimAmount = 0f
                dialog.window!!.attributes = layoutParams
                dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
                dialog.setContentView(R.layout.dialog_exit)
                // As with the rating dialog, back and outside touches cannot close this one; its
                // two buttons are the only way out.
                dialog.setCancelable(false)
                dialog.show()
                val tv_cancel = dialog.findViewById<TextView>(R.id.tv_cancel)
                val tv_quit = dialog.findViewById<TextView>(R.id.tv_quit)
                // Cancel only dismisses the dialog, so the user stays on the home screen with the
                // activity still running.
                tv_cancel.setOnClickListener { v ->
                    dialog.dismiss()
                }
                // Quitting is handled by ExitDialogClickListener, which is given both this
                // activity and the dialog so it can act on either.
                tv_quit.setOnClickListener(ExitDialogClickListener(this, dialog))
            }
        }
    }

    /**
     * Views are matched by identity against the binding, so only the exact view instances
     * registered in onCreate are handled. Every drawer entry ends by calling
     * binding.drawerLayout.closeDrawers(). The menu icon acts only while binding.drawerLayout.isDrawerOpen(androidx.core.view.GravityCompat.START) is false.
     */
    override fun onClick(v: View) {
        if (binding.navCloud === v) {
            // Opens SMB_Connection on top of this screen; the drawer is closed after the start
            // call, so it is already shut when the user returns.
            startActivity(Intent(this, SMB_Connection::class.java))
            binding.drawerLayout.closeDrawers()
        } else if (binding.navHome === v) {
            // The home row starts nothing, because this activity is already the home screen;
            // tapping it only closes the drawer.
            binding.drawerLayout.closeDrawers()
        } else if (binding.navFtp === v) {
            // An explicit-class Intent passed to startActivity needs FtpServerFragment to be
            // declared as an activity in the manifest; otherwise this call throws
            // ActivityNotFoundException.
            startActivity(Intent(this, FtpServerFragment::class.java))
            binding.drawerLayout.closeDrawers()
        } else if (binding.navApp === v) {
            // The extra "type_selected_data" carries the localized app_manager text, not a fixed
            // key, so its value changes with the app language; Ftp_servers_activity receives it
            // through the extras bundle.
            val appManagerTitle = this.resources.getString(R.string.app_manager)
            val bundle = Bundle()
            val intent = Intent(this, Ftp_servers_activity::class.java)
            bundle.putString("type_selected_data", appManagerTitle)
            intent.putExtras(bundle)
            startActivity(intent)
            binding.drawerLayout.closeDrawers()
        } else if (binding.navSetting === v) {
            // Request code 101 is what onActivityResult checks to set shouldRecreate; a settings
            // result with any other code would not trigger a recreate.
            startActivityForResult(Intent(this, SettingsActivity::class.java), 101)
            binding.drawerLayout.closeDrawers()
        } else if (binding.navBookmark === v) {
            // The bookmark section is opened through the static AdFragment.openSection with this
            // activity and the literal "Bookmark", not through a new Intent built here.
            AdFragment.openSection(this, "Bookmark")
            binding.drawerLayout.closeDrawers()
        } else if (binding.navAboutUs === v) {
            val intent = Intent(this, AboutUsActivity::class.java)
            startActivity(intent)
            binding.drawerLayout.closeDrawers()
        } else if (binding.navShare === v) {
            // For an app_name of "Files" and a package of com.example.app, the text becomes a
            // leading newline, "Let me recommend you Files application", a blank line, the store
            // link ending in id=com.example.app, then two newlines.
            val share =
                (("\nLet me recommend you " + this.resources.getString(R.string.app_name) + " application\n\n") + "https://play.google.com/store/apps/details?id=") + this
                    .packageName + "\n\n"
            val sharingIntent = Intent("android.intent.action.SEND")
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra("android.intent.extra.SUBJECT", this.resources.getString(R.string.app_name))
            sharingIntent.putExtra("android.intent.extra.TEXT", share)
            // createChooser shows the app picker on every share, titled "choose one", even when
            // the user has set a default app for plain text.
            startActivity(Intent.createChooser(sharingIntent, "choose one"))
            binding.drawerLayout.closeDrawers()
        } else if (binding.navRateUs === v) {
            // Same store launch and http fallback as in the rating dialog, but this path writes no
            // preference, so rating from the drawer does not turn off the rating dialog on exit.
            val uri = Uri.parse("market://details?id=" + this.packageName)
            val goToMarket = Intent("android.intent.action.VIEW", uri)
            goToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            )
            try {
                startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("http://play.google.com/store/apps/details?id=" + this.packageName)
                    )
                )
            }
            binding.drawerLayout.closeDrawers()
        } else if (binding.navFeedback === v) {
            // The email Intent is pinned to the Gmail package; if Gmail is not installed,
            // startActivity throws ActivityNotFoundException, which the generic catch below only
            // prints, and the drawer still closes afterwards.
            try {
                val emailIntent = Intent("android.intent.action.SEND")
                emailIntent.putExtra(
                    "android.intent.extra.EMAIL",
                    arrayOf<String>(this.resources.getString(R.string.email))
                )
                emailIntent.putExtra(
                    "android.intent.extra.SUBJECT",
                    this.resources.getString(R.string.app_name)
                )
                // message/rfc822 marks the Intent as an email, and EXTRA_EMAIL must be a String
                // array even for a single recipient, which is why the address is wrapped in
                // arrayOf.
                emailIntent.type = "message/rfc822"
                emailIntent.setPackage("com.google.android.gm")
                startActivity(emailIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.drawerLayout.closeDrawers()
        } else if (binding.ivDrawerMenu === v && !binding.drawerLayout.isDrawerOpen(androidx.core.view.GravityCompat.START)) {
            binding.drawerLayout.openDrawer(androidx.core.view.GravityCompat.START)
        }
    }

    /**
     * Runs in a fixed order: status bar and language first, then inflation and the lookup of every
     * required view, then the binding, instance and content view, and only after that preferences,
     * analytics, banner, icons, listeners, fragment, task description and drawer listener. On
     * success the method returns right after the version text is set; a missing view makes control
     * fall through every nested if to the throw at the end.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window flags and status bar color are set before setContentView; onResume sets them
        // again, so both first launch and later returns get the current theme.
        setStatusBarTheme(window, applicationContext)
        // applyLanguage runs before the layout is inflated, so whatever it changes in this
        // activity's resources is in place when views and strings are loaded.
        LocaleHelper.applyLanguage(this)
        // Inflating with a null parent and attachToRoot false returns the layout's own root view;
        // that root is later cast to DrawerLayout and passed to setContentView directly.
        val viewInflate = layoutInflater.inflate(R.layout.home_activity, null as ViewGroup?, false)
        // Each required view is looked up in turn; the id of the first missing one is reported below
        var i = R.id.about_us
        // For example, if nav_ftp is absent, i already holds R.id.nav_ftp when its null check
        // fails, control leaves the nested ifs, and the final throw names nav_ftp; views found
        // before it are simply dropped.
        val aboutUs = viewInflate.findViewById<ImageView>(R.id.about_us)
        if (aboutUs != null) {
            i = R.id.about_us_l
            val aboutUsL = viewInflate.findViewById<ImageView>(R.id.about_us_l)
            if (aboutUsL != null) {
                i = R.id.adcontainer
                val adcontainer = viewInflate.findViewById<FrameLayout>(R.id.adcontainer)
                if (adcontainer != null) {
                    i = R.id.bookmark_dark
                    val bookmarkDark = viewInflate.findViewById<ImageView>(R.id.bookmark_dark)
                    if (bookmarkDark != null) {
                        i = R.id.bookmark_light
                        val bookmarkLight = viewInflate.findViewById<ImageView>(R.id.bookmark_light)
                        if (bookmarkLight != null) {
                            i = R.id.cloud
                            val cloud = viewInflate.findViewById<ImageView>(R.id.cloud)
                            if (cloud != null) {
                                i = R.id.cloud_l
                                val cloudL = viewInflate.findViewById<ImageView>(R.id.cloud_l)
                                if (cloudL != null) {
                                    i = R.id.content_frame_main
                                    val contentFrameMain = viewInflate.findViewById<FrameLayout>(R.id.content_frame_main)
                                    if (contentFrameMain != null) {
                                        // The layout root itself must be a DrawerLayout; if
                                        // home_activity ever gets another root type, this cast
                                        // throws ClassCastException before any later check runs.
                                        val drawerLayout = viewInflate as DrawerLayout
                                        i = R.id.ftp_server_dark
                                        val ftpServerDark = viewInflate.findViewById<ImageView>(R.id.ftp_server_dark)
                                        if (ftpServerDark != null) {
                                            i = R.id.ftp_server_l
                                            val ftpServerL = viewInflate.findViewById<ImageView>(R.id.ftp_server_l)
                                            if (ftpServerL != null) {
                                                i = R.id.home
                                                val home = viewInflate.findViewById<ImageView>(R.id.home)
                                                if (home != null) {
                                                    i = R.id.home_dark
                                                    val homeDark = viewInflate.findViewById<ImageView>(R.id.home_dark)
                                                    if (homeDark != null) {
                                                        i = R.id.iv_drawer_menu
                                                        val ivDrawerMenu = viewInflate.findViewById<ImageView>(R.id.iv_drawer_menu)
                                                        if (ivDrawerMenu != null) {
                                                            i = R.id.nav_about_us
                                                            val navAboutUs = viewInflate.findViewById<LinearLayout>(R.id.nav_about_us)
                                                            if (navAboutUs != null) {
                                                                i = R.id.nav_app
                                                                val navApp = viewInflate.findViewById<LinearLayout>(R.id.nav_app)
                                                                if (navApp != null) {
                                                                    i = R.id.nav_app_light
                                                                    val navAppLight = viewInflate.findViewById<ImageView>(R.id.nav_app_light)
                                                                    if (navAppLight != null) {
                                                                        i = R.id.nav_app_light_dark
                                                                        val navAppLightDark = viewInflate.findViewById<ImageView>(R.id.nav_app_light_dark)
                                                                        if (navAppLightDark != null) {
                                                                            i = R.id.nav_bookmark
                                                                            val navBookmark = viewInflate.findViewById<LinearLayout>(R.id.nav_bookmark)
                                                                            if (navBookmark != null) {
                                                                                i = R.id.nav_cloud
                                                                                val navCloud = viewInflate.findViewById<LinearLayout>(R.id.nav_cloud)
                                                                                if (navCloud != null) {
                                                                                    i = R.id.nav_feedback
                                                                                    val navFeedback = viewInflate.findViewById<LinearLayout>(R.id.nav_feedback)
                                                                                    if (navFeedback != null) {
                                                                                        i = R.id.nav_ftp
                                                                                        val navFtp = viewInflate.findViewById<LinearLayout>(R.id.nav_ftp)
                                                                                        if (navFtp != null) {
                                                                                            i = R.id.nav_home
                                                                                            val navHome = viewInflate.findViewById<LinearLayout>(R.id.nav_home)
                                                                                            if (navHome != null) {
                                                                                                i = R.id.nav_rate_us
                                                                                                val navRateUs = viewInflate.findViewById<LinearLayout>(R.id.nav_rate_us)
                                                                                                if (navRateUs != null) {
                                                                                                    i = R.id.nav_setting
                                                                                                    val navSetting = viewInflate.findViewById<LinearLayout>(R.id.nav_setting)
                                                                                                    if (navSetting != null) {
                                                                                                        i = R.id.nav_share
                                                                                                        val navShare = viewInflate.findViewById<LinearLayout>(R.id.nav_share)
                                                                                                        if (navShare != null) {
                                                                                                            i = R.id.navigation_home
                                                                                                            val navigationHome = viewInflate.findViewById<NavigationView>(R.id.navigation_home)
                                                                                                            if (navigationHome != null) {
                                                                                                                i = R.id.rate_us
                                                                                                                val rateUs = viewInflate.findViewById<ImageView>(R.id.rate_us)
                                                                                                                if (rateUs != null) {
                                                                                                                    i = R.id.rate_us_l
                                                                                                                    val rateUsL = viewInflate.findViewById<ImageView>(R.id.rate_us_l)
                                                                                                                    if (rateUsL != null) {
                                                                                                                        i = R.id.send_feedback
                                                                                                                        val sendFeedback = viewInflate.findViewById<ImageView>(R.id.send_feedback)
                                                                                                                        if (sendFeedback != null) {
                                                                                                                            i = R.id.send_feedback_l
                                                                                                                            val sendFeedbackL = viewInflate.findViewById<ImageView>(R.id.send_feedback_l)
                                                                                                                            if (sendFeedbackL != null) {
                                                                                                                                i = R.id.settings
                                                                                                                                val settings = viewInflate.findViewById<ImageView>(R.id.settings)
                                                                                                                                if (settings != null) {
                                                                                                                                    i = R.id.settings_l
                                                                                                                                    val settingsL = viewInflate.findViewById<ImageView>(R.id.settings_l)
                                                                                                                                    if (settingsL != null) {
                                                                                                                                        i = R.id.share
                                                                                                                                        val share = viewInflate.findViewById<ImageView>(R.id.share)
                                                                                                                                        if (share != null) {
                                                                                                                                            i = R.id.share_l
                                                                                                                                            val shareL = viewInflate.findViewById<ImageView>(R.id.share_l)
                                                                                                                                            if (shareL != null) {
                                                                                                                                                i = R.id.shimmer
                                                                                                                                                val shimmerView = viewInflate.findViewById<View?>(R.id.shimmer)
                                                                                                                                                if (shimmerView != null) {
                                                                                                                                                    // The cast uses a nullable target, but a non-null
                                                                                                                                                    // view of another class still throws
                                                                                                                                                    // ClassCastException, so the shimmer id must be a
                                                                                                                                                    // ShimmerFrameLayout; the value built from it fills
                                                                                                                                                    // the shimmer slot of the binding.
                                                                                                                                                    val shimmerHolder = com.google.android.datatransport.runtime.scheduling.f(12, shimmerView as ShimmerFrameLayout?)
                                                                                                                                                    i = R.id.tool_rl_main
                                                                                                                                                    // tool_rl_main and tvTitle are only checked for
                                                                                                                                                    // presence and are not kept; they have no else
                                                                                                                                                    // branch, so a failure here falls through with i
                                                                                                                                                    // already naming the missing view.
                                                                                                                                                    if (viewInflate.findViewById<RelativeLayout?>(R.id.tool_rl_main) != null) {
                                                                                                                                                        i = R.id.tvTitle
                                                                                                                                                        if (viewInflate.findViewById<TextView?>(R.id.tvTitle) != null) {
                                                                                                                                                            i = R.id.txt_version
                                                                                                                                                            val txtVersion = viewInflate.findViewById<TextView>(R.id.txt_version)
                                                                                                                                                            if (txtVersion != null) {
                                                                                                                                                                i = R.id.view_line
                                                                                                                                                                val viewLine = viewInflate.findViewById<View?>(R.id.view_line)
                                                                                                                                                                if (viewLine != null) {
                                                                                                                                                                    // The arguments are positional, so their order must
                                                                                                                                                                    // match HomeActivityBinding's constructor exactly;
                                                                                                                                                                    // drawerLayout appears twice, once as the binding's
                                                                                                                                                                    // root and once as its drawer field.
                                                                                                                                                                    binding = HomeActivityBinding(
                                                                                                                                                                        drawerLayout, aboutUs, aboutUsL, adcontainer, bookmarkDark, bookmarkLight, cloud, cloudL, contentFrameMain,
                                                                                                                                                                        drawerLayout, ftpServerDark, ftpServerL, home, homeDark, ivDrawerMenu, navAboutUs, navApp, navAppLight,
                                                                                                                                                                        navAppLightDark, navBookmark, navCloud, navFeedback, navFtp, navHome, navRateUs, navSetting,
                                                                                                                                                                        navShare, navigationHome, rateUs, rateUsL, sendFeedback, sendFeedbackL, settings, settingsL,
                                                                                                                                                                        share, shareL, shimmerHolder, txtVersion, viewLine
                                                                                                                                                                    )
                                                                                                                                                                    // instance is set before setContentView, so from
                                                                                                                                                                    // this point other code reading
                                                                                                                                                                    // Home_activity_main.instance sees an activity whose
                                                                                                                                                                    // binding is already built.
                                                                                                                                                                    instance = this
                                                                                                                                                                    setContentView(drawerLayout)
                                                                                                                                                                    PreferenceManager.getDefaultSharedPreferences(this)
                                                                                                                                                                    appPrefs = KeyboardUtils(this)
                                                                                                                                                                    analytics = FirebaseAnalytics.getInstance(this)
                                                                                                                                                                    // When the network is available the banner is
                                                                                                                                                                    // requested into adcontainer; offline, the container
                                                                                                                                                                    // is hidden instead. bannerPending is cleared either
                                                                                                                                                                    // way, so this instance never retries the banner,
                                                                                                                                                                    // though the drawer listener below can make the
                                                                                                                                                                    // container visible again after a close.
                                                                                                                                                                    if (bannerPending) {
                                                                                                                                                                        if(AdmobAdManager.isNetworkAvailable(this)) {
                                                                                                                                                                            AdmobAdManager.loadBannerAd(
                                                                                                                                                                                this,
                                                                                                                                                                                binding.adcontainer,
                                                                                                                                                                                resources.getString(R.string.banner_id),
                                                                                                                                                                                com.bumptech.glide.load.model.v(17, this)
                                                                                                                                                                            )
                                                                                                                                                                        }
                                                                                                                                                                        else {
                                                                                                                                                                            binding.adcontainer.visibility = View.GONE
                                                                                                                                                                        }
                                                                                                                                                                        bannerPending = false
                                                                                                                                                                    }



                                                                                                                                                                    // Switch the drawer to its dark icon set
                                                                                                                                                                    if (!androidx.profileinstaller.g.a(
                                                                                                                                                                            getAppTheme(),
                                                                                                                                                                            1
                                                                                                                                                                        )
                                                                                                                                                                    ) {
                                                                                                                                                                        // Each drawer row holds a dark and a light icon;
                                                                                                                                                                        // this branch shows the dark ones and hides the
                                                                                                                                                                        // light ones. Nothing in this method sets the
                                                                                                                                                                        // opposite, so outside this branch the icon
                                                                                                                                                                        // visibility comes from the layout itself.
                                                                                                                                                                        binding.homeDark.visibility = View.VISIBLE
                                                                                                                                                                        binding.bookmarkDark.visibility = View.VISIBLE
                                                                                                                                                                        binding.navAppLightDark.visibility = View.VISIBLE
                                                                                                                                                                        binding.cloud.visibility = View.VISIBLE
                                                                                                                                                                        binding.settings.visibility = View.VISIBLE
                                                                                                                                                                        binding.sendFeedback.visibility = View.VISIBLE
                                                                                                                                                                        binding.rateUs.visibility = View.VISIBLE
                                                                                                                                                                        binding.share.visibility = View.VISIBLE
                                                                                                                                                                        binding.aboutUs.visibility = View.VISIBLE
                                                                                                                                                                        binding.ftpServerDark.visibility = View.VISIBLE
                                                                                                                                                                        binding.home.visibility = View.GONE
                                                                                                                                                                        binding.bookmarkLight.visibility = View.GONE
                                                                                                                                                                        binding.navAppLight.visibility = View.GONE
                                                                                                                                                                        binding.cloudL.visibility = View.GONE
                                                                                                                                                                        binding.settingsL.visibility = View.GONE
                                                                                                                                                                        binding.sendFeedbackL.visibility = View.GONE
                                                                                                                                                                        binding.rateUsL.visibility = View.GONE
                                                                                                                                                                        binding.shareL.visibility = View.GONE
                                                                                                                                                                        binding.aboutUsL.visibility = View.GONE
                                                                                                                                                                        binding.ftpServerL.visibility = View.GONE
                                                                                                                                                                        // The drawer background is painted black only in
                                                                                                                                                                        // this branch, matching the dark icons shown above.
                                                                                                                                                                        binding.navigationHome.setBackgroundColor(resources.getColor(R.color.black))
                                                                                                                                                                    }
                                                                                                                                                                    // The first child of the NavigationView is cast to
                                                                                                                                                                    // NavigationMenuView; a null child makes the check
                                                                                                                                                                    // false and skips the scrollbar change, while a
                                                                                                                                                                    // child of another type throws ClassCastException at
                                                                                                                                                                    // the cast.
                                                                                                                                                                    if (navigationHome != null && (navigationHome.getChildAt(
                                                                                                                                                                            0
                                                                                                                                                                        ) as NavigationMenuView?) != null
                                                                                                                                                                    ) {
                                                                                                                                                                        navigationHome.getChildAt(
                                                                                                                                                                            0
                                                                                                                                                                        ).isVerticalScrollBarEnabled =
                                                                                                                                                                            false
                                                                                                                                                                    }
                                                                                                                                                                    // Eleven views are registered with this activity as
                                                                                                                                                                    // listener, the ten drawer rows and the menu icon;
                                                                                                                                                                    // onClick tells them apart by reference, so any view
                                                                                                                                                                    // not registered here never reaches it.
                                                                                                                                                                    binding.navHome.setOnClickListener(this)
                                                                                                                                                                    binding.navApp.setOnClickListener(this)
                                                                                                                                                                    binding.navBookmark.setOnClickListener(this)
                                                                                                                                                                    binding.navFtp.setOnClickListener(this)
                                                                                                                                                                    binding.navCloud.setOnClickListener(this)
                                                                                                                                                                    binding.navSetting.setOnClickListener(this)
                                                                                                                                                                    binding.navFeedback.setOnClickListener(this)
                                                                                                                                                                    binding.navRateUs.setOnClickListener(this)
                                                                                                                                                                    binding.navShare.setOnClickListener(this)
                                                                                                                                                                    binding.navAboutUs.setOnClickListener(this)
                                                                                                                                                                    binding.ivDrawerMenu.setOnClickListener(this)
                                                                                                                                                                    // The fragment gets an empty argument bundle; it is
                                                                                                                                                                    // stored in fileListFragment before being placed in
                                                                                                                                                                    // content_frame_main, so later callbacks can reach
                                                                                                                                                                    // it.
                                                                                                                                                                    val args = Bundle()
                                                                                                                                                                    val fragment = AdFragment()
                                                                                                                                                                    fragment.setArguments(args)
                                                                                                                                                                    fileListFragment = fragment
                                                                                                                                                                    val transaction =
                                                                                                                                                                        androidx.fragment.app.a_2(
                                                                                                                                                                            supportFragmentManager
                                                                                                                                                                        )
                                                                                                                                                                    transaction.e(
                                                                                                                                                                        R.id.content_frame_main,
                                                                                                                                                                        fileListFragment,
                                                                                                                                                                        null as String?
                                                                                                                                                                    )
                                                                                                                                                                    transaction.g(false)
                                                                                                                                                                    // The color comes from the current color preference
                                                                                                                                                                    // combined with the static MainActivity.currentTab,
                                                                                                                                                                    // so the recents color follows whichever tab that
                                                                                                                                                                    // field held when this screen was created.
                                                                                                                                                                    val currentTabColor =
                                                                                                                                                                        ColorManager.getPrimary(
                                                                                                                                                                            getCurrentColorPreference(),
                                                                                                                                                                            MainActivity.currentTab
                                                                                                                                                                        )
                                                                                                                                                                    // The recents entry uses the app name, the round
                                                                                                                                                                    // icon and the tab color. The icon is cast to
                                                                                                                                                                    // BitmapDrawable, so main_icon_round must be a
                                                                                                                                                                    // bitmap resource; a vector or adaptive icon would
                                                                                                                                                                    // throw ClassCastException here.
                                                                                                                                                                    setTaskDescription(
                                                                                                                                                                        ActivityManager.TaskDescription(
                                                                                                                                                                            resources.getString(
                                                                                                                                                                                R.string.app_name
                                                                                                                                                                            ),
                                                                                                                                                                            (this.resources.getDrawable(R.drawable.main_icon_round) as BitmapDrawable).bitmap,
                                                                                                                                                                            currentTabColor
                                                                                                                                                                        )
                                                                                                                                                                    )
                                                                                                                                                                    // The value -2 is written under "color config" on
                                                                                                                                                                    // every onCreate, replacing whatever was stored
                                                                                                                                                                    // there before.
                                                                                                                                                                    this.sharedPrefs.edit()
                                                                                                                                                                        .putInt("color config", -2).apply()
                                                                                                                                                                    // Open and close events drive the banner container:
                                                                                                                                                                    // opening the drawer always hides it, and closing
                                                                                                                                                                    // shows it only when a connected network exists.
                                                                                                                                                                    // Because of this, after a close the container can
                                                                                                                                                                    // become visible even if no banner was ever loaded
                                                                                                                                                                    // into it.
                                                                                                                                                                    binding.drawerLayout.addDrawerListener(object :
                                                                                                                                                                        DrawerLayout.SimpleDrawerListener() {
                                                                                                                                                                        override fun onDrawerSlide(drawerView: View, f: Float) {}
                                                                                                                                                                        override fun onDrawerClosed(view: View) {
                                                                                                                                                                            // The string "connectivity" is the value of
                                                                                                                                                                            // Context.CONNECTIVITY_SERVICE; activeNetworkInfo is
                                                                                                                                                                            // null when there is no default network, which the
                                                                                                                                                                            // first half of the condition handles before
                                                                                                                                                                            // isConnected is read.
                                                                                                                                                                            val connectivityManager =
                                                                                                                                                                                getSystemService(
                                                                                                                                                                                    "connectivity"
                                                                                                                                                                                ) as ConnectivityManager
                                                                                                                                                                            if (connectivityManager.activeNetworkInfo != null
                                                                                                                                                                                && connectivityManager.activeNetworkInfo!!.isConnected
                                                                                                                                                                            ) {
                                                                                                                                                                                binding
                                                                                                                                                                                    .adcontainer.setVisibility(
                                                                                                                                                                                        View.VISIBLE
                                                                                                                                                                                    )
                                                                                                                                                                                return
                                                                                                                                                                            } else {
                                                                                                                                                                                binding
                                                                                                                                                                                    .adcontainer.setVisibility(
                                                                                                                                                                                        View.GONE
                                                                                                                                                                                    )
                                                                                                                                                                            }
                                                                                                                                                                        }

                                                                                                                                                                        override fun onDrawerOpened(view: View) {
                                                                                                                                                                            binding.adcontainer
                                                                                                                                                                                .setVisibility(View.GONE)
                                                                                                                                                                        }
                                                                                                                                                                    })
                                                                                                                                                                    // The default of false makes the first onCreate
                                                                                                                                                                    // after install log "view_main_activity_new"; the
                                                                                                                                                                    // flag is then stored true, so every later onCreate,
                                                                                                                                                                    // including the one after recreate() or a
                                                                                                                                                                    // configuration change, logs
                                                                                                                                                                    // "view_main_activity_repeat".
                                                                                                                                                                    if (!appPrefs.preferences.getBoolean(
                                                                                                                                                                            "firstMain",
                                                                                                                                                                            false
                                                                                                                                                                        )
                                                                                                                                                                    ) {
                                                                                                                                                                        analytics.a(
                                                                                                                                                                            null,
                                                                                                                                                                            "view_main_activity_new"
                                                                                                                                                                        )
                                                                                                                                                                    } else {
                                                                                                                                                                        analytics.a(
                                                                                                                                                                            null,
                                                                                                                                                                            "view_main_activity_repeat"
                                                                                                                                                                        )
                                                                                                                                                                    }
                                                                                                                                                                    val edit =
                                                                                                                                                                        appPrefs.editor
                                                                                                                                                                    edit.putBoolean(
                                                                                                                                                                        "firstMain",
                                                                                                                                                                        true
                                                                                                                                                                    )
                                                                                                                                                                    // commit() writes synchronously, so "firstMain" is
                                                                                                                                                                    // on disk before onCreate returns, unlike the
                                                                                                                                                                    // apply() used when the rating preference is
                                                                                                                                                                    // cleared.
                                                                                                                                                                    edit.commit()
                                                                                                                                                                    // The version text is a fixed string set in code,
                                                                                                                                                                    // not read from the package information, so it does
                                                                                                                                                                    // not follow version changes made in the build.
                                                                                                                                                                    binding.txtVersion.setText("App version 3.6")
                                                                                                                                                                    // This return is the only normal exit from onCreate;
                                                                                                                                                                    // without it, control would go on to the throw below
                                                                                                                                                                    // even after a successful setup.
                                                                                                                                                                    return
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                } else {
                                                                                                                                                    // Each else branch from here down stores in i the id
                                                                                                                                                    // whose lookup just failed, the same value already
                                                                                                                                                    // set before that lookup, so the throw always
                                                                                                                                                    // reports the first missing view.
                                                                                                                                                    i = R.id.shimmer
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                i = R.id.share_l
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            i = R.id.share
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        i = R.id.settings_l
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    i = R.id.settings
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                i = R.id.send_feedback_l
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            i = R.id.send_feedback
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        i = R.id.rate_us_l
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    i = R.id.rate_us
                                                                                                                }
                                                                                                            } else {
                                                                                                                i = R.id.navigation_home
                                                                                                            }
                                                                                                        } else {
                                                                                                            i = R.id.nav_share
                                                                                                        }
                                                                                                    } else {
                                                                                                        i = R.id.nav_setting
                                                                                                    }
                                                                                                } else {
                                                                                                    i = R.id.nav_rate_us
                                                                                                }
                                                                                            } else {
                                                                                                i = R.id.nav_home
                                                                                            }
                                                                                        } else {
                                                                                            i = R.id.nav_ftp
                                                                                        }
                                                                                    } else {
                                                                                        i = R.id.nav_feedback
                                                                                    }
                                                                                } else {
                                                                                    i = R.id.nav_cloud
                                                                                }
                                                                            } else {
                                                                                i = R.id.nav_bookmark
                                                                            }
                                                                        } else {
                                                                            i = R.id.nav_app_light_dark
                                                                        }
                                                                    } else {
                                                                        i = R.id.nav_app_light
                                                                    }
                                                                } else {
                                                                    i = R.id.nav_app
                                                                }
                                                            } else {
                                                                i = R.id.nav_about_us
                                                            }
                                                        } else {
                                                            i = R.id.iv_drawer_menu
                                                        }
                                                    } else {
                                                        i = R.id.home_dark
                                                    }
                                                } else {
                                                    i = R.id.home
                                                }
                                            } else {
                                                i = R.id.ftp_server_l
                                            }
                                        } else {
                                            i = R.id.ftp_server_dark
                                        }
                                    } else {
                                        i = R.id.content_frame_main
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full name in package:id/entry form, so a missing shimmer
        // view gives a message ending in ":id/shimmer"; the exception escapes onCreate, and the
        // activity fails to start.
        throw NullPointerException("Missing required view with ID: ".plus(viewInflate.resources.getResourceName(i)))
    }

    /**
     * Called for every teardown, including the one recreate() causes after settings, so the flag
     * resets and dialog dismissals below run even when the screen comes straight back.
     */
    override fun onDestroy() {
        // The four AppGlobals flags are set to false each time this screen is destroyed, whether
        // the user left or the screen was recreated.
        AppGlobals.flagE = false
        AppGlobals.flagF = false
        AppGlobals.flagG = false
        AppGlobals.flagH = false
        // The stored value is read as a boxed Boolean with a default of false and then cast, so a
        // key that was never written reads as false.
        val isFirstTime = PreferenceStore.getPreference(this, Boolean::class.javaObjectType, "IS_FIRST_TIME_HOME_SCREEN_NATIVE_AD_VISIBILITY", false) as Boolean

        // The key goes from false to true on the first destroy of this screen and is never reset
        // here, so every later destroy skips the write.
        if (!isFirstTime) {
            PreferenceStore.setPreference(this, "IS_FIRST_TIME_HOME_SCREEN_NATIVE_AD_VISIBILITY", true)
        }
        super.onDestroy()
        // exitDialog is dismissed only when showing, while quitDialog is dismissed through a safe
        // call whether showing or not; dismissing a dialog that is not showing does nothing.
        if (exitDialog != null && exitDialog!!.isShowing) {
            exitDialog!!.dismiss()
        }
        quitDialog?.dismiss()
        // The static instance is this screen's until a newer one replaces it.
        if (instance === this) instance = null
    }

    /**
     * The home item toggles between binding.drawerLayout.closeDrawers() and s(). The method returns false for
     * every item, including home, so the selection is reported as not consumed.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // android.R.id.home is the toolbar's home or up button; it opens the drawer when closed
        // and closes it when open, while every other item falls through to the return without any
        // action here.
        if (menuItem.itemId == android.R.id.home) {
            if (binding.drawerLayout.isDrawerOpen(androidx.core.view.GravityCompat.START)) {
                binding.drawerLayout.closeDrawers()
            } else {
                binding.drawerLayout.openDrawer(androidx.core.view.GravityCompat.START)
            }
        }
        return false
    }

    /**
     * Only the rating dialog held in exitDialog is dismissed here. The plain exit dialog stays
     * until onDestroy.
     */
    override fun onPause() {
        super.onPause()
        // Starting the store from the rating dialog also passes through here, so that dialog is
        // already closed when the user comes back from the store.
        if (exitDialog != null && exitDialog!!.isShowing) {
            exitDialog!!.dismiss()
        }
    }

    /**
     * Request code 101 here does not clash with the 101 passed to startActivityForResult for
     * SettingsActivity. Permission results arrive only in this callback and activity results only
     * in onActivityResult. Only the first entry of grantResults is checked.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Any request code other than 101 and 202 is ignored, and 202 acts only on API levels
        // above 29; for 101, an empty grantResults (a request the system cancelled) counts the
        // same as a denial.
        if (requestCode != 101) {
            if (requestCode == 202 && Build.VERSION.SDK_INT > 29) {
                i1.e()
            }
        } else if (grantResults.size <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            var showRationale = false
            // Before API 23 showRationale stays false, which leads to the dialog. From API 23 on,
            // the call returns true when the user denied before and can still be asked, and false
            // after a permanent denial or when policy forbids the permission.
            if (Build.VERSION.SDK_INT >= 23) {
                showRationale = shouldShowRequestPermissionRationale(permissions[0])
            }
            Log.e("Home_activity_main", "onRequestPermissionsResult finishAffinity: $showRationale")
            // A false rationale leads to a dialog whose positive and negative buttons are given
            // separate listeners; a true rationale ends the process at once.
            if (!showRationale) {
                val simpleDialog = DialogFactory.createSimpleDialog(
                    this, arrayOf(
                        getString(R.string.grant_storage_permission),
                        getString(R.string.grantper),
                        getString(R.string.grant),
                        getString(R.string.cancel),
                        null
                    )
                )
                // The positive button's listener receives both this activity and the dialog, while
                // the negative button's listener gets the integer 0 and this activity; with
                // setCancelable(false), these two buttons are the only way out of the dialog.
                simpleDialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(PermissionGrantListener(this, simpleDialog))
                simpleDialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(ExitOrCancelClickListener(0, this))
                simpleDialog.setCancelable(false)
                simpleDialog.show()
            } else {
                // System.exit(0) ends the process immediately without running onPause or
                // onDestroy, so the AppGlobals resets and dialog dismissals in onDestroy do not
                // happen on this path.
                System.exit(0)
                finishAffinity()
            }
        } else {
            // After a grant, the list in fileListFragment is reloaded with the literal "6", false
            // and FileType.CUSTOM; the field must already be set, which onCreate guarantees once
            // it completes.
            fileListFragment.loadList("6", false, FileType.CUSTOM)
        }
        // super is called after the handling above, and when System.exit runs it is not reached at
        // all.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Runs on every return to the screen: it reapplies the status bar, saves the current color
     * scheme, performs a pending recreate, then enables the app-open flag once storage access is
     * held.
     */
    override fun onResume() {
        super.onResume()
        setStatusBarTheme(window, applicationContext)
        val colorManager = getColorPreference()
        val prefs = sharedPrefs
        // Any missing key falls back to white for "skin" and "skin_two" and to primary_indigo for
        // "accent_skin" and "icon_skin"; the four values go to saveColorPreferences as a single
        // ColorScheme in that order.
        val skin = prefs.getInt("skin", ColorUtils.getColor(this, R.color.white))
        val skinTwo = prefs.getInt("skin_two", ColorUtils.getColor(this, R.color.white))
        val accentSkin = prefs.getInt("accent_skin", ColorUtils.getColor(this,  R.color.primary_indigo))
        colorManager.saveColorPreferences(prefs, ColorScheme(skin, skinTwo, accentSkin, prefs.getInt("icon_skin", ColorUtils.getColor(this, R.color.primary_indigo))))
        if (shouldRecreate) {
            // The flag is cleared before recreate() so that the new instance's onResume sees false
            // and does not recreate again, which would otherwise repeat without end.
            shouldRecreate = false
            recreate()
        }
        // From API 30 the check is all-files access through isExternalStorageManager; from 23
        // through 29 both runtime permissions below; below 23 nothing is checked. The flag is only
        // ever set to true here, never cleared, so losing access later leaves it as it was.
        if (Build.VERSION.SDK_INT > 29) {
            if (Environment.isExternalStorageManager()) {
                AppOpenManagerNew.isAppOpenEnabled = true
            }
        } else if (Build.VERSION.SDK_INT < 23) {
        } else {
            // Both permissions must be granted, so holding
            // only one leaves the flag untouched.
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                    applicationContext,
                    "android.permission.READ_EXTERNAL_STORAGE"
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Reached only when both storage permissions report PERMISSION_GRANTED; the write
                // check uses this activity and the read check uses the application context, and
                // both give the same answer for this package.
                AppOpenManagerNew.isAppOpenEnabled = true
            }
        }
    }
}
