/*
 * Lists the gift senders of one anchor in a PK as a ranking page, loading once on creation through
 * a LivePkGiftRankPresenter built from the PK and anchor ids. Results arrive in showRankGiftList,
 * which fills the adapter or shows the empty view. It also reports the login user to an optional
 * AnchorLoginView and routes the summary text either to a PKRankListView or to a tip row at the
 * bottom. Row taps are passed outward as uid, nickname, stealth and MVP flags; refresh and
 * load-more are switched off.
 */
package com.solrino.room.panel.pk;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.pk.data.DataPKRankGiftUserInfo;

import java.util.List;

/**
 * PK礼物排行榜
 */

public class LivePKGiftRankFragment extends BaseListMVPFragment<LivePkGiftRankPresenter, PkGiftRankAdapter> implements PKRankGiftView, OnItemClickListener, PkGiftRankAdapter.OnAvatarClickListener {
    public static final String TAG = "LivePKGiftRankFragment";
    private GiftUserClickListener itemClickListener;
    private long anchorId;

    private long pkId;
    private GiftRankCallback dialogListener;
    private PKRankListView summaryListener;
    private AnchorLoginView loginStateListener;
    private View headerView;


    /**
     * The ids come through the constructor rather than arguments, and createPresenter reads them,
     * so they are set before the presenter exists.
     */
    public LivePKGiftRankFragment(long pkId, long anchorId) {
        this.pkId = pkId;
        this.anchorId = anchorId;
        this.backgroundResId = R.color.transparent;//设置背景透明
    }

    /**
     * Builds a centered 13 sp tip, 44 dp tall, with 18 dp side margins, 8 dp above and 5 dp below,
     * and appends it via addBottomView; each call adds a new view.
     */
    private void addTipView(String text) {
        TextView tv = new TextView(getContext());
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_66FFFFFF));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setClickable(false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 44));
        int top = DensityUtils.dip2px(getContext(), 8);
        int bottom = DensityUtils.dip2px(getContext(), 5);
        int horizontal = DensityUtils.dip2px(getContext(), 18);
        lp.setMargins(horizontal, top, horizontal, bottom);
        addBottomView(tv, lp);
    }

    @Override
    protected boolean isTopContainerVisible() {
        return false;
    }

    /**
     * If the adapter exists, the header is added now. It is also kept so that onPostCreateView
     * adds it once the view is built.
     */
    public void setHeaderView(View header) {
        if (getAdapter() != null) {
            getAdapter().addHeader(header);
        }
        this.headerView = header;
    }


    @Override
    protected PkGiftRankAdapter createAdapter() {
        PkGiftRankAdapter adapter = new PkGiftRankAdapter(getContext());
        adapter.setOnItemClickListener2(this);
        adapter.setOnAvatarClickListener(this);
        return adapter;
    }

    @Override
    protected LivePkGiftRankPresenter createPresenter() {
        LivePkGiftRankPresenter presenter = new LivePkGiftRankPresenter(pkId, anchorId);
        return presenter;
    }


    /**
     * Does nothing while the adapter is not yet created.
     */
    public void showRankData(List<DataPKRankGiftUserInfo> rankGiftUserInfos, String summary, DataLogin loginUserInfo) {
        PkGiftRankAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        // Null and empty lists are treated alike: the empty view is shown and old rows are
        // cleared.
        if (rankGiftUserInfos == null || rankGiftUserInfos.isEmpty()) {
            showOrHideEmptyView(true);
            adapter.clearItems();
            if (loginStateListener != null) {
                // Both branches report false with the login user, so the flag does not depend on
                // whether the list is empty.
                loginStateListener.onAnchorLoginChanged(false, loginUserInfo);
            }
        } else {
            showOrHideEmptyView(false);
            if (loginStateListener != null) {
                loginStateListener.onAnchorLoginChanged(false, loginUserInfo);
            }
            adapter.setItems(rankGiftUserInfos);
        }

        // A null or empty summary shows nothing; otherwise a summary listener takes precedence
        // over the local tip row.
        if (!TextUtils.isEmpty(summary)) {
            if (summaryListener != null) {
                summaryListener.showRankList(rankGiftUserInfos, summary);
            } else {
                addTipView(summary);
            }
        }
    }

    public void setDialogListener(GiftRankCallback dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void setSummaryListener(PKRankListView summaryListener) {
        this.summaryListener = summaryListener;
    }

    public void setLoginStateListener(AnchorLoginView loginStateListener) {
        this.loginStateListener = loginStateListener;
    }

    @Override
    public void onAvatarClicked() {
    }

    /**
     * Left empty because refresh and load-more are disabled in onPostCreateView; the only load is
     * the refresh started there.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void showRankGiftList(List<DataPKRankGiftUserInfo> rankGiftUserInfos, String summary, DataLogin loginUserInfo) {
        showRankData(rankGiftUserInfos, summary, loginUserInfo);
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.SkeletonBuilder()
                .view(swipeToLoadLayout)
                .layout(R.layout.skeleton_layout_rank_two_line_dark)
                .build();
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.live_pk_gift_rank_empty_string;
    }

    @Override
    protected int getEmptyIconResId() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    protected ListPageView createView() {
        return this;
    }

    @Override
    public void onItemClick(View view, int position) {
        DataPKRankGiftUserInfo item = getAdapter().getItem(position);
        if (item == null) {
            return;
        }
        if (itemClickListener != null) {
            // Stealth is reported as false for the current user's own row, so only other users'
            // hidden entries are passed as stealth.
            itemClickListener.onGiftUserClick(item.getUid(), item.getNickname(), item.isStealthState() && !item.isCurrentUser(), item.isMVP());
        }
    }

    @Override
    protected void onPostCreateView(ViewGroup contentView, Bundle savedInstanceState) {
        super.onPostCreateView(contentView, savedInstanceState);
        // Adds a header that was set before the view existed.
        if (headerView != null) {
            getAdapter().addHeader(headerView);
        }
        setRefreshEnable(false);
        setLoadMoreEnable(false);
        // Single initial load; its result comes back through showRankGiftList.
        getPresenter().refresh();
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    public void setOnItemClickListener(GiftUserClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface GiftUserClickListener {
        void onGiftUserClick(long uid, String nick, boolean isStealth, boolean isMvp);
    }
}
