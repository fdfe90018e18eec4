package com.ixvatra.alumni.widget.photoview.gestures;

import android.view.MotionEvent;

/**
 * Interface definition for a callback to be invoked when a {@link android.view.MotionEvent} is
 * detected from the View's onTouchEvent.
 */
public interface GestureDetector {

    public boolean onTouchEvent(MotionEvent ev);

    /**
     * Reports whether a scale gesture is currently in progress.
     */
    public boolean isScaling();

    public void setOnGestureListener(OnGestureListener listener);
}
