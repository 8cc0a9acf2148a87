/*
 * Feeds a looping ViewPager with one page per rank entry. Each page shows the entry's title and up
 * to three ranked anchors, each with an avatar and a shortened nickname. addAll replaces the list,
 * and getRealCount and getPageData expose it by real index. getPageView builds or reuses a page
 * through a holder stored in the view tag. A tap opens the PK rank screen for type 5, or otherwise
 * the general rank screen with type minus one, then logs two analytics events. lowRamMode is read
 * from device memory at construction, can be overridden with setLowRamMode, and is handed to each
 * avatar when it is bound.
 */
package com.solrino.kilaaudio.main.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.adapter.LoopPagerAdapter;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.data.rank.DataHomeAnchorRankInfo;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.home.anchor.HomeAnchorPkRankActivity;
import com.solrino.kilaaudio.home.anchor.HomeAnchorRankActivity;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeAnchorRankAdapter extends LoopPagerAdapter {

    private Context context;

    private List<DataHomeAnchorRankInfo> rankList = new ArrayList<>();

    /**
     * Read at bind time in getPageView, so a change through setLowRamMode only reaches pages bound
     * after it.
     */
    private boolean lowRamMode;

    public HomeAnchorRankAdapter(ViewPager viewPager, Context context) {
        super(viewPager);
        this.context = context;
        lowRamMode = DeviceUtils.isMemoryLow();
    }

    /**
     * The click handler passes the entry's type here, not the page index. For type 3 the event's
     * "position" parameter is "3", alongside the current account id.
     */
    private void reportBannerClick(int position) {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("uid", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
        map.put("position", String.valueOf(position));
        AnalyticsManager.getInstance().createEventBuilder("default",
                "click_index_live_rank_banner")
                .withParams(map)
                .setPageName("index_live")
                .setType("1")
                .commit();
    }

    /**
     * Clears before copying, so the adapter's list is replaced rather than appended to. Later
     * changes to the caller's list do not reach the adapter.
     */
    public void addAll(List<DataHomeAnchorRankInfo> list) {
        rankList.clear();
        rankList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Object getPageData(int position) {
        return rankList.get(position);
    }

    @Override
    public int getRealCount() {
        return rankList.size();
    }

    @Override
    public void onPageChanged(int instantiatePosition) {

    }

    @Override
    public View getPageView(int realPosition, View convertView, ViewGroup container) {
        RankItemHolder itemHolder;
        // The first bind inflates the page and caches its three views in the tag. A reused page
        // reads them back instead of searching again.
        if (null == convertView) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.home_sub_tab, container, false);
            itemHolder = new RankItemHolder();
            itemHolder.title = (TextView) convertView.findViewById(R.id.tv_home_anchro_rank_title);
            itemHolder.topThreeLayout = (LinearLayout) convertView.findViewById(R.id.ll_home_rank_top_three);
            itemHolder.container = (RelativeLayout) convertView.findViewById(R.id.rl_home_anchor_rank_container);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (RankItemHolder) convertView.getTag();
        }
        // The listener is set again on every bind because a reused page may now stand for a
        // different realPosition. It reads rankList when tapped, so it sees whatever list addAll
        // last stored.
        itemHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = rankList.get(realPosition).getType();
                // Type 5 opens the PK rank screen at index 0. Any other type maps to a tab index
                // one lower: type 1 opens index 0 and type 3 opens index 2.
                if (type == 5) {
                    HomeAnchorPkRankActivity.start(context, 0);
                } else {
                    HomeAnchorRankActivity.start(context, type - 1);
                }
                AnalyticsUtil.logEventSimple(context, "um_event_click_live_list");
                reportBannerClick(type);
            }
        });
        DataHomeAnchorRankInfo data = rankList.get(realPosition);
        if (data != null) {
            itemHolder.title.setText(data.getCopyWriter());
            List<DataAnchorsRank> anchorsRanks = data.getData();
            if (anchorsRanks != null && anchorsRanks.size() > 0) {
                // Old anchor rows are removed before new ones are added, so a reused page does not
                // stack avatars from an earlier entry.
                itemHolder.topThreeLayout.removeAllViews();
                for (int i = 0; i < anchorsRanks.size(); i++) {
                    // At most three anchors are shown. A null entry inside the first three still
                    // uses up a slot, so fewer than three rows can appear.
                    if (i >= 3) {
                        break;
                    }
                    DataAnchorsRank anchorsRank = anchorsRanks.get(i);
                    if (anchorsRank != null) {
                        // Inflated with no parent, so each anchor gets a fresh row view on every
                        // bind.
                        View view = LayoutInflater.from(context).inflate(R.layout.item_anchor_rank_top, null);
                        AvatarImageView headImg = (AvatarImageView) view.findViewById(R.id.aiv_user_header_info_rank);
                        TextView nickName = (TextView) view.findViewById(R.id.name);
                        String name = anchorsRank.getNickName();
                        if (!TextUtils.isEmpty(name)) {
                            // Names longer than four characters keep their first four characters
                            // plus "...": "Alexander" becomes "Alex...". An empty or null name
                            // leaves the row's default text.
                            if (name.length() > 4) {
                                nickName.setText(name.substring(0, 4) + "...");
                            } else {
                                nickName.setText(name);
                            }
                        }
                        DataLogin userResp = anchorsRank.getUserResp();
                        // The avatar is only filled when user data exists. The low-RAM flag is set
                        // before setData so that the data is loaded with it.
                        if (userResp != null) {
                            headImg.setLowRAMPhoneFlag(lowRamMode);
                            headImg.setData(userResp);
                        }
                        itemHolder.topThreeLayout.addView(view);
                    }
                }
            }
        }
        return convertView;
    }

    public void setLowRamMode(boolean mode) {
        lowRamMode = mode;
    }

    /**
     * Holds the views that are looked up once per inflated page and kept in the page's tag.
     */
    public static class RankItemHolder {
        TextView title;
        LinearLayout topThreeLayout;
        RelativeLayout container;
    }
}
