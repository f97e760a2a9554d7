/*
 * Hands one conflict decision back to PrepareCopyTask. The constructor captures the dialog's
 * checkbox, the destination name and the two lists. Later, c passes the name and the lists back to
 * the owner as they were captured.
 */
package com.tool.file.filemanager.asynchronous.asynctasks;

import android.widget.CheckBox;

import java.util.ArrayList;

final class DoNotReplaceCallback implements com.afollestad.materialdialogs.g.h {
    private final PrepareCopyTask owner;
    private final CheckBox checkBox;
    private final String destName;
    private final ArrayList sources;
    private final ArrayList targets;

    DoNotReplaceCallback(PrepareCopyTask owner, CheckBox checkBox,
                                 String destName, ArrayList sources, ArrayList targets) {
        this.owner = owner;
        this.checkBox = checkBox;
        this.destName = destName;
        this.sources = sources;
        this.targets = targets;
    }

    /*
        Remembers DO_NOT_REPLACE as the owner's replacePolicy when the checkbox is checked,
        then continues without replacing
     */
    @Override
    public void c(com.afollestad.materialdialogs.g dialog) {
        PrepareCopyTask owner = this.owner;
        // An unchecked box leaves replacePolicy untouched, so the choice covers only this one call
        // and no later conflict.
        if (checkBox.isChecked())
            owner.replacePolicy = PrepareCopyTask.ReplacePolicy.DO_NOT_REPLACE;

        ArrayList sources = this.sources;
        ArrayList targets = this.targets;
        owner.continueWithoutReplacing(this.destName, sources, targets);
    }
}
