package com.tool.file.filemanager.activities;

import android.content.Intent;
import android.view.View;

import com.tool.file.filemanager.activities.superclasses.BaseScreenActivity;
import com.tool.file.filemanager.ui.dialogs.SftpConnectionDialog;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int type;

    public final Object target;

    public MultiActionClickListener(int _type, final Object _object) {
        type = _type;
        target = _object;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 calls onOptionSelected(true) on a SettingsActivity. Type 1 finishes a
        // BaseScreenActivity. Any other value opens a file picker from a SftpConnectionDialog.
        // The object target must match the type.
        switch (type) {
            case 0:
                final SettingsActivity activity = (SettingsActivity) target;
                activity.onOptionSelected(true);
                break;
            case 1:
                final BaseScreenActivity context = (BaseScreenActivity) target;
                context.finish();
                break;
            default:
                final SftpConnectionDialog oldFilePickerDialog = (SftpConnectionDialog) target;
                // The request code is android.R.attr.cacheColorHint, so the result handler has to
                // compare against that same constant.
                oldFilePickerDialog.startActivityForResult(new Intent().setType("*/*").setAction(Intent.ACTION_GET_CONTENT), android.R.attr.cacheColorHint);
                break;
        }
    }
}
