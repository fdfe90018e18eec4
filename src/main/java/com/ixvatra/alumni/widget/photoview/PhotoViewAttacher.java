/*
 * Exposes the PhotoView library's attacher and tap listener under this app's package, with the
 * same behavior.
 */
package com.ixvatra.alumni.widget.photoview;

import android.widget.ImageView;

/**
 * 图片缩放手势，用 PhotoView 库实现
 */
public class PhotoViewAttacher extends uk.co.senab.photoview.PhotoViewAttacher {

    public interface OnPhotoTapListener extends uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {
    }

    public PhotoViewAttacher(ImageView imageView) {
        super(imageView);
    }
}
