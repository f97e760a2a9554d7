/*
 * One class serves three callers, each filling the two untyped fields with different objects and
 * each method casting them back. For c, source must be an AsyncTaskResult: the dialog is dismissed
 * and a long toast shows its exception's localized message. For onResult, target must be an
 * AnimatedListFragment and source a String; the result list is stored in the fragment and shown.
 * For m, target must be an Activity and source a ConsentListener, which gets the value reported
 * when the form closes.
 */
package com.tool.file.filemanager.ads;

import android.app.Activity;
import android.widget.Toast;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.asynchronous.asynctasks.AsyncTaskResult;
import com.tool.file.filemanager.fragments.AnimatedListFragment;
import com.tool.file.filemanager.utils.ResultCallback;
import com.tool.file.filemanager.utils.application.AppConfig;

import java.util.ArrayList;

public final class PemKeyCallback implements com.google.android.ump.d_2, com.afollestad.materialdialogs.g.h, ResultCallback {
    /**
     * A pairing that does not match the method called throws ClassCastException at the cast.
     */
    public final Object target;
    public final Object source;

    public PemKeyCallback(Object target0, Object source0) {
        target = target0;
        source = source0;
    }

    @Override
    public void c(com.afollestad.materialdialogs.g dialog) {
        dialog.dismiss();
        Toast.makeText(AppConfig.appContext,
                AppConfig.getInstance().getResources()
                        .getString(R.string.ssh_pem_key_parse_error,
                                ((AsyncTaskResult) source).exception.getLocalizedMessage()),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResult(Object o) {
        ArrayList list = (ArrayList) o;
        AnimatedListFragment fragment = (AnimatedListFragment) target;
        // listItems is assigned before showList and refreshList, and the same list is passed to
        // showList with source as its String.
        fragment.listItems = list;
        fragment.showList((String) source, list);
        fragment.refreshList();
    }

    @Override
    public void m() {
        ConsentManager.ConsentListener listener = (ConsentManager.ConsentListener) source;
        // Forwards the value given when the form closes straight to the consent listener.
        com.google.android.ump.b_2.a_2 dismissListener = formError -> listener.onConsentDone(formError);
        com.google.android.ump.g.a((Activity) target, dismissListener);
    }
}
