package com.ixvatra.alumni.widget.photoview.gestures;

/**
 * Interface definition for callbacks to be invoked when a gesture has been detected
 * by the currently attached {@link GestureDetector}.
 */
public interface OnGestureListener {

    public void onDrag(float dx, float dy);

    public void onFling(float startX, float startY, float velocityX, float velocityY);

    /**
     * Scale by scaleFactor around the point (focusX, focusY).
     */
    public void onScale(float scaleFactor, float focusX, float focusY);
}
