/*
 * Renders one radio-drama search result row and reports analytics when the row or its tags are
 * clicked. setData stores the drama together with the search context (word, type, bizType, module
 * type). It then fills the cover, the optional mark badge, the highlighted title and description,
 * the play-count line and the tag strip. The click listener from initViews, onTagClick, trackClick
 * and trackEvent all read those stored fields, so setData has to run before any click is handled.
 * setLabelData builds the tag strip from category labels plus either the top owner honor picked by
 * pickTopHonor or the collection text. The skin helper keeps the background in step with theme
 * changes.
 */
package com.solrino.person.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.home.tag.DataInfiniteTag;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.user.UserHonorResp;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import chat.JumpServiceLocator;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.RouterUtils;
import com.solrino.skin.ColorUtils;
import com.solrino.library.view.SafeClickListener;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.ui.view.SpannableUtils;
import com.solrino.person.search.adapter.SearchRadioTagAdapter;
import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatBackgroundHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonSearchRadioItemView extends ConstraintLayout implements SearchRadioTagAdapter.OnTagClickListener, SkinCompatSupportable {
    /**
     * Created in every constructor before initView. Its null checks in the overrides below guard
     * calls that arrive before it is assigned.
     */
    private SkinCompatBackgroundHelper skinHelper;
    private ImageView coverImage;
    private ShapeableImageView markImage;
    private ImageOptions markImageOptions;
    private TextView titleView;
    private TextView detailsView;
    private TextView playCountView;
    private RecyclerView tagList;
    private SearchRadioTagAdapter tagAdapter;

    private DataRadioDrama radioDrama;
    /**
     * Event key for the row-click report in trackEvent; only the String constructor sets it, so
     * rows built through the other constructors report with a null key.
     */
    private String eventName;
    private String searchWord;
    private String searchType;
    /**
     * Search-context biz type from setData, used only in analytics; opening the player uses the
     * drama's own getBizType instead.
     */
    private int bizType;
    private String moduleType;
    /**
     * Order of preference among honor types in pickTopHonor: a lower index wins when several
     * honors share the best rank.
     */
    private static final int[] RANK_TYPES = {19, 21, 25, 22, 23, 24, 26, 27};
    /**
     * Caps how many leading category labels setLabelData turns into tags.
     */
    private static final int MAX_CATEGORY_LABELS = 2;

    public PersonSearchRadioItemView(Context context) {
        super(context);
        skinHelper = new SkinCompatBackgroundHelper(this);
        initView();
    }

    public PersonSearchRadioItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, 0);
        initView();
    }

    public PersonSearchRadioItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        initView();
    }


    /**
     * Same as the one-argument constructor, but also records the event key that trackEvent reports
     * on row clicks.
     */
    public PersonSearchRadioItemView(Context context, String eventName) {
        super(context);
        this.eventName = eventName;
        skinHelper = new SkinCompatBackgroundHelper(this);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.person_item_search_radio, this, true);
        // Fills the parent's width and wraps height, so the row sizes itself when added without
        // explicit layout params.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initImageOptions();
        initViews();
        initTagList();
        // Sets the default background, which applySkin resets to the same color after each skin
        // change.
        ColorUtils.setBackgroundColor(this, R.color.color_background);
        ColorUtils.applyTheme(getContext(), this);
    }

    private void initImageOptions() {
        markImageOptions = ImageOptions.create()
                .setCornerRadius(18)
                .noAnimation();
    }

    private void initViews() {
        coverImage = findViewById(R.id.iv_cover);
        markImage = findViewById(R.id.iv_mark);
        titleView = findViewById(R.id.tv_title);
        detailsView = findViewById(R.id.tv_details);
        playCountView = findViewById(R.id.tv_play_count);
        tagList = findViewById(R.id.rv_tag);

        // SafeClickListener wraps the row click. Nothing happens until setData has supplied a
        // drama.
        setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (radioDrama != null) {
                    // Opens the player with the drama's id and its own biz type, then reports the
                    // click through trackEvent with the search context stored by setData.
                    JumpServiceLocator.getInstance().getRadioJumpService().openRadioPlayer(getContext(), radioDrama.getRadioDramaId(), false, radioDrama.getBizType());
                    trackEvent();
                }
            }
        });
    }

    private void initTagList() {
        // Lays tags out left to right, starting at the leading edge and top-aligned, limited to
        // one line.
        FlexboxLayoutManagerCustom flexboxLayoutManager = new FlexboxLayoutManagerCustom(getContext(), FlexDirection.ROW);
        flexboxLayoutManager.setMaxLineCount(1);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
        tagList.setLayoutManager(flexboxLayoutManager);
        tagAdapter = new SearchRadioTagAdapter(getContext());
        // Routes tag taps back to onTagClick so this view can handle them with the current drama
        // and search context.
        tagAdapter.setOnTagClickListener(this);
        tagList.setAdapter(tagAdapter);
    }

    /**
     * Precondition: radioDrama must be non-null, because it is dereferenced with no check.
     */
    public void setData(DataRadioDrama radioDrama, String searchWord, String searchType, int bizType, String moduleType) {
        // Compares references only. Passing the same object again skips everything, including the
        // new search word and context, so changes made inside that object are not redrawn.
        if (this.radioDrama == radioDrama) {
            return;
        }
        this.radioDrama = radioDrama;
        this.searchWord = searchWord;
        this.searchType = searchType;
        this.bizType = bizType;
        this.moduleType = moduleType;
        // The cover is loaded at 110x110 with a placeholder. The mark badge below is shown only
        // when its URL is non-empty, so rows reused for a drama without a mark hide the old badge.
        ImageLoader.getInstance().loadImage(coverImage, this.radioDrama.getCoverPic(), ImageOptions.create()
                .setPlaceholder(R.drawable.bg_placeholder_160_222_manbo)
                .setSize(110, 110));

        String markUrl = this.radioDrama.getMarkUrl();
        if (!TextUtils.isEmpty(markUrl)) {
            markImage.setVisibility(VISIBLE);
            ImageLoader.getInstance().loadImage(markImage, markUrl, markImageOptions);
        } else {
            markImage.setVisibility(GONE);
        }

        titleView.setText(SpannableUtils.highlightDefault(this.radioDrama.getTitle(), searchWord));
        // A null or empty description becomes "", and newlines turn into spaces before the search
        // word is highlighted.
        String desc = TextUtils.isEmpty(this.radioDrama.getDesc())?"":this.radioDrama.getDesc().replaceAll("\n", " ");
        detailsView.setText(SpannableUtils.highlightDefault(desc, searchWord));
        // Only endStatus 1 selects the finished text; any other value shows the in-serial text.
        boolean isFinished = radioDrama.getEndStatus() == 1;
        String finishStatus = isFinished ? getContext().getResources().getString(R.string.base_has_finished) : getContext().getResources().getString(R.string.base_in_the_serial);
        // Fills the format resource with the formatted watch count first and the status text
        // second.
        String playCount = String.format(getContext().getResources().getString(R.string.person_paly_count_end_status), NumberFormatUtil.formatCount(radioDrama.getWatchCount()), finishStatus);
        playCountView.setText(playCount);
        setLabelData(radioDrama);
    }

    /**
     * Builds at most three tags: up to two category labels (type 0), then one honor tag (10001) or
     * one collection tag (10002).
     */
    private void setLabelData(DataRadioDrama radioDrama) {
        if (tagAdapter == null) {
            return;
        }
        List<DataInfiniteTag> tagList = new ArrayList<>();

        // 获取分类标签数组
        List<DataCategoryLabel> categoryLabels = radioDrama.getCategoryLabels();
        if (categoryLabels != null) {
            // 只看前2个
            for (int i = 0; i < categoryLabels.size() && i < MAX_CATEGORY_LABELS; i++) {
                // The cap counts list positions, not added tags, so a null label in the first two
                // slots leaves one fewer category tag.
                DataCategoryLabel label = categoryLabels.get(i);
                if (label != null) {
                    DataInfiniteTag tag = new DataInfiniteTag();
                    tag.setType(0);
                    tag.setId(label.getId());
                    tag.setName(label.getName());
                    tagList.add(tag);
                }
            }
        }

        // 获取主播荣誉，优先选取权重高的
        com.solrino.live.network.entity.data.DataLogin ownerResp = radioDrama.getOwnerResp();
        // An owner with a non-empty honor list takes the honor branch even if no honor is chosen.
        // In that case neither an honor tag nor the collection tag is added.
        if (ownerResp != null && ownerResp.getUserHonorRespList() != null && ownerResp.getUserHonorRespList().size() > 0) {
            DataInfiniteTag honorTag = buildHonorTag(pickTopHonor(ownerResp.getUserHonorRespList()));
            if (honorTag != null) {
                tagList.add(honorTag);
            }
        } else if (!TextUtils.isEmpty(radioDrama.getCollectionFormatText())) {
            DataInfiniteTag tag = new DataInfiniteTag();
            tag.setType(10002);
            tag.setName(radioDrama.getCollectionFormatText());
            tagList.add(tag);
        }

        // Replaces the adapter's tags on every bind, so a reused row drops the previous drama's
        // tags.
        tagAdapter.setTags(tagList);
    }

    @Override
    public void onTagClick(DataInfiniteTag data) {
        if (data == null) {
            return;
        }
        // performClick runs the row listener from initViews, which opens the player and reports
        // trackEvent, not trackClick.
        if (data.getType() == 10002) { // 合集
            performClick();
            return;
        }

        if (getContext() == null || data == null || radioDrama == null) {
            return;
        }

        // Type 0 opens timeline settings with the tag id narrowed to int. Type 10001 follows the
        // honor link and adds the honor's type and rank as extra params. Any other type skips both
        // branches and reports with an empty event key.
        HashMap<String, String> reportMap = new HashMap<>(2);
        HashMap<String, String> moreMap = null;
        String eventKey = "";
        if (data.getType() == 0) { // 分类标签
            JumpServiceLocator.getInstance().getGroupJumpService().openTimelineSettings(getContext(), (int) data.getId());
            eventKey = "click_radio_label";
            reportMap.put("label_id", String.valueOf(data.getId()));
        } else if (data.getType() == 10001) { // 主播荣誉
            RouterUtils.jump(getContext(), data.getLink());
            eventKey = "click_radioplay_list_glory";
            moreMap = new HashMap<>(3);
            moreMap.put("radioplay_list_type", String.valueOf(data.getType()));
            moreMap.put("radioplay_list_present_rank", String.valueOf(data.getPresentRank()));
        }
        trackClick(eventKey, reportMap, moreMap);
    }

    /**
     * Adds the shared search context to the caller's map, then reports a "consume" event. moreMap
     * goes in as extra params only when the honor branch created it.
     */
    private void trackClick(String eventKey, HashMap<String, String> reportMap, HashMap<String, String> moreMap) {
        reportMap.put("search_word", searchWord);
        reportMap.put("search_type", searchType);
        reportMap.put("biz_type", String.valueOf(bizType));
        reportMap.put("radioId", String.valueOf(radioDrama.getRadioDramaId()));
        if (moduleType != null) {
            reportMap.put("module_type", moduleType);
        }
        AnalyticsTracker.AnalyticsEventBuilder builder = AnalyticsTracker.getInstance().createEvent(getContext(), "consume", eventKey).setEventType("1").setParams(reportMap);
        if (moreMap != null) {
            builder.setExtraParams(moreMap);
        }
        builder.report();
    }

    /**
     * The tag name comes from a format resource filled with the honor name and its present rank.
     * The link, rank type and rank are copied onto the tag for onTagClick to use.
     */
    private DataInfiniteTag buildHonorTag(UserHonorResp honorResp) {
        if (honorResp == null) {
            return null;
        }
        DataInfiniteTag tag = new DataInfiniteTag();
        tag.setType(10001);
        tag.setName(getContext().getResources().getString(R.string.person_tag_rank, honorResp.getName(), honorResp.getPresentRank()));
        tag.setLink(honorResp.getLinkUrl());
        tag.setRankType(honorResp.getType());
        tag.setPresentRank(honorResp.getPresentRank());
        return tag;
    }

    /**
     * Returns the honor with the smallest present rank. Ties are broken by the earliest position
     * of its type in RANK_TYPES. It returns null when no tied honor's type appears there.
     */
    private UserHonorResp pickTopHonor(List<UserHonorResp> honorList) {
        if (honorList == null) {
            return null;
        }
        UserHonorResp bestHonor = null;
        int maxWeight = Integer.MAX_VALUE;
        int finalWeight = Integer.MAX_VALUE;
        List<UserHonorResp> top3List = new ArrayList<>();
        // 先取名次最靠前的荣誉，再按 RANK_TYPES 中的顺序选出一个
        for (UserHonorResp honor : honorList) {
            // First pass: keep only the honors that share the lowest rank. Example: ranks/types
            // (3,22), (1,24), (1,21) leave (1,24) and (1,21), with finalWeight 1.
            if (honor.getPresentRank() < finalWeight) {
                top3List.clear();
                top3List.add(honor);
                finalWeight = honor.getPresentRank();
            } else if (honor.getPresentRank() == finalWeight) {
                top3List.add(honor);
            }
        }

        // An empty honor list leaves top3List empty, so the method returns null here.
        if (top3List.size() > 0) {
            for (UserHonorResp honor : top3List) {
                int type = honor.getType();
                for (int i = 0; i < RANK_TYPES.length; i++) {
                    // maxWeight holds the RANK_TYPES index of the current best honor. In the
                    // example, type 24 matches at index 5 first, then type 21 at index 1 beats it,
                    // so (1,21) is returned.
                    if (type == RANK_TYPES[i] && i < maxWeight) {
                        bestHonor = honor;
                        maxWeight = i;
                        break;
                    }
                }
            }
        } else {
            return null;
        }

        return bestHonor;
    }

    /**
     * Reports the row click under eventName with the same search context fields as trackClick, but
     * with no extra params.
     */
    private void trackEvent() {
        HashMap<String, String> map = new HashMap<>(7);
        map.put("search_word", searchWord);
        map.put("search_type", searchType);
        map.put("biz_type", String.valueOf(bizType));
        map.put("radioId", String.valueOf(radioDrama.getRadioDramaId()));
        if (moduleType != null) {
            map.put("module_type", moduleType);
        }
        AnalyticsTracker.getInstance().createEvent(getContext(), "consume", eventName).setEventType("1").setParams(map).report();
    }

    /**
     * Re-applies the helper's skinned background, then forces the default background color again.
     */
    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
        ColorUtils.setBackgroundColor(this, R.color.color_background);
    }

    /**
     * Passes a color resource to the skin helper so it can re-resolve it when the skin changes.
     */
    public void setBackgroundColorId(int resid) {
        if (skinHelper != null) {
            skinHelper.setBackgroundColorId(resid);
        }
    }

    /**
     * Sets the resource as usual and records it in the helper so later skin changes can apply it
     * again.
     */
    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resid);
        }
    }
}
