package com.tool.file.filemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.ui.dialogs.SftpConnectionDialog;

import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.openssl.jcajce.JcePEMEncryptorBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.security.KeyPairGenerator;

/** The SFTP dialog's private key: one locked with a passphrase asks for it. */
@RunWith(RobolectricTestRunner.class)
public class SshKeyTest {

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(i < 400);
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }

    @Test
    public void aWrongPassphraseIsRefusedAndTheRightOneDecodesTheKey() throws Exception {
        File pem = new File(RuntimeEnvironment.getApplication().getFilesDir(), "id_rsa");
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        try (JcaPEMWriter writer = new JcaPEMWriter(new FileWriter(pem))) {
            writer.writeObject(generator.generateKeyPair(), new JcePEMEncryptorBuilder("AES-128-CBC").build("right".toCharArray()));
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("/storage/emulated/0");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        SftpConnectionDialog sftp = new SftpConnectionDialog();
        sftp.show(activity.getFragmentManager(), "tab");
        ShadowLooper.idleMainLooper();
        sftp.getDialog().findViewById(R.id.btn_key).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        sftp.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pem)));

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText passphrase = (EditText) ask.getCustomView();
        passphrase.setText("wrong");
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> passphrase.getError() != null);
        assertEquals("Invalid passphrase for the SSH key", passphrase.getError().toString());
        assertNull(sftp.selectedKey);

        passphrase.setText("right");
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> sftp.selectedKey != null);
        assertFalse(ask.isShowing());
    }
}
