/*
 * Base class for dialog animations: subclasses fill the shared animatorSet in setAnimation, and
 * duration is kept for them.
 */
package com.ixvatra.alumni.widget.dialog.anim;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;

/**
 * 对话框动画基类：子类在 setAnimation 中把动画放进 animatorSet
 */
public abstract class BaseAnimatorSet {
    protected long duration;
    protected AnimatorSet animatorSet = new AnimatorSet();

    public abstract void setAnimation(View view);
}
