/*
 * getView builds rows from the AppItem list that the ArrayAdapter holds, and reuses a recycled row
 * when one is given. Each row wires two paths into open: a tap on the row passes menu_properties,
 * and the options button shows the app_options popup, whose chosen item id goes to open. open
 * turns the id into an Intent for the row's package and starts it. When no Intent could be made,
 * it shows a short message instead.
 */
package com.tool.file.filemanager.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.ads.le0;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.superclasses.SystemBarsActivity;
import com.tool.file.filemanager.adapters.glide.IconRequestOptions;
import com.tool.file.filemanager.fragments.AppsFragment;

/**
 * The rows of the app manager (AppsFragment): icon, name, version, apk size and last update of
 * each installed application. A tap opens the application's system info page; the row's menu
 * opens, shares (its store link), uninstalls or shows the info page of the application.
 */
public class AppListAdapter extends ArrayAdapter<AppListAdapter.AppItem> {

    /** One installed application, as AppLoader reads it. */
    public static final class AppItem {
        /**
         * Every lookup in this adapter keys on this name: the icon lookup and every Intent that
         * open builds.
         */
        public String packageName;
        public String label;
        public String apkPath;
        public String version;
        /**
         * Bytes, passed to Formatter.formatFileSize. lastModified is in milliseconds, as DateUtils
         * expects.
         */
        public long size;
        public long lastModified;
        public boolean isSystem;
    }

    public SystemBarsActivity activity;
    public le0 themeSettings;
    public IconRequestOptions iconOptions;
    public com.bumptech.glide.util.m sizeProvider;
    public Context context;
    public AppsFragment fragment;
    /**
     * The layout inflated for a new row; it must contain every id that getView looks up.
     */
    public final int rowLayout;

    public AppListAdapter(Context context, int rowLayout) {
        super(context, rowLayout);
        this.context = context;
        this.rowLayout = rowLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row is reused as it is. Every view and listener in it is set again below, so
        // no value from an earlier item survives.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(rowLayout, parent, false);
        }
        final AppItem item = getItem(position);
        ImageView icon = row.findViewById(R.id.generic_icon);
        TextView name = row.findViewById(R.id.firstline);
        TextView details = row.findViewById(R.id.secondLine);
        ((TextView) row.findViewById(R.id.date)).setText(DateUtils.formatDateTime(context, item.lastModified, DateUtils.FORMAT_SHOW_DATE));
        name.setText(item.label);
        String size = Formatter.formatFileSize(context, item.size);
        // Without a version only the size shows. For example, version 2.1 gives "2.1  |  "
        // followed by the formatted size.
        details.setText(item.version == null ? size : item.version + "  |  " + size);
        try {
            // The icon is read from the installed package. If the package was removed after the
            // list was loaded, the lookup throws and the row shows no icon.
            icon.setImageDrawable(context.getPackageManager().getApplicationIcon(item.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            icon.setImageDrawable(null);
        }
        // menu_properties matches none of the first three ids in open, so a tap reaches the
        // details-settings branch.
        row.setOnClickListener(view -> open(R.id.menu_properties, item));
        View options = row.findViewById(R.id.properties);
        options.setVisibility(View.VISIBLE);
        // A new popup is built for each tap, so it always acts on the item bound to this row at
        // the time.
        options.setOnClickListener(view -> {
            PopupMenu menu = new PopupMenu(context, view);
            menu.inflate(R.menu.app_options);
            menu.setOnMenuItemClickListener(action -> open(action.getItemId(), item));
            menu.show();
        });
        return row;
    }

    /** Starts the screen of one row action. */
    public boolean open(int action, AppItem item) {
        // The package: URI is used only by the uninstall and details Intents; the launch and share
        // branches ignore it.
        Uri uri = Uri.parse("package:" + item.packageName);
        Intent intent;
        if (action == R.id.menu_open) {
            // getLaunchIntentForPackage returns null when the package has no launcher activity,
            // which leads to the message below instead of a start.
            intent = context.getPackageManager().getLaunchIntentForPackage(item.packageName);
        } else if (action == R.id.menu_share) {
            // The chooser lets the user pick the app that sends the text, and the row's label
            // becomes the chooser title.
            intent = Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=" + item.packageName), item.label);
        } else if (action == R.id.menu_uninstall) {
            intent = new Intent(Intent.ACTION_DELETE, uri);
        } else {
            // Any other id, menu_properties included, opens the application's details settings.
            intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
        }
        if (intent == null) {
            Toast.makeText(context, R.string.noappfound, Toast.LENGTH_SHORT).show();
        } else {
            context.startActivity(intent);
        }
        // Always true, so the popup treats the item as handled whether or not a screen started.
        return true;
    }
}
