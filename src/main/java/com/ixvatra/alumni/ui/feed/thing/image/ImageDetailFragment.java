/*
 * Displays one gallery image in a zoomable view, with a spinner while it loads. newInstance stores
 * the relative path in the arguments, and onCreateView prepends a fixed base address and inflates
 * the layout. onViewCreated then binds the views, attaches the zoom handler and starts the
 * asynchronous load, with this fragment receiving the loader's callbacks. A tap on the photo is
 * passed to the hosting activity through IFeedImageDetailView.
 */
package com.ixvatra.alumni.ui.feed.thing.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.util.Utils;
import com.ixvatra.alumni.widget.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment
        implements ImageLoadingListener, PhotoViewAttacher.OnPhotoTapListener {

    @Bind(R.id.iv_image) ImageView mIvImage;
    @Bind(R.id.loading) ProgressBar mLoading;

    private String mImageUrl;
    private Activity mContext;
    private IFeedImageDetailView mImageListener;
    private PhotoViewAttacher mAttacher;
    private View mView;

    /**
     * Create a new instance of ImageDetailFragment, providing the image path
     * as the "url" argument.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The hosting activity must implement IFeedImageDetailView, or this cast throws
        // ClassCastException.
        mImageListener = (IFeedImageDetailView) activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against the mView saved in onCreateView, which the fragment lifecycle runs before
        // onViewCreated.
        ButterKnife.bind(this, mView);
        mAttacher = new PhotoViewAttacher(mIvImage);
        mAttacher.setOnPhotoTapListener(this);
        // The loader reports back to this fragment, which drives the spinner and the attacher
        // refresh below.
        ImageLoader.getInstance().displayImage(mImageUrl, mIvImage, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
        // Only a path that Utils.isEmpty judges non-empty gets the base address prepended; any
        // other value passes to the loader unchanged.
        if (!Utils.isEmpty(mImageUrl)) {
            mImageUrl = "http://img.campus.example/" + mImageUrl;
        }
        mView = inflater.inflate(R.layout.item_image_pager, container, false);
        mContext = getActivity();
        return mView;
    }

    //实现OnPhotoTapListener
    @Override
    public void onPhotoTap(View view, float x, float y) {
        // false makes the activity finish, so a single tap closes the whole viewer.
        mImageListener.showTopLayout(false);
    }

    //实现ImageLoadingListener

    @Override public void onLoadingStarted(String imageUri, View view) {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The null check covers a callback that arrives after onDestroy has unbound the views.
        if (mLoading != null) {
            mLoading.setVisibility(View.GONE);
        }
    }

    @Override public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (mLoading != null) {
            mLoading.setVisibility(View.GONE);
        }
        // Refreshes the zoom attacher so that it measures the bitmap just set on the image view.
        mAttacher.update();
    }


    @Override public void onLoadingCancelled(String imageUri, View view) {
        mLoading.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the bound fields to null; the failure and completion callbacks check for this.
        ButterKnife.unbind(this);
    }
}
