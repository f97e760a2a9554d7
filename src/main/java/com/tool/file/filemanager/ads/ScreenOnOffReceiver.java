/*
 * Sets AppGlobals.screenNotLocked to false when the screen turns off, so the next
 * AppOpenManagerNew.onStart skips its ad and sets the flag back to true. Screen-on only logs, and
 * Objects.equals keeps a null action from throwing.
 */
package com.tool.file.filemanager.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tool.file.filemanager.AppGlobals;

import java.util.Objects;

public class ScreenOnOffReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Objects.equals(intent.getAction(), Intent.ACTION_SCREEN_OFF)) {
            AppGlobals.screenNotLocked = false;
        } else if (Objects.equals(intent.getAction(), Intent.ACTION_SCREEN_ON)) {
            Log.e("Screen mode", " Screen is in on State");
        }
    }
}
