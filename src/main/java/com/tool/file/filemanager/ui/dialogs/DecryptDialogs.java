/*
 * Static helpers that each show one dialog and report through DecryptCallback: confirm(intent)
 * passes the prepared intent on, and failed() reports a refusal. The fingerprint path uses the
 * deprecated FingerprintManager with a CancellationSignal that the Cancel button triggers. The
 * password path compares the typed text with the expected password.
 */
package com.tool.file.filemanager.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.text.InputType;
import android.widget.EditText;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.utils.files.DecryptCallback;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Dialogs that unlock an encrypted (".aze") file before DecryptService runs with the prepared
 * intent: one asks for the password, the other for the fingerprint the file was locked with.
 */
public final class DecryptDialogs {
    private DecryptDialogs() {
    }

    /**
     * Waits for an enrolled fingerprint; a recognised one starts the decryption, an error or a
     * device without fingerprints reports the failure.
     */
    @SuppressWarnings("deprecation")
    public static void showFingerprintDialog(Context context, MainActivity activity, final Intent intent, int theme,
                                             final DecryptCallback callback)
            throws GeneralSecurityException, IOException {
        // Callers must check the API level first, because below 23 this throws instead of
        // reporting through the callback.
        if (Build.VERSION.SDK_INT < 23) throw new IllegalStateException("API < M!");
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        // A missing service, missing hardware or no enrolled fingerprint reports failed() without
        // showing any dialog.
        if (manager == null || !manager.isHardwareDetected() || !manager.hasEnrolledFingerprints()) {
            callback.failed();
            return;
        }
        // Shared by the Cancel button and the authentication: cancelling stops the scan, and its
        // state later tells the error callback whether the user cancelled.
        final CancellationSignal cancel = new CancellationSignal();
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.crypt_fingerprint_title)
                .setMessage(R.string.crypt_fingerprint_message)
                .setNegativeButton(R.string.cancel, (d, which) -> cancel.cancel())
                .create();
        manager.authenticate(null, cancel, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                dialog.dismiss();
                callback.confirm(intent);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                dialog.dismiss();
                // Pressing Cancel makes the scan end with an error, and that case is not reported
                // as a failure.
                if (!cancel.isCanceled()) callback.failed();
            }
        }, null);
        // Shown after authenticate has started, so the sensor is already listening when the prompt
        // appears.
        dialog.show();
    }

    /**
     * Asks for the password; the one the file was locked with starts the decryption, any other
     * reports the failure.
     */
    public static void showPasswordDialog(Context context, MainActivity activity, final Intent intent, int theme,
                                          final String password, final DecryptCallback callback) {
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        input.setHint(R.string.password);
        // Cancel has no listener, so closing the dialog that way calls neither confirm nor failed.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.crypt_decrypt)
                .setView(input)
                .setPositiveButton(R.string.ok, (d, which) -> {
                    // An exact, case-sensitive String.equals match; a null expected password never
                    // matches, so failed() is reported.
                    if (input.getText().toString().equals(password)) {
                        callback.confirm(intent);
                    } else {
                        callback.failed();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
