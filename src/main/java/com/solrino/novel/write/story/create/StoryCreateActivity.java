/*
 * Shows the signed-in user's stories as a pull-to-refresh list, and leads either to creating a new
 * story or to an existing story's chapters. The account id is read once at creation, and every
 * refresh or load-more callback from the swipe layout hands it to the presenter. The presenter
 * calls back through showStories, stopRefreshing and setLoadMoreEnabled. An empty result swaps the
 * list for an empty layout, and both layouts carry a create button that opens the type picker.
 * Resuming puts the swipe layout into its refreshing state, and tapping a story opens its chapters
 * unless an active room does not match the story's party.
 */
package com.solrino.novel.write.story.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import account.ServiceHub;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataStoryNovelItemBean;
import com.solrino.novel.write.story.chapter.StoryChapterActivity;
import interceptor.ClickInterceptor;

import java.util.List;

/**
 * 创作页面
 */
public class StoryCreateActivity extends BaseMVPActivity<StoryCreatePresenter> implements StoryCreateView,
        SwipeRefreshListener, OnLoadMoreListener, View.OnClickListener {


    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private StoryCreateAdapter adapter;

    /**
     * 空布局和列表非空布局
     */
    private View emptyView, listView;
    private View emptyCreateButton, listCreateButton;
    private View closeButton;
    private View rootView;

    /**
     * Read once in initData, before any request, and reused for every page.
     */
    private long accountId;

    private static final String TAG_ID_KEY = "tag_id";
    public static final String PAGE_TAG = "Android_StoryCreateActivity";

    /**
     * Shared by both create buttons; an intercepted click opens nothing.
     */
    private void openNovelCreate() {
        if (ClickInterceptor.intercept(this, null)) {
            return;
        }
        NovelCreateActivity.launch(this);
    }


    private void initData() {
        accountId = ServiceHub.getInstance().getAccountService().getAccountId();
    }

    private void initView() {
        rootView = findViewById(R.id.story_create_root);
        TitleBar titleBar = findViewById(R.id.titlebar_story_create);
        titleBar.setTiteTextView(getString(R.string.story_create_titile));
        titleBar.setLayoutBackgroundResource(R.color.transparent);
        // The close button is built in code and placed as the title bar's custom right view, with
        // a 14 dp right margin converted to pixels.
        closeButton = new ImageView(this);
        closeButton.setBackgroundResource(R.drawable.icon_close_black);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, DensityUtils.dip2px(this, 14.0F), 0);
        closeButton.setLayoutParams(lp);
        titleBar.setCustomRightView(closeButton);

        swipeLayout = findViewById(R.id.swipeToLoadLayout);
        emptyView = findViewById(R.id.rl_story_create_empty);
        listView = findViewById(R.id.rl_story_create_list);

        emptyCreateButton = findViewById(R.id.tv_story_create_emptycreate);
        listCreateButton = findViewById(R.id.tv_story_create_listcreate);
        recyclerView = findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StoryCreateAdapter(this, this);
        recyclerView.setAdapter(adapter);
        // The list layout shows by default, and showStories switches to the empty layout only
        // after a result with no stories.
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, StoryCreateActivity.class);
        context.startActivity(intent);
    }

    private void setListener() {
        // Load more starts off and is turned on by the presenter only once a page returns stories,
        // so an account with no stories never asks for page 2.
        setLoadMoreEnabled(false);
        setRefreshEnabled(true);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        emptyCreateButton.setOnClickListener(this);
        listCreateButton.setOnClickListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                DataStoryNovelItemBean storyNovelItemBean = adapter.getItem(position);
                //如果有活动的界面进入活动
                long partyId = ServiceHub.getInstance().getCommonService().getRoomId();
                // With an active room id, only a story whose party has that same id opens. For
                // example, room 42 opens a story with party 42, while a story with party 7 or no
                // party shows a notice instead.
                if (partyId > 0){
                    DataPartyInfo partyInfo = storyNovelItemBean.getGroupActivityResp();
                    if (partyInfo != null && partyInfo.getId()==partyId){
                        StoryChapterActivity.start(StoryCreateActivity.this, storyNovelItemBean.getNovelId());
                    }else {
                        ToastUtils.show4(getString(R.string.novel_cannot_join_party_notice));
                    }
                }else {
                    StoryChapterActivity.start(StoryCreateActivity.this, storyNovelItemBean.getNovelId());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoryCreateActivity.this.finish();
            }
        });
    }

    /**
     * 显示作品，如果没有作品显示空布局
     *
     * @param stories 作品
     */
    @Override
    public void showStories(List<DataStoryNovelItemBean> stories) {
        // A null or empty list shows the empty layout with an image background, while a non-empty
        // one sets a white background and hands the list to the adapter.
        if (stories == null || stories.size() == 0) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            rootView.setBackgroundResource(R.drawable.bj_fictions_work_b);
        } else {
            rootView.setBackgroundColor(getResources().getColor(R.color.white));
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.setItems(stories);
            }
        }
    }

    /**
     * 刷新完成，停止刷新和加载更多
     */
    @Override
    public void stopRefreshing() {
        // Clears both states because the presenter calls this after any finished request, whether
        // it came from a refresh or a load more.
        if (swipeLayout != null) {
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
            if (swipeLayout.isLoadingMore()) {
                swipeLayout.setLoadingMore(false);
            }
        }
    }

    /**
     * 是否允许刷新
     *
     * @param enabled true则是允许刷新
     */
    @Override
    public void setRefreshEnabled(boolean enabled) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshEnabled(enabled);
        }
    }

    /**
     * 是否允许加载更多
     *
     * @param enabled true允许
     */
    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        if (swipeLayout != null) {
            swipeLayout.setLoadMoreEnabled(enabled);
        }
    }

    /**
     * 点击事件回调
     *
     * @param view 点击事件的源
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_story_create_emptycreate) {
            openNovelCreate();

        } else if (id == R.id.tv_story_create_listcreate) {
            openNovelCreate();
        }
    }

    /**
     * onCreate只用于setContentView和一些控件，监听器的初始化。
     *
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // initView must come before setListener, which attaches listeners to the views initView
        // finds and toggles the swipe layout it assigns.
        setContentView(R.layout.activity_story_create);
        initData();
        initView();
        setListener();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Asks for the presenter's next page; no page number is passed because the presenter keeps
        // its own page counter.
        getPresenter().loadMore(accountId);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Starts over from page 1 and discards earlier results along with any answer still
        // pending.
        getPresenter().refresh(accountId);
    }

    @Override
    protected StoryCreatePresenter createPresenter() {
        return new StoryCreatePresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted to the view's message queue so it runs after onResume returns, and it runs on
        // every resume. Nothing else in this screen calls onRefresh, so loading the list rests on
        // the layout's refresh listener reacting to this state.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        });
    }
}
