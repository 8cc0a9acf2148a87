/*
 * A recommendation card for one radio drama: setData reads the drama nested in a recommendation
 * item and fills the cover, the optional mark badge, the title, the description, the CV line, the
 * play count with finish status and a wrapping tag row. Construction inflates the layout and then
 * looks up the views before the tag list and the click listener are wired, so both find non-null
 * views. Tag clicks come back through onTagClick and more-button clicks through a listener field;
 * both are forwarded to the single RadioCardClickListener set by the host, together with the
 * stored recommendation item.
 */
package com.solrino.radio.recommendv2.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.home.tag.DataInfiniteTag;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.recommend.DataRecommendItem;
import com.solrino.data.user.UserHonorResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.collect.search.item.radio.FlexboxLayoutManagerCustom;
import com.solrino.radio.recommend.view.TagAdapter;
import com.solrino.sharedbox.utils.DisplayUtils;
import ui.click.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import skin.support.widget.SkinCompatConstraintLayout;

/**
 * 无线电台推荐
 */
public class InfiniteRadioCardViewV2 extends SkinCompatConstraintLayout
    implements TagAdapter.OnTagClickListener {

    /**
     * Caps how many category labels are read from the drama; null entries still use up a slot, so
     * fewer tags can appear.
     */
    private static final int MAX_LABEL_COUNT = 2;

    /**
     * 封面
     */
    private ImageView coverImage;
    /**
     * 标志
     */
    private ShapeableImageView markImage;
    /**
     * 一键播放
     */
    private RadioQuickPlayView quickPlayView;
    /**
     * 更多
     */
    private ImageView moreButton;
    /**
     * 无线电台标题
     */
    private TextView titleView;
    /**
     * 详情
     */
    private TextView detailsView;
    /**
     * 集数/播放次数
     */
    private TextView playCountView;
    /**
     * 标签列表
     */
    private RecyclerView tagList;
    /**
     * CV
     */
    private TextView cvView;

    /**
     * Built once in initConfig and reused for every mark image, unlike the cover options, which
     * are built on each bind.
     */
    private ImageLoadOptions markOptions;

    /**
     * Kept so click callbacks can hand the host the item that is currently shown; it stays null
     * until a valid item is bound.
     */
    private DataRecommendItem recommendItem;
    /**
     * Last bound drama, compared by reference in setData to skip rebinding the same object.
     */
    private DataRadioDrama radioDrama;

    private RadioCardClickListener clickListener;

    private TagAdapter tagAdapter;

    private int coverSize;

    /**
     * Forwards the more-button click with the current recommendation item; nothing happens when no
     * listener is set. The id check limits it to the iv_more view.
     */
    private final DebouncedClickListener moreClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.iv_more) {
                if (clickListener != null) {
                    clickListener.onMoreClick(recommendItem);
                }
            }
        }
    };

    public InfiniteRadioCardViewV2(@NonNull @NotNull Context context) {
        this(context, null);
    }

    public InfiniteRadioCardViewV2(@NonNull @NotNull Context context,
                                   @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfiniteRadioCardViewV2(@NonNull @NotNull Context context,
                                   @Nullable AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Order matters: findViews needs the inflated layout, and initTagList and bindClickListeners
     * dereference the views that findViews assigns.
     */
    private void initView() {
        LayoutInflater.from(getContext())
            .inflate(R.layout.radio_item_recommend_infinite_radio_v2, this, true);
        setBackgroundResource(R.color.color_background);

        // Registers this view with the skin library so skinned colours are reapplied on a theme
        // switch.
        skin.support.SkinCompat.register(getContext(), this);
        initConfig();
        findViews();
        initTagList();

        bindClickListeners();
    }

    /**
     * The mark is scaled to 18dp high, and the cover size is converted once from 110dp to pixels
     * for this context.
     */
    private void initConfig() {
        markOptions = ImageLoadOptions
            .create()
            .setResizeHeightDp(18)
            .enableOriginalSize();
        coverSize = DensityUtils.dpToPx(getContext(), 110.0F);
    }

    private void bindClickListeners() {
        moreButton.setOnClickListener(moreClickListener);
    }

    /**
     * A horizontal flexbox layout that wraps, so the tags flow left to right and continue on a new
     * line when a row is full. This card receives their clicks through onTagClick.
     */
    private void initTagList() {
        FlexboxLayoutManagerCustom layoutManager =
            new FlexboxLayoutManagerCustom(getContext(), RecyclerView.HORIZONTAL);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setAlignItems(AlignItems.FLEX_START);
        tagList.setLayoutManager(layoutManager);
        tagAdapter = new TagAdapter(getContext());
        tagAdapter.setListener(this);
        tagList.setAdapter(tagAdapter);
    }

    /**
     * Builds at most two category tags (type 0), then appends at most one extra tag. That extra
     * tag is the owner's first honor rank (type 10001) when one exists; otherwise it is the
     * collection text (type 10002) when that text is non-empty. For example, labels [A, null, B]
     * and no honor or collection yield only [A], because the null entry takes the second slot.
     */
    private void setLabelData(DataRadioDrama dataRadioDrama) {

        if (tagAdapter == null) {
            return;
        }
        List<DataInfiniteTag> tagNameList = new ArrayList<>();
        List<DataCategoryLabel> categoryLabels = dataRadioDrama.getCategoryLabels();
        if (categoryLabels != null) {
            for (int i = 0; i < categoryLabels.size() && i < MAX_LABEL_COUNT; i++) {
                DataCategoryLabel dataCategoryLabel = categoryLabels.get(i);
                if (dataCategoryLabel == null) {
                    continue;
                }

                DataInfiniteTag tag = new DataInfiniteTag();
                tag.setType(0);
                tag.setId(dataCategoryLabel.getId());
                tag.setName(dataCategoryLabel.getName());
                tagNameList.add(tag);
            }
        }

        //展示用户的热度排行信息
        DataLogin ownerResp = dataRadioDrama.getOwnerResp();
        if (ownerResp != null && ownerResp.getUserHonorRespList() != null
            && ownerResp.getUserHonorRespList().size() > 0 && ownerResp
            .getUserHonorRespList()
            .get(0) != null) {
            UserHonorResp userHonorResp = ownerResp.getUserHonorRespList().get(0);
            DataInfiniteTag tag = new DataInfiniteTag();
            tag.setType(10001);
            // The rank string is filled with the honor name and its present rank; the link, rank
            // type and rank are kept on the tag for the click handler.
            tag.setName(getContext().getResources()
                .getString(R.string.radio_infinite_tag_rank, userHonorResp.getName(),
                    userHonorResp.getPresentRank()));
            tag.setLink(userHonorResp.getLinkUrl());
            tag.setRankType(userHonorResp.getType());
            tag.setPresentRank(userHonorResp.getPresentRank());
            tagNameList.add(tag);
        } else if (!TextUtils.isEmpty(dataRadioDrama.getCollectionFormatText())) {
            //展示合集信息
            DataInfiniteTag tag = new DataInfiniteTag();
            tag.setType(10002);
            tag.setName(dataRadioDrama.getCollectionFormatText());
            tagNameList.add(tag);
        }
        // Replaces the adapter's whole list, so tags from a previously bound drama do not remain.
        tagAdapter.setDataList(tagNameList);
    }

    private void findViews() {
        coverImage = findViewById(R.id.iv_cover);
        markImage = findViewById(R.id.iv_mark);
        quickPlayView = findViewById(R.id.iv_quick_play);
        moreButton = findViewById(R.id.iv_more);
        titleView = findViewById(R.id.tv_title);
        detailsView = findViewById(R.id.tv_details);
        playCountView = findViewById(R.id.tv_play_count);
        tagList = findViewById(R.id.rv_tag);
        cvView = findViewById(R.id.tv_cv);
    }

    /**
     * A collection tag (type 10002) acts like a tap on the card itself through performClick. Every
     * other tag goes to the host listener with the current item.
     */
    @Override
    public void onTagClick(DataInfiniteTag tag) {
        if (tag.getType() == 10002) {
            performClick();
        } else if (clickListener != null) {
            clickListener.onTagClick(recommendItem, tag);
        }
    }

    /**
     * 设置数据
     *
     * @param recommendItem 数据
     */
    public void setData(DataRecommendItem recommendItem) {
        // The card shows only when the item, its item response and the nested drama are all
        // present; any missing level hides the card with GONE.
        if (recommendItem != null && recommendItem.getItemResp() != null
            && recommendItem
            .getItemResp()
            .getRadioDramaResp() != null) {
            setVisibility(VISIBLE);
            DataRadioDrama radioDramaResp = recommendItem.getItemResp().getRadioDramaResp();
            // When the same drama object is bound again, the method returns after setVisibility
            // and before any view is rebound. The stored recommendItem is also left as it was.
            if (this.radioDrama == radioDramaResp) {
                return;
            }
            this.radioDrama = radioDramaResp;
            this.recommendItem = recommendItem;

            // The quick-play button is bound by drama id and biz type so it can reflect this
            // drama's play state.
            quickPlayView.bindRadio(radioDramaResp.getRadioDramaId(), radioDramaResp.getBizType());
            UxinImageLoader.getInstance().displayWithOptions(coverImage, radioDrama.getCoverPic(),
                ImageLoadOptions.create()
                    .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222_manbo)
                    .setResizeSizeDp(110, 110));

            // The mark view is hidden with GONE when there is no URL, so a recycled card does not
            // keep an earlier badge.
            String markUrl = radioDrama.getMarkUrl();
            if (!TextUtils.isEmpty(markUrl)) {
                markImage.setVisibility(View.VISIBLE);
                UxinImageLoader.getInstance().displayWithOptions(markImage, markUrl, markOptions);
            } else {
                markImage.setVisibility(View.GONE);
            }

            titleView.setText(radioDrama.getTitle());

            // Newlines in the description are turned into spaces so the text fills the line limit
            // set below instead of breaking early; a missing description becomes an empty string.
            String desDetail = TextUtils.isEmpty(radioDrama.getDesc()) ? "" :
            radioDrama.getDesc().replaceAll("\n", " ");
            // With a CV line the description is limited to one line, and without it to two, so the
            // card's text block keeps the same height.
            if (!TextUtils.isEmpty(radioDramaResp.getCvNameStr())) { //若有CV信息则只展示1行文本
                cvView.setText(radioDramaResp.getCvNameStr());
                cvView.setVisibility(VISIBLE);
                detailsView.setMaxLines(1);
            } else {
                cvView.setVisibility(GONE);
                detailsView.setMaxLines(2);
            }
            detailsView.setText(desDetail);

            // An end status of 1 means finished; every other value, including unset, shows the
            // in-serial text.
            String endStatus = radioDramaResp.getEndStatus() == 1 ?
                getContext().getResources().getString(R.string.base_has_finished) :
                getContext().getResources().getString(R.string.base_in_the_serial);

            //设置播放量和完结状态信息
            String playCountFormatText =
                String.format(getContext().getResources().getString(R.string.radio_paly_count_end_status),
                    NumberFormatUtil.formatCount(radioDramaResp.getWatchCount()), endStatus);

            playCountView.setText(playCountFormatText);
            //设置标签信息
            setLabelData(radioDramaResp);

            // Forces the cover to a 110dp square on every bind. The change is applied only when
            // the view already has layout params.
            int coverSize = DisplayUtils.dpToPxInt(110);
            ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = coverSize;
                layoutParams.width = coverSize;
                coverImage.setLayoutParams(layoutParams);
            }
        } else {
            setVisibility(GONE);
        }
    }

    public void setOnRadioCardClickListener(RadioCardClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 刷新一键播放按钮状态
     */
    public void releaseQuickPlay(){
        quickPlayView.refreshState();
    }

    /**
     * Implemented by the host to handle taps on the card's tags and its more button. Both
     * callbacks receive the item that was bound last.
     */
    public interface RadioCardClickListener {
        /**
         * 标签点击回调
         *
         * @param recommendItem 数据
         * @param tagResp       标签数据
         */
        void onTagClick(DataRecommendItem recommendItem, DataInfiniteTag tagResp);

        /**
         * 更多
         *
         * @param recommendItem 数据
         */
        void onMoreClick(DataRecommendItem recommendItem);
    }
}
