/*
 * Hosts the feed rank screen for one novel. launch packs the novel id and a user name into the
 * intent. onAfterCreate builds the title bar from that name and passes the intent to the
 * presenter, so the presenter knows which novel to query. Pull-to-refresh and load-more callbacks
 * are forwarded to the presenter. showRanks pushes each accumulated list into the adapter and
 * shows or hides the empty view based on the list's size.
 */
package com.solrino.novel.read.page;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.bean.data.DataFeedRank;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.novel.R;

import java.util.List;

public class NovelFeedRankActivity extends BaseListMVPActivity<FeedRankPresenter, FeedRankAdapter>
        implements FeedRankView {

    public static final String TAG = "Android_NovelFeedRankActivity";

    public static final String NOVEL_ID_KEY  = "novel_id";
    public static final String USER_NAME_KEY = "user_name";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
     */
    public static void launch(Context context, long novelId, String userName) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(NOVEL_ID_KEY, novelId);
        intent.putExtra(USER_NAME_KEY, userName);
        intent.setClass(context, NovelFeedRankActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();

        // getStringExtra returns null when the extra is missing, which then replaces this empty
        // default.
        String userName = "";
        Intent intent = getIntent();
        if (intent != null) {
            userName = intent.getStringExtra(USER_NAME_KEY);
        }
        View topView = View.inflate(this, R.layout.layout_common_title_view, null);
        View backView = topView.findViewById(R.id.tv_back);

        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) topView.findViewById(R.id.tv_title);
        title.setSelected(true);
        setTopView(topView);

        View dilvieLine = findViewById(R.id.dilive_line);
        dilvieLine.setBackgroundResource(R.color.color_skin_e9e8e8);

        dilvieLine.setVisibility(View.VISIBLE);


        // The title is the novel_symbol format applied to the user name, followed by the
        // feeding_list text.
        title.setText(String.format(getString(R.string.novel_symbol), userName) + getString(R.string.feeding_list));
        // Until this runs the presenter's novel id is 0, so any load issued earlier would query
        // with 0.
        getPresenter().readNovelId(getIntent());
    }

    @Override
    protected FeedRankAdapter createAdapter() {
        return new FeedRankAdapter(this);
    }

    @Override
    protected FeedRankPresenter createPresenter() {
        return new FeedRankPresenter();
    }

    @Override
    public void showRanks(List<DataFeedRank> ranks) {
        // An empty list shows the empty view and a non-empty one hides it, before the adapter
        // receives the list.
        if (ranks.size() > 0){
            showOrHideEmptyView(false);
        }else {
            showOrHideEmptyView(true);
        }
        if (getAdapter() != null) {
            getAdapter().setItems(ranks);
        }
    }

    @Override
    public void onLoadMore() {
        // Both paging callbacks go to the presenter, which owns the page counter and the
        // accumulated list.
        getPresenter().loadMore();
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh();
    }

    @Override
    protected ListPageView createPageView() {
        // The activity itself serves as the ListPageView the base class asks for.
        return this;
    }

    @Override
    protected void onListScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onListScrolled(recyclerView, dx, dy);
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
