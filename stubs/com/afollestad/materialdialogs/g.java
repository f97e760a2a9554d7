// Short name used by the app for material-dialogs' MaterialDialog: the real dialog, built from the
// app's short-named Builder (g.a_2), whose fields are handed on to the real MaterialDialog.Builder.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class g extends MaterialDialog {
    /** The short-named builder this dialog was made from (its D follows the selected item). */
    public final a_2 c;

    public g(a_2 builder) {
        super(builder.real());
        c = builder;
    }

    /** getActionButton */
    public View c(b_2 which) {
        return getActionButton(which.action);
    }

    /** The checkbox of the builder's checkBoxPrompt (R), or null. */
    public CheckBox d() {
        return checkBoxPrompt;
    }

    /** SingleButtonCallback: c(dialog) is called when its button is pressed. */
    public interface h {
        void c(g dialog);
    }

    /** ListCallbackSingleChoice: a(dialog, which) is called with the chosen row. */
    public interface f {
        void a(g dialog, int which);
    }

    /** MaterialDialog.Builder with the fields and calls the app uses. */
    public static class a_2 {
        public final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence[] items;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private int positiveColor;
        private int negativeColor;
        /** neutralText */
        public CharSequence n;
        /** theme */
        public j B;
        /** selectedIndex: the chosen row of a single-choice list, -1 for none */
        public int D = -1;
        /** listCallback (plain list) */
        public Object z;
        /** listCallbackSingleChoice */
        public f A;
        /** checkBoxPrompt text */
        public CharSequence R;
        /** checkBoxPromptInitiallyChecked */
        public boolean S;
        /** checkBoxPromptListener */
        public CompoundButton.OnCheckedChangeListener T;
        /** onPositiveCallback */
        public h w;
        /** onNegativeCallback */
        public h x;
        public View customView;
        public boolean autoDismiss = true;

        public a_2(Context context) {
            this.context = context;
        }

        /** content */
        public a_2 a(CharSequence content) {
            this.content = content;
            return this;
        }

        /** items */
        public a_2 c(CharSequence... items) {
            this.items = items;
            return this;
        }

        /** negativeColor */
        public a_2 d(int color) {
            negativeColor = color;
            return this;
        }

        /** negativeText */
        public a_2 e(int textRes) {
            return e(context.getText(textRes));
        }

        /** negativeText */
        public a_2 e(CharSequence text) {
            negativeText = text;
            return this;
        }

        /** positiveColor */
        public a_2 h(int color) {
            positiveColor = color;
            return this;
        }

        /** positiveText */
        public a_2 i(int textRes) {
            return i(context.getText(textRes));
        }

        /** positiveText */
        public a_2 i(CharSequence text) {
            positiveText = text;
            return this;
        }

        /** title */
        public a_2 j(int textRes) {
            return j(context.getText(textRes));
        }

        /** title */
        public a_2 j(CharSequence text) {
            title = text;
            return this;
        }

        MaterialDialog.Builder real() {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            if (B != null) builder.theme(B.theme);
            if (title != null) builder.title(title);
            if (content != null) builder.content(content);
            // z is never handed to the real builder, so a plain-list callback set in it is never
            // called, while the real itemsCallback is called on a row tap.
            if (items != null) builder.items(items);
            if (A != null) {
                builder.itemsCallbackSingleChoice(D, (dialog, itemView, which, text) -> {
                    D = which;
                    A.a((g) dialog, which);
                    return true;
                });
            }
            if (R != null) builder.checkBoxPrompt(R, S, T);
            if (positiveText != null) builder.positiveText(positiveText);
            if (negativeText != null) builder.negativeText(negativeText);
            if (n != null) builder.neutralText(n);
            // A color of 0 is skipped, so the real builder's default stays, whereas the real
            // positiveColor(0) would set it.
            if (positiveColor != 0) builder.positiveColor(positiveColor);
            if (negativeColor != 0) builder.negativeColor(negativeColor);
            if (customView != null) builder.customView(customView, false);
            builder.autoDismiss(autoDismiss);
            builder.onPositive((dialog, which) -> press(w, dialog));
            builder.onNegative((dialog, which) -> press(x, dialog));
            return builder;
        }

        /** Tells callback (read when the button is pressed, so it may be set after the dialog is made). */
        private void press(h callback, MaterialDialog dialog) {
            if (A != null) D = dialog.getSelectedIndex();
            if (callback != null) callback.c((g) dialog);
        }
    }
}
