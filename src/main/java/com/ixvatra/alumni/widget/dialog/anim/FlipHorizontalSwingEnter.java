/*
 * Enter animation that swings a view about its vertical axis from 90 through -10 and 10 to 0
 * degrees while raising alpha from 0.25 to 1.
 */
package com.ixvatra.alumni.widget.dialog.anim;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * ClassName:FlipHorizontalSwingEnter <br/>
 * <p/>
 */
public class FlipHorizontalSwingEnter extends BaseAnimatorSet {

    public FlipHorizontalSwingEnter() {
        // Replaces the inherited duration with 1000.
        duration = 1000;
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "rotationY", 90, -10, 10, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0.25f, .5f, .75f, 1)
        );
    }
}
