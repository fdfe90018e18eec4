/*
 * Drives the main screen: it builds the three tab fragments once, fetches the signed-in user's
 * profile and passes app-wide bus events on to the view. Registration with the default EventBus
 * happens in onTakeView and is undone in onClose, so the onEvent handlers only receive posts
 * between those two calls. A fetched profile is stored on the application object and in
 * UserProfileManage before the view is refreshed. That makes it readable by other screens, such as
 * the tag list, which takes the user's current tags from it.
 */
package com.ixvatra.alumni.ui.main;

import android.support.v4.app.Fragment;

import com.ixvatra.alumni.AlumniApplication;
import com.ixvatra.alumni.biz.UserProfileManage;
import com.ixvatra.alumni.biz.interactor.FriendListInteractor;
import com.ixvatra.alumni.biz.interactor.FriendListInteractorImpl;
import com.ixvatra.alumni.biz.interactor.ProfileInteractorImpl;
import com.ixvatra.alumni.events.RefreshConversationListEvent;
import com.ixvatra.alumni.events.RefreshForbiddenMeListEvent;
import com.ixvatra.alumni.events.RefreshFriendListEvent;
import com.ixvatra.alumni.events.RefreshUnreadAlterCountEvent;
import com.ixvatra.alumni.events.RefreshUnreadCountEvent;
import com.ixvatra.alumni.events.RepeatLoginEvent;
import com.ixvatra.alumni.http.BaseObjectRequestListener;
import com.ixvatra.alumni.model.ProfileModel;
import com.ixvatra.alumni.presenter.Presenter;
import com.ixvatra.alumni.ui.chat.ChatFragment;
import com.ixvatra.alumni.ui.feed.FeedFragment;
import com.ixvatra.alumni.ui.me.MeFragment;
import com.ixvatra.alumni.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends Presenter<IMainView> {
	
	ProfileInteractorImpl mInteractor = new ProfileInteractorImpl();
	FriendListInteractor friendListInteractor = new FriendListInteractorImpl();
	/**
	 * Built once per presenter in the order chat, feed, me; showFragment always receives this same
	 * list.
	 */
	private List<Fragment> mFragments = new ArrayList<Fragment>();

	public MainPresenter() {
		mFragments.add(ChatFragment.newInstance());
		mFragments.add(FeedFragment.newInstance());
		mFragments.add(MeFragment.newInstance());
	}

	@Override
	protected void onTakeView(IMainView view) {
		super.onTakeView(view);
		EventBus.getDefault().register(this);
	}
	
	/**
	 * Every index, unknown ones included, ends in the same showFragment call with the full
	 * fragment list.
	 */
	public void onTabSelected(int tabIndex){
		switch (tabIndex) {
		case IMainView.TAB_CHAT:
			break;
		case IMainView.TAB_FEED:
			break;
		case IMainView.TAB_MINE:
			break;
		default:
			break;
		}
		
		getView().showFragment(mFragments);
	}

	public void getUserProfile(String uid){
		mInteractor.getProfile(uid, new BaseObjectRequestListener<ProfileModel>() {

			@Override
			public void onStart() {
				
			}

			@Override
			public void onSuccess(ProfileModel model, String message) {
				// Caches the profile globally first, then saves the unread count and uid, and only
				// then updates the view with the tags and the unread badge.
				AlumniApplication.getInstance().setProfileModel(model);
				UserProfileManage.getInstance(getContext()).setUnreadCount(model.getUnreadAlterCount());
				UserProfileManage.getInstance(getContext()).setUid(model.getUid());
				getView().setUserTagList(model);
				getView().updateUnreadAlterCount(model.getUnreadAlterCount());
			}

			@Override
			public void onError(int err_code, String message) {
				// Failures are only logged; the view is not told.
				LogUtil.d("err_code:"+err_code+",message:"+message);
			}
		});
	}
	
	//被踢事件处理
	public void onEvent(RepeatLoginEvent event) {
		getView().showToast(event.getMsg());
		getView().repeatLogin();
	}
	
	public void onEvent(RefreshUnreadAlterCountEvent event) {
		getView().updateUnreadAlterCount(event.getCount());  
	}
	
	/**
	 * Toggles membership: a chat id already in the forbidden list is removed, otherwise it is
	 * added, so two posts for the same id cancel out.
	 */
	public void onEvent(RefreshForbiddenMeListEvent event) {
		String chatId = event.getChatId();
		if(AlumniApplication.getInstance().getForbiddenMeList().contains(chatId)){
			AlumniApplication.getInstance().getForbiddenMeList().remove(chatId);
		}else{
			AlumniApplication.getInstance().getForbiddenMeList().add(chatId);
		}
	}
	
	public void onEvent(RefreshFriendListEvent event) {
		// Rebuilds the shared friend map for the school code the view reports at the moment the
		// event arrives.
		friendListInteractor.setGloableParamsFriendMap(getView().getSchoolCode());
	}
	
	public void onEvent(RefreshConversationListEvent event) {
		getView().updateUnreadLabel();  
	}
	
	public void onEvent(RefreshUnreadCountEvent event) {
		getView().updateUnreadLabel();  
	}
	
	@Override
	protected void onClose() {
		super.onClose();
		EventBus.getDefault().unregister(this);
	}
}
