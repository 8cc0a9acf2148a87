/*
 * A search-result row for a radio drama. setData stores the drama and the search context, then
 * fills in the cover, the highlighted title and description, the play count and at most two
 * category tags. The stored fields are later read by the click paths and the analytics calls.
 * Tapping the row opens the radio player and reports a consume event named after pageName. Tapping
 * a tag either hands off to the row click or navigates by tag type, then reports an event with the
 * same search fields. The view takes part in skinning and reapplies its background color in
 * applySkin.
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
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.home.tag.DataInfiniteTag;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import chat.JumpServiceLocator;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.RouterUtils;
import com.solrino.library.view.SafeClickListener;
import com.solrino.person.R;
import com.solrino.ui.view.SpannableUtils;
import com.solrino.person.search.adapter.TagAdapter;
import com.solrino.skin.ColorUtils;
import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * search result album item
 */

public class PersonSearchAlbumItem extends ConstraintLayout implements TagAdapter.TagClickListener, SkinCompatSupportable {
    /**
     * Upper limit on the tags built from category labels; any labels after the first two are
     * dropped.
     */
    private static final int maxLabelCount = 2;

    private ImageView coverView;
    private TextView titleView;
    private TextView detailsView;
    private RecyclerView tagRecyclerView;
    private TextView playCountView;

    private TagAdapter tagAdapter;
    private DataRadioDrama radioDrama;

    private String searchType;
    private String keyword;
    private int bizType;
    private String moduleType;
    private String pageName;

    /**
     * Requested cover size, passed together with coverHeight to ImageOptions.setSize when a drama
     * is bound.
     */
    private final int coverWidth = 110;
    private final int coverHeight = 120;
    /**
     * Created in each constructor before initView; only the constructors that take an AttributeSet
     * load background attributes into it.
     */
    private SkinCompatBackgroundHelper skinHelper;

    public PersonSearchAlbumItem(Context context) {
        super(context);
        skinHelper = new SkinCompatBackgroundHelper(this);
        initView(context);
    }

    public PersonSearchAlbumItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, 0);
        initView(context);
    }

    public PersonSearchAlbumItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.person_item_search_album, this, true);

        // Full width and wrap-content height for a view created in code; a parent that adds it
        // with its own params replaces these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        coverView = findViewById(R.id.iv_cover);
        titleView = findViewById(R.id.tv_title);
        detailsView = findViewById(R.id.tv_details);
        tagRecyclerView = findViewById(R.id.rv_tag);
        playCountView = findViewById(R.id.tv_play_count);

        // Taps do nothing until setData has supplied a drama; after opening the player the click
        // is reported through trackClick.
        setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (radioDrama == null) {
                    return;
                }
                JumpServiceLocator.getInstance().getRadioJumpService().openRadioPlayer(getContext(), radioDrama.getRadioDramaId(), false,
                        radioDrama.getBizType());
                trackClick();
            }
        });

        // Must run during construction, because setLabelData returns early while tagAdapter is
        // still null.
        initTagList();

        ColorUtils.setBackground(this, R.color.color_background);
        ColorUtils.registerSkinView(context, this);
    }


    public void setData(DataRadioDrama radioDrama, String keyword, String searchType, int bizType, String moduleType, String pageName) {
        // Identity check: binding the same drama object again skips everything, including a
        // changed keyword or search type; a different object with equal content is rebound in
        // full.
        if (this.radioDrama == radioDrama) {
            return;
        }

        this.radioDrama = radioDrama;
        this.keyword = keyword;
        this.searchType = searchType;
        this.bizType = bizType;
        this.moduleType = moduleType;
        this.pageName = pageName;
        ImageLoader.getInstance().display(coverView, radioDrama.getCoverPic(), ImageOptions.create().setSize(coverWidth, coverHeight)
                .setPlaceholder(R.drawable.bg_placeholder_160_222_manbo));

        titleView.setText(SpannableUtils.highlightDefault(radioDrama.getTitle(), keyword));

        // A null or empty description becomes an empty string, and newlines become spaces, so the
        // text reads as one run before the keyword is highlighted.
        String details = TextUtils.isEmpty(radioDrama.getDesc()) ? "" : radioDrama.getDesc().replaceAll("\n", " ");
        detailsView.setText(SpannableUtils.highlightDefault(details, keyword));

        playCountView.setText(NumberFormatUtil.formatCount(radioDrama.getWatchCount()));

        // Tags are rebuilt on every new bind; a drama without labels passes an empty list, which
        // clears the tags left from an earlier bind.
        setLabelData(radioDrama);

    }

    private void setLabelData(DataRadioDrama radioDrama) {
        if (tagAdapter == null) {
            return;
        }

        List<DataInfiniteTag> tagList = new ArrayList<>();
        List<DataCategoryLabel> labelList = radioDrama.getCategoryLabels();
        if (labelList != null) {
            // For example, 5 labels give 2, 1 label gives 1 and an empty list gives 0.
            int maxCount = labelList.size() > maxLabelCount ? maxLabelCount : labelList.size();

            for (int i = 0; i < maxCount; i++) {
                DataCategoryLabel labelBean = labelList.get(i);
                // Null entries are skipped but still count toward the limit, so [null, A, B]
                // yields only A.
                if (labelBean == null) {
                    continue;
                }

                DataInfiniteTag tag = new DataInfiniteTag();
                // Type 0 marks a category tag, which onTagClick handles by opening timeline
                // settings with this id.
                tag.setType(0);
                tag.setId(labelBean.getId());
                tag.setName(labelBean.getName());
                tagList.add(tag);
            }
        }

        tagAdapter.setData(tagList);
    }

    private void initTagList() {
        // Horizontal flexbox with wrapping, so tags flow from the start edge and wrap onto new
        // lines when the row is full.
        FlexboxLayoutManagerCustom flexboxLayoutManager = new FlexboxLayoutManagerCustom(getContext(),
                FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
        tagRecyclerView.setLayoutManager(flexboxLayoutManager);
        tagAdapter = new TagAdapter(getContext());
        // Tag taps come back to this view through onTagClick.
        tagAdapter.setOnTagClickListener(this);
        tagRecyclerView.setAdapter(tagAdapter);
    }


    @Override
    public void onTagClick(DataInfiniteTag infiniteTag) {
        if (infiniteTag == null) {
            return;
        }

        // A tag of type 10002 acts like a tap on the row: performClick runs the row listener,
        // which opens the player and reports trackClick, and no tag event is sent.
        if (infiniteTag.getType() == 10002) {
            performClick();
            return;
        }

        String eventName = "";
        HashMap<String, String> params = new HashMap<>(2);
        HashMap<String, String> eventParams = null;
        // Only types 0 and 10001 navigate; any other type falls through with an empty event name
        // and still reaches trackEvent.
        switch (infiniteTag.getType()) {
            case 0:
                // The label id is narrowed to int for this call.
                JumpServiceLocator.getInstance().getGroupJumpService().openTimelineSettings(getContext(), (int) infiniteTag.getId());
                eventName = "click_radio_label";
                // Category tags report their label id in the main params, while type 10001 reports
                // its type and present rank as extra params.
                params.put("label_id", String.valueOf(infiniteTag.getId()));
                break;
            case 10001:
                RouterUtils.openLink(getContext(), infiniteTag.getLink());
                eventName = "click_radioplay_list_glory";
                eventParams = new HashMap<>(3);
                eventParams.put("radioplay_list_type", String.valueOf(infiniteTag.getType()));
                eventParams.put("radioplay_list_present_rank", String.valueOf(infiniteTag.getPresentRank()));
                break;
            default:
        }

        trackEvent(eventName, params, eventParams);
    }

    /**
     * Only updates the keyword used by analytics; the highlighted title and description are not
     * redrawn until a different drama is bound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    /**
     * Uses pageName as the event name, unlike tag events, and adds module_type only when it is
     * non-null.
     */
    private void trackClick() {
        HashMap<String, String> params = new HashMap<>(7);
        params.put("search_word", keyword);
        params.put("search_type", searchType);
        params.put("biz_type", String.valueOf(bizType));
        params.put("radioId", String.valueOf(radioDrama.getRadioDramaId()));
        if (moduleType != null) {
            params.put("module_type", moduleType);
        }
        AnalyticsTracker.getInstance().newEvent(getContext(), "consume", pageName)
                .setType("1").setParams(params).report();
    }

    /**
     * Adds the shared search fields to the caller's params map itself; eventParams are attached as
     * extra params only when non-null, which happens only for type 10001 tags.
     */
    private void trackEvent(String eventName, HashMap<String, String> params, HashMap<String, String> eventParams) {
        params.put("search_word", keyword);
        params.put("search_type", searchType);
        params.put("biz_type", String.valueOf(bizType));
        params.put("radioId", String.valueOf(radioDrama.getRadioDramaId()));
        if (moduleType != null) {
            params.put("module_type", moduleType);
        }
        AnalyticsTracker.AnalyticsEventBuilder builder = AnalyticsTracker.getInstance().newEvent(getContext(), "consume", eventName)
                .setType("1").setParams(params);
        if (eventParams != null) {
            builder.setExtraParams(eventParams);
        }
        builder.report();
    }

    @Override
    public void applySkin() {
        if (this.skinHelper != null) {
            this.skinHelper.applySkin();
        }
        ColorUtils.setBackground(this, R.color.color_background);
    }

    /**
     * Forwards the color id to the skin helper only; the background is not set directly here.
     */
    public void setBackgroundColorId(int color) {
        if (this.skinHelper != null) {
            this.skinHelper.setBackgroundColorId(color);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        // Sets the background through super first, then records the resource id with the skin
        // helper.
        super.setBackgroundResource(resId);
        if (this.skinHelper != null) {
            this.skinHelper.onSetBackgroundResource(resId);
        }
    }
}
