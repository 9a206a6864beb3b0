/*
 * Animator end hook that puts the animated view's Y rotation back to 0; the animator's target must
 * be a View.
 */
package com.zenvonor.lc.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

final class RotationYResetListener extends AnimatorListenerAdapter {
  @Override
  public void onAnimationEnd(Animator anim) {
    ((View)(((ObjectAnimator)anim).getTarget())).setRotationY(0f);
  }
}
