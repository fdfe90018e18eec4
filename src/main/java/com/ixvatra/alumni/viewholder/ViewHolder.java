/*
 * Looks up a list row's child view by id once and caches it in a SparseArray kept in the row's
 * tag, so recycled rows skip findViewById.
 */
package com.ixvatra.alumni.viewholder;

import android.util.SparseArray;
import android.view.View;

/**
 * Caches a row's child views in the row's tag.
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        // The row's tag must be unused or already this SparseArray; the first call for a row
        // creates and stores it.
        SparseArray<View> views = (SparseArray<View>) convertView.getTag();
        if (views == null) {
            views = new SparseArray<>();
            convertView.setTag(views);
        }
        View child = views.get(id);
        // An id not found in the row caches null, so it is looked up again on each call.
        if (child == null) {
            child = convertView.findViewById(id);
            views.put(id, child);
        }
        return (T) child;
    }
}
