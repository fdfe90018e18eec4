/*
 * Fills this FlowLayout with clickable text labels, one per model item, and passes each label
 * click to a registered listener. addList clears the layout and builds one TextView per item,
 * storing the item's list index as the view tag so a listener can map the clicked view back to its
 * item. Selection is not tracked here; reset only clears the selected flag and restores the gray
 * text color on the first given number of labels.
 */
package com.ixvatra.alumni.widget.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.model.TagItemModle;

import java.util.List;

public class PublishTagView extends FlowLayout implements View.OnClickListener {

    /**
     * Horizontal padding in pixels on each side of a label; vertical padding is zero.
     */
    private final int mLablePadding = 15;
    private OnTagClickListener mOnTagClickListener;

    public PublishTagView(Context context) {
        super(context);
    }

    public PublishTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PublishTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void inflateTagView(String tagName, int tagIndex) {
        TextView textView = new TextView(getContext());
        textView.setBackgroundResource(R.drawable.selector_bg_publish_lable);
        textView.setTextColor(getResources().getColor(R.color.gray_one));
        // 18 is in scaled pixels, the default unit of setTextSize(float).
        textView.setTextSize(18);
        textView.setPadding(mLablePadding, 0, mLablePadding, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setText(tagName);
        // Listeners read this index back with getTag() to find the item in the list given to
        // addList.
        textView.setTag(tagIndex);
        textView.setOnClickListener(this);
        addView(textView);
    }

    /**
     * 添加数据
     *
     * @param list
     */
    public void addList(List<TagItemModle> list) {
        // Clearing first makes each call replace the labels instead of appending, so child index
        // equals list index.
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TagItemModle item = list.get(i);
            inflateTagView(item.getName(), i);
        }
    }

    public void reset(int length) {
        // length must not exceed the number of labels, because getChildAt returns null past the
        // last child.
        for (int i = 0; i < length; i++) {
            getChildAt(i).setSelected(false);
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(R.color.gray_one));
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    @Override
    public void onClick(View v) {
        // Only TextView sources are forwarded, and nothing happens when no listener is set.
        if (v instanceof TextView) {
            if (mOnTagClickListener != null) {
                mOnTagClickListener.onTagClick((TextView) v);
            }
        }
    }

    public interface OnTagClickListener {
        public void onTagClick(TextView tv);
    }

}
