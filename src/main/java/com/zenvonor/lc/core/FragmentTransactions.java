package com.zenvonor.lc.core;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zenvonor.lc.R;

public class FragmentTransactions {
  private static FragmentTransaction setPushLeftAnimation(FragmentTransaction transaction) {
    transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_right_in, R.anim.push_right_out);
    return transaction;
  }
  public static FragmentTransaction replaceFragment(FragmentTransaction transaction,
                                                     int resId,
                                                     Fragment fragment,
                                                     String tag, 
                                                     boolean pushAnimation) {
    if(pushAnimation) {
      FragmentTransactions.setPushLeftAnimation(transaction);
    }
    transaction.b(resId, fragment, tag);
    return transaction;
  }

  public static FragmentTransaction replaceFragment(FragmentTransaction transaction,  
                                                     int resId,
                                                     Fragment fragment,
                                                     boolean pushAnimation) {
    if(pushAnimation) {
      FragmentTransactions.setPushLeftAnimation(transaction);
    }
    transaction.b(resId, fragment);
    return transaction;
  }

  public static FragmentTransaction hideFragment(FragmentTransaction transaction,
                                                  Fragment fragment,
                                                  boolean pushAnimation) {
    if(pushAnimation) {
      FragmentTransactions.setPushLeftAnimation(transaction);
    }
    transaction.e(fragment);
    return transaction;
  }

  public static void replaceFragment(FragmentManager manager,
                                                     int resId, 
                                                     Fragment fragment, 
                                                     String tag, 
                                                     boolean pushAnimation) {
    FragmentTransactions.replaceFragment(manager.a(), 
                                          resId, 
                                          fragment, 
                                          tag, 
                                          pushAnimation).b();
  }

  public static void replaceFragment(FragmentManager manager,
                                                     int resId, 
                                                     Fragment fragment, 
                                                     boolean pushAnimation) {
    FragmentTransactions.replaceFragment(manager.a(), 
                                          resId, 
                                          fragment, 
                                          pushAnimation).b();
  }

  public static void hideFragment(FragmentManager manager, 
                                               Fragment fragment,
                                               boolean pushAnimation) {
    FragmentTransactions.hideFragment(manager.a(), 
                                       fragment, 
                                       pushAnimation).b();
  }

  private static FragmentTransaction setPushRightAnimation(FragmentTransaction transaction) {
    transaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out, R.anim.push_left_in, R.anim.push_left_out);
    return transaction;
  }

  public static FragmentTransaction addFragment(FragmentTransaction transaction,
                                                  int resId, 
                                                  Fragment fragment, 
                                                  String tag, 
                                                  boolean pushAnimation) {
    if(pushAnimation) {
      FragmentTransactions.setPushLeftAnimation(transaction);
    }
    transaction.a(resId, fragment, tag);
    return transaction;
  }

  public static FragmentTransaction addFragment(FragmentTransaction transaction,
                                                  int resId, 
                                                  Fragment fragment, 
                                                  boolean pushAnimation) {
    if(pushAnimation) {
      FragmentTransactions.setPushLeftAnimation(transaction);
    }
    transaction.a(resId, fragment);
    return transaction;
  }

  public static FragmentTransaction removeFragment(FragmentTransaction transaction,
                                                    Fragment fragment,
                                                    boolean pushAnimation) {
    if(pushAnimation) {
      FragmentTransactions.setPushRightAnimation(transaction);
    }
    transaction.d(fragment);
    return transaction;
  }
  public static void addFragment(FragmentManager manager, 
                                  int resId, 
                                  Fragment fragment, 
                                  String tag, 
                                  boolean pushAnimation) {
    FragmentTransactions.addFragment(manager.a(), 
                                       resId, 
                                       fragment, 
                                       tag, 
                                       pushAnimation).b();
  }

  public static void addFragment(FragmentManager manager, 
                                  int resId, 
                                  Fragment fragment, 
                                  boolean pushAnimation) {
    FragmentTransactions.addFragment(manager.a(), 
                                       resId, 
                                       fragment, 
                                       pushAnimation).b();
  }

  public static void removeFragment(FragmentManager manager, 
                                       Fragment fragment, 
                                       boolean pushAnimation) {
    FragmentTransactions.removeFragment(manager.a(), 
                                          fragment,
                                          pushAnimation).b();
  }
}
