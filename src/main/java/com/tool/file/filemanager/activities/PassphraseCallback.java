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

/**
 * Meaning of the two fields depends on the method: decode task and passphrase field, editor
 * activity and saved text, or AtomicReference and CountDownLatch.
 */
public final class PassphraseCallback implements OperationResultListener, g.h, AsyncTaskResult.Callback {

    public final Object object;
    public final Object object2;

    public PassphraseCallback(Object object3, Object object4) {
        this.object = object3;
        this.object2 = object4;
    }

    @Override
    public void c(g dialog) {
        SshKeyDecodeTask task = (SshKeyDecodeTask) this.object;
        String passphrase = ((EditText) this.object2).getText().toString();
        String string = AppConfig.getInstance().getString(R.string.ssh_key_invalid_passphrase);
        byte[] keyData = task.keyData;
        AsyncTaskResult.Callback<AsyncTaskResult<KeyPair>> callback = task.callback;
        new SshKeyDecodeTask(keyData, callback, passphrase, dialog, string).execute(new Void[0]);
    }

    @Override
    public void showOperationResult(Object obj) {
        Integer integer = (Integer) obj;
        TextEditorActivity activity = (TextEditorActivity) this.object;
        int intValue = integer;
        if (intValue != -3) {
            if (intValue != -2) {
                if (intValue != -1) {
                    if (intValue == 0) {
                        // On success the saved text becomes the new baseline, the modified flag
                        // clears and the menu is rebuilt.
                        activity.lastSaved = (String) this.object2;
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
        Object obj2 = ((AsyncTaskResult) obj).result;
        if (obj2 != null) {
            KeyPair keyPair = (KeyPair) obj2;
            ((AtomicReference) this.object).set(keyPair);
            ((CountDownLatch) this.object2).countDown();
        }
    }

}
