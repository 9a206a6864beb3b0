/*
 * Wraps single fragment transaction steps (replace, add, attach, detach) with optional slide
 * animations. Overloads taking a FragmentTransaction set the animation, apply the one operation
 * and return the same transaction, so callers can chain more steps and commit it themselves.
 * Overloads taking a FragmentManager begin a fresh transaction, delegate to the matching
 * transaction overload and commit at once. Detach uses the mirror-image slide of the other
 * operations.
 */
package com.zenvonor.lc.core;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zenvonor.lc.R;

public class FragmentTransactions {
  /**
   * Enter and exit slide with the left set while back-stack pops use the right set, since
   * setCustomAnimations takes enter, exit, popEnter and popExit in that order.
   */
  private static FragmentTransaction setPushLeftAnimation(FragmentTransaction transaction) {
    transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_right_in, R.anim.push_right_out);
    return transaction;
  }
  /**
   * Replace removes every fragment already in container resId before adding this one under the
   * given tag, which findFragmentByTag can later use.
   */
  public static FragmentTransaction replaceFragment(FragmentTransaction transaction,
                                                     int resId,
                                                     Fragment fragment,
                                                     String tag, 
                                                     boolean pushAnimation) {
    if(pushAnimation) {
      FragmentTransactions.setPushLeftAnimation(transaction);
    }
    transaction.replace(resId, fragment, tag);
    return transaction;
  }

  /**
   * Same as the tagged replace, but the fragment gets no tag and is found later by container id or
   * by reference.
   */
  public static FragmentTransaction replaceFragment(FragmentTransaction transaction,  
                                                     int resId,
                                                     Fragment fragment,
                                                     boolean pushAnimation) {
    if(pushAnimation) {
      FragmentTransactions.setPushLeftAnimation(transaction);
    }
    transaction.replace(resId, fragment);
    return transaction;
  }

  /**
   * Attach applies to a fragment detached earlier and rebuilds its view in the container it used
   * before.
   */
  public static FragmentTransaction attachFragment(FragmentTransaction transaction,
                                                  Fragment fragment,
                                                  boolean pushAnimation) {
    if(pushAnimation) {
      FragmentTransactions.setPushLeftAnimation(transaction);
    }
    transaction.attach(fragment);
    return transaction;
  }

  /**
   * commit schedules the transaction on the main thread instead of running it immediately, and
   * throws if the host's state has already been saved.
   */
  public static void replaceFragment(FragmentManager manager,
                                                     int resId, 
                                                     Fragment fragment, 
                                                     String tag, 
                                                     boolean pushAnimation) {
    FragmentTransactions.replaceFragment(manager.beginTransaction(), 
                                          resId, 
                                          fragment, 
                                          tag, 
                                          pushAnimation).commit();
  }

  public static void replaceFragment(FragmentManager manager,
                                                     int resId, 
                                                     Fragment fragment, 
                                                     boolean pushAnimation) {
    FragmentTransactions.replaceFragment(manager.beginTransaction(), 
                                          resId, 
                                          fragment, 
                                          pushAnimation).commit();
  }

  public static void attachFragment(FragmentManager manager, 
                                               Fragment fragment,
                                               boolean pushAnimation) {
    FragmentTransactions.attachFragment(manager.beginTransaction(), 
                                       fragment, 
                                       pushAnimation).commit();
  }

  /**
   * Mirror of the left push: enter and exit use the right set and back-stack pops use the left
   * set, reversing the slide direction.
   */
  private static FragmentTransaction setPushRightAnimation(FragmentTransaction transaction) {
    transaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out, R.anim.push_left_in, R.anim.push_left_out);
    return transaction;
  }

  /**
   * Add places the fragment on top of whatever is already in the container instead of replacing
   * it.
   */
  public static FragmentTransaction addFragment(FragmentTransaction transaction,
                                                  int resId, 
                                                  Fragment fragment, 
                                                  String tag, 
                                                  boolean pushAnimation) {
    if(pushAnimation) {
      FragmentTransactions.setPushLeftAnimation(transaction);
    }
    transaction.add(resId, fragment, tag);
    return transaction;
  }

  public static FragmentTransaction addFragment(FragmentTransaction transaction,
                                                  int resId, 
                                                  Fragment fragment, 
                                                  boolean pushAnimation) {
    if(pushAnimation) {
      FragmentTransactions.setPushLeftAnimation(transaction);
    }
    transaction.add(resId, fragment);
    return transaction;
  }

  /**
   * The one operation that slides right, so hiding a fragment moves the opposite way to showing
   * it.
   */
  public static FragmentTransaction detachFragment(FragmentTransaction transaction,
                                                    Fragment fragment,
                                                    boolean pushAnimation) {
    if(pushAnimation) {
      FragmentTransactions.setPushRightAnimation(transaction);
    }
    // Detach removes the fragment's view but keeps the instance in the manager, ready for
    // attachFragment.
    transaction.detach(fragment);
    return transaction;
  }
  public static void addFragment(FragmentManager manager, 
                                  int resId, 
                                  Fragment fragment, 
                                  String tag, 
                                  boolean pushAnimation) {
    FragmentTransactions.addFragment(manager.beginTransaction(), 
                                       resId, 
                                       fragment, 
                                       tag, 
                                       pushAnimation).commit();
  }

  public static void addFragment(FragmentManager manager, 
                                  int resId, 
                                  Fragment fragment, 
                                  boolean pushAnimation) {
    FragmentTransactions.addFragment(manager.beginTransaction(), 
                                       resId, 
                                       fragment, 
                                       pushAnimation).commit();
  }

  /**
   * None of these overloads calls addToBackStack, so Back does not undo them unless a caller adds
   * that step through the transaction overloads.
   */
  public static void detachFragment(FragmentManager manager, 
                                       Fragment fragment, 
                                       boolean pushAnimation) {
    FragmentTransactions.detachFragment(manager.beginTransaction(), 
                                          fragment,
                                          pushAnimation).commit();
  }
}
