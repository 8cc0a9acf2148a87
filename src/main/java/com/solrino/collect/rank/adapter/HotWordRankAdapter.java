/*
 * Renders the hot-search ranking list. Each row shows a rank (an image for the first three rows, a
 * number after that), the hot word, and an optional tag image scaled to the title's text height.
 * createViewHolder copies the adapter's listType and pageSource into each new holder, so the
 * setters must run before holders are created for the values to reach them. bindItemClick stores
 * the bean in the holder, and the holder's click listener reads it at click time. On a click the
 * listener reports an analytics event, then opens a live room, a URL, or openPasswordReset,
 * depending on the bean.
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

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.R;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.common.HotWordDataBean;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomAdv;
import com.solrino.sharedbox.advevent.AdvAnalyticsApi;

import account.ServiceHub;
import app.analytics.SchemaConfig;
import adv.LiveAdvReporter;
import noble.JumpParams;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 热搜排行榜 adapter
 *
 */
public class HotWordRankAdapter extends BaseRecyclerAdapter<HotWordDataBean> {

    /**
     * Number of leading rows that show an image from topRankIconRes. bindItemClick indexes that
     * array with dataPosition whenever dataPosition is below this value, so the value must not
     * exceed the array length.
     */
    private static final int TOP_RANK_COUNT = 3;
    private final int itemLayoutRes = R.layout.rank_item_leaderboard_hot;
    private final int[] topRankIconRes = {R.drawable.rank_leaderboard_hot_top1, R.drawable.rank_leaderboard_hot_top2, R.drawable.rank_leaderboard_hot_top3};

    /**
     * The match is on the prefix only, so both "http" and "https" URLs take the RouteUtils.openUrl
     * branch.
     */
    private static final String HTTP_PREFIX = "http";
    private static final String SOURCE_TYPE_PARAM = "sourceType";
    private static final String SOURCE_SUBTYPE_PARAM = "sourceSubtype";

    /**
     * Read only in createViewHolder, so a holder keeps the value it was created with.
     */
    private int listType;
    private String pageSource;

    /**
     * Binds one row. dataPosition is the item index: indices 0 to 2 get a top-rank icon, later
     * rows show index + 1 as text (index 3 shows "4").
     */
    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        super.bindItemClick(holder, position, dataPosition);
        // Rows with a different holder type keep only the base class binding.
        if (!(holder instanceof HotWordViewHolder)) {
            return;
        }
        HotWordViewHolder hotWordViewHolder = (HotWordViewHolder) holder;
        if (dataPosition < TOP_RANK_COUNT) {
            hotWordViewHolder.getRankIconView().setVisibility(View.VISIBLE);
            hotWordViewHolder.getRankTextView().setVisibility(View.GONE);
            hotWordViewHolder.getRankIconView().setImageResource(topRankIconRes[dataPosition]);
        } else {
            hotWordViewHolder.getRankIconView().setVisibility(View.GONE);
            hotWordViewHolder.getRankTextView().setVisibility(View.VISIBLE);
            hotWordViewHolder.getRankTextView().setText(String.valueOf(dataPosition + 1));
        }

        // The rank views above are set before this check, so they update even when the item at
        // this index is null.
        HotWordDataBean hotWordDataBean = getItem(dataPosition);
        if (hotWordDataBean == null) {
            return;
        }

        String hotWord = hotWordDataBean.getHotWord();
        if (hotWord == null) {
            hotWord = "";
        }
        hotWordViewHolder.getTitleView().setText(hotWord);

        String iconUrl = hotWordDataBean.getIconUrl();
        if (!TextUtils.isEmpty(iconUrl)) {
            hotWordViewHolder.getTagView().setVisibility(View.VISIBLE);

            // The tag height equals the title's text size in pixels, truncated to int. For
            // example, a 42px text size with a 120x60 source icon gives a 84x42 tag.
            int hotWordTextSize = (int) hotWordViewHolder.getTitleView().getTextSize();
            int tagViewIconWidth = calcIconWidth(hotWordDataBean, hotWordTextSize);
            // The width and height are changed on the existing params object and are not set again
            // with setLayoutParams.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) hotWordViewHolder.getTagView().getLayoutParams();
            layoutParams.width = tagViewIconWidth;
            layoutParams.height = hotWordTextSize;

            // The resize size uses the same width and height as the layout params, so the image
            // fills the tag box at the scaled size.
            ImageLoadOptions loadOptions = ImageLoadOptions.create().setResizeSizePx(tagViewIconWidth, hotWordTextSize);
            UxinImageLoader.getInstance().displayWithOptions(hotWordViewHolder.getTagView(), iconUrl, loadOptions);
        } else {
            hotWordViewHolder.getTagView().setVisibility(View.GONE);
        }

        // The click listener built in the holder's constructor reads this field when the row is
        // tapped, so it always uses the bean bound most recently.
        hotWordViewHolder.setHotWordBean(hotWordDataBean);
    }

    /**
     * 根据设定后图标宽度和高度，换算图标实际宽度
     *
     * @param hotWordDataBean 热词bean
     * @param realHeight 图标确定后的高度
     * @return 图标换算后的宽度
     */
    private int calcIconWidth(HotWordDataBean hotWordDataBean, float realHeight) {
        // The width is originWidth * realHeight / originHeight, computed in float and truncated.
        // For example, 120x60 at height 42 gives 120 * 42 / 60 = 84. A zero or negative source
        // height returns a square of realHeight, which avoids a division by zero. A zero source
        // width gives a width of 0.
        int originHeight = hotWordDataBean.getHeight();
        int originWidth = hotWordDataBean.getWidth();
        if (originHeight <= 0) {
            return (int)realHeight;
        }

        float realWidth = (originWidth * realHeight) / originHeight;
        return (int)realWidth;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = layoutInflater.inflate(itemLayoutRes, parent, false);
        HotWordViewHolder viewHolder = new HotWordViewHolder(itemView);
        viewHolder.setListType(listType);
        viewHolder.setPageSource(pageSource);
        return viewHolder;
    }

    @Override
    protected int getItemType2(int layoutId) {
        // Every row reports the same view type, the layout resource id, whatever layoutId is
        // passed in.
        return itemLayoutRes;
    }

    @Override
    protected boolean shouldShowMiniPlayer() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * 列表类型
     *
     * @param listType 列表类型
     */
    public void setListType(int listType) {
        this.listType = listType;
    }

    /**
     * 页面来源
     *
     * @param pageSource 页面来源
     */
    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    private static class HotWordViewHolder extends RecyclerView.ViewHolder {
        private final TextView rankTextView;
        private final ImageView rankIconView;
        private final ImageView tagView;
        private final TextView titleView;
        private HotWordDataBean hotWordBean;
        private int listType;
        private String pageSource;

        public HotWordViewHolder(@NonNull View itemView) {
            super(itemView);
            rankTextView = itemView.findViewById(R.id.radio_item_leaderboard_hot_rank_textview);
            rankIconView = itemView.findViewById(R.id.radio_item_leaderboard_hot_rank_icon);
            tagView = itemView.findViewById(R.id.radio_item_leaderboard_hot_tag);
            titleView = itemView.findViewById(R.id.radio_item_leaderboard_hot_title);

            // The listener is created once per holder and reused across rebinds. It depends on
            // hotWordBean having been set by bindItemClick.
            LinearLayout contentLayout = itemView.findViewById(R.id.radio_item_leaderboard_hot_container);
            contentLayout.setOnClickListener(v -> {
                // One id is shared by the analytics event and the openPasswordReset fallback, so
                // both carry the same value.
                String searchId = generateSearchId();
                // The event is sent before any navigation, whichever branch follows.
                sendClickEvent(v.getContext(), hotWordBean, searchId);

                DataLiveRoomInfo roomInfo = hotWordBean.getRoomResp();
                String url = hotWordBean.getUrl();
                // A traffic card only goes to the live room when it has room info. Without room
                // info it falls through to the URL checks below.
                if (hotWordBean.isTrafficCard() && roomInfo != null) {
                    // 流量卡：从链接中解析来源参数后进入直播间
                    JumpParams params = new JumpParams();
                    // The URL is decoded and then parsed, and both query values are read as long.
                    // Any exception leaves the remaining params fields unset, but the jump still
                    // happens. For example, sourceType=abc throws NumberFormatException before
                    // sourceSubtype is read, so neither is set.
                    try {
                        Uri uri = Uri.parse(URLDecoder.decode(url, "UTF-8"));
                        String sourceType = uri.getQueryParameter(SOURCE_TYPE_PARAM);
                        String sourceSubType = uri.getQueryParameter(SOURCE_SUBTYPE_PARAM);
                        if (!TextUtils.isEmpty(sourceType)) {
                            params.sourceType = Long.parseLong(sourceType);
                        }
                        if (!TextUtils.isEmpty(sourceSubType)) {
                            params.sourceSubType = Long.parseLong(sourceSubType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    DataRoomAdv roomAdv = roomInfo.getRoomAdvCommon();
                    // Ad data is applied to the jump params only when the room has ad info with a
                    // non-zero entry message id.
                    if (null != roomAdv && roomAdv.getEntryMessageId() != 0) {
                        LiveAdvReporter.Companion.applyAdvToMessage(roomInfo, params);
                    }
                    JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(v.getContext(), pageSource, roomInfo.getRoomId(), params);
                    return;
                } else if (!TextUtils.isEmpty(url) && (url.startsWith(HTTP_PREFIX) || url.startsWith(SchemaConfig.getSchemaHost()))) {
                    RouteUtils.openUrl(v.getContext(), url);
                } else {
                    JumpServiceLocator.getInstance().getPersonJumpService().openPasswordReset(v.getContext(), hotWordBean.getHotWord(), 1, searchId);
                }
            });
        }

        public void setHotWordBean(HotWordDataBean hotWordBean) {
            this.hotWordBean = hotWordBean;
        }

        public void setListType(int listType) {
            this.listType = listType;
        }

        public void setPageSource(String pageSource) {
            this.pageSource = pageSource;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public ImageView getTagView() {
            return tagView;
        }

        public ImageView getRankIconView() {
            return rankIconView;
        }

        public TextView getRankTextView() {
            return rankTextView;
        }

        /**
         * addBrandAdvParams decides which reporter is used and also adds the ad fields to
         * eventMap. Brand ads go through AdvAnalyticsApi with an empty page map. All other rows go
         * through AnalyticsManager with radioplay_list_type, taken from this holder's listType, as
         * the page param. A null bean sends nothing.
         */
        private void sendClickEvent(Context context, HotWordDataBean bean, String searchId) {
            if (bean == null) {
                return;
            }
            HashMap<String, String> facetMap = new HashMap<>(2);
            HashMap<String, String> eventMap = new HashMap<>(4);
            eventMap.put("search_id", searchId);
            eventMap.put("search_word", bean.getHotWord());
            eventMap.put("location", String.valueOf(bean.getLocation()));
            eventMap.put("icon_type", String.valueOf(bean.getIconType()));
            Map<String, String> fieldMap = new HashMap<>(2);
            fieldMap.put("link", bean.getUrl());
            boolean isBrandAdv = addBrandAdvParams(bean, eventMap);
            if (isBrandAdv) {
                AdvAnalyticsApi.getInstance().createPageEvent(context, "adv", "click_search_hotword")
                        .setEventType("1")
                        .setNowPageId("radioplay_list")
                        .setNowPageData(facetMap)
                        .setParams(eventMap)
                        .setExtras(fieldMap)
                        .report();
            } else {
                facetMap.put("radioplay_list_type", String.valueOf(listType));
                AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", "click_search_hotword")
                        .setEventType("1")
                        .setCurrentPage("radioplay_list")
                        .setPageParams(facetMap)
                        .setEventParams(eventMap)
                        .setExtraParams(fieldMap)
                        .commit();
            }
        }

        /**
         * Returns true only when the bean is a brand ad and carries a plan. In that case it puts
         * plan_id and adv_type, plus idea_id from the first idea when the list is non-empty and
         * that entry is non-null. Otherwise eventMap is left unchanged.
         */
        private boolean addBrandAdvParams(HotWordDataBean hotWordDataBean, Map<String, String> eventMap) {
            if (hotWordDataBean == null) {
                return false;
            }
            DataAdvertPlan advPlan = hotWordDataBean.getAdvPlanResp();
            if (hotWordDataBean.isBrandAdv() && advPlan != null) {
                eventMap.put("plan_id", String.valueOf(advPlan.getId()));
                List<DataAdvertInfo> ideaInfoList = advPlan.getAdvIdeaRespList();
                int size = ideaInfoList.size();

                if (size > 0) {
                    DataAdvertInfo dataAdvertInfo = ideaInfoList.get(0);
                    if (dataAdvertInfo != null) {
                        eventMap.put("idea_id", String.valueOf(dataAdvertInfo.getId()));
                    }
                }
                eventMap.put("adv_type", String.valueOf(advPlan.getResourceLocation()));
                return true;
            }
            return false;
        }

        /**
         * The format is "<accountId>_<millis>", so two clicks by the same account in the same
         * millisecond produce the same id.
         */
        public String generateSearchId() {
            return ServiceHub.getInstance().getAccountService().getAccountId() + "_" + System.currentTimeMillis();
        }
    }
}
