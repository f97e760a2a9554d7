// Short name used by the app for AndroidX Fragment: the real fragment, whose lifecycle callbacks call
// the short-named hooks that the app's fragments override, plus the short-named calls they make.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m extends Fragment {
    /** mCalled: set by the hooks, as the app's overrides do. */
    public boolean F;
    /** The arguments bundle (mArguments). */
    public Bundle g_4;
    /** The fragment state (mState): 7 once resumed. */
    public int a = -1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        g_4 = getArguments();
        a = 0;
        K(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        g_4 = getArguments();
        a = 1;
        L(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return N(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a = 2;
        Z(view);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        a = 4;
        H(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        a = 5;
        J();
    }

    @Override
    public void onResume() {
        super.onResume();
        a = 7;
        V();
    }

    @Override
    public void onPause() {
        a = 5;
        super.onPause();
        T();
    }

    @Override
    public void onStop() {
        a = 4;
        super.onStop();
        Y();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        W(outState);
    }

    @Override
    public void onDestroyView() {
        a = 1;
        super.onDestroyView();
        P();
    }

    @Override
    public void onDestroy() {
        a = 0;
        super.onDestroy();
        O();
    }

    @Override
    public void onDetach() {
        a = -1;
        super.onDetach();
        Q();
    }

    /** onActivityCreated hook */
    public void H(Bundle savedInstanceState) {
        // F is never cleared or checked here, unlike Fragment, which clears mCalled before each
        // callback and throws SuperNotCalledException when an override skips super.
        F = true;
    }

    /** onStart hook */
    public void J() {
        F = true;
    }

    /** onAttach hook */
    public void K(Context context) {
        F = true;
    }

    /** onCreate hook */
    public void L(Bundle savedInstanceState) {
        F = true;
    }

    /** onCreateView: no view unless the subclass makes one. */
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onDestroy hook */
    public void O() {
        F = true;
    }

    /** onDestroyView hook */
    public void P() {
        F = true;
    }

    /** onDetach hook */
    public void Q() {
        F = true;
    }

    /** onPause hook */
    public void T() {
        F = true;
    }

    /** onResume hook */
    public void V() {
        F = true;
    }

    /** onSaveInstanceState hook */
    public void W(Bundle outState) {
    }

    /** onStop hook */
    public void Y() {
        F = true;
    }

    /** onViewCreated hook */
    public void Z(View view) {
    }

    /** getString */
    public final String A(int resId) {
        return getString(resId);
    }

    /** isAdded */
    public final boolean D() {
        return isAdded();
    }

    /** requireActivity */
    public final FragmentActivity d0() {
        return requireActivity();
    }

    /** requireContext */
    public final Context e0() {
        return requireContext();
    }

    /** setArguments */
    public final void h0(Bundle args) {
        setArguments(args);
        g_4 = args;
    }

    /** setRetainInstance */
    @SuppressWarnings("deprecation")
    public final void i0(boolean retain) {
        setRetainInstance(retain);
    }

    /** setHasOptionsMenu */
    public final void k0(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    /** getActivity */
    public final FragmentActivity m() {
        return getActivity();
    }

    /** startActivity */
    public final void m0(Intent intent) {
        startActivity(intent);
    }

    /** getContext */
    public final Context v() {
        return getContext();
    }

    /** getLayoutInflater */
    public final LayoutInflater w() {
        return getLayoutInflater();
    }

    /** getResources */
    public final Resources z() {
        return getResources();
    }
}
