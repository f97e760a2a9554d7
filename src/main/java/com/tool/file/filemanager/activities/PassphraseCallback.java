/*
 * Serves three callbacks whose meaning of first and second depends on the one called. As a dialog
 * callback it retries decoding an SSH key with the passphrase typed into an EditText. As an
 * operation-result listener it reports a TextEditorActivity save result by code. As an
 * async-result callback it stores a decoded KeyPair in an AtomicReference and releases a
 * CountDownLatch.
 */
package com.tool.file.filemanager.activities;

import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.g;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.asynchronous.asynctasks.AsyncTaskResult;
import com.tool.file.filemanager.asynchronous.asynctasks.ssh.SshKeyDecodeTask;
import com.tool.file.filemanager.utils.OperationResultListener;
import com.tool.file.filemanager.utils.application.AppConfig;

import java.security.KeyPair;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class PassphraseCallback implements OperationResultListener, g.h, AsyncTaskResult.Callback {

    public final Object first;
    public final Object second;

    public PassphraseCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void c(g dialog) {
        // A new task is built because an AsyncTask instance can run only once; it reuses the old
        // task's key bytes and callback and adds the typed passphrase, the dialog and the
        // invalid-passphrase message.
        SshKeyDecodeTask task = (SshKeyDecodeTask) this.first;
        String passphrase = ((EditText) this.second).getText().toString();
        String string = AppConfig.getInstance().getString(R.string.ssh_key_invalid_passphrase);
        byte[] keyData = task.keyData;
        AsyncTaskResult.Callback<AsyncTaskResult<KeyPair>> callback = task.callback;
        new SshKeyDecodeTask(keyData, callback, passphrase, dialog, string).execute(new Void[0]);
    }

    @Override
    public void showOperationResult(Object obj) {
        // Code 0 means saved, -1 file not found, -2 an I/O error and -3 a root failure; any other
        // value does nothing.
        Integer integer = (Integer) obj;
        TextEditorActivity activity = (TextEditorActivity) this.first;
        int intValue = integer;
        if (intValue != -3) {
            if (intValue != -2) {
                if (intValue != -1) {
                    if (intValue == 0) {
                        // Records second as the last saved content and clears modified;
                        // invalidateOptionsMenu rebuilds the menu so it reflects the saved state.
                        activity.lastSaved = (String) this.second;
                        activity.modified = false;
                        activity.invalidateOptionsMenu();
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.done), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(), R.string.error_file_not_found, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity.getApplicationContext(), R.string.error_io, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.rootfailure, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResult(Object obj) {
        Object result = ((AsyncTaskResult) obj).result;
        // A null result neither sets the reference nor counts down, so a thread waiting on the
        // latch keeps waiting.
        if (result != null) {
            KeyPair keyPair = (KeyPair) result;
            ((AtomicReference) this.first).set(keyPair);
            ((CountDownLatch) this.second).countDown();
        }
    }

}
