package com.solrino.novel.read.details.actor;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import account.ServiceHub;

import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.novel.R;
import com.solrino.novel.util.NovelReadLauncher;

import uxa.UxaPageProvider;

import java.util.List;

/**
 * 用户参演的小说列表页.
 */
public class NovelActorsListActivity extends BaseListMVPActivity<NovelActorsListPresenter, NovelActorsListAdapter> implements NovelHotListView {

    public static final String PAGE_ID = "Android_NovelActorsListActivity";

    public static final String USER_ID_EXTRA = "user_id";
    public static final String USER_NAME_EXTRA = "user_name";

    private long userId;

    public static void start(Context context, long uid, String name) {
        Intent in = new Intent(context, NovelActorsListActivity.class);
        Bundle bundle = new Bundle();
        if (context instanceof UxaPageProvider) {
            String pageId = ((UxaPageProvider) context).getUxaPageId();
            in.putExtra("key_source_page", pageId);
        }
        in.putExtra(USER_ID_EXTRA, uid);
        in.putExtra(USER_NAME_EXTRA, name);
        in.putExtras(bundle);
        context.startActivity(in);
    }

    @Override
    protected void onAfterCreate() {
        BaseBundle data = getData();
        if (data != null) {
            String userName = data.getString(USER_NAME_EXTRA);
            userId = data.getLong(USER_ID_EXTRA);


            View titleView = View.inflate(this, R.layout.layout_common_title_view, null);
            setTopView(titleView);
            TextView tvTitle = (TextView) titleView.findViewById(R.id.tv_title);
            tvTitle.setSelected(true);

            if (isSelf()) {
                tvTitle.setText(getString(R.string.my_novel_actor));
            } else {
                String title = String.format(getString(R.string.someone_novel_actor), userName);
                tvTitle.setText(title);
            }

            titleView.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            getPresenter().loadNovelList(userId);
        } else {
            finish();
        }
    }

    @Override
    protected NovelHotListView createPageView() {
        return this;
    }

    @Override
    protected NovelActorsListPresenter createPresenter() {
        return new NovelActorsListPresenter();
    }

    @Override
    protected NovelActorsListAdapter createAdapter() {
        NovelActorsListAdapter adapter = new NovelActorsListAdapter(this);
        adapter.setItemClickListener(new NovelActorsListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openNovel(position);
            }
        });
        return adapter;
    }

    @Override
    public void onRefresh() {
        getPresenter().resetPage();
        getPresenter().loadNovelList(userId);
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadNovelList(userId);
    }

    @Override
    public void showRefreshedNovels(List<DataNovelDetailWithUserInfo> dataList) {
        if (null != getAdapter()) {
            getAdapter().setItems(dataList);
        }
    }

    @Override
    public void showMoreNovels(List<DataNovelDetailWithUserInfo> dataList) {
        if (null != getAdapter()) {
            getAdapter().addAllItemsDeprecated(dataList);
        }
    }

    private void openNovel(int position) {
        if (null != getAdapter()) {
            List<DataNovelDetailWithUserInfo> list = getAdapter().getItems();
            if (null == list || position < 0 || position >= list.size()) {
                return;
            }

            DataNovelDetailWithUserInfo novelInfo = list.get(position);
            NovelReadLauncher.openNovelFromProgress(this, novelInfo.getNovelType(), novelInfo.getNovelId(), PAGE_ID, false);
        }
    }

    /**
     * 判断当前用户是否为自己
     *
     * @return true 是自己 false 不是
     */
    private boolean isSelf() {
        return userId == ServiceHub.getInstance().getAccountService().getAccountId();
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
