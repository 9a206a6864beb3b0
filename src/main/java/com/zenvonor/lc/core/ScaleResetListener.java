/*
 * Animator end hook that restores the animated view's X and Y scale to 1; the animator's target
 * must be a View.
 */
package com.zenvonor.lc.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

final class ScaleResetListener extends AnimatorListenerAdapter {
  @Override
  public void onAnimationEnd(Animator anim) {
    View view = (View)(((ObjectAnimator)anim).getTarget());
    view.setScaleX(1f);
    view.setScaleY(1f);
  }
}
