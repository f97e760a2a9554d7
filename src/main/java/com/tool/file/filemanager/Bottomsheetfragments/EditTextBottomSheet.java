/*
 * Shows a bottom sheet with one text field and up to three buttons, set up through the public
 * fields before it is created. r0 inflates the layout and picks a background from the host
 * activity's theme mode. It then fills in the hint and the initial text and wires the buttons. The
 * positive button passes the field's text to inputListener and dismisses; the neutral and negative
 * buttons only dismiss, and each is hidden when its text is null. When selectNameOnFocus is set,
 * the part of the name before its last dot is preselected.
 */
package com.tool.file.filemanager.Bottomsheetfragments;

import static android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.c_2;
import androidx.profileinstaller.g;

import com.google.android.material.bottomsheet.i;
import com.tool.file.filemanager.ImagesActivity;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.VideoActivity;
import com.tool.file.filemanager.activities.Home_activity_main;
import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.activities.TextEditorActivity;
import com.tool.file.filemanager.activities.superclasses.SystemBarsActivity;
import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.utils.ColorUtils;

/** A dialog showing an EditText for user input */
public final class EditTextBottomSheet extends i {
  /** The host activity, set in each branch below; the builder and the rounded background are built from it. */
  public SystemBarsActivity host;
  /**
   * These are read only in r0, so they must be set before the dialog is created. A null
   * neutralText or negativeText hides that button, and an initialText of ".txt" gets its own
   * cursor handling.
   */
  public String initialText, hintText, neutralText, positiveText, negativeText;
  public FileInfo fileEntry;
  public View dialogView;
  /**
   * Applies only when the initial text is non-empty and is not ".txt".
   */
  public boolean selectNameOnFocus;
  /**
   * Receives the field's text on a positive click. It is called without a null check, so it must
   * be set for that button to work.
   */
  public InputListener inputListener;

  public interface InputListener {
    void onInput(String input);
  }



  @Override
  public final void L(Bundle savedInstanceState) {
    super.L(savedInstanceState);
    q0();
  }

  @Override
  public final void T() {
    F = true;
    j0.dismiss();
  }

  @Override
  public final void r0(final Dialog dialog, int style) {
    super.r0(dialog, style);
    // The layout is inflated with no parent; dialog.setContentView at the end attaches it.
    dialogView = m().getLayoutInflater().inflate(R.layout.dialog_singleedittext_1, null);
    // For each host type, getThemeMode() equal to 2 selects the holo dark background and 5 selects
    // black. Any other value selects the top_round_corner drawable.
    if (m() instanceof MainActivity) {
      // If the activity is none of these five classes, host keeps its previous value and the
      // layout's own background is left unchanged.
      host = (MainActivity) m();
      if (g.a(((MainActivity) m()).getThemeMode(), 2)) {
        dialogView.setBackgroundColor(ColorUtils.getColor(v(), R.color.holo_dark_background));
      } else if (g.a(((MainActivity) m()).getThemeMode(), 5)) {
        dialogView.setBackgroundColor(ColorUtils.getColor(v(), android.R.color.black));
      } else {
        dialogView.setBackground(c_2.a_2.b(host,
                R.drawable.top_round_corner));
      }
    } else if (m() instanceof Home_activity_main) {
      host = (Home_activity_main) m();
      if (g.a(((Home_activity_main) m()).getThemeMode(), 2)) {
        dialogView.setBackgroundColor(ColorUtils.getColor(v(), R.color.holo_dark_background));
      } else if (g.a(((Home_activity_main) m()).getThemeMode(),
              5)) {
        dialogView.setBackgroundColor(ColorUtils.getColor(v(), android.R.color.black));
      } else {
        dialogView.setBackground(c_2.a_2.b(host,
                R.drawable.top_round_corner));
      }
    } else if (m() instanceof ImagesActivity) {
      host = (ImagesActivity) m();
      if (g.a(((ImagesActivity) m()).getThemeMode(), 2)) {
        dialogView.setBackgroundColor(ColorUtils.getColor(v(), R.color.holo_dark_background));
      } else if (g.a(((ImagesActivity) m()).getThemeMode(), 5)) {
        dialogView.setBackgroundColor(ColorUtils.getColor(v(), android.R.color.black));
      } else {
        dialogView.setBackground(c_2.a_2.b(host,
                R.drawable.top_round_corner));
      }
    } else if (m() instanceof VideoActivity) {
      host = (VideoActivity) m();
      if (g.a(((VideoActivity) m()).getThemeMode(), 2)) {
        dialogView.setBackgroundColor(ColorUtils.getColor(v(), R.color.holo_dark_background));
      } else if (g.a(((VideoActivity) m()).getThemeMode(), 5)) {
        dialogView.setBackgroundColor(ColorUtils.getColor(v(), android.R.color.black));
      } else {
        dialogView.setBackground(c_2.a_2.b(host,
                R.drawable.top_round_corner));
      }
    } else if (m() instanceof TextEditorActivity) {
      host = (TextEditorActivity) m();
      if (g.a(((TextEditorActivity) m()).getThemeMode(), 2)) {
        dialogView.setBackgroundColor(ColorUtils.getColor(v(), R.color.holo_dark_background));
      } else if (g.a(((TextEditorActivity) m()).getThemeMode(),
              5)) {
        dialogView.setBackgroundColor(ColorUtils.getColor(v(), android.R.color.black));
      } else {
        dialogView.setBackground(c_2.a_2.b(host,
                R.drawable.top_round_corner));
      }
    }
    com.afollestad.materialdialogs.g.a_2 builder = new com.afollestad.materialdialogs.g.a_2(host);
    EditText input = (EditText) dialogView.findViewById(R.id.singleedittext_input);
    input.setHint(hintText);
    String text = initialText;
    input.setText(text);

    Button positiveButton = (Button) dialogView.findViewById(R.id.btn_positive);
    Button negativeButton = (Button) dialogView.findViewById(R.id.btn_nagative);
    Button neutralButton = (Button) dialogView.findViewById(R.id.btn_natural);
    positiveButton.setText(positiveText);
    // The listener runs before dismiss, so it reads the text while the dialog is still showing.
    positiveButton.setOnClickListener(
            view -> {
              inputListener.onInput(input.getText().toString());
              dialog.dismiss();
            });

    String neutral = neutralText;
    // Only null hides the button; an empty string still shows a blank neutral button that
    // dismisses.
    if (neutralText != null) {
      neutralButton.setVisibility(View.VISIBLE);
      neutralButton.setText(neutral);
      neutralButton.setOnClickListener(new NeutralDismissListener(dialog));
      builder.n=neutral;
    } else {
      neutralButton.setVisibility(View.GONE);
    }
    String negative = negativeText;
    if (negativeText != null) {
      negativeButton.setVisibility(View.VISIBLE);
      negativeButton.setText(negative);
      negativeButton.setOnClickListener(new NegativeDismissListener(dialog));
      builder.n=neutral;
    } else {
      negativeButton.setVisibility(View.GONE);
    }
    input.setOnFocusChangeListener(
            (v, hasFocus) -> {
              if (hasFocus) {
                dialog.getWindow().setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_VISIBLE);
              }
            });
    // The focus listener is set first, so the focus requested here can switch the window to keep
    // the keyboard visible.
    input.requestFocus();
    // Skipped for null or empty text and for exactly ".txt" in any letter case, which is handled
    // below.
    if (!TextUtils.isEmpty(text)&&!text.equalsIgnoreCase(".txt")) {
      if (selectNameOnFocus) {
        // Select the name without its extension
        input.post(
                () -> {
                  // Posted, so the text is read and selected after the current UI work.
                  // "report.pdf" has its dot at 6 and selects "report", "README" selects
                  // everything, and ".env" selects nothing and leaves the cursor at 0.
                  String name = input.getText().toString();
                  int dotPos = name.lastIndexOf('.');
                  if (dotPos == -1) {
                    input.selectAll();
                  } else {
                    input.setSelection(0, dotPos);
                  }
                });
      }
    }  if (!TextUtils.isEmpty(text)&&text.equalsIgnoreCase(".txt")) {

      // For a bare ".txt" the cursor goes before the extension, so typing "notes" yields
      // "notes.txt".
      input.setSelection(0);

    }

    // Set last, after every view inside dialogView is configured.
    dialog.setContentView(dialogView);
  }

}
