/*
 * Renders one radio drama as a search-result row with a cover, an optional mark, a highlighted
 * title, a cast line, a description, a play count with serial status and a wrapping tag list.
 * setData stores the search context and fills the views. setLabelData builds up to two category
 * tags plus one extra tag, taken either from the owner's top honor (chosen by pickTopHonor and
 * turned into a link tag by buildRankTag) or from the drama's collection text. Row taps open the
 * episode page and send a search-click event, while tag taps go through onTagClick and trackEvent.
 * The page name for the row-click event comes only from the constructor that takes it.
 */
package com.solrino.collect.search.item.radio;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.R;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.home.tag.DataInfiniteTag;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.user.UserHonorResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.view.SpannableUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import skin.support.SkinCompat;
import skin.support.widget.SkinCompatBackgroundHelper;

import app.helper.Skinnable;

import ui.click.DebouncedClickListener;

public class PersonSearchRadioItemView extends ConstraintLayout implements RadioTagAdapter.OnTagClickListener, Skinnable {

    private ImageView coverImage;
    private TextView titleView;
    private TextView detailsView;
    private RecyclerView tagList;
    private TextView cvView;
    private RadioTagAdapter tagAdapter;
    /**
     * Small overlay image, shown only when the bound drama has a mark url.
     */
    private ShapeableImageView markImage;
    private TextView playCountView;
    private static final int MAX_LABEL_COUNT = 2;
    /**
     * Drama bound by setData; while it is null, row clicks and most tag clicks do nothing.
     */
    private DataRadioDrama radioDrama;
    /**
     * Load options shared by every mark load, built once in init: 18 dp high with original size
     * enabled.
     */
    private ImageLoadOptions markOptions;

    private SkinCompatBackgroundHelper skinHelper;

    private String searchWord;
    private String searchType;
    private int bizType;
    private String moduleType;
    /**
     * Page name for the row-click event; only the constructor taking a page sets it, and setData
     * never changes it.
     */
    private String pageName;

    public PersonSearchRadioItemView(@NonNull @NotNull Context context) {
        super(context);
        // The helper exists before init so the skinning calls work; no attributes are loaded in
        // this constructor.
        skinHelper = new SkinCompatBackgroundHelper(this);
        init();
    }

    private void initMarkOptions() {
        markOptions = ImageLoadOptions.create().setResizeHeightDp(18)
                .enableOriginalSize();
    }

    // honor types in order of priority, earlier wins
    private final static int[] RANK_TYPE_PRIORITY = {19, 21, 25, 22, 23, 24, 26, 27};


    /**
     * Turns an honor into a type 10001 tag labelled with the person_tag_rank string, formatted
     * with the honor name and present rank. The link, honor type and present rank are copied so
     * onTagClick can open the link and report the rank. A null honor gives a null tag, which
     * setLabelData leaves out.
     */
    private DataInfiniteTag buildRankTag(UserHonorResp userHonorResp) {
        if (userHonorResp == null) {
            return null;
        }
        DataInfiniteTag infiniteTag = new DataInfiniteTag();
        infiniteTag.setType(10001);
        infiniteTag.setName(getContext().getResources().getString(R.string.person_tag_rank, userHonorResp.getName(), userHonorResp.getPresentRank()));
        infiniteTag.setLink(userHonorResp.getLinkUrl());
        infiniteTag.setRankType(userHonorResp.getType());
        infiniteTag.setPresentRank(userHonorResp.getPresentRank());
        return infiniteTag;
    }

    /**
     * 按照PRESENT_RANK排序，PRESENT_RANK相同时,取property中排前的一个
     */
    private UserHonorResp pickTopHonor(List<UserHonorResp> userHonorResps) {
        // Worked example: honors (rank 3, type 22), (rank 1, type 25), (rank 1, type 19), (rank 1,
        // type 99). The first pass keeps the three rank 1 entries. The second pass finds type 25
        // at table index 2, then type 19 at index 0, and type 99 is not in the table, so the type
        // 19 honor is returned.
        if (userHonorResps == null) {
            return null;
        }
        // 1.先是pickResult中存放present_rank最前的icon
        List<UserHonorResp> pickResult = new ArrayList<>();
        // A strictly lower rank clears the group and starts a new one, and an equal rank joins it.
        // The group ends as every honor sharing the smallest rank, in list order; ranks equal to
        // Integer.MAX_VALUE also join the first group.
        int minPresentRank = Integer.MAX_VALUE;
        for (UserHonorResp userHonorResp : userHonorResps) {
            if (userHonorResp.getPresentRank() < minPresentRank) {
                pickResult.clear();
                pickResult.add(userHonorResp);
                minPresentRank = userHonorResp.getPresentRank();
            } else if (userHonorResp.getPresentRank() == minPresentRank) {
                pickResult.add(userHonorResp);
            }
        }

        // An empty input list leaves the group empty and yields null.
        if (pickResult.size() <= 0) {
            return null;
        }

        // 2. 找到property最前的一个，存入topHonor
        int priority = Integer.MAX_VALUE;
        // Stays null when no tied honor has a type listed in RANK_TYPE_PRIORITY, and then no rank
        // tag is shown.
        UserHonorResp topHonor = null;
        for (UserHonorResp userHonorResp : pickResult) {
            int type = userHonorResp.getType();
            for (int i = 0; i < RANK_TYPE_PRIORITY.length; i++) {
                // The strict comparison keeps the earlier honor when two tied honors share the
                // same table position.
                if (type == RANK_TYPE_PRIORITY[i] && i < priority) {
                    topHonor = userHonorResp;
                    priority = i;
                    break;
                }
            }
        }

        return topHonor;
    }

    private void init() {
        // Inflating with attachToRoot true lets bindViews find the children on this view.
        LayoutInflater.from(getContext()).inflate(R.layout.person_item_search_radio, this, true);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Mark options are built before any setData call can use them.
        initMarkOptions();
        bindViews();
        // Tag list setup reads tagList, so it must come after bindViews.
        initTagList();
        //搜索点击态颜色处理
        if (!UserTypeChecker.getInstance().isCurrentCode14()) {
            SkinCompat.setBackgroundColor(this, R.color.color_background);
            SkinCompat.register(getContext(), this);
        }
    }

    /**
     * Category labels at indices 0 and 1 become type 0 tags, skipping nulls, and then at most one
     * extra tag is appended. If the owner's honor list is non-empty, the extra tag can only be a
     * rank tag, and when pickTopHonor finds none nothing is appended, even if collection text
     * exists. The collection text becomes a type 10002 tag only when the owner is missing or has
     * no honors. For example, two labels plus a picked honor give three tags.
     */
    private void setLabelData(DataRadioDrama dataRadioDrama) {
        if (tagAdapter == null) {
            return;
        }
        List<DataInfiniteTag> finiteTags = new ArrayList<>();
        List<DataCategoryLabel> categoryLabels = dataRadioDrama.getCategoryLabels();
        for (int i = 0; categoryLabels != null && i < categoryLabels.size() && i < MAX_LABEL_COUNT; i++) {
            DataCategoryLabel categoryLabel = categoryLabels.get(i);
            if (categoryLabel != null) {
                DataInfiniteTag finiteTag = new DataInfiniteTag();
                finiteTag.setType(0);
                finiteTag.setId(categoryLabel.getId());
                finiteTag.setName(categoryLabel.getName());
                finiteTags.add(finiteTag);
            }
        }
        DataInfiniteTag tag = null;
        DataLogin userInfo = dataRadioDrama.getOwnerResp();
        if (userInfo != null && userInfo.getUserHonorRespList() != null && userInfo.getUserHonorRespList().size() > 0) {
            UserHonorResp userHonorResp = pickTopHonor(userInfo.getUserHonorRespList());
            tag = buildRankTag(userHonorResp);
        } else if (!TextUtils.isEmpty(dataRadioDrama.getCollectionFormatText())) {
            tag = new DataInfiniteTag();
            tag.setType(10002);
            tag.setName(dataRadioDrama.getCollectionFormatText());
        }

        if (tag != null) {
            finiteTags.add(tag);
        }

        // The adapter's tags are replaced even with an empty list, so a reused row drops the
        // previous drama's tags.
        tagAdapter.setTags(finiteTags);
    }

    private void initTagList() {
        // Wrapping row layout: tags flow from the start and move to a new line when the width runs
        // out.
        FlexboxLayoutManagerCustom layoutManager = new FlexboxLayoutManagerCustom(getContext(), FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setAlignItems(AlignItems.FLEX_START);
        tagList.setLayoutManager(layoutManager);
        tagAdapter = new RadioTagAdapter(getContext());
        tagAdapter.setListener(this);
        tagList.setAdapter(tagAdapter);
    }

    private void bindViews() {
        coverImage = findViewById(R.id.iv_cover);
        markImage = findViewById(R.id.iv_mark);
        titleView = findViewById(R.id.tv_title);
        detailsView = findViewById(R.id.tv_details);
        playCountView = findViewById(R.id.tv_play_count);
        tagList = findViewById(R.id.rv_tag);
        cvView = findViewById(R.id.tv_cv);
        // The row click does nothing until setData has bound a drama. After that it opens the
        // episode page with the drama id and biz type, then logs the search click.
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (radioDrama != null) {
                    JumpServiceLocator.getInstance().getRadioJumpService().openRadioEpisode(getContext(), radioDrama.getRadioDramaId(), radioDrama.getBizType());

                    trackSearchClickEvent();
                }
            }
        });
    }

    /**
     * Row-click event with the drama id under content_id, sent under pageName, which stays null
     * unless the page-taking constructor was used; unlike the album row, no label ids are added.
     */
    private void trackSearchClickEvent() {
        HashMap<String, String> hashMap = new HashMap<>(7);
        hashMap.put("search_word", searchWord);
        hashMap.put("search_type", searchType);
        hashMap.put("biz_type", String.valueOf(bizType));
        hashMap.put("content_id", String.valueOf(radioDrama.getRadioDramaId()));
        if (moduleType != null) hashMap.put("module_type", moduleType);
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume", pageName)
                .setEventType("1")
                .setRelationData(hashMap)
                .send();
    }

    /**
     * Fills the caller's map with the shared search fields and the drama id under radioId. The
     * event type goes where the row-click event passes the page name, and the extension is
     * attached only when one is given.
     */
    private void trackEvent(String eventType, HashMap<String, String> hashMap, HashMap<String, String> extension) {
        hashMap.put("search_word", searchWord);
        hashMap.put("search_type", searchType);
        hashMap.put("biz_type", String.valueOf(bizType));
        hashMap.put("radioId", String.valueOf(radioDrama.getRadioDramaId()));
        if (moduleType != null) hashMap.put("module_type", moduleType);

        AnalyticsManager.EventBuilder builder = AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume", eventType)
                .setEventType("1")
                .setRelationData(hashMap);
        if (extension != null) builder.setExtension(extension);
        builder.send();
    }

    /**
     * The helper reapplies its tracked background, then the skinned colour is set last and decides
     * the final background.
     */
    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }

        SkinCompat.setBackgroundColor(this, R.color.color_background);
    }

    /**
     * Type 10002, the collection tag, is forwarded as a whole-row click through performClick.
     * Other types need a context and a bound drama, because trackEvent reads the drama id. Type 0
     * opens timeline settings for the label id cast to int and logs click_radio_label. Type 10001
     * opens the honor link and logs click_radioplay_list_glory, with the tag type and present rank
     * as extension data.
     */
    @Override
    public void onTagClick(DataInfiniteTag dataInfiniteTag) {
        if (dataInfiniteTag == null) {
            return;
        }
        if (dataInfiniteTag.getType() == 10002) {
            performClick();
            return;
        }
        Context context = getContext();
        if (context == null) return;
        if (null == radioDrama) return;

        HashMap<String, String> hashMap = new HashMap<>(2);
        String eventType = "";
        HashMap<String, String> extension = null;
        switch (dataInfiniteTag.getType()) {
            case 0:
                JumpServiceLocator.getInstance().getGroupJumpService().openTimelineSettings(context, (int) dataInfiniteTag.getId());

                hashMap.put("label_id", String.valueOf(dataInfiniteTag.getId()));
                eventType = "click_radio_label";
                break;
            case 10001:
                RouteUtils.openLink(context, dataInfiniteTag.getLink());
                extension = new HashMap<>(3);
                extension.put("radioplay_list_type", String.valueOf(dataInfiniteTag.getType()));
                extension.put("radioplay_list_present_rank", String.valueOf(dataInfiniteTag.getPresentRank()));
                eventType = "click_radioplay_list_glory";
                break;
        }
        trackEvent(eventType, hashMap, extension);
    }

    /**
     * Hands the colour resource id to the skin helper rather than setting the background directly.
     */
    public void setBackgroundColorId(int drawableId) {
        if (skinHelper != null) {
            skinHelper.setBackgroundColorId(drawableId);
        }
    }

    /**
     * Sets the background normally, then passes the resource id on to the skin helper so skin
     * handling keeps track of it.
     */
    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resId);
        }
    }

    /**
     * Skips everything when the same drama instance is passed again, so new search arguments in
     * that call are dropped; a different instance rebinds fully. The fields are stored before the
     * views are filled, so click handlers see the new context.
     */
    public void setData(DataRadioDrama dataRadioDrama, String searchWord, String searchType, int bizType, String moduleType) {
        if (radioDrama == dataRadioDrama) {
            return;
        }
        radioDrama = dataRadioDrama;
        this.searchWord = searchWord;
        this.searchType = searchType;
        this.bizType = bizType;
        this.moduleType = moduleType;
        // Cover requested at 110 by 110 dp, with the same placeholder for loading and error.
        UxinImageLoader.getInstance().displayWithOptions(
                coverImage,
                radioDrama.getCoverPic(),
                ImageLoadOptions.create()
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222_manbo)
                        .setResizeSizeDp(110, 110)
        );
        // Visibility is set in both branches, so a row that showed a mark for one drama hides it
        // when bound to a drama without one.
        String markUrl = radioDrama.getMarkUrl();
        if (!TextUtils.isEmpty(markUrl)) {
            markImage.setVisibility(VISIBLE);
            UxinImageLoader.getInstance().displayWithOptions(markImage, markUrl, markOptions);
        } else {
            markImage.setVisibility(GONE);
        }
        titleView.setText(SpannableUtils.highlightByFlag(radioDrama.getTitle(), searchWord, UserTypeChecker.getInstance().isCurrentCode14()));

        // A null or empty description becomes an empty string, and newlines become spaces.
        String desc = TextUtils.isEmpty(radioDrama.getDesc()) ? "" : radioDrama.getDesc().replaceAll("\n", " ");

        // With a cast line shown the description gets one line, and without it two, so description
        // and cast together take at most two lines.
        if (!TextUtils.isEmpty(dataRadioDrama.getCvNameStr())) {
            cvView.setText(SpannableUtils.highlightByFlag(dataRadioDrama.getCvNameStr(), searchWord, UserTypeChecker.getInstance().isCurrentCode14()));
            cvView.setVisibility(View.VISIBLE);
            detailsView.setMaxLines(1);
        } else {
            cvView.setVisibility(View.GONE);
            detailsView.setMaxLines(2);
        }
        detailsView.setText(SpannableUtils.highlightByFlag(desc, searchWord, UserTypeChecker.getInstance().isCurrentCode14()));

        // End status 1 picks the finished text, and any other value picks the in-serial text. That
        // text and the formatted watch count fill the person_paly_count_end_status format string,
        // in that order.
        String end = dataRadioDrama.getEndStatus() == 1 ? getContext().getResources().getString(R.string.search_has_finished) : getContext().getResources().getString(R.string.search_in_the_serial);
        String count = String.format(getContext().getResources().getString(R.string.person_paly_count_end_status), NumberFormatUtil.formatCount(dataRadioDrama.getWatchCount()), end);
        playCountView.setText(count);
        // Tags are built last, from the same drama.
        setLabelData(dataRadioDrama);
    }

    /**
     * XML constructor: the helper loads background attributes before init inflates the layout.
     */
    public PersonSearchRadioItemView(@NonNull @NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, 0);
        init();
    }

    /**
     * Same as the two-argument constructor, but passes defStyleAttr to both the superclass and the
     * helper.
     */
    public PersonSearchRadioItemView(@NonNull @NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        init();
    }

    /**
     * The only constructor that sets pageName, assigned before init; the helper loads no
     * attributes here.
     */
    public PersonSearchRadioItemView(@NonNull @NotNull Context context, String page) {
        super(context);
        this.pageName = page;
        skinHelper = new SkinCompatBackgroundHelper(this);
        init();
    }
}
