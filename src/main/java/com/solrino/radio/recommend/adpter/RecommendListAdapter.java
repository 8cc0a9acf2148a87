/*
 * Shows recommendations in a three-column grid. An item of type 5 gets a full-width detail card,
 * type 10 gets a full-width podcast-episode card with a quick-play control, and every other type
 * gets a one-column cover card. getViewType returns the item's type, createItemViewHolder inflates
 * the matching layout, and bindItemClickListeners, as the bind step, casts the holder and hands it
 * to bindDetailCard, bindPodcastSet or bindRecommendCard. Those methods take either radio/album
 * data or novel data from the TimelineItemResp. The span lookup set in onAttachedToRecyclerView
 * gives the same two types the full row. A Boolean payload refreshes only the quick-play state.
 */
package com.solrino.radio.recommend.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.recommend.DataRecommendItem;
import com.solrino.radio.R;
import com.solrino.radio.recommendv2.view.RadioQuickPlayView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

public class RecommendListAdapter extends BaseListRecyclerAdapter<DataRecommendItem> {

    /**
     * Widths in pixels are computed once from the screen width in the constructor. Rotating or
     * resizing needs a new adapter to pick up the new values.
     */
    private int gridItemWidth;
    private int coverSize;
    private int gridItemWidthWithGap;
    private Context context;
    /**
     * Shared options for the small corner mark images on all three card kinds.
     */
    private ImageOptions cornerOptions;


    public RecommendListAdapter(Context context) {
        this.context = context;
        coverSize = DensityUtils.dp2px(context, 88);
        // Screen width minus four 12dp gaps (two edges, two between columns), split into three.
        // For example, a 1080px screen at density 3 gives 12dp = 36px and (1080 - 144) / 3 =
        // 312px.
        gridItemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 12) * 4) / 3;
        // The same column width minus another 10dp; with the numbers above, 312 - 30 = 282px. Type
        // 2 cards use it and also show the record image.
        gridItemWidthWithGap = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 12) * 4) / 3 - DensityUtils.dp2px(context, 10);
        cornerOptions = ImageOptions.create()
                .radius(
                        18
                )
                .build();
    }

    @Override
    protected int getViewType(int position) {
        // Empty data gives type 0. A null item also gives 0, which createItemViewHolder treats as
        // a plain recommend card.
        if (getData() != null && getData().size() > 0) {
            DataRecommendItem dataRecommendItem = getData().get(position);
            if (null == dataRecommendItem) {
                return 0;
            }
            return dataRecommendItem.getType();
        }

        return 0;
    }

    @Override
    protected int getFooterBackgroundRes() {
        return R.color.transparent;
    }

    @Override
    protected boolean isFooterEnabled() {
        return true;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int realPosition) {
        super.bindItemClickListeners(holder, position, realPosition);
        // The casts below rely on createItemViewHolder having built the holder from the same
        // getType value that getViewType returned. A mismatch would throw ClassCastException. A
        // null item is left unbound.
        DataRecommendItem recommendItem = getData().get(realPosition);
        if (null == recommendItem) {
            return;
        }
        if (recommendItem.getType() == 5) {
            bindDetailCard((DetailViewHolder) holder, recommendItem);
        } else if (recommendItem.getType() == 10) {
            bindPodcastSet((PodcastSetViewHolder) holder, recommendItem);
        } else {
            bindRecommendCard((RecommendViewHolder) holder, recommendItem);
        }
    }

    @Override
    protected void bindPartialItem(RecyclerView.ViewHolder holder, int position, int realPosition, List<Object> payloads) {
        // With payloads present, only a Boolean payload on a podcast-set holder does anything, and
        // it refreshes the quick-play state. Any other payload leaves the row untouched. No
        // payloads means a full bind through the base class.
        if (null != payloads && payloads.size() != 0) {
            if (holder instanceof PodcastSetViewHolder && payloads.get(0) instanceof Boolean) {
                ((PodcastSetViewHolder) holder).refreshQuickPlay();
            }
        } else {
            super.bindPartialItem(holder, position, realPosition, payloads);
        }
    }

    private void bindDetailCard(DetailViewHolder viewHolder, DataRecommendItem recommendItem) {
        if (null == viewHolder || null == recommendItem) {
            return;
        }

        TimelineItemResp timelineItemResp = recommendItem.getItemResp();
        if (null == timelineItemResp) {
            return;
        }

        // Radio and album items both read radio drama data. An endStatus of 0 is passed as status
        // = true, which bindDetailView shows as still serializing.
        if (timelineItemResp.isItemTypeRadio() || timelineItemResp.isItemTypeAlbum()) {
            //电台详情
            DataRadioDrama radioDramaResp = timelineItemResp.getRadioDramaResp();
            if (radioDramaResp != null) {
                bindDetailView(radioDramaResp.getTitle(), radioDramaResp.getCoverPic(), radioDramaResp.getMarkUrl(), viewHolder, R.drawable.bg_placeholder_94_53,
                        radioDramaResp.getCvNameStr(), radioDramaResp.getRecommendReason(),
                        radioDramaResp.getDesc(), radioDramaResp.getWatchCount(), radioDramaResp.getEndStatus() == 0, radioDramaResp.getLastSetTitle());
            }

        } else if (timelineItemResp.isItemTypeNovel()) {
            //小说详情
            DataNovelDetailWithUserInfo novelResp = timelineItemResp.getNovelResp();
            if (novelResp != null) {
                String cover = novelResp.getNovelCover();
                // When the novel cover is empty, the novel's cover picture URL is used instead.
                if (TextUtils.isEmpty(cover)) {
                    cover = novelResp.getCoverPicUrl();
                }

                // Novels have no mark and no CV, so the mark is hidden and the intro gets two
                // lines.
                bindDetailView(novelResp.getTitle(), cover, "", viewHolder, R.drawable.icon_default_cover_bg_youdu, null, novelResp.getRecommendReason(), novelResp.getIntroduce(), novelResp.getTotalViewCount(), novelResp.isSerializedNovel(), novelResp.getNewestPublishChapterTitle());
            }
        }
    }


    private void bindRecommendCard(RecommendViewHolder viewHolder, DataRecommendItem recommendItem) {
        if (null == viewHolder || null == recommendItem) {
            return;
        }
        int itemWidth;
        // Type 2 cards are 10dp narrower and show the record image. Every other type uses the full
        // column width and hides it.
        if (recommendItem.getType() == 2) {
            itemWidth = gridItemWidthWithGap;
            viewHolder.recordView.setVisibility(View.VISIBLE);

        } else {
            itemWidth = gridItemWidth;
            viewHolder.recordView.setVisibility(View.GONE);
        }

        TimelineItemResp timelineItemResp = recommendItem.getItemResp();

        // A reused holder would keep the previous item's title and images, so it is cleared before
        // returning.
        if (null == timelineItemResp) {
            //清空UI，防止复用
            resetRecommendCard(viewHolder);
            return;
        }
        if (timelineItemResp.isItemTypeRadio() || timelineItemResp.isItemTypeAlbum()) {
            DataRadioDrama radioDramaResp = timelineItemResp.getRadioDramaResp();
            if (null == radioDramaResp) {
                resetRecommendCard(viewHolder);
                return;
            }

            bindCard(radioDramaResp.getTitle(), radioDramaResp.getCoverPic(), radioDramaResp.getMarkUrl(), viewHolder,
                    radioDramaResp.getRecommendReason(), recommendItem.isRecommendSwitcher(), itemWidth);
        } else if (timelineItemResp.isItemTypeNovel()) {
            DataNovelDetailWithUserInfo novelResp = timelineItemResp.getNovelResp();

            if (null == novelResp) {
                resetRecommendCard(viewHolder);
                return;
            }

            String cover = novelResp.getNovelCover();
            if (TextUtils.isEmpty(cover)) {
                cover = novelResp.getCoverPicUrl();
            }

            bindCard(novelResp.getTitle(), cover, "", viewHolder,
                    novelResp.getRecommendReason(), recommendItem.isRecommendSwitcher(), itemWidth);
        } else {
            // Items that are neither radio, album nor novel get an empty card.
            resetRecommendCard(viewHolder);
        }
    }

    private void bindPodcastSet(PodcastSetViewHolder holder, DataRecommendItem recommendItem) {
        // A podcast card needs an episode with its parent drama. If either is missing, the reset
        // below blanks the holder.
        if (null == holder || null == recommendItem || null == recommendItem.getItemResp()) {
            return;
        }

        TimelineItemResp timelineItemResp = recommendItem.getItemResp();
        if (timelineItemResp.getRadioDramaSetResp() != null) {
            DataRadioDramaSet dataRadioDramaSet = timelineItemResp.getRadioDramaSetResp();
            if (null == dataRadioDramaSet || null == dataRadioDramaSet.getRadioDramaResp()) {
                resetPodcastSet(holder);
                return;
            }
            DataRadioDrama dataRadioDrama = dataRadioDramaSet.getRadioDramaResp();

            ImageLoader.getInstance().load(holder.coverView, dataRadioDrama.getCoverPic(), ImageOptions.create().size(84, 84).placeholder(R.drawable.bg_placeholder_94_53));

            holder.titleView.setText(dataRadioDrama.getTitle());
            holder.setNameView.setText(dataRadioDramaSet.getSetTitle());
            // The quick-play view is keyed by episode id, drama id and business type.
            // refreshQuickPlay later redraws it from this binding.
            holder.quickPlayView.drama(dataRadioDramaSet.getSetId(), dataRadioDrama.getRadioDramaId(), dataRadioDrama.getBizType());

            if (!TextUtils.isEmpty(dataRadioDrama.getMarkUrl())) {
                holder.symbolView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().load(holder.symbolView, dataRadioDrama.getMarkUrl(), cornerOptions);
            } else {
                holder.symbolView.setVisibility(View.GONE);
            }
        } else {
            resetPodcastSet(holder);
        }
    }


    /**
     * itemSize is passed to resize, so the decoded cover matches the column width chosen in
     * bindRecommendCard. An empty cover URL shows the placeholder without loading anything.
     */
    private void bindCard(String title, String coverUrl, String symbolUrl, RecommendViewHolder viewHolder, String recommentReason, boolean recommendSwitcher, int itemSize) {
        viewHolder.titleView.setText(title);

        if (TextUtils.isEmpty(coverUrl)) {
            viewHolder.rankBgView.setImageResource(R.drawable.bg_placeholder_94_53);
        } else {
            ImageLoader.getInstance().load(viewHolder.rankBgView, coverUrl,
                    ImageOptions.create().placeholder(R.drawable.bg_placeholder_94_53).resize(itemSize, itemSize)
            );
        }


        if (!TextUtils.isEmpty(symbolUrl)) {
            viewHolder.symbolView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(viewHolder.symbolView, symbolUrl, cornerOptions);
        } else {
            viewHolder.symbolView.setVisibility(View.GONE);
        }

        // With the switcher off, the reason is GONE and takes no space. With it on but an empty
        // reason, it is INVISIBLE and keeps its space in the layout.
        if (recommendSwitcher) {
            if (!TextUtils.isEmpty(recommentReason)) {
                viewHolder.reasonView.setVisibility(View.VISIBLE);
                viewHolder.reasonView.setText(recommentReason);
            } else {
                viewHolder.reasonView.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.reasonView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a full-width detail card. The mark is hidden when signView is empty. The CV line
     * decides how many lines the intro gets, and the play-count line combines the formatted count
     * with the serial status.
     */
    private void bindDetailView(String titleView, String coverView, String signView, DetailViewHolder viewHolder, int placeholderResId, String cv, String recommendReason, String intro, long count, boolean status, String newestPublishSet) {
        viewHolder.titleView.setText(titleView);

        ImageLoader.getInstance().load(viewHolder.coverView, coverView,
                ImageOptions.create()
                        .placeholder(placeholderResId)
                        .size(88, 88)
        );
        if (!TextUtils.isEmpty(signView)) {
            viewHolder.signView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(viewHolder.signView, signView, cornerOptions);
        } else {
            viewHolder.signView.setVisibility(View.GONE);
        }
        // When a CV line is shown, the intro is limited to one line; without it, the intro gets
        // two.
        if (!TextUtils.isEmpty(cv)) {
            viewHolder.cvView.setText(cv);
            viewHolder.cvView.setVisibility(View.VISIBLE);
            viewHolder.introduceView.setMaxLines(1);
        } else {
            viewHolder.cvView.setVisibility(View.GONE);
            viewHolder.introduceView.setMaxLines(2);
        }
        // An empty recommend reason falls back to the intro. When both are empty, the text is set
        // to null, which clears a reused view.
        if (TextUtils.isEmpty(recommendReason)) {
            if (!TextUtils.isEmpty(intro)) {
                recommendReason = intro;
            } else {
                recommendReason = null;
            }
        }
        viewHolder.introduceView.setText(recommendReason);
        String status_str = status ? context.getString(R.string.radio_in_the_serial) : context.getString(R.string.radio_has_finished);
        // The format string takes the formatted count first and the status text second.
        viewHolder.playCountView.setText(String.format(context.getResources().getString(R.string.radio_paly_count_end_status), NumberFormatUtils.formatCount(count), status_str));

        // The update description is always hidden on this card.
        viewHolder.updateDescView.setVisibility(View.GONE);
    }


    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;

        // Inflating against the parent with attach=false applies its layout params without adding
        // the view yet. The ids registered below are the views whose clicks the base adapter will
        // report.
        if (viewType == 5) {
            View detailView = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_recommend_detail, parent, false);
            baseViewHolder = new DetailViewHolder(detailView, this);
            baseViewHolder.setOnClickListeners(R.id.parent_recommend_detail);
        } else if (viewType == 10) {
            View detailView = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_podcast_set, parent, false);
            baseViewHolder = new PodcastSetViewHolder(detailView, this);
            baseViewHolder.setOnClickListeners(R.id.tv_title, R.id.tv_set_name, R.id.parent_podcast);
        } else {
            View recommendView = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_recommend_view, parent, false);
            baseViewHolder = new RecommendViewHolder(recommendView, this);
            baseViewHolder.setOnClickListener(R.id.parent_recommend);
        }

        return baseViewHolder;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets the lookup. A full row is 3 spans, matching the
        // three-column width math in the constructor.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Positions beyond the data, such as the footer, take the whole row.
                    if (position >= getData().size()) {
                        return 3;
                    }
                    DataRecommendItem dataRecommendItem = getData().get(position);
                    if (dataRecommendItem != null
                            && (dataRecommendItem.getType() == 5
                            || dataRecommendItem.getType() == 10)) {
                        return 3;
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    static class RecommendViewHolder extends BaseViewHolder {

        View parentView;
        ImageView rankBgView;
        ImageView symbolView;
        TextView titleView;
        TextView reasonView;
        ImageView recordView;

        public RecommendViewHolder(
                @NonNull View itemView,
                BaseListRecyclerAdapter adapter) {
            super(itemView, adapter);
            parentView = itemView.findViewById(R.id.parent_recommend);
            rankBgView = itemView.findViewById(R.id.iv_rank_bg);
            symbolView = itemView.findViewById(R.id.iv_symbol);
            titleView = itemView.findViewById(R.id.tv_item_title);
            reasonView = itemView.findViewById(R.id.tv_item_recommend_reason);
            recordView = itemView.findViewById(R.id.iv_record);

            // Lets the view's outline clip the cover image, so the image follows the outline's
            // shape.
            rankBgView.setClipToOutline(true);
        }
    }

    static class DetailViewHolder extends BaseViewHolder {

        public View parentView;
        public TextView titleView;
        public TextView introduceView;
        public TextView updateDescView;
        public TextView playCountView;
        public ImageView coverView;
        public ImageView signView;
        public TextView cvView;

        public DetailViewHolder(
                @NonNull View itemView,
                BaseListRecyclerAdapter adapter) {
            super(itemView, adapter);
            parentView = itemView.findViewById(R.id.parent_recommend_detail);
            titleView = itemView.findViewById(R.id.tv_title);
            introduceView = itemView.findViewById(R.id.tv_introduce);
            updateDescView = itemView.findViewById(R.id.tv_update_desc);
            playCountView = itemView.findViewById(R.id.tv_play_count);
            coverView = itemView.findViewById(R.id.iv_cover);
            signView = itemView.findViewById(R.id.iv_sign);
            cvView = itemView.findViewById(R.id.tv_cv);

            //支持裁剪圆角
            coverView.setClipToOutline(true);
        }
    }

    static class PodcastSetViewHolder extends BaseViewHolder {

        View parentView;

        //封面
        ImageView coverView;
        //标记
        ImageView symbolView;
        //名称
        TextView titleView;
        //描述
        TextView setNameView;
        //播放控件
        RadioQuickPlayView quickPlayView;

        public PodcastSetViewHolder(
                @NonNull View itemView,
                BaseListRecyclerAdapter adapter) {
            super(itemView, adapter);
            parentView = itemView.findViewById(R.id.parent_podcast);

            coverView = itemView.findViewById(R.id.iv_cover);
            symbolView = itemView.findViewById(R.id.iv_symbol);
            titleView = itemView.findViewById(R.id.tv_title);
            setNameView = itemView.findViewById(R.id.tv_set_name);
            quickPlayView = itemView.findViewById(R.id.quick_play_view);
        }

        /**
         * Redraws the quick-play control for the episode last bound through drama. It is called
         * for Boolean payloads in bindPartialItem.
         */
        public void refreshQuickPlay() {
            quickPlayView.refreshState();
        }
    }

    /**
     * Blanks a recommend card. recordView is left alone because bindRecommendCard sets it before
     * any reset.
     */
    private void resetRecommendCard(RecommendViewHolder viewHolder) {
        viewHolder.titleView.setText("");
        viewHolder.reasonView.setVisibility(View.GONE);
        viewHolder.symbolView.setVisibility(View.GONE);
        viewHolder.rankBgView.setImageResource(R.drawable.bg_placeholder_94_53);
    }

    /**
     * Blanks a podcast card. The quick-play view keeps its last binding.
     */
    private void resetPodcastSet(PodcastSetViewHolder holder) {
        holder.titleView.setText("");
        holder.setNameView.setText("");
        holder.coverView.setImageResource(R.drawable.bg_placeholder_94_53);
        holder.symbolView.setVisibility(View.GONE);
    }
}
