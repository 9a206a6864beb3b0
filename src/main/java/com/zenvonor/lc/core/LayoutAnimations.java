/*
 * Builds a LayoutTransition with custom animators for appearing, disappearing and the two changes
 * that neighbours go through when a child is added or removed. The two change animators are bound
 * to the given target. Each animator takes the transition's default duration for its type and gets
 * a listener that restores the property it spins or scales, so a view is left unrotated and at
 * full scale once its animation ends.
 */
package com.zenvonor.lc.core;

import android.animation.Keyframe;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

public class LayoutAnimations {
  public static LayoutTransition createLayoutTransition(Object target) {
    LayoutTransition transition = new LayoutTransition();
    // The transition overwrites these 0 to 1 ranges with each view's actual old and new bounds
    // when it runs the change animator.
    PropertyValuesHolder left   = PropertyValuesHolder.ofInt("left", 0, 1);
    PropertyValuesHolder top    = PropertyValuesHolder.ofInt("top", 0 ,1);
    PropertyValuesHolder right  = PropertyValuesHolder.ofInt("right", 0, 1);
    PropertyValuesHolder bottom = PropertyValuesHolder.ofInt("bottom", 0, 1);
    // 1, 0, 1 makes a neighbouring view shrink to nothing and grow back while it moves to make
    // room for an added child.
    PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 
                                                                1f, 
                                                                0f, 
                                                                1f);
    PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 
                                                                1f, 
                                                                0f, 
                                                                1f);
    ObjectAnimator changingAppearingAnim = 
      ObjectAnimator.ofPropertyValuesHolder(target, 
                                            left, 
                                            top, 
                                            right,
                                            bottom, 
                                            scaleX, 
                                            scaleY).
      setDuration(transition.getDuration(LayoutTransition.CHANGE_APPEARING));
    transition.setAnimator(LayoutTransition.CHANGE_APPEARING,
                           changingAppearingAnim);
    changingAppearingAnim.addListener(new ScaleResetListener());

    // Keyframes spin a full turn, 0 at the start and 360 at fraction 0.9999, then 0 at the end, so
    // the last frame lands on 0 degrees instead of 360 and the view ends unrotated.
    PropertyValuesHolder rotate = PropertyValuesHolder.
      ofKeyframe("rotation", 
                 Keyframe.ofFloat(0f, 0f),
                 Keyframe.ofFloat(0.9999f, 360f),
                 Keyframe.ofFloat(1f, 0f));

    ObjectAnimator changingDisappearingAnim = ObjectAnimator.ofPropertyValuesHolder(target,                                                             
                                                            left, 
                                                            top, 
                                                            right,
                                                            bottom, 
                                                            rotate).
      setDuration(transition.getDuration(LayoutTransition.CHANGE_DISAPPEARING));
    transition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING,
                           changingDisappearingAnim);
    changingDisappearingAnim.addListener(new RotationResetListener());

    // A null target works because the transition assigns each appearing child as the target of its
    // own copy of this animator; the child swings from edge-on (90 degrees around Y) to flat.
    ObjectAnimator appearingAnim = 
      ObjectAnimator.ofFloat(null,
                             "rotationY", 
                             90f, 
                             0f).
      setDuration(transition.getDuration(LayoutTransition.APPEARING));
    transition.setAnimator(LayoutTransition.APPEARING, appearingAnim);
    appearingAnim.addListener(new RotationYResetListener());

    // Disappearing children tip away around the X axis, from flat to edge-on.
    ObjectAnimator disappearingAnim = 
      ObjectAnimator.ofFloat(null,
                             "rotationX",
                             0f,
                             90f).
      setDuration(transition.getDuration(LayoutTransition.DISAPPEARING));
    transition.setAnimator(LayoutTransition.DISAPPEARING, disappearingAnim);
    disappearingAnim.addListener(new RotationXResetListener());
    return transition;
  }
}
