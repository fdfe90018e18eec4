/*
 * Shows the system-message conversation in a list opened at its last row. When the user stops
 * scrolling at the top, it loads older messages from the local database in pages of 20. On open it
 * resets unread counts and posts RefreshConversationListEvent for subscribers. The scroll
 * listener's loads are gated by haveMoreData, which is cleared once a page comes back short or
 * empty.
 */
package com.ixvatra.alumni.ui.chat.group;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.ixvatra.alumni.R;
import com.ixvatra.alumni.biz.interactor.ConversationListInteractor;
import com.ixvatra.alumni.biz.interactor.ConversationListInteractorImpl;
import com.ixvatra.alumni.events.RefreshConversationListEvent;
import com.ixvatra.alumni.ui.adapter.SystemMessageAdapter;
import com.ixvatra.alumni.ui.common.BaseActivity;
import com.ixvatra.alumni.widget.TitleBar;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SystemMessageAvtivity extends BaseActivity {
    @Bind(R.id.pb_load_more)
    ProgressBar loadmorePB;
    @Bind(R.id.list)
    ListView listView;
    private SystemMessageAdapter adapter;
    private ConversationListInteractor interactor;
    private EMConversation conversation;
    private boolean isloading;
    /**
     * Messages requested per load. A load returning fewer than this ends further loading.
     */
    private final int pagesize = 20;
    private boolean haveMoreData = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);
        interactor = new ConversationListInteractorImpl();
        interactor.resetUnreadMsgCountBySystem(1, -1);
        // Takes the first conversation of the recent-chat list as the one to show. The list must
        // be non-empty, or get(0) throws.
        conversation = interactor.loadConversationsWithRecentChat().get(0);
        conversation.resetUnreadMsgCount();
        // Posted after the counts are reset, so subscribers that refresh see them cleared.
        EventBus.getDefault().post(new RefreshConversationListEvent());
        initTitle();
        initView();
    }

    private void initTitle() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.init(R.drawable.icon_titlebar_back, null, getString(R.string.system_message));
        titleBar.setOnClickLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        conversation.resetUnreadMsgCount();
        adapter = new SystemMessageAdapter(this, conversation);
        listView.setAdapter(adapter);
        if (adapter.getCount() > 0) {
            // Opens at the last row, e.g. 15 items selects row 14.
            listView.setSelection(adapter.getCount() - 1);
        }
        listView.setOnScrollListener(new ListScrollListener());
    }

    private class ListScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {

                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // 滚动到顶部时从数据库加载更早的消息
                    if (view.getFirstVisiblePosition() == 0 && !isloading && haveMoreData) {
                        loadmorePB.setVisibility(View.VISIBLE);
                        List<EMMessage> messages;
                        try {
                            // The message at row 0 is the anchor for older messages. If loading
                            // throws, the bar is hidden and haveMoreData stays true, so the next
                            // idle stop at the top tries again.
                            messages = conversation.loadMoreMsgFromDB(adapter.getItem(0).getMsgId(), pagesize);
                        } catch (Exception e1) {
                            loadmorePB.setVisibility(View.GONE);
                            return;
                        }
                        try {
                            // Blocks the calling thread for 300 ms before the list is updated. An
                            // interrupt only cuts the pause short.
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                        }
                        if (messages.size() != 0) {
                            adapter.notifyDataSetChanged();
                            // Selects the row at index size-1 of the loaded batch, e.g. 20 loaded
                            // gives row 19.
                            listView.setSelection(messages.size() - 1);
                            // A short page means the database is exhausted. For example, 12 of 20
                            // stops further loads, while exactly 20 allows another.
                            if (messages.size() != pagesize)
                                haveMoreData = false;
                        } else {
                            haveMoreData = false;
                        }
                        loadmorePB.setVisibility(View.GONE);
                        isloading = false;

                    }
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    }

}
