/*
 * Stand-in: the transaction that the fragment manager stand-in's a() begins. Not the support library.
 */
package android.support.v4.app;

public class af extends FragmentTransaction {

    af(android.app.FragmentTransaction transaction) {
        super(transaction);
    }
}
