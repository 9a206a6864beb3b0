/*
 * Stand-in for the support library's Fragment under the short member names the app calls, written
 * on android.app.Fragment. Not the support library: each name maps onto the framework call, and the
 * framework's callbacks are handed on to the short-named hooks that the app's fragments override.
 */
package android.support.v4.app;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    /** Sets the arguments. */
    public void b(Bundle args) {
        setArguments(args);
    }

    /** The arguments. */
    public Bundle b() {
        return getArguments();
    }

    /** Has an options menu. */
    public void b(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    /** The host activity. */
    public o c() {
        return (o) getActivity();
    }

    public Resources d() {
        return getResources();
    }

    public String a(int resId) {
        return getString(resId);
    }

    /** Is added. */
    public boolean f() {
        return isAdded();
    }

    /** Is detached. */
    public boolean g() {
        return isDetached();
    }

    /** Is visible. */
    public boolean h() {
        return isVisible();
    }

    /** Creates the view. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** Create. */
    public void d(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d(savedInstanceState);
    }

    /** Activity created. */
    public void e(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        e(savedInstanceState);
    }

    /** Save state. */
    public void g(Bundle outState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        g(outState);
    }

    /** Create options menu. */
    public void a(Menu menu, MenuInflater inflater) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        a(menu, inflater);
    }

    /** Option selected. */
    public boolean a(MenuItem item) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }

    /** Resume. */
    public void l() {
    }

    @Override
    public void onResume() {
        super.onResume();
        l();
    }

    /** Pause. */
    public void m() {
    }

    @Override
    public void onPause() {
        super.onPause();
        m();
    }

    /** Destroy. */
    public void p() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        p();
    }

    /** Detach. */
    public void r() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        r();
    }
}
