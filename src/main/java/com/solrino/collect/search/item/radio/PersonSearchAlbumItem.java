/*
 * Renders one radio drama as a row in search results. setData stores the search context, loads the
 * cover, highlights the search word in the title and flattened description, shows the play count
 * and fills a wrapping tag list with at most two category labels. A tap on the row opens the
 * drama's episode page and sends a search-click analytics event built from the stored search word,
 * type, biz type, module type and page name. Taps on tags go through onTagClick, which navigates
 * and sends its own event through trackEvent. Both event paths read the fields setData set, so
 * clicks only do something after setData has run.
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
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.R;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.home.tag.DataInfiniteTag;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.view.SpannableUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import skin.support.SkinCompat;
import skin.support.widget.SkinCompatBackgroundHelper;

import app.helper.Skinnable;

import ui.click.DebouncedClickListener;

public class PersonSearchAlbumItem extends ConstraintLayout implements RadioTagAdapter.OnTagClickListener, Skinnable {
    /**
     * Cover size in dp passed to the image loader as its resize target, so the cover is requested
     * at 110 by 120 dp.
     */
    private final int coverWidth = 110;
    private final int coverHeight = 120;
    private ImageView coverImage;
    private TextView titleView;
    private TextView detailsView;
    private RecyclerView tagList;
    private TextView playCountView;
    private RadioTagAdapter tagAdapter;
    /**
     * Upper bound on how many category labels setLabelData turns into tags; only list indices 0
     * and 1 are examined.
     */
    private static final int MAX_LABEL_COUNT = 2;
    /**
     * Drama currently bound; null until setData runs, and the row click does nothing while it is
     * null. setData compares against this reference to skip rebinding.
     */
    private DataRadioDrama radioDrama;
    private SkinCompatBackgroundHelper skinHelper;

    /**
     * Search context copied in by setData and read by both analytics methods; moduleType is sent
     * only when non-null.
     */
    private String searchWord;
    private String searchType;
    private int bizType;
    private String moduleType;
    private String pageName;

    public PersonSearchAlbumItem(@NonNull Context context) {
        super(context);
        // The skin helper is created before initView so applySkin and the background setters can
        // reach it; this constructor loads no XML attributes into it.
        skinHelper = new SkinCompatBackgroundHelper(this);
        initView(context);
    }

    private void initTagList() {
        //标签流式化显示
        FlexboxLayoutManagerCustom layoutManager = new FlexboxLayoutManagerCustom(getContext(), FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setAlignItems(AlignItems.FLEX_START);
        tagList.setLayoutManager(layoutManager);
        tagAdapter = new RadioTagAdapter(getContext());
        // The adapter calls back into onTagClick, so tag taps are handled here with this row's
        // bound drama and search context.
        tagAdapter.setListener(this);
        tagList.setAdapter(tagAdapter);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true adds the layout's children directly to this
        // ConstraintLayout, which the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.person_item_search_album, this, true);
        // Full parent width and wrapped height, so the row spans the list even when created in
        // code without layout params.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        coverImage = findViewById(R.id.iv_cover);
        titleView = findViewById(R.id.tv_title);
        detailsView = findViewById(R.id.tv_details);
        tagList = findViewById(R.id.rv_tag);
        playCountView = findViewById(R.id.tv_play_count);

        // The row click opens the drama's episode page with its id and biz type, then logs the
        // search click; before setData there is no drama, so the click is ignored.
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (radioDrama != null) {
                    JumpServiceLocator.getInstance().getRadioJumpService().openRadioEpisode(getContext(), radioDrama.getRadioDramaId(), radioDrama.getBizType());

                    // The event is sent after navigation is requested, using the search fields
                    // stored by setData.
                    trackSearchClickEvent();
                }
            }
        });
        // Tag list setup reads tagList, so it must run after the views are looked up.
        initTagList();
        //搜索点击态颜色处理
        if (!UserTypeChecker.getInstance().isCurrentCode14()) {
            SkinCompat.setBackgroundColor(this, R.color.color_background);
            SkinCompat.register(context, this);
        }
    }

    /**
     * Builds the row-click event from the search word and type, the biz type, the drama id as
     * content_id and the drama's category label ids, sent under the page name from setData. It
     * reads radioDrama without a check, so callers must have a bound drama, as the row click
     * listener ensures.
     */
    private void trackSearchClickEvent() {
        HashMap<String, String> hashMap = new HashMap<>(7);
        hashMap.put("search_word", searchWord);
        hashMap.put("search_type", searchType);
        hashMap.put("biz_type", String.valueOf(bizType));
        hashMap.put("content_id", String.valueOf(radioDrama.getRadioDramaId()));
        hashMap.put("label_id", radioDrama.getCategoryLabelIds());
        if (moduleType != null) hashMap.put("module_type", moduleType);
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume", pageName)
                .setEventType("1")
                .setRelationData(hashMap)
                .send();
    }

    /**
     * Adds the shared search fields to the caller's map, so the map passed in is modified, with
     * the drama id under radioId rather than content_id. The event type fills the argument where
     * trackSearchClickEvent passes the page name, and the extension map is attached only when one
     * is given.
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
     * Converts category labels into type 0 tags. Only indices 0 and 1 are looked at, and a null
     * entry is skipped without anything taking its place, so labels [null, A, B] give a single
     * tag, A. A null or empty label list yields an empty list, which still replaces the adapter's
     * previous tags.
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

        tagAdapter.setTags(finiteTags);
    }

    /**
     * On a skin change the helper reapplies the background it tracks, then the skinned colour is
     * set last and so decides the final background.
     */
    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }

        SkinCompat.setBackgroundColor(this, R.color.color_background);
    }

    /**
     * Type 10002 is treated as a tap on the whole row through performClick, which opens the drama
     * and logs a search click. Type 0 opens timeline settings for the label id cast to int and
     * logs click_radio_label with that id. Type 10001 opens the tag's link and logs
     * click_radioplay_list_glory with the tag type and present rank as extension data.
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

        HashMap<String, String> hashMap = new HashMap<>(2);
        String eventType = "";
        HashMap<String, String> extension = null;
        switch (dataInfiniteTag.getType()) {
            case 0:
                JumpServiceLocator.getInstance().getGroupJumpService().openTimelineSettings(getContext(), (int) dataInfiniteTag.getId());
                hashMap.put("label_id", String.valueOf(dataInfiniteTag.getId()));
                eventType = "click_radio_label";
                break;
            case 10001:
                RouteUtils.openLink(getContext(), dataInfiniteTag.getLink());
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

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resId);
        }
    }

    /**
     * Binding is skipped when the same drama instance is passed again, so the search word, type
     * and page name given in that call are dropped. A different instance, even with identical
     * content, rebinds fully. All arguments are stored before any view is touched, so the click
     * handlers see the new context.
     */
    public void setData(DataRadioDrama dataRadioDrama, String searchWord, String searchType, int bizType, String moduleType, String pageName) {
        if (radioDrama == dataRadioDrama) {
            return;
        }
        radioDrama = dataRadioDrama;
        this.searchWord = searchWord;
        this.searchType = searchType;
        this.bizType = bizType;
        this.moduleType = moduleType;
        this.pageName = pageName;
        // The same placeholder drawable is shown while loading and on error.
        UxinImageLoader.getInstance().displayWithOptions(
                coverImage,
                dataRadioDrama.getCoverPic(),
                ImageLoadOptions.create()
                        .setResizeSizeDp(coverWidth, coverHeight)
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222_manbo));
        // highlightByFlag marks the search word inside the text, and the isCurrentCode14 flag is
        // passed through unchanged for both the title and the description.
        titleView.setText(SpannableUtils.highlightByFlag(dataRadioDrama.getTitle(), searchWord, UserTypeChecker.getInstance().isCurrentCode14()));
        // A null or empty description becomes an empty string, and every newline becomes a space,
        // so "a\nb" shows as "a b".
        String desc = TextUtils.isEmpty(dataRadioDrama.getDesc()) ? "" : dataRadioDrama.getDesc().replaceAll("\n", " ");
        detailsView.setText(SpannableUtils.highlightByFlag(desc, searchWord, UserTypeChecker.getInstance().isCurrentCode14()));

        // Only the formatted watch count is shown here, without the serial status that the radio
        // row adds.
        playCountView.setText(NumberFormatUtil.formatCount(dataRadioDrama.getWatchCount()));

        setLabelData(dataRadioDrama);
    }

    /**
     * Replaces only the stored search word; highlighting already on screen stays until setData
     * binds a different drama.
     */
    public void setKeyword(String content) {
        searchWord = content;
    }

    /**
     * XML constructor: the helper reads background attributes from attrs, with no default style,
     * before the layout is inflated.
     */
    public PersonSearchAlbumItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, 0);
        initView(context);
    }

    /**
     * Same as the two-argument constructor, but passes defStyleAttr to both the superclass and the
     * helper.
     */
    public PersonSearchAlbumItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        initView(context);
    }
}
