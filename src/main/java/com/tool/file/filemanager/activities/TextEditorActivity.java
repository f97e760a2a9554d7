package com.tool.file.filemanager.activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.tool.file.filemanager.Bottomsheetfragments.EditTextBottomSheet;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.superclasses.BaseScreenActivity;
import com.tool.file.filemanager.asynchronous.asynctasks.EditorStateTask;
import com.tool.file.filemanager.utils.MapEntry;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

/**
 * The text editor of a text file that the app or another one opens (ACTION_VIEW): edit, save
 * (back asks when the text changed), and search with previous and next match.
 */
public class TextEditorActivity extends BaseScreenActivity implements View.OnClickListener, TextWatcher {
    public String lastSaved;
    public boolean modified;
    public EditText input;
    public ImageButton previousButton, nextButton;
    /** Matches of the last search, in text order; searchIndex is the one selected. */
    public ArrayList<MapEntry> searchResults = new ArrayList<>();
    public int searchIndex = -1;
    public Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_editor);
        input = findViewById(R.id.et_text);
        previousButton = findViewById(R.id.prev);
        nextButton = findViewById(R.id.next);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        uri = getIntent().getData();
        setTitle(uri.getLastPathSegment());
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            lastSaved = out.toString("UTF-8");
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, R.string.error_io, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        input.setText(lastSaved);
        input.addTextChangedListener(this);
    }

    /** Writes the text; PassphraseCallback tells the result (0 done, -1 not found, -2 I/O error). */
    public final void save() {
        String text = input.getText().toString();
        int result = 0;
        try (OutputStream out = getContentResolver().openOutputStream(uri, "wt")) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (FileNotFoundException e) {
            result = -1;
        } catch (IOException | RuntimeException e) {
            result = -2;
        }
        new PassphraseCallback(this, text).showOperationResult(result);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, R.string.save, 0, R.string.save).setVisible(modified)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0, R.string.search, 0, R.string.search);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.string.save) {
            save();
        } else if (item.getItemId() == R.string.search) {
            EditTextBottomSheet sheet = new EditTextBottomSheet();
            sheet.hintText = getString(R.string.search);
            sheet.positiveText = getString(R.string.search);
            sheet.negativeText = getString(R.string.cancel);
            sheet.inputListener = query -> {
                EditorStateTask task = new EditorStateTask();
                task.activity = this;
                task.execute(input.getText(), Editable.Factory.getInstance().newEditable(query));
            };
            sheet.show(getSupportFragmentManager(), "search");
        }
        return super.onOptionsItemSelected(item);
    }

    /** Previous and next select the match before or after the current one, going round. */
    @Override
    public void onClick(View view) {
        if (searchResults.isEmpty()) {
            return;
        }
        int step = view == previousButton ? -1 : 1;
        searchIndex = (searchIndex + step + searchResults.size()) % searchResults.size();
        Map.Entry<Integer, Integer> match = searchResults.get(searchIndex).getKey();
        input.requestFocus();
        input.setSelection(match.getKey(), match.getValue());
    }

    @Override
    public void onBackPressed() {
        if (!modified) {
            super.onBackPressed();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(R.string.unsaved_changes)
                .setPositiveButton(R.string.save, (dialog, which) -> {
                    save();
                    finish();
                })
                .setNegativeButton(R.string.no, (dialog, which) -> finish())
                .setNeutralButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (modified != !text.toString().equals(lastSaved)) {
            modified = !modified;
            invalidateOptionsMenu();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
