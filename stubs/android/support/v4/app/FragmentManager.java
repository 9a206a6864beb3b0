/*
 * Stand-in for the support library's FragmentManager under the short names the app calls, handing
 * each call to android.app.FragmentManager. Not the support library.
 */
package android.support.v4.app;

public class FragmentManager {

    final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public af a() {
        return new af(manager.beginTransaction());
    }

    /** Finds a fragment by tag. */
    public Fragment a(String tag) {
        return (Fragment) manager.findFragmentByTag(tag);
    }

    /** Pops the back stack. */
    public void c() {
        manager.popBackStack();
    }

    /** Back-stack count. */
    public int d() {
        return manager.getBackStackEntryCount();
    }
}
