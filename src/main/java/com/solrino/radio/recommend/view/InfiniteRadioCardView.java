/*
 * Card view for a radio drama in the infinite recommend feed. setData takes the drama out of a
 * DataRecommendItem and binds the cover, an optional corner mark, the title, a single-line
 * description, the play count with serial status and a wrapping row of tags. setLabelData builds
 * up to two category labels (type 0), then adds either a rank tag from the owner's first honor
 * (type 10001) or a collection text tag (type 10002). Tag taps return through onTagClick and the
 * more icon uses a debounced listener. Both are forwarded to an OnRadioCardClickListener with the
 * bound item.
 */
package com.solrino.radio.recommend.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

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

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import skin.support.widget.SkinCompatConstraintLayout;
import ui.click.DebouncedClickListener;
import com.solrino.collect.search.item.radio.FlexboxLayoutManagerCustom;

public class InfiniteRadioCardView extends SkinCompatConstraintLayout implements TagAdapter.OnTagClickListener {

    /**
     * 最多展示2个属性标签
     */
    private static final int MAX_TAG_COUNT = 2;

    private ImageView coverView;
    private ShapeableImageView markView;
    private ImageView moreView;
    private TextView titleView;
    private TextView detailsView;
    private TextView playCountView;
    private RecyclerView tagRecyclerView;

    private DataRecommendItem recommendItem;
    private DataRadioDrama radioDrama;
    private TagAdapter tagAdapter;
    private OnRadioCardClickListener clickListener;

    private int tagMaxWidth;
    // 封面角标的图片加载配置
    private ImageLoadOptions imageOptions;

    public InfiniteRadioCardView(@NonNull @NotNull Context context) {
        // Both shorter constructors delegate to the three-argument one with null attributes and
        // defStyleAttr 0, so init runs exactly once.
        this(context, null);
    }

    public InfiniteRadioCardView(@NonNull @NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfiniteRadioCardView(@NonNull @NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout must be inflated before bindViews looks up child views, and initTagList and
        // bindListeners depend on those fields.
        LayoutInflater.from(getContext()).inflate(R.layout.radio_item_recommend_infinite_radio, this, true);
        setBackgroundResource(R.color.color_background);
        skin.support.SkinCompat.register(getContext(), this);
        initImageOptions();
        bindViews();
        initTagList();
        bindListeners();
    }

    private void initImageOptions() {
        // Shared by every corner-mark load. The cover instead gets its own options, built on each
        // bind in setData.
        imageOptions = ImageLoadOptions.create().setResizeHeightDp(18).enableOriginalSize();

        tagMaxWidth = DensityUtils.dip2px(getContext(), 110);
    }

    private void bindListeners() {
        moreView.setOnClickListener(moreClickListener);
    }

    private void initTagList() {
        // 定义Flex横向排布
        FlexboxLayoutManagerCustom flexboxLayoutManager = new FlexboxLayoutManagerCustom(getContext(), 0);
        // 是否允许换行显示
        flexboxLayoutManager.setFlexWrap(1);
        // 所有子View一起靠左边排列
        flexboxLayoutManager.setJustifyContent(0);
        // 各子元素居于顶部对齐
        flexboxLayoutManager.setAlignItems(0);
        tagRecyclerView.setLayoutManager(flexboxLayoutManager);
        tagAdapter = new TagAdapter(getContext());
        // The card itself receives tag clicks so it can attach the bound item and route each tag
        // type.
        tagAdapter.setListener(this);

        tagRecyclerView.setAdapter(tagAdapter);
    }

    private final DebouncedClickListener moreClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.iv_more) {
                if (null != clickListener) {
                    clickListener.onMoreClick(recommendItem);
                }
            }
        }
    };

    @Override
    public void onTagClick(DataInfiniteTag tagInfo) {
        // Collection tags (type 10002) are built in setLabelData without a link. Tapping one
        // becomes a click on the whole card and fires whatever OnClickListener the card has.
        if (tagInfo.getType() == 10002) {
            // 收藏信息标签的点击视为卡片本身的点击
            performClick();
            return;
        }
        // Category (0) and rank (10001) tags are forwarded together with the currently bound item.
        if (null != clickListener) {
            clickListener.onRadioTagClick(recommendItem, tagInfo);
        }
    }

    private void setLabelData(DataRadioDrama radioDrama) {
        if (tagAdapter == null) {
            return;
        }

        List<DataInfiniteTag> tagList = new ArrayList<>();
        // 前2个属性标签，类型为0
        List<DataCategoryLabel> labels = radioDrama.getCategoryLabels();
        if (labels != null) {
            // The loop stops after two indices even if some entries are null. For labels [null, A,
            // B] only A becomes a tag, because index 2 is never reached.
            for (int i = 0; i < labels.size() && i < MAX_TAG_COUNT; ++i) {
                DataCategoryLabel label = labels.get(i);
                if (label == null) {
                    continue;
                }
                DataInfiniteTag tagInfo = new DataInfiniteTag();
                tagInfo.setType(0);
                tagInfo.setId(label.getId());
                tagInfo.setName(label.getName());
                tagList.add(tagInfo);
            }
        }


        // 排名标签，取主创的第一个荣誉
        DataLogin ownerResp = radioDrama.getOwnerResp();
        // Only the owner's first honor is used, and only when it is non-null. An empty list or a
        // null first entry falls through to the collection text.
        if (ownerResp != null && ownerResp.getUserHonorRespList() != null && ownerResp.getUserHonorRespList().size() > 0 && ownerResp.getUserHonorRespList().get(0) != null) {
            UserHonorResp rankInfo = ownerResp.getUserHonorRespList().get(0);
            DataInfiniteTag tagInfo = new DataInfiniteTag();
            tagInfo.setType(10001);
            // The honor name and present rank are formatted into the string resource. The raw
            // rank, type and link are also kept on the tag for the click handler.
            tagInfo.setName(getContext().getResources().getString(R.string.radio_infinite_tag_rank, rankInfo.getName(), rankInfo.getPresentRank()));
            tagInfo.setLink(rankInfo.getLinkUrl());
            tagInfo.setRankType(rankInfo.getType());
            tagInfo.setPresentRank(rankInfo.getPresentRank());
            tagList.add(tagInfo);

        } else if (!TextUtils.isEmpty(radioDrama.getCollectionFormatText())) {
            // 无排名时展示收藏信息
            DataInfiniteTag tagInfo = new DataInfiniteTag();
            // Collection text is used only when there is no rank tag and the text is non-empty. A
            // card therefore shows at most one of the two extra tags, for at most three tags in
            // total.
            tagInfo.setType(10002);
            tagInfo.setName(radioDrama.getCollectionFormatText());
            tagList.add(tagInfo);
        }


        // The list is rebuilt from scratch on every bind and replaces the adapter's data, so tags
        // from a recycled card do not linger.
        tagAdapter.setDataList(tagList);
    }

    private void bindViews() {
        coverView = findViewById(R.id.iv_cover);
        markView = findViewById(R.id.iv_mark);
        moreView = findViewById(R.id.iv_more);
        titleView = findViewById(R.id.tv_title);
        detailsView = findViewById(R.id.tv_details);
        playCountView = findViewById(R.id.tv_play_count);
        tagRecyclerView = findViewById(R.id.rv_tag);

    }

    public void setData(DataRecommendItem recommendItem) {
        // If the item, its response or the drama is missing, the card is hidden.
        if (recommendItem == null || recommendItem.getItemResp() == null || recommendItem.getItemResp().getRadioDramaResp() == null) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        DataRadioDrama radioInfo = recommendItem.getItemResp().getRadioDramaResp();

        // This is an identity check on the drama object. The same instance skips all rebinding,
        // including tags, and the stored item is updated only together with the drama.
        if (this.radioDrama == radioInfo) {
            // 已经刷过不重复刷了
            return;
        }
        this.radioDrama = radioInfo;
        this.recommendItem = recommendItem;
        // 加载封面
        UxinImageLoader.getInstance().displayWithOptions(coverView, radioDrama.getCoverPic(), ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222_manbo).setResizeSizeDp(110, 110));
        //加载封面图标
        String url = radioDrama.getMarkUrl();
        // The mark view is hidden when there is no URL, so a recycled card does not keep an old
        // mark.
        if (!TextUtils.isEmpty(url)) {
            markView.setVisibility(VISIBLE);
            // 加载封面角标
            UxinImageLoader.getInstance().displayWithOptions(markView, url, imageOptions);
        } else {
            markView.setVisibility(GONE);
        }
        // 设置标题
        titleView.setText(radioDrama.getTitle());
        // 设置描述
        //将换行符替换为空格
        String desc = TextUtils.isEmpty(radioDrama.getDesc()) ? "" : radioDrama.getDesc().replaceAll("\n"," ");
        // A null or empty description becomes an empty string. Each newline is replaced by a space
        // so the text reads as one line: "a\nb" shows as "a b".
        detailsView.setText(desc);
        // 播放数
        String radioInProgress = radioInfo.getEndStatus() == 1 ? getContext().getResources().getString(R.string.base_has_finished) : getContext().getResources().getString(R.string.base_in_the_serial);
        // The formatted watch count and that status label fill the two slots of the play-count
        // format string.
        String playCount = String.format(getContext().getResources().getString(R.string.radio_paly_count_end_status), NumberFormatUtil.formatCount(radioInfo.getWatchCount()), radioInProgress);
        playCountView.setText(playCount);
        // 标签（属性 + 排名）
        setLabelData(radioInfo);
    }

    public interface OnRadioCardClickListener {
        void onRadioTagClick(DataRecommendItem recommendItem, DataInfiniteTag tagInfo);

        void onMoreClick(DataRecommendItem recommendItem);
    }

    public void setOnRadioCardClickListener(OnRadioCardClickListener listener) {
        this.clickListener = listener;
    }

}
