/*
 * Shows a ticklist of filter tags and hands the ticked ones back to the screen that started it. On
 * create it binds the views, sets up the title bar and asks the presenter for the tags. The
 * presenter replies through updateView, which builds a fresh adapter over the loaded models. Tag
 * taps and the select-all control flip isSelected on those models and redraw. isAllSelected tracks
 * whether every tag is ticked and picks the title-right label, and the right control packs the
 * ticked models into the result.
 */
package com.ixvatra.alumni.ui.feed.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvatra.alumni.R;
import com.ixvatra.alumni.model.FilterModel;
import com.ixvatra.alumni.presenter.ActivityView;
import com.ixvatra.alumni.ui.adapter.FilterAdapter;
import com.ixvatra.alumni.widget.TitleBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 筛选条件页
 */

public class FilterActivity extends ActivityView<IFilterView, FilterPresenter> implements IFilterView, AdapterView.OnItemClickListener, View.OnClickListener {

    @Bind(R.id.lv_tags)
    ListView lvTags;
    @Bind(R.id.layout_left)
    LinearLayout layoutLeft;
    @Bind(R.id.layout_right)
    LinearLayout layoutRight;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;

    /**
     * Null until the first updateView, which is why onClick and finishActivity check it;
     * onItemClick needs rows, so it only fires once an adapter is set.
     */
    private FilterAdapter adapter;
    private boolean isAllSelected = false;

    @Override
    protected FilterPresenter createPresenter(IFilterView view) {
        return new FilterPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        ButterKnife.bind(this);

        initView();
    }

    /**
     * The left icon leaves without calling setResult, so the caller gets the default cancelled
     * result; the right icon returns the ticked tags.
     */
    private void initTitle() {
        TitleBar titar = new TitleBar(this);
        titar.init(R.drawable.icon_title_delete, R.drawable.icon_titlebar_complete, getString(R.string.filter_text));
        titar.setTvTitleRight(getString(R.string.all_choose));
        titar.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titar.setOnClickRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    private void initView() {
        initTitle();
        getPresenter().getFriendsCondition();

        lvTags.setOnItemClickListener(this);

        layoutLeft.setOnClickListener(this);
        layoutRight.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
    }



    @Override
    public void updateView(List<FilterModel> newList) {
        adapter = new FilterAdapter(this, newList);
        lvTags.setAdapter(adapter);
        changSelected();
    }

    /**
     * Counts the ticked models and compares that with adapter.getCount(). With 5 tags all ticked,
     * isAllSelected is true and the label offers to untick all; with 4 of 5 it is false. An empty
     * list gives 0 == 0, so it also counts as all selected.
     */
    private void changSelected() {
        Iterator<FilterModel> iterator = adapter.getDatas().iterator();
        int selectSize = 0;
        while (iterator.hasNext()) {
            FilterModel model = iterator.next();
            if (model.isSelected()) selectSize++;
        }
        isAllSelected = (selectSize == adapter.getCount()) ? true : false;
        tvTitleRight.setText(isAllSelected? getString(R.string.not_all_choose) : getString(R.string.all_choose));
    }

    @Override
    public void refreshAdapter() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public ArrayList<FilterModel> getSelectedTags() {
        // The tags the caller passed in, which the presenter uses to pre-tick matching loaded
        // tags; null when the caller sent no "tags" extra.
        return (ArrayList<FilterModel>)getIntent().getSerializableExtra("tags");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        FilterModel filterModel = adapter.getDatas().get(position);
        // Flips the tapped tag, then redraws the rows and recounts so the select-all label
        // follows.
        filterModel.setIsSelected(!filterModel.isSelected());
        refreshAdapter();
        changSelected();
    }

    /**
     * Returns only the ticked tags, in list order, under "tags". If none are ticked this is an
     * empty list. setResult has to run before the activity finishes. Before the tags have loaded
     * there is nothing to return, so the tap is ignored.
     */
    public void finishActivity() {
        if (adapter == null) return;
        ArrayList<FilterModel> datas = new ArrayList<FilterModel>();
        for (FilterModel item : adapter.getDatas()) {
            if(item.isSelected()) datas.add(item);
        }
        setResult(RESULT_OK, new Intent().putExtra("tags", datas));
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // finishActivity calls setResult before reaching here, so its result stands; the
        // transition call after finish sets this screen's exit animation.
        super.onBackPressed();
        this.finish();
        overridePendingTransition(R.anim.layout_no_anim, R.anim.layout_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                onBackPressed();
                break;
            case R.id.layout_right:
                finishActivity();
                break;
            case R.id.tv_title_right :
                // Select-all toggle. The flipped state is applied to every tag, so a partly ticked
                // list becomes fully ticked when isAllSelected was false. Ignored until the tags
                // have loaded.
                if (adapter == null) break;
                isAllSelected = !isAllSelected;
                Iterator<FilterModel> iterator = adapter.getDatas().iterator();
                while (iterator.hasNext()) {
                    FilterModel model = iterator.next();
                    model.setIsSelected(isAllSelected);
                    tvTitleRight.setText(isAllSelected? getString(R.string.not_all_choose) : getString(R.string.all_choose));
                }
                refreshAdapter();
                break ;
        }
    }
}
