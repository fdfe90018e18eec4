/*
 * Pages through a list of image paths and builds an ImageDetailFragment for a position only when
 * the pager asks for it. FragmentStatePagerAdapter keeps the saved state of pages scrolled away
 * rather than their fragments. The page count is read from the list each time.
 */
package com.ixvatra.alumni.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixvatra.alumni.ui.feed.thing.image.ImageDetailFragment;

import java.util.ArrayList;

/**
 * One zoomable page per image path.
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<String> mUrls;

    public ImagePagerAdapter(FragmentManager fm, ArrayList<String> urls) {
        super(fm);
        mUrls = urls;
    }

    @Override
    public Fragment getItem(int position) {
        return ImageDetailFragment.newInstance(mUrls.get(position));
    }

    @Override
    public int getCount() {
        return mUrls.size();
    }
}
