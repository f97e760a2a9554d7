/*
 * Installs made-up packages into the shadow package manager, each with a real file in the cache as
 * its APK so its size can be read. It then opens the app manager through Ftp_servers_activity,
 * passing the app_manager string as the selected type. The test waits for the load to fill the
 * adapter, then checks the default order, the order after the sort dialog, the size label, and
 * that the uninstall action starts a delete intent for the package.
 */
package com.tool.file.filemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.adapters.AppListAdapter;
import com.tool.file.filemanager.fragments.AppsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The app manager, as the Home drawer opens it, over made-up installed packages. */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    /**
     * Writes apkSize zero bytes as the APK and registers a package named com.example. plus the
     * lower-cased name, labelled with the name. For example, install("Zebra", 10) gives
     * com.example.zebra with a 10-byte APK.
     */
    private static void install(String name, int apkSize) throws IOException {
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[apkSize]);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example." + name.toLowerCase();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = name;
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Idles the looper first, so pending adapter updates are applied, then keeps only the two
     * made-up labels, so other installed packages never affect the order compared.
     */
    private static List<String> names(AppsFragment fragment) {
        ShadowLooper.idleMainLooper();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < fragment.adapter.getCount(); i++) {
            String name = fragment.adapter.getItem(i).label;
            if (name.equals("Zebra") || name.equals("Apple")) names.add(name);
        }
        return names;
    }

    @Test
    public void madeUpAppsAreListedSortedAndTheirActionsOpen() throws Exception {
        install("Zebra", 10);
        install("Apple", 5000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Ftp_servers_activity.class)
                .putExtra("type_selected_data", RuntimeEnvironment.getApplication().getString(R.string.app_manager));
        Ftp_servers_activity activity = Robolectric.buildActivity(Ftp_servers_activity.class, intent).setup().get();
        AppsFragment fragment = (AppsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_ftp);
        // Waits up to 500 passes of 10 ms for the load to fill the adapter, idling the looper so
        // the result is delivered.
        for (int i = 0; i < 500 && fragment.adapter.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Before any sort is chosen, the two apps are listed by label.
        assertEquals(List.of("Apple", "Zebra"), names(fragment));

        activity.findViewById(R.id.iv_sort).performClick();
        MaterialDialog sort = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Confirming the sort dialog with its preselected choice reverses the two, stores "3"
        // under sortbyApps and puts Zebra first.
        sort.getActionButton(DialogAction.POSITIVE).performClick();
        // Each call to names() idles the looper, so the re-sort can land while this loop waits up
        // to 5 seconds.
        for (int i = 0; i < 500 && !names(fragment).get(0).equals("Zebra"); i++) Thread.sleep(10);
        assertEquals(List.of("Zebra", "Apple"), names(fragment));
        assertEquals("3", fragment.prefs.getString("sortbyApps", null));

        AppListAdapter.AppItem zebra = fragment.adapter.getItem(0);
        TextView size = fragment.adapter.getView(0, null, fragment.listView).findViewById(R.id.secondLine);
        // Zebra's 10-byte APK is shown as "10 B" in the row's second line.
        assertEquals("10 B", size.getText().toString());
        fragment.adapter.open(R.id.menu_uninstall, zebra);
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.zebra", uninstall.getDataString());
    }
}
