package com.tool.file.filemanager.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.graphics.drawable.IconCompat;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.adapters.data.FileEntry;

import java.io.File;

public final class ShortcutListener implements View.OnClickListener {

    public final MusicActivity musicActivity;

    public ShortcutListener(MusicActivity musicActivity2) {
        this.musicActivity = musicActivity2;
    }

    @Override
    public final void onClick(View view) {
        // Needs a non-empty selection. With several items selected, only the first one gets a
        // shortcut.
        FileEntry fileEntry = this.musicActivity.adapter.getSelectedItems().get(0);
        if (!androidx.core.content.pm.r.a(this.musicActivity)) {
            Toast.makeText(this.musicActivity, this.musicActivity.getString(R.string.addshortcut_not_supported_by_launcher), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this.musicActivity, MainActivity.class);
        intent.putExtra("path", fileEntry.path);
        intent.setAction("android.intent.action.MAIN");
        intent.setFlags(536870912);
        androidx.core.content.pm.o shortcut = new androidx.core.content.pm.o();
        shortcut.a = this.musicActivity;
        String path = fileEntry.path;
        shortcut.b = path;
        shortcut.d = this.musicActivity.getComponentName();
        shortcut.g = IconCompat.c(R.drawable.main_icon_round, this.musicActivity);
        shortcut.c = new Intent[]{intent};
        shortcut.f = path;
        // The label is the file's name. An empty or root path gives an empty name, which throws
        // IllegalArgumentException below rather than showing a toast.
        shortcut.e = new File(path).getName();
        if (!TextUtils.isEmpty(shortcut.e)) {
            Intent[] intentArr = shortcut.c;
            if (intentArr != null && intentArr.length != 0) {
                androidx.core.content.pm.r.b(this.musicActivity, shortcut);
                return;
            }
            throw new IllegalArgumentException("Shortcut must have an intent");
        }
        throw new IllegalArgumentException("Shortcut must have a non-empty label");
    }

}
