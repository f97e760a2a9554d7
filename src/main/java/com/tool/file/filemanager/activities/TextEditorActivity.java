package com.tool.file.filemanager.activities;

/**
 * The text editor; only the saved state that a save's result (PassphraseCallback) updates is here so far:
 * the text last saved and whether the text changed since.
 */
public class TextEditorActivity extends androidx.appcompat.app.i {
    public String lastSaved;
    public boolean modified;
}
