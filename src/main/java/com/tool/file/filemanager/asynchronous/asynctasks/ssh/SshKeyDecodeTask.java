/*
 * The first run has no passphrase; if the key turns out to be locked, onPostExecute opens a
 * passphrase dialog whose callbacks hold this task, and a decode with the typed passphrase carries
 * that dialog along so its result can close it or mark its field. A success always reaches
 * callback; every other outcome ends in a toast, a dialog or a field error.
 */
package com.tool.file.filemanager.asynchronous.asynctasks.ssh;

import android.content.Context;
import android.os.AsyncTask;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.g;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.PassphraseCallback;
import com.tool.file.filemanager.ads.PemKeyCallback;
import com.tool.file.filemanager.asynchronous.asynctasks.AsyncTaskResult;

import org.bouncycastle.openssl.PEMEncryptedKeyPair;
import org.bouncycastle.openssl.PEMKeyPair;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.PasswordException;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.bouncycastle.openssl.jcajce.JcePEMDecryptorProviderBuilder;

import java.io.StringReader;
import java.security.KeyPair;

/**
 * Decodes a PEM private key (keyData) into a KeyPair off the UI thread and hands it to callback. A
 * key locked with a passphrase asks for one in a dialog, whose OK decodes again with it
 * (PassphraseCallback) and whose Cancel gives up (PemKeyCallback); after a wrong passphrase the
 * dialog stays open with errorMessage on its field.
 */
public class SshKeyDecodeTask extends AsyncTask<Void, Void, AsyncTaskResult<KeyPair>> {
    public final byte[] keyData;
    public final AsyncTaskResult.Callback<AsyncTaskResult<KeyPair>> callback;
    public final String passphrase;
    public final g dialog;
    public final String errorMessage;
    /** The screen that asked: the passphrase dialog and the messages show on it. */
    public Context context;

    public SshKeyDecodeTask(byte[] keyData, AsyncTaskResult.Callback<AsyncTaskResult<KeyPair>> callback,
                            String passphrase, g dialog, String errorMessage) {
        this.keyData = keyData;
        this.callback = callback;
        this.passphrase = passphrase;
        this.dialog = dialog;
        this.errorMessage = errorMessage;
    }

    /** The pair, or the error (PasswordException while the key's passphrase is missing). */
    @Override
    protected AsyncTaskResult<KeyPair> doInBackground(Void... voids) {
        try {
            // new String uses the platform default charset, and PEMParser reads only the first PEM
            // object.
            Object key = new PEMParser(new StringReader(new String(keyData))).readObject();
            // An encrypted key is decrypted with the passphrase; a null passphrase is passed on as
            // null.
            if (key instanceof PEMEncryptedKeyPair) {
                key = ((PEMEncryptedKeyPair) key).decryptKeyPair(new JcePEMDecryptorProviderBuilder()
                        .build(passphrase == null ? null : passphrase.toCharArray()));
            }
            // A parsed object of any other kind fails this cast, and the ClassCastException is
            // returned like any other error.
            return new AsyncTaskResult<>(new JcaPEMKeyConverter().getKeyPair((PEMKeyPair) key));
        } catch (Exception e) {
            // Every failure is returned rather than thrown, so onPostExecute decides what the user
            // sees.
            return new AsyncTaskResult<>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<KeyPair> result) {
        // With a dialog present this was a retry: a failure only marks its field and leaves it
        // open; without a dialog, a missing passphrase opens one and any other error shows a
        // toast.
        if (result.result != null) {
            if (dialog != null) dialog.dismiss();
            callback.onResult(result);
        } else if (dialog != null) {
            ((EditText) dialog.getCustomView()).setError(errorMessage);
        } else if (!(result.exception instanceof PasswordException)) {
            // A key that fails for any reason other than a missing passphrase gets a toast with
            // the error text.
            Toast.makeText(context, context.getString(R.string.ssh_pem_key_parse_error, result.exception.getLocalizedMessage()), Toast.LENGTH_LONG).show();
        } else {
            EditText passphraseField = new EditText(context);
            // The passphrase is typed as masked text.
            passphraseField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            g.a_2 builder = new g.a_2(context).j(R.string.ssh_key_passphrase).i(R.string.ok).e(R.string.cancel);
            builder.customView = passphraseField;
            // Turning autoDismiss off keeps the dialog open after OK, so a wrong passphrase can be
            // marked on this field.
            builder.autoDismiss = false;
            builder.w = new PassphraseCallback(this, passphraseField);
            // PemKeyCallback gets the failed result and no first argument.
            builder.x = new PemKeyCallback(null, result);
            new g(builder).show();
        }
    }
}
