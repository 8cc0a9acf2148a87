package com.solrino.novel.read.details.actor;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import app.config7.SchemeUrls;
import uxa.UxaPageProvider;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.novel.DataNovelActor;
import com.solrino.sharedbox.dynamic.DynamicEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 演员列表页.
 */
public class ActorListActivity extends BaseListMVPActivity<NovelActorPresenter, NovelActorListAdapter> implements ActorListView {

    public static final String PAGE_ID = "Android_ActorListActivity";
    public static final String PAGE_TITLE_EXTRA = "page_title";
    public static final String NOVEL_ID_EXTRA = "novel_id";

    private long novelId;

    public static void start(Context context, String title, long novelId) {
        Intent in = new Intent(context, ActorListActivity.class);
        Bundle bundle = new Bundle();
        if (context instanceof UxaPageProvider) {
            String pageId = ((UxaPageProvider) context).getUxaPageId();
            in.putExtra("key_source_page", pageId);
        }
        in.putExtra(NOVEL_ID_EXTRA, novelId);
        in.putExtra(PAGE_TITLE_EXTRA, title);
        in.putExtras(bundle);
        context.startActivity(in);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected ListPageView createPageView() {
        return this;
    }

    @Override
    protected NovelActorPresenter createPresenter() {
        return new NovelActorPresenter();
    }

    @Override
    protected NovelActorListAdapter createAdapter() {
        NovelActorListAdapter adapter = new NovelActorListAdapter(this, novelId);
        adapter.setOnItemClickListener2(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                List<DataNovelActor> items = adapter.getItemList();
                if (items == null || items.size() <= 0) {
                    return;
                }

                DataNovelActor actor = items.get(position);
                if (actor != null) {
                    RouteUtils.jump(ActorListActivity.this, SchemeUrls.userInfoUrl(actor.getUserResp().getUid()));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        return adapter;
    }

    @Override
    protected void onAfterCreate() {
        BaseBundle data = getData();
        if (data != null) {
            String title = data.getString(PAGE_TITLE_EXTRA);
            novelId = data.getLong(NOVEL_ID_EXTRA);
            titleBar.setTiteTextView(title);
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent event) {
        if (null != event && event.getSourceHashCode() != hashCode()) {
            triggerRefresh();
        }
    }

    @Override
    public void onRefresh() {
        getPresenter().refreshActors(novelId);
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadActors(novelId);
    }

    @Override
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRefreshedActors(List<DataNovelActor> dataList) {
        overRefreshAndLoadMore();
        if (null != getAdapter()) {
            emptyView.setVisibility(View.GONE);
            getAdapter().setItems(dataList);
        }
    }

    @Override
    public void showMoreActors(List<DataNovelActor> dataList) {
        overRefreshAndLoadMore();

        if (null != getAdapter()) {
            getAdapter().addAllItemsDeprecated(dataList);
        }
    }

    @Override
    public void overRefreshAndLoadMore() {
        SwipeToLoadLayout swipeToLoadLayout = this.swipeToLoadLayout;
        if (swipeToLoadLayout == null) {
            return;
        }
        if (swipeToLoadLayout.isRefreshing()) {
            this.swipeToLoadLayout.setRefreshing(false);
            onRefreshFinished();
        }
        if (this.swipeToLoadLayout.isLoadingMore()) {
            this.swipeToLoadLayout.setLoadingMore(false);
            onLoadMoreFinished();
        }
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
