/*
 * Enter animation that turns a view about its vertical axis from 90 degrees, seen edge-on, back to
 * 0, facing the viewer.
 */
package com.ixvatra.alumni.widget.dialog.anim;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * ClassName:FlipHorizontalEnter <br/>
 * <p/>
 */
public class FlipHorizontalEnter extends BaseAnimatorSet {

    public FlipHorizontalEnter() {
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "rotationY", 90, 0)
        );
    }
}
