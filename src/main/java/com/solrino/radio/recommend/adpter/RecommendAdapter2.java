/*
 * Binds a recommendation feed of mixed cards into a RecyclerView, choosing the layout from each
 * item's type: type 5 becomes a wide detail card, type 10 a podcast episode card, and any other
 * type a small cover tile. getItemType2 supplies the type, createViewHolder inflates the matching
 * holder, and bindItemClick casts the holder back using the same type numbers, so the three must
 * agree. Radio, album and novel data from the timeline item are unpacked into shared bind helpers,
 * and missing data resets the recycled view. On a grid, detail cards, podcast cards and positions
 * past the data take three spans and tiles take one.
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

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.recommend.DataRecommendItem;
import com.solrino.radio.R;
import com.solrino.radio.recommendv2.view.RadioQuickPlayView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

public class RecommendAdapter2 extends BaseRecyclerAdapter<DataRecommendItem> {

    /**
     * Used by detail cards to read the status and play count strings.
     */
    private Context context;
    private int coverSize;
    private int itemWidth;
    private int itemWidthNarrow;

    private ImageLoadOptions coverOptions;

    public RecommendAdapter2(Context context) {
        this.context = context;
        coverSize = DensityUtils.dpToPx(context, 88f);
        // Three tiles share the screen width after four 12dp gaps. At 1080px and density 3 the
        // gaps are 4 * 36 = 144px, leaving 936px, so each tile is 312px.
        itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 12f) * 4) / 3;
        // Type 2 tiles, which also show the record image, are 10dp narrower. With the numbers
        // above that is 312 - 30 = 282px.
        itemWidthNarrow = (DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 12f) * 4) / 3 - DensityUtils.dpToPx(context, 10f);
        // Shared options for the small mark icons drawn over covers: height resized to 18dp with
        // the original size setting enabled. Unlike cover loads, they set no placeholder.
        coverOptions = ImageLoadOptions.create().setResizeHeightDp(18).enableOriginalSize();
    }

    @Override
    protected int getItemType2(int position) {
        // A null item reports type 0, which createViewHolder maps to the default tile layout. The
        // empty-list guard returns 0 without indexing.
        if (items != null && items.size() > 0) {
            DataRecommendItem item = items.get(position);
            if (item == null) {
                return 0;
            } else {
                return item.getType();
            }
        }
        return 0;
    }

    @Override
    protected int getFooterBackground() {
        return R.color.transparent;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, final int dataPosition) {
        super.bindItemClick(holder, adapterPosition, dataPosition);
        // dataPosition indexes the data list. A null item is left unbound, so a recycled holder
        // keeps whatever it last showed.
        DataRecommendItem item = items.get(dataPosition);
        if (item != null) {
            // These type checks must match those in createViewHolder, since each branch casts the
            // holder to the class created for that type.
            if (item.getType() == 5) {
                bindDetailItem((DetailViewHolder) holder, item);
            } else if (item.getType() == 10) {
                bindPodcastSetItem((PodcastSetViewHolder) holder, item);
            } else {
                bindRecommendItem((RecommendViewHolder) holder, item);
            }
        }
    }

    @Override
    protected void bindItemClickWithPayloads(RecyclerView.ViewHolder holder, int adapterPosition, int dataPosition, List<Object> payloads) {
        // An empty payload list falls back to the full bind. A non-empty one only refreshes a
        // podcast card's quick play view when the first payload is a Boolean, and is otherwise
        // ignored.
        if (payloads == null || payloads.size() == 0) {
            super.bindItemClickWithPayloads(holder, adapterPosition, dataPosition, payloads);
        } else {
            if (holder instanceof PodcastSetViewHolder && payloads.get(0) instanceof Boolean) {
                ((PodcastSetViewHolder) holder).refreshPlayState();
            }
        }
    }

    private void bindDetailItem(DetailViewHolder holder, DataRecommendItem item) {
        if (holder == null || item == null) {
            return;
        }

        // A missing nested response, or a kind other than radio, album or novel, leaves the detail
        // card as it was.
        TimelineItemResp itemResp = item.getItemResp();
        if (itemResp == null) {
            return;
        }
        if (itemResp.isItemTypeRadio() || itemResp.isItemTypeAlbum()) {
            DataRadioDrama radioResp = itemResp.getRadioDramaResp();
            if (radioResp != null) {
                // A radio end status of 0 is passed as the isPlaying flag, which makes
                // bindDetailCard show the in-serial status text.
                bindDetailCard(radioResp.getTitle(), radioResp.getCoverPic(), radioResp.getMarkUrl(),
                        holder, R.drawable.bg_placeholder_94_53, radioResp.getCvNameStr(), radioResp.getRecommendReason(),
                        radioResp.getDesc(), radioResp.getWatchCount(), radioResp.getEndStatus() == 0,
                        radioResp.getLastSetTitle());
            }
        } else if (itemResp.isItemTypeNovel()) {
            DataNovelDetailWithUserInfo novelDetailWithUserInfo = itemResp.getNovelResp();
            if (novelDetailWithUserInfo != null) {
                // An empty novel cover falls back to the cover picture URL. Novels pass an empty
                // mark URL and no cv, so the sign icon is hidden and the introduction gets two
                // lines.
                String novelCover = novelDetailWithUserInfo.getNovelCover();
                if (TextUtils.isEmpty(novelCover)) {
                    novelCover = novelDetailWithUserInfo.getCoverPicUrl();
                }
                bindDetailCard(novelDetailWithUserInfo.getTitle(), novelCover, "", holder, R.drawable.icon_default_cover_bg_youdu,
                        null, novelDetailWithUserInfo.getRecommendReason(), novelDetailWithUserInfo.getIntroduce(),
                        novelDetailWithUserInfo.getTotalViewCount(), novelDetailWithUserInfo.isSerializedNovel(), novelDetailWithUserInfo.getNewestPublishChapterTitle());
            }
        }
    }

    private void bindRecommendItem(RecommendViewHolder holder, DataRecommendItem item) {
        if (holder == null || item == null) {
            return;
        }

        int width;
        // Record visibility is set before any early return, so a recycled tile always matches the
        // current item's type even when its data is missing.
        if (item.getType() == 2) {
            width = itemWidthNarrow;
            holder.recordView.setVisibility(View.VISIBLE);
        } else {
            width = itemWidth;
            holder.recordView.setVisibility(View.GONE);
        }
        TimelineItemResp itemResp = item.getItemResp();
        if (itemResp == null) {
            // Reset clears a recycled tile so the previous item's title, mark and cover do not
            // stay on screen.
            resetRecommendView(holder);
            return;
        }

        if (itemResp.isItemTypeRadio() || itemResp.isItemTypeAlbum()) {
            DataRadioDrama radioResp = itemResp.getRadioDramaResp();
            if (radioResp == null) {
                resetRecommendView(holder);
                return;
            }
            bindRecommendView(radioResp.getTitle(), radioResp.getCoverPic(), radioResp.getMarkUrl(), holder, radioResp.getRecommendReason(), item.isRecommendSwitcher(), width);
        } else if (itemResp.isItemTypeNovel()) {
            DataNovelDetailWithUserInfo novelDetailWithUserInfo = itemResp.getNovelResp();
            if (novelDetailWithUserInfo == null) {
                resetRecommendView(holder);
                return;
            }
            String novelCover = novelDetailWithUserInfo.getNovelCover();
            if (TextUtils.isEmpty(novelCover)) {
                novelCover = novelDetailWithUserInfo.getCoverPicUrl();
            }
            bindRecommendView(novelDetailWithUserInfo.getTitle(), novelCover, "", holder, novelDetailWithUserInfo.getRecommendReason(), item.isRecommendSwitcher(), width);
        } else {
            resetRecommendView(holder);
        }
    }

    private void bindPodcastSetItem(PodcastSetViewHolder holder, DataRecommendItem item) {
        // With no item response the view is left untouched. With no episode response the card is
        // reset.
        if (holder == null || item == null || item.getItemResp() == null) {
            return;
        }
        TimelineItemResp itemResp = item.getItemResp();
        if (itemResp.getRadioDramaSetResp() == null) {
            resetPodcastSetView(holder);
            return;
        }
        DataRadioDramaSet setResp = itemResp.getRadioDramaSetResp();
        if (setResp != null && setResp.getRadioDramaResp() != null) {
            DataRadioDrama dramaResp = setResp.getRadioDramaResp();
            // The cover is resized to 84x84 dp. The mark icon reuses the shared options (original
            // size).
            UxinImageLoader.getInstance().displayWithOptions(holder.coverView, dramaResp.getCoverPic(), ImageLoadOptions.create()
                    .setResizeSizeDp(84, 84).setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53));
            holder.titleView.setText(dramaResp.getTitle());
            holder.setNameView.setText(setResp.getSetTitle());
            // The quick play view receives the episode id, the drama id and the drama's business
            // type. A later Boolean payload redraws only this view, through refreshPlayState.
            holder.quickPlayView.drama(setResp.getSetId(), dramaResp.getRadioDramaId(), dramaResp.getBizType());
            if (!TextUtils.isEmpty(dramaResp.getMarkUrl())) {
                holder.symbolView.setVisibility(View.VISIBLE);
                UxinImageLoader.getInstance().displayWithOptions(holder.symbolView, dramaResp.getMarkUrl(), coverOptions);
            } else {
                holder.symbolView.setVisibility(View.GONE);
            }
        } else {
            resetPodcastSetView(holder);
        }
    }

    /**
     * 推荐view 数据填充
     *
     * @param title                 标题
     * @param coverPic              封面
     * @param markUrl               角标
     * @param holder                对应的holder
     * @param recommendReason       推荐余因
     * @param recommendReasonSwitch 推荐余因开关
     * @param width                 封面尺寸
     */
    private void bindRecommendView(String title, String coverPic, String markUrl, RecommendViewHolder holder, String recommendReason, boolean recommendReasonSwitch, int width) {
        // Covers load at the tile width in pixels for both sides, so a type 2 tile requests a
        // smaller square image. An empty URL sets the placeholder directly without calling the
        // loader.
        holder.titleView.setText(title);
        if (TextUtils.isEmpty(coverPic)) {
            holder.rankBgView.setImageResource(R.drawable.bg_placeholder_94_53);
        } else {
            UxinImageLoader.getInstance().displayWithOptions(holder.rankBgView, coverPic, ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53).setResizeSizePx(width, width));
        }
        if (!TextUtils.isEmpty(markUrl)) {
            holder.symbolView.setVisibility(View.VISIBLE);
            UxinImageLoader.getInstance().displayWithOptions(holder.symbolView, markUrl, coverOptions);
        } else {
            holder.symbolView.setVisibility(View.GONE);
        }
        // With the switch off, the reason view takes no space. With it on but no text, the view is
        // INVISIBLE and still keeps its space in the layout.
        if (!recommendReasonSwitch) {
            holder.recommendReasonView.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(recommendReason)) {
            holder.recommendReasonView.setVisibility(View.VISIBLE);
            holder.recommendReasonView.setText(recommendReason);
        } else {
            holder.recommendReasonView.setVisibility(View.INVISIBLE);
        }
    }

    private void bindDetailCard(String title, String coverPic, String markUrl, DetailViewHolder holder, int placeHolder,
                                String cv, String recommendReason, String introduce, long watchCount, boolean isPlaying, String lastSetTitle) {
        holder.titleView.setText(title);
        // Unlike tiles, the detail cover always goes through the loader, even for an empty URL.
        // The caller's per-kind drawable serves as both placeholder and error image.
        UxinImageLoader.getInstance().displayWithOptions(holder.coverView, coverPic, ImageLoadOptions.create().setPlaceholderAndErrorDrawable(placeHolder).setResizeSizeDp(88, 88));
        if (!TextUtils.isEmpty(markUrl)) {
            holder.signView.setVisibility(View.VISIBLE);
            UxinImageLoader.getInstance().displayWithOptions(holder.signView, markUrl, coverOptions);
        } else {
            holder.signView.setVisibility(View.GONE);
        }
        // The cv line uses up one line of text, so the introduction gets one line when a cv is
        // shown and two when it is not.
        if (!TextUtils.isEmpty(cv)) {
            holder.cvView.setText(cv);
            holder.cvView.setVisibility(View.VISIBLE);
            holder.introduceView.setMaxLines(1);
        } else {
            holder.cvView.setVisibility(View.GONE);
            holder.introduceView.setMaxLines(2);
        }
        String introduceText;
        // The recommendation reason takes priority over the introduction. When both are empty the
        // text is set to null, which clears the view.
        if (TextUtils.isEmpty(recommendReason)) {
            //推荐语为空展示简介
            if (!TextUtils.isEmpty(introduce)) {
                introduceText = introduce;
            } else {
                introduceText = null;
            }
        } else {
            introduceText = recommendReason;
        }
        holder.introduceView.setText(introduceText);

        // true selects the in-serial text and false the finished text. The chosen text is then
        // formatted together with the compact watch count into one play count string.
        String statusStr = context.getString(isPlaying ? R.string.radio_in_the_serial : R.string.radio_has_finished);

        holder.playCountView.setText(String.format(context.getResources().getString(R.string.radio_paly_count_end_status),
                NumberFormatUtil.formatCount(watchCount), statusStr));
        // The update line is hidden on every bind, whatever the item.
        holder.updateDescView.setVisibility(View.GONE);
    }

    /**
     * 将item恢复成初始状态
     *
     * @param holder holder
     */
    private void resetRecommendView(RecommendViewHolder holder) {
        // Only the title, reason, mark and cover are reset here. Record visibility has already
        // been set by bindRecommendItem before it calls this.
        holder.titleView.setText("");
        holder.recommendReasonView.setVisibility(View.GONE);
        holder.symbolView.setVisibility(View.GONE);
        holder.rankBgView.setImageResource(R.drawable.bg_placeholder_94_53);
    }

    private void resetPodcastSetView(PodcastSetViewHolder holder) {
        holder.titleView.setText("");
        holder.setNameView.setText("");
        holder.coverView.setImageResource(R.drawable.bg_placeholder_94_53);
        holder.symbolView.setVisibility(View.GONE);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int type) {
        BaseViewHolder holder;
        if (type == 5) {
            // Each type inflates its own layout. The detail and default layouts register only
            // their root container for clicks, while the podcast card also registers its title and
            // episode name.
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_recommend_detail, parent, false);
            holder = new DetailViewHolder(rootView, this);
            holder.addOnClickListeners(R.id.parent_recommend_detail);
        } else if (type == 10) {
            View itemRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_podcast_set, parent, false);
            holder = new PodcastSetViewHolder(itemRootView, this);
            holder.addOnClickListeners(R.id.tv_title, R.id.tv_set_name, R.id.parent_podcast);
        } else {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_recommend_view, parent, false);
            holder = new RecommendViewHolder(rootView, this);
            holder.addOnClickListener(R.id.parent_recommend);
        }
        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Span sizes are set only for a GridLayoutManager; other layout managers are left
        // unchanged.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = ((GridLayoutManager) layoutManager);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Positions past the data list take three spans, as do detail and podcast
                    // cards. Other tiles take one span, which matches the three-column tile width
                    // computed in the constructor.
                    if (position >= items.size()) {
                        return 3;
                    }
                    DataRecommendItem item = items.get(position);
                    if (item != null && (item.getType() == 5 || item.getType() == 10)) {
                        return 3;
                    }
                    return 1;
                }
            });
        }
    }

    /**
     * Views of a cover tile. The cover image clips to its outline, and the record image is shown
     * only for type 2.
     */
    static class RecommendViewHolder extends BaseViewHolder {
        View parentView;
        ImageView rankBgView;
        ImageView symbolView;
        TextView titleView;
        TextView recommendReasonView;
        ImageView recordView;

        public RecommendViewHolder(@NonNull View itemView, BaseRecyclerAdapter adapter) {
            super(itemView, adapter);
            parentView = itemView.findViewById(R.id.parent_recommend);
            rankBgView = (ImageView) itemView.findViewById(R.id.iv_rank_bg);
            symbolView = (ImageView) itemView.findViewById(R.id.iv_symbol);
            titleView = (TextView) itemView.findViewById(R.id.tv_item_title);
            recommendReasonView = (TextView) itemView.findViewById(R.id.tv_item_recommend_reason);
            recordView = (ImageView) itemView.findViewById(R.id.iv_record);
            rankBgView.setClipToOutline(true);
        }
    }

    /**
     * Views of a detail card. The cover clips to its outline, and the update line is always hidden
     * by bindDetailCard.
     */
    static class DetailViewHolder extends BaseViewHolder {
        public View parentView;
        public TextView titleView;
        public TextView introduceView;
        public TextView updateDescView;
        public TextView playCountView;
        public ImageView coverView;
        public ImageView signView;
        public TextView cvView;

        public DetailViewHolder(@NonNull View itemView, BaseRecyclerAdapter adapter) {
            super(itemView, adapter);
            parentView = itemView.findViewById(R.id.parent_recommend_detail);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            introduceView = (TextView) itemView.findViewById(R.id.tv_introduce);
            updateDescView = (TextView) itemView.findViewById(R.id.tv_update_desc);
            playCountView = (TextView) itemView.findViewById(R.id.tv_play_count);
            coverView = (ImageView) itemView.findViewById(R.id.iv_cover);
            signView = (ImageView) itemView.findViewById(R.id.iv_sign);
            cvView = (TextView) itemView.findViewById(R.id.tv_cv);
            coverView.setClipToOutline(true);
        }
    }

    /**
     * Views of a podcast episode card. refreshPlayState lets a Boolean payload update only the
     * quick play view without rebinding the whole card.
     */
    static class PodcastSetViewHolder extends BaseViewHolder {
        View parentView;
        ImageView coverView;
        ImageView symbolView;
        TextView titleView;
        TextView setNameView;
        RadioQuickPlayView quickPlayView;

        public PodcastSetViewHolder(@NonNull View itemView, BaseRecyclerAdapter adapter) {
            super(itemView, adapter);
            parentView = itemView.findViewById(R.id.parent_podcast);
            coverView = (ImageView) itemView.findViewById(R.id.iv_cover);
            symbolView = (ImageView) itemView.findViewById(R.id.iv_symbol);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            setNameView = (TextView) itemView.findViewById(R.id.tv_set_name);
            quickPlayView = (RadioQuickPlayView) itemView.findViewById(R.id.quick_play_view);
        }

        public void refreshPlayState() {
            quickPlayView.refreshState();
        }
    }
}
