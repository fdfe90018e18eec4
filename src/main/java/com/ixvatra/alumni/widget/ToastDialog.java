/*
 * A styled dialog that lists strings and reports the position of the tapped one to a listener. The
 * title view is hidden when the title is null or empty.
 */
package com.ixvatra.alumni.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvatra.alumni.R;

import java.util.List;

/**
 * 列表选择对话框，标题为空时不显示标题
 */
public class ToastDialog extends Dialog implements AdapterView.OnItemClickListener {

    private MyItemOnClickListener mListener;

    public ToastDialog(Context context, String title, List<String> items) {
        super(context, R.style.ToastDialog);
        setContentView(R.layout.layout_toast_dialog);
        TextView tvTitle = (TextView) findViewById(R.id.item_dialog_title_tv);
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ListView listView = (ListView) findViewById(R.id.item_dialog_list_lv);
        // Each item uses the item_toast_dialog row layout, and positions match the indexes in
        // items.
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.item_toast_dialog, items));
        listView.setOnItemClickListener(this);
    }

    public void setItemOnClickListener(MyItemOnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener from setItemOnClickListener gets the tapped position; the dialog stays
        // open.
        mListener.itemOnClick(position);
    }

    public interface MyItemOnClickListener {
        void itemOnClick(int position);
    }
}
