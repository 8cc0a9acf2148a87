/*
 * Pages a looping ViewPager through room rank entries, one text page per entry, and keeps a row of
 * indicator bars in step with it. setRankList copies the entries into the adapter's own list and
 * calls notifyDataSetChanged, which rebuilds the indicators before the base refresh.
 * LoopPagerAdapter gets pages through getPageView, which reuses views that hold a RankViewHolder
 * in their tag. Page changes arrive at onPageChanged, which moves the wide activated bar from
 * currentPosition to the new position. Taps on a page are debounced and passed to the listener set
 * through setRankClickListener.
 */
package com.solrino.room.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.basemodule.adapter.LoopPagerAdapter;
import com.solrino.basemodule.utils.RoundedBackgroundSpan;
import com.solrino.data.rank.DataRoomFeedRank;
import com.solrino.room.R;
import com.solrino.sharedbox.utils.DisplayUtils;
import ui.click.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间排名页面适配器
 */
public class RoomRankPagerAdapter extends LoopPagerAdapter {

    private Context context;
    /**
     * Initialized here and never reassigned; setRankList replaces its entries in place.
     */
    private List<DataRoomFeedRank> rankList = new ArrayList<>();
    private OnRankClickListener rankClickListener;
    private ViewGroup indicatorContainer;
    /**
     * Index of the indicator currently drawn as selected; reset to 0 whenever the indicators are
     * rebuilt.
     */
    private int currentPosition;

    // 排名数字大小
    private static final int LARGE_TEXT_SIZE = 20;
    private static final int MEDIUM_TEXT_SIZE = 18;

    // 角标大小
    private static final int SMALL_TEXT_SIZE = 12;

    // 排名指示器大小
    private static final int SELECTED_INDICATOR_WIDTH = 8 * DisplayUtils.ONE_DP;
    /**
     * Unselected bars are 5 dp wide against 8 dp for the selected bar. All bars are 2 dp high with
     * a 4 dp left margin, each size a multiple of ONE_DP.
     */
    private static final int UNSELECTED_INDICATOR_WIDTH = 5 * DisplayUtils.ONE_DP;
    private static final int INDICATOR_HEIGHT = 2 * DisplayUtils.ONE_DP;
    private static final int INDICATOR_MARGIN = 4 * DisplayUtils.ONE_DP;

    public interface OnRankClickListener {
        void onRankClick(DataRoomFeedRank rank);
    }

    public RoomRankPagerAdapter(Context context, ViewPager viewPager, ViewGroup indicatorContainer) {
        super(viewPager);
        this.context = context;
        this.indicatorContainer = indicatorContainer;
    }

    @Override
    public Object getPageData(int position) {
        return rankList != null ? rankList.get(position) : null;
    }

    @Override
    public int getRealCount() {
        return rankList != null ? rankList.size() : 0;
    }

    @Override
    public void onPageChanged(int position) {
        // getChildAt returns null for an index outside the container, and setIndicatorSelected
        // ignores null, so a position with no indicator leaves that side unchanged.
        View indicatorLastView = indicatorContainer.getChildAt(currentPosition);
        setIndicatorSelected(indicatorLastView, false);
        View indicatorCurrentView = indicatorContainer.getChildAt(position);
        setIndicatorSelected(indicatorCurrentView, true);
        currentPosition = position;
    }

    @Override
    public View getPageView(int position, View convertView, ViewGroup parent) {
        final DataRoomFeedRank rank = rankList.get(position);

        RankViewHolder holder;
        // A new page inflates the rank layout and stores its holder in the view tag; a reused view
        // takes its holder from that tag and is bound again.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_room_rank_viewpager, parent, false);
            holder = new RankViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RankViewHolder) convertView.getTag();
        }

        // 绑定数据到View
        bindItem(holder, rank);
        return convertView;
    }

    /**
     * Unlike the marker-based buildHighlightedText in RoomFeedRankAdapter, this always highlights
     * everything between the first and last character. For 'x12y' the two outer characters become
     * badges, and '12' gets 20 dp (18 dp if the text contains '+'), the color and bold.
     */
    private SpannableString buildRankText(String text) {
        SpannableString spanableString = new SpannableString(text);

        if (text.contains("+")) {
            spanableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(context, MEDIUM_TEXT_SIZE)),
                    1, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(context, LARGE_TEXT_SIZE)),
                    1, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        spanableString.setSpan(new RoundedBackgroundSpan(DensityUtils.dp2px(context, SMALL_TEXT_SIZE)),
                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableString.setSpan(new RoundedBackgroundSpan(DensityUtils.dp2px(context, SMALL_TEXT_SIZE)),
                text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                        R.color.color_E7D8B1)), 1, text.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanableString.setSpan(new StyleSpan(Typeface.BOLD), 1, text.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanableString;
    }

    private String getRankTypeTitle(int type) {
        String title = "";

        switch (type) {
            case 1:
                title = context.getString(R.string.live_room_feed_rank_hot);
                break;
            case 2:
                title = context.getString(R.string.live_room_feed_rank_cute);
                break;
            case 3:
                title = context.getString(R.string.live_room_feed_rank_recommend);
                break;
            case 4:
                title = context.getString(R.string.live_room_feed_rank_hour);
                break;
            case 5:
                title = context.getString(R.string.live_room_feed_rank_day);
                break;
            case 7:
                title = context.getString(R.string.live_room_feed_rank_pk);
                break;
            default:
                break;
        }

        return title;
    }

    /**
     * 更新indicator
     */
    private void updateIndicators() {
        // An empty list returns early and leaves any existing indicators in place. A list whose
        // size already matches the child count keeps both the indicators and the current
        // selection.
        if (rankList == null || rankList.size() < 1) {
            return;
        }
        if (indicatorContainer.getChildCount() == rankList.size()) {
            return;
        }
        // Rebuilding resets the selection to the first bar, which is created at the selected
        // width; the rest get the unselected width.
        indicatorContainer.removeAllViews();
        currentPosition = 0;
        if (rankList.size() > 0) {
            Resources res = indicatorContainer.getResources();
            for (int i = 0; i < getRealCount(); i++) {
                final ImageView imageView = new ImageView(indicatorContainer.getContext());
                int width = i == 0 ? SELECTED_INDICATOR_WIDTH : UNSELECTED_INDICATOR_WIDTH;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        width,
                        INDICATOR_HEIGHT);
                layoutParams.setMargins(INDICATOR_MARGIN, 0, 0, 0);
                layoutParams.gravity = Gravity.CENTER;
                imageView.setLayoutParams(layoutParams);
                // Every bar uses the same selector drawable. Selection state is applied later
                // through setActivated in setIndicatorSelected.
                imageView.setImageDrawable(res.getDrawable(R.drawable.selector_drawable_activated_banner_indicator));
                indicatorContainer.addView(imageView);
            }
        }
    }

    private void bindItem(RankViewHolder viewHolder, final DataRoomFeedRank rank) {
        if (rank == null) {
            return;
        }
        RankViewHolder.getTitleView(viewHolder).setText(getRankTypeTitle(rank.getType()));
        RankViewHolder.getRankView(viewHolder).setText(buildRankText(StringResUtil.getString
                (R.string.live_room_feed_rank, rank.getRank())));
        // The listener field is read when the tap arrives, so a listener set after the pages were
        // bound still receives clicks, and with no listener the tap is ignored. Each bind of a
        // reused view replaces its click handler.
        RankViewHolder.getRootLayout(viewHolder).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (rankClickListener != null) {
                    rankClickListener.onRankClick(rank);
                }
            }
        });
    }

    private void setIndicatorSelected(View view, boolean selected) {
        if (view != null) {
            view.setActivated(selected);
            // The bar's params are LinearLayout params, as created in updateIndicators; only the
            // width changes, between 8 dp and 5 dp.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = selected ? SELECTED_INDICATOR_WIDTH : UNSELECTED_INDICATOR_WIDTH;
            view.setLayoutParams(layoutParams);
        }
    }

    public void setRankList(List<DataRoomFeedRank> rankList) {
        // The caller's entries are copied, so later changes to the caller's list reach the adapter
        // only on the next call.
        if (this.rankList != null) {
            this.rankList.clear();
            this.rankList.addAll(rankList);
            notifyDataSetChanged();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Indicators are reconciled first, so a change in size shows in the bar row on the same
        // refresh as the pages.
        updateIndicators();
        super.notifyDataSetChanged();
    }

    /**
     * 设置Item的点击事件
     */
    public void setRankClickListener(OnRankClickListener listener) {
        this.rankClickListener = listener;
    }

    /**
     * Holds the title, rank and clickable root views of one inflated page, so rebinding skips
     * findViewById. bindItem reaches them through the static getters.
     */
    public static class RankViewHolder {

        private TextView titleView;
        private TextView rankView;
        private ConstraintLayout rootLayout;

        public RankViewHolder(View rootView) {
            titleView = rootView.findViewById(R.id.tv_title);
            rankView = rootView.findViewById(R.id.tv_rank);
            rootLayout = rootView.findViewById(R.id.root_room_rank);
        }

        static ConstraintLayout getRootLayout(RankViewHolder holder) {
            return holder.rootLayout;
        }

        static TextView getRankView(RankViewHolder holder) {
            return holder.rankView;
        }

        static TextView getTitleView(RankViewHolder holder) {
            return holder.titleView;
        }
    }
}
