/*
 * Fills this FlowLayout with non-clickable colored text labels built from tag items, group names
 * or a single string. The fields hold colors, margins, text size and a highlight switch; the
 * setters change only these fields, so they shape labels created afterwards and leave existing
 * labels as they are. Each fill method clears all children, then calls inflateTagView once per
 * item. A label gets the equal-text color only when its item reports equal and the highlight
 * switch is on.
 */
package com.ixvatra.alumni.widget.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.model.GroupModel;
import com.ixvatra.alumni.model.TagItemModle;

import java.util.List;

public class TagTextView extends FlowLayout {

    /**
     * Field initializers run after the FlowLayout constructor returns, so getResources() is
     * available here.
     */
    private int mTagViewBackground = getResources().getColor(R.color.green_one);
    private int mTagViewTextColor = getResources().getColor(R.color.white);
    private int mEqualTagViewTextColor = getResources().getColor(R.color.green_one);
    private int mTagViewMarginLeft = 0;
    private int mTagViewMarginRight = 0;
    /**
     * Scaled pixels, the default unit of setTextSize(float).
     */
    private float mTagViewTextSize = 14;
    /**
     * While false, every label uses mTagViewTextColor, even for items marked equal.
     */
    private boolean mTagViewChange = false;

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void inflateTagView(TagItemModle tagItem) {
        TextView textView = new TextView(getContext());
        textView.setText(tagItem.getName());
        textView.setTextSize(mTagViewTextSize);
        if (tagItem.getEqual() && mTagViewChange) {
            textView.setTextColor(mEqualTagViewTextColor);
        } else {
            textView.setTextColor(mTagViewTextColor);
        }
        textView.setBackgroundColor(mTagViewBackground);
        // Pixels: 10 left and right, 5 top and bottom.
        textView.setPadding(10, 5, 10, 5);
        LayoutParams params = generateDefaultLayoutParams();
        // The left margin replaces the default value, while the right margin is added to whatever
        // the default params already hold.
        params.leftMargin = mTagViewMarginLeft;
        params.rightMargin += mTagViewMarginRight;
        addView(textView, params);
    }

    /**
     * 添加数据
     *
     * @param list
     */
    public void addList(List<TagItemModle> list) {
        removeAllViews();
        for (TagItemModle item : list) {
            inflateTagView(item);
        }
    }

    /**
     * 添加数据
     *
     * @param list
     */
    public void addGroupList(List<GroupModel> list) {
        removeAllViews();
        TagItemModle tagItem;
        for (GroupModel item : list) {
            // Each group gets a new item that carries only its name.
            tagItem = new TagItemModle();
            tagItem.setName(item.getGroupName());
            inflateTagView(tagItem);
        }
    }


    /**
     * Like the other setters, this affects only labels added after the call.
     */
    public void setTagViewChange(boolean state) {
        mTagViewChange = state;
    }

    public void setTagViewBackground(int color) {
        mTagViewBackground = color;
    }

    public void setTagViewTextColor(int color) {
        mTagViewTextColor = color;
    }

    public void setEqualTagViewTextColor(int color) {
        mEqualTagViewTextColor = color;
    }

    public void setUniqueTagViewText(String str, boolean equal) {
        removeAllViews();
        // This overwrite lasts beyond this call, so later fills also use this color until
        // setEqualTagViewTextColor is called again.
        mEqualTagViewTextColor = getResources().getColor(R.color.black_text);
        // The single label shows the equal color only if equal is true and setTagViewChange(true)
        // was called earlier.
        inflateTagView(new TagItemModle(str, equal));
    }

    public void setTagViewMarginLeft(int marginLeft) {
        mTagViewMarginLeft = marginLeft;
    }

    public void setTagViewMarginRight(int marginRight) {
        mTagViewMarginRight = marginRight;
    }

    public void setTagViewTextSize(float textSize) {
        mTagViewTextSize = textSize;
    }

}
