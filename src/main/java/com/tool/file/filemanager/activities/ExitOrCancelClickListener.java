package com.tool.file.filemanager.activities;

import android.view.View;

public final class ExitOrCancelClickListener implements View.OnClickListener {
    public final int type;

    public final Object target;

    public ExitOrCancelClickListener(final int _type, final Object _object) {
        type = _type;
        target = _object;
    }

    @Override
    public final void onClick(View view) {
        final Object object = target;
        // Type 0 exits the process through Home_activity_main. Any other type cancels the dialog
        // held in target, so target must match the type.
        switch (type) {
            case 0:
                final Home_activity_main homeActivity = (Home_activity_main) object;

                homeActivity.finishAffinity();
                System.exit(0);
                break;
            default:
                final com.afollestad.materialdialogs.g materialDialogs = (com.afollestad.materialdialogs.g) object;

                materialDialogs.cancel();
                break;
        }
    }
}
