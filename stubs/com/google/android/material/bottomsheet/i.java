// Short name used by the app for Material's BottomSheetDialogFragment: the real fragment, with the short-named lifecycle hooks (L = onCreate, T = onPause, r0 = setupDialog) called from the real callbacks and the short-named calls the sheets make.
package com.google.android.material.bottomsheet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class i extends BottomSheetDialogFragment {
    /** The sheet's dialog (DialogFragment's mDialog), set when it is set up. */
    public Dialog j0;
    /** The fragment manager this sheet belongs to (getParentFragmentManager), set on attach. */
    public FragmentManager s_2;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        s_2 = getParentFragmentManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L(savedInstanceState);
    }

    /** onCreate hook; the real onCreate has already run. */
    public void L(Bundle savedInstanceState) {
    }

    /** Set by the sheets' onPause hook where they called super.onPause() (which has already run). */
    public boolean F;

    @Override
    public void onPause() {
        super.onPause();
        T();
    }

    /** onPause hook. */
    public void T() {
    }

    /** Called by the sheets in onCreate; nothing in the served library needs doing there. */
    public void q0() {
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        j0 = dialog;
        r0(dialog, style);
    }

    /** setupDialog: the subclass fills the dialog after calling super.r0. */
    @SuppressLint("RestrictedApi")
    public void r0(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
    }

    /** show */
    public void s0(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** dismiss */
    public void t0() {
        dismiss();
    }

    /** getContext */
    public Context v() {
        return getContext();
    }

    /** getActivity */
    public FragmentActivity m() {
        return getActivity();
    }

    /** getResources */
    public Resources z() {
        return getResources();
    }

    /** getLayoutInflater */
    public LayoutInflater w() {
        return getLayoutInflater();
    }
}
