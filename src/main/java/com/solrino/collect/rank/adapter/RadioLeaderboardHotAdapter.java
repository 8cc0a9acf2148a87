/*
 * Renders a ranked list of hot search words and sends taps to a live room, a URL or an in-app
 * search. Binding sets the rank badge, the title and an optional tag icon sized to the title's
 * text height, then hands the item to the holder. The holder's click handler logs an analytics
 * event and picks the destination from the item. listType and searchId are copied into each holder
 * when it is created and are used in the event extras and the live room jump.
 */
package com.solrino.collect.rank.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.collect.R;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.common.HotWordDataBean;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomAdv;
import com.solrino.sharedbox.advevent.AdvEventTracker;

import account.ServiceHub;

import scheme.SchemeHelper;

import report.LiveRoomReporter;

import source.RoomSourceParams;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import chat.JumpServiceLocator;

public class RadioLeaderboardHotAdapter extends BaseListRecyclerAdapter<HotWordDataBean> {

    private static final int TOP_RANK_COUNT = 3;
    /**
     * Drawable ids for ranks 1 to 3, indexed by item position 0 to 2.
     */
    private final int[] topRankIcons;
    private final int itemLayoutId = R.layout.rank_item_leaderboard_hot;

    private static final String HTTP_PREFIX = "http";

    private static final String SOURCE_SUBTYPE_KEY = "sourceSubtype";
    private static final String SOURCE_TYPE_KEY = "sourceType";

    private int listType;
    private String searchId;

    public RadioLeaderboardHotAdapter() {
        topRankIcons = new int[] {R.drawable.rank_leaderboard_hot_top1,
                        R.drawable.rank_leaderboard_hot_top2,
                        R.drawable.rank_leaderboard_hot_top3};
    }

    /**
     * Scales the icon to textHeight while keeping the item's aspect ratio. For example, width 60,
     * height 20 and textHeight 40 give 60 * 40 / 20 = 120. A height of zero or less falls back to
     * a square of textHeight.
     */
    private int computeIconWidth(HotWordDataBean bean, float textHeight) {
        int result = 0;
        if (bean.getHeight() <= 0) {
            result = (int)textHeight;
        } else {
            result = (int)(bean.getWidth() * textHeight / bean.getHeight());
        }

        return result;
    }

    /**
     * Every row uses the same view type, which is the layout id itself.
     */
    @Override
    protected int getViewType(int position) {
        return itemLayoutId;
    }

    @Override
    protected boolean isFooterEnabled() {
        return true;
    }

    @Override
    protected boolean isMiniPlayerPaddingEnabled() {
        return false;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int itemPosition) {
        super.bindItemClickListeners(holder, position, itemPosition);
        if (!(holder instanceof RadioLeaderboardHotViewHolder)) {
            return;
        }

        RadioLeaderboardHotViewHolder viewHolder = (RadioLeaderboardHotViewHolder) holder;

        // The first three rows show an icon instead of a number. Later rows show the 1-based rank,
        // so item position 3 shows "4".
        if (itemPosition < TOP_RANK_COUNT) {
            viewHolder.rankIcon.setVisibility(View.VISIBLE);
            viewHolder.rankText.setVisibility(View.GONE);
            viewHolder.rankIcon.setImageResource(topRankIcons[itemPosition]);
        } else {
            viewHolder.rankIcon.setVisibility(View.GONE);
            viewHolder.rankText.setVisibility(View.VISIBLE);
            viewHolder.rankText.setText(String.valueOf(itemPosition + 1));
        }

        HotWordDataBean bean = getItem(itemPosition);
        if (bean == null) {
            // Clearing the bean makes taps on this recycled row do nothing. The rank badge set
            // above still shows.
            viewHolder.setBean(null);
            return;
        }

        String hotWord = bean.getHotWord() == null ? "" : bean.getHotWord();

        viewHolder.titleText.setText(hotWord);

        // The icon's height equals the title text size in pixels, and computeIconWidth gives its
        // width. The layout params are changed in place, and the same size is passed to the image
        // loader.
        if (!TextUtils.isEmpty(bean.getIconUrl())) {
            viewHolder.tagIcon.setVisibility(View.VISIBLE);

            int textHeight = (int)viewHolder.titleText.getTextSize();
            int height = textHeight;
            int width = computeIconWidth(bean, height);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)viewHolder.tagIcon.getLayoutParams();
            params.width = width;
            params.height = height;

            ImageOptions imageOptions = ImageOptions.getInstance().setSize(width, height);
            ImageLoader.getInstance().display(viewHolder.tagIcon, bean.getIconUrl(), imageOptions);
        } else {
            viewHolder.tagIcon.setVisibility(View.GONE);
        }

        viewHolder.setBean(bean);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(itemLayoutId, parent, false);
        RadioLeaderboardHotViewHolder holder = new RadioLeaderboardHotViewHolder(itemView);
        // Values are copied at creation, so later setListType or setSearchId calls only reach
        // holders created after them.
        holder.setListTypeValue(listType);
        holder.setSearchIdValue(searchId);
        return holder;
    }

    private static class RadioLeaderboardHotViewHolder extends RecyclerView.ViewHolder {

        private final TextView rankText;
        private final ImageView rankIcon;
        private final TextView titleText;
        private final ImageView tagIcon;

        /**
         * The item last bound to this row. When it is null, the click handler returns at once.
         */
        private HotWordDataBean bean;

        private int listType;
        private String searchId;

        public RadioLeaderboardHotViewHolder(@NonNull View itemView) {
            super(itemView);

            rankText = itemView.findViewById(R.id.radio_item_leaderboard_hot_rank_textview);
            rankIcon = itemView.findViewById(R.id.radio_item_leaderboard_hot_rank_icon);
            tagIcon = itemView.findViewById(R.id.radio_item_leaderboard_hot_tag);
            titleText = itemView.findViewById(R.id.radio_item_leaderboard_hot_title);

            LinearLayout containerLayout = itemView.findViewById(R.id.radio_item_leaderboard_hot_container);

            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean == null) {
                        return;
                    }
                    // Each tap makes a new id from the account id, an underscore and the current
                    // time in milliseconds. It is used for the click event and the search jump,
                    // but not for the live room jump.
                    String searchId = generateSearchId();
                    logClickEvent(v.getContext(), bean, searchId);

                    DataLiveRoomInfo roomInfo = bean.getRoomResp();
                    String url = bean.getUrl();

                    // A traffic card with room data opens the live room, taking source type and
                    // subtype from the query of the decoded URL. A decoding or parsing failure,
                    // such as a non-numeric value, is caught. Any field not yet parsed when it
                    // fails keeps its default in params.
                    if (bean.isTrafficCard() && roomInfo != null) {

                        RoomSourceParams params = new RoomSourceParams();
                        try {
                            Uri uri = Uri.parse(URLDecoder.decode(url, "UTF-8"));
                            String sourceType = uri.getQueryParameter(SOURCE_TYPE_KEY);
                            String sourceSubtype = uri.getQueryParameter(SOURCE_SUBTYPE_KEY);

                            if (!TextUtils.isEmpty(sourceType)) {
                                params.sourceType = Long.parseLong(sourceType);
                            }
                            if (!TextUtils.isEmpty(sourceSubtype)) {
                                params.sourceSubtype = Long.parseLong(sourceSubtype);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        DataRoomAdv roomAdv = roomInfo.getRoomAdvCommon();
                        // The room is reported only when its room_adv data exists and has an entry
                        // message id other than 0.
                        if (roomAdv != null && roomAdv.getEntryMessageId() != 0) {
                            LiveRoomReporter.INSTANCE.report(roomInfo, params);
                        }

                        // Uses the searchId copied from the adapter at creation, not the one
                        // generated for this tap.
                        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(v.getContext(),
                                RadioLeaderboardHotViewHolder.this.searchId, roomInfo.getRoomId(), params);
                    } else if (TextUtils.isEmpty(url)
                            || !(url.startsWith(HTTP_PREFIX) || url.startsWith(SchemeHelper.getScheme()))) {
                        // Reached when the URL is empty or starts with neither "http" nor the app
                        // scheme, for example "abc". The hot word is then searched instead. A URL
                        // starting with "https" passes the check and goes to openUrl below.
                        JumpServiceLocator.getInstance().getAppJumpService().openSearch(v.getContext(), bean.getHotWord(), 1, searchId);
                    } else {
                        RouteUtils.openUrl(v.getContext(), url);
                    }
                }
            });
        }

        public void setBean(HotWordDataBean bean) {
            this.bean = bean;
        }

        public void setListTypeValue(int listType) {
            this.listType = listType;
        }

        public void setSearchIdValue(String searchId) {
            this.searchId = searchId;
        }

        public String generateSearchId() {
            return ServiceHub.getInstance().getAccountService().getAccountId() + "_" + System.currentTimeMillis();
        }

        private void logClickEvent(Context context, HotWordDataBean bean, String searchId) {
            if (bean == null) {
                return;
            }

            // When fillAdvParams returns true, the event goes to the "adv" module through
            // AdvEventTracker. Otherwise it goes to "consume" through AnalyticsTracker. Only the
            // second path adds radioplay_list_type to the extras.
            String module = "consume";
            Map<String, String> extraParams = new HashMap<>(2);
            Map<String, String> analyticsParams = new HashMap<>(4);
            analyticsParams.put("search_id", searchId);
            analyticsParams.put("search_word", bean.getHotWord());
            analyticsParams.put("location", String.valueOf(bean.getLocation()));
            analyticsParams.put("icon_type", String.valueOf(bean.getIconType()));

            Map<String, String> advParams = new HashMap<>(2);
            // The link is sent in advParams on both paths.
            advParams.put("link", bean.getUrl());

            if (fillAdvParams(bean, analyticsParams)) {
                module = "adv";
                AdvEventTracker.getInstance().event(context, module, "click_search_hotword")
                        .setType("1")
                        .setSource("radioplay_list")
                        .setExtras(extraParams)
                        .setParams(analyticsParams)
                        .setAdvParams(advParams)
                        .send();
            } else {
                extraParams.put("radioplay_list_type", String.valueOf(listType));
                AnalyticsTracker.getInstance().event(context, module, "click_search_hotword")
                        .setType("1")
                        .setSource("radioplay_list")
                        .setExtras(extraParams)
                        .setParams(analyticsParams)
                        .setAdvParams(advParams)
                        .send();
            }
        }

        private boolean fillAdvParams(HotWordDataBean hotWordDataBean, Map<String, String> params) {
            if (hotWordDataBean == null) {
                return false;
            }
            DataAdvertPlan planResp = hotWordDataBean.getAdvPlanResp();
            // Only a brand ad that has a plan adds fields: plan_id, idea_id from the first idea
            // when that idea is non-null, and adv_type from the plan's resource location. The
            // method then returns true, and false in every other case, which chooses the event
            // module.
            if (hotWordDataBean.isBrandAdv() && planResp != null) {
                params.put("plan_id", String.valueOf(planResp.getId()));
                List<DataAdvertInfo> adInfos = planResp.getAdvIdeaRespList();
                if (adInfos.size() > 0) {
                    DataAdvertInfo info = adInfos.get(0);
                    if (info != null) {
                        params.put("idea_id", String.valueOf(info.getId()));
                    }
                }
                params.put("adv_type", String.valueOf(planResp.getResourceLocation()));
                return true;
            }
            return false;
        }
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

}
