/*
 * Binds each FeedListModel (its feed, author, group list and tags) into one recycled row, choosing
 * text or image handling from the feed's type string. getView hides the photo grid for text feeds.
 * For image feeds it splits the comma-separated thumbnail URLs into a nested FeedPhotoAdapter
 * grid, and a tap on that grid opens a detail screen with the comma-separated big-image URLs. The
 * "more" and "praise" views carry the row position as their tag and share the single listener
 * given to setOnClickListener. Rows bound before that call keep the earlier listener until they
 * are bound again.
 */
package com.ixvatra.alumni.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.model.AuthorModel;
import com.ixvatra.alumni.model.FeedListModel;
import com.ixvatra.alumni.model.FeedOfThingModel;
import com.ixvatra.alumni.model.FeedPhotoModel;
import com.ixvatra.alumni.model.GroupModel;
import com.ixvatra.alumni.util.IntentUtil;
import com.ixvatra.alumni.util.TimeFormat;
import com.ixvatra.alumni.util.Utils;
import com.ixvatra.alumni.viewholder.ViewHolder;
import com.ixvatra.alumni.widget.NoneScrollGridView;
import com.ixvatra.alumni.widget.tagview.TagTextView;

import java.util.ArrayList;
import java.util.List;

public class FeedOfThingAdapter extends BaseAlumniAdapter<FeedListModel> {
	
	/**
	 * Compared case-insensitively against the feed's type, so "image" and "Image" both select the
	 * image row.
	 */
	private static final String FEED_TYPE_TEXT = "TEXT";
	private static final String FEED_TYPE_IMAGE = "IMAGE";
	/**
	 * View type ids must stay within 0 to TYPE_MAX_COUNT - 1, because the list recycles views per
	 * type and getViewTypeCount reports this range.
	 */
	private static final int FEED_TEXT = 0;
	private static final int FEED_IMAGE = 1;
	private static final int TYPE_MAX_COUNT = 2;
	
	private LayoutInflater mInflater;
	private View.OnClickListener mListener;
	/**
	 * The Activity is used for time formatting, color lookups and launching the image detail
	 * screen.
	 */
	private Activity mContext;
	
	public FeedOfThingAdapter(Activity context, LayoutInflater inflater, List<FeedListModel> datas) {
		mContext = context;
		mInflater = inflater;
		setDatas(datas);
	}
	
	public void setOnClickListener(View.OnClickListener listener) {
		mListener = listener;
	}

	@Override
	protected void setDatas(List<FeedListModel> datas) {
		setListDatas(datas);
	}
	
	@Override
	public int getViewTypeCount() {
		return TYPE_MAX_COUNT;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Any type other than TEXT or IMAGE falls back to FEED_TEXT. For example, "VIDEO" is drawn
		// as a text row with its grid hidden.
		int type = FEED_TEXT;
		FeedListModel item = getDatas().get(position);
		if (FEED_TYPE_TEXT.equalsIgnoreCase(item.getFeed().getType())) {
			type = FEED_TEXT;
		} else if (FEED_TYPE_IMAGE.equalsIgnoreCase(item.getFeed().getType())) {
			type = FEED_IMAGE;
		}
		return type;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final FeedOfThingModel item = getDatas().get(position).getFeed();
		AuthorModel authorItem = getDatas().get(position).getAuthor();
		List<GroupModel> groupModels = getDatas().get(position).getGroupModels();
		int type = getItemViewType(position);
		
		// Both view types inflate the same layout, so a recycled row may come from either type.
		// The switch below must therefore reset the grid's visibility on every bind.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_feed_thing_text, null);
		}
		
		SimpleDraweeView protrait = ViewHolder.get(convertView, R.id.iv_portrait);
		RelativeLayout more = ViewHolder.get(convertView, R.id.layout_more);
		LinearLayout layoutSociety = ViewHolder.get(convertView, R.id.layout_society);
		TextView praise = ViewHolder.get(convertView, R.id.tv_praise);
		TextView name = ViewHolder.get(convertView, R.id.tv_name);
		TextView time = ViewHolder.get(convertView, R.id.tv_time);
		TextView content = ViewHolder.get(convertView, R.id.tv_content);
		TextView comment = ViewHolder.get(convertView, R.id.tv_comment);
		GridView photos = ViewHolder.get(convertView, R.id.gv_photo);
		TagTextView personTag = ViewHolder.get(convertView, R.id.person_tag);
		TagTextView feedTag = ViewHolder.get(convertView, R.id.feed_tag);
		TagTextView societyTag = ViewHolder.get(convertView, R.id.feed_society_tag);
		
		// The position is stored as the tag so the shared listener can tell which row's "more" or
		// "praise" view was clicked.
		more.setTag(position);
		more.setOnClickListener(mListener);
		praise.setTag(position);
		praise.setOnClickListener(mListener);
		// The society tag block is shown only when the feed has at least one group. A null or
		// empty list hides it.
		if (Utils.listIsEmpty(groupModels)) {
			layoutSociety.setVisibility(View.GONE);
		} else {
			layoutSociety.setVisibility(View.VISIBLE);
		}
		
		switch (type) {
		case FEED_TEXT:
			photos.setVisibility(View.GONE);
			break;
			
		case FEED_IMAGE:
			// Thumbnails and big images are split separately and matched by index. For example,
			// "a,b" and "A,B" give two cells, and tapping cell 1 opens the detail screen at "B".
			String[] imgs = item.getImg().split(",");
			final String[] bigImgs = item.getBigImg().split(",");
			ArrayList<FeedPhotoModel> photoList = new ArrayList<FeedPhotoModel>();
			for (String imgStr : imgs) {
				FeedPhotoModel photoModel = new FeedPhotoModel();
				photoModel.setUrl(imgStr);
				photoList.add(photoModel);
			}
			// A new photo adapter is built on each bind, so a recycled grid never shows the
			// previous row's photos.
			if (photoList.size() > 0) {
				FeedPhotoAdapter photoAdapter = new FeedPhotoAdapter(mInflater, photoList);
				photos.setAdapter(photoAdapter);
				photos.setVisibility(View.VISIBLE);
				// The grid is sized from the photo count once its adapter is attached and before
				// the data refresh.
				NoneScrollGridView.setGridViewWidthBasedOnChildren(photos, photoList.size());
				photoAdapter.notifyDataSetChanged();
				
				photos.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Builds a fresh list of big-image URLs on each tap and passes the tapped
						// grid position as the starting index.
						ArrayList<String> photoList = new ArrayList<String>();
						for (String str : bigImgs) {
							photoList.add(str);
						}
						IntentUtil.gotoFeedImageDetailActivity(mContext, position, photoList);
					}
					});
			}
			break;

		default:
			break;
		}
		
		name.setText(authorItem.getName());
		// The creation time is turned into display text through TimeFormat with this Activity.
		time.setText(new TimeFormat(mContext, item.getCreateTime()).getTime());
		
		content.setText(item.getContent());
	
		// The counts are converted to strings by concatenation; setText with a bare int would be
		// read as a resource id.
		comment.setText(item.getCommentCount() + "");
		praise.setText(item.getPraiseCount() + "");
		// The selected state reflects whether the current user has praised this feed, so it must
		// be reset on every bind of a recycled row.
		praise.setSelected(item.isPraise());
		personTag.setTagViewMarginLeft(10);
		personTag.addList(authorItem.getPropetiesCommon());
		
		feedTag.setTagViewChange(true);
		feedTag.setTagViewBackground(mContext.getResources().getColor(R.color.transparent));
		feedTag.setTagViewTextColor(mContext.getResources().getColor(R.color.gray_four));
		feedTag.addList(getDatas().get(position).getTags());
		
		societyTag.setTagViewChange(true);
		societyTag.setTagViewBackground(mContext.getResources().getColor(R.color.transparent));
		societyTag.setTagViewTextColor(mContext.getResources().getColor(R.color.gray_four));
		societyTag.addGroupList(groupModels);
		// The avatar URL is the fixed image host followed by the author's head-picture path.
		Uri uri = Uri.parse("http://img.alumni.example/" + authorItem.getHeadPic());
		protrait.setImageURI(uri);
		
		return convertView;
	}

}
