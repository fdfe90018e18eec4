/*
 * List adapter base over a mutable item list: getCount, getItem and getItemId read that list, and
 * subclasses supply getView and setDatas.
 */
package com.ixvatra.alumni.ui.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Holds the caller's own list (never a copy), so callers may change it and notify.
 */
public abstract class BaseAlumniAdapter<T> extends BaseAdapter {
    protected Activity mContext;
    private List<T> mDatas;

    public BaseAlumniAdapter() {
    }

    public BaseAlumniAdapter(Activity context, List<T> datas) {
        mContext = context;
        mDatas = datas;
        // This calls the subclass's setDatas while the subclass is still being constructed, so the
        // subclass's own fields are not yet initialised here.
        setDatas(datas);
    }

    protected abstract void setDatas(List<T> datas);

    public List<T> getDatas() {
        return mDatas;
    }

    public void setListDatas(List<T> datas) {
        mDatas = datas;
    }

    public void addDatas(List<T> datas) {
        // Adding the list to itself is skipped, since that would double every item.
        if (datas != mDatas)
            mDatas.addAll(datas);
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
