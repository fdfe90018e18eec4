/*
 * Enter animation that swings a view about its horizontal axis from 90 through -10 and 10 to 0
 * degrees while raising alpha from 0.25 to 1.
 */
package com.ixvatra.alumni.widget.dialog.anim;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * ClassName:FlipVerticalSwingEnter <br/>
 * <p/>
 */
public class FlipVerticalSwingEnter extends BaseAnimatorSet {

    public FlipVerticalSwingEnter() {
        // Replaces the inherited duration with 1000.
        duration = 1000;
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "rotationX", 90, -10, 10, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0.25f, .5f, .75f, 1)
        );
    }
}
