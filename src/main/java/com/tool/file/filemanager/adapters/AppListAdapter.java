package com.tool.file.filemanager.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.le0;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.superclasses.BaseActivity4;
import com.tool.file.filemanager.adapters.glide.IconRequestOptions;
import com.tool.file.filemanager.fragments.AppsFragment;

/**
 * The rows of the app manager (AppsFragment): icon, name, version and apk size of each installed
 * application. A tap opens the application's system info page, where it can be opened, stopped
 * or uninstalled.
 */
public class AppListAdapter extends ArrayAdapter<AppListAdapter.AppItem> {

    /** One installed application, as AppLoader reads it. */
    public static final class AppItem {
        public String packageName;
        public String label;
        public String apkPath;
        public String version;
        public long size;
        public long lastModified;
        public boolean isSystem;
    }

    public BaseActivity4 activity;
    public le0 themeSettings;
    public IconRequestOptions iconOptions;
    public com.bumptech.glide.util.m sizeProvider;
    public Context context;
    public AppsFragment fragment;
    public final int rowLayout;

    public AppListAdapter(Context context, int rowLayout) {
        super(context, rowLayout);
        this.context = context;
        this.rowLayout = rowLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(rowLayout, parent, false);
        }
        final AppItem item = getItem(position);
        ImageView icon = row.findViewById(R.id.generic_icon);
        TextView name = row.findViewById(R.id.firstline);
        TextView details = row.findViewById(R.id.secondLine);
        name.setText(item.label);
        String size = Formatter.formatFileSize(context, item.size);
        details.setText(item.version == null ? size : item.version + "  |  " + size);
        try {
            icon.setImageDrawable(context.getPackageManager().getApplicationIcon(item.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            icon.setImageDrawable(null);
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.parse("package:" + item.packageName));
                context.startActivity(intent);
            }
        });
        return row;
    }
}
