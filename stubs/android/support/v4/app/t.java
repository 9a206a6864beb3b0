/*
 * Stand-in: the fragment manager that the activity stand-in's f() returns. Not the support library.
 */
package android.support.v4.app;

public class t extends FragmentManager {

    t(android.app.FragmentManager manager) {
        super(manager);
    }
}
