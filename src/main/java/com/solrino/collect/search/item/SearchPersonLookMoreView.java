/*
 * Renders the "see more" row under a search result section. On tap it navigates according to the
 * bound item's jump item type, then reports an analytics click. The constructor builds the skin
 * background helper before initView, so the background calls made during and after setup go
 * through it, and then registers for skin changes. setData must run before a tap, because the
 * click listener reads the item it stores; setData also sets the row's top padding and label text.
 * The tab-switching cases and trackMoreClick cast the hosting Context to SearchPageView, so those
 * paths need that host.
 */
package com.solrino.collect.search.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import chat.JumpServiceLocator;

import com.solrino.collect.R;
import com.solrino.collect.search.data.DataSearchIp;
import com.solrino.collect.search.data.DataSearchItem;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;

import java.util.HashMap;

import app.helper.Skinnable;
import app.search.view.SearchPageView;
import ui.click.DebouncedClickListener;
import skin.support.SkinCompat;
import skin.support.widget.SkinCompatBackgroundHelper;

/**
 * 搜索结果-查看更多
 */
public class SearchPersonLookMoreView extends LinearLayout implements Skinnable {

    /**
     * The hosting Context, used for inflation, dp conversion, navigation and the SearchPageView
     * casts.
     */
    private Context context;
    /**
     * Tracks the skinnable background so that skin changes and explicit background calls stay in
     * step.
     */
    private SkinCompatBackgroundHelper skinHelper;

    public SearchPersonLookMoreView(Context context) {
        this(context, null);
    }

    public SearchPersonLookMoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchPersonLookMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Created before initView and before the colour override below, so both can route through
        // it.
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        initView();
        SkinCompat.register(context, this);
        // For the user type reported by isCurrentCode14, the background colour id is replaced
        // after initView has applied the default.
        if (UserTypeChecker.getInstance().isCurrentCode14()) {
            setBackgroundColorId(R.color.color_FCF7FF);
        }
    }

    private void initView() {
        setGravity(Gravity.CENTER);
        SkinCompat.setBackgroundColor(this, R.color.color_background);
        // Sets a default top padding of 30 dp, which setData replaces for each item.
        setPadding(0, DensityUtils.dp2px(context, 30), 0, 0);
        // Inflated with attachToRoot set to true, so the layout's children become children of this
        // LinearLayout and the lookup below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_person_search_result_more, this, true);
        moreText = findViewById(R.id.tv_more);
        // Only the text view is clickable, not the whole row.
        moreText.setOnClickListener(moreClickListener);
    }

    @Override
    public void applySkin() {
        // Reapplies the helper's background, then sets the themed background colour again.
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
        SkinCompat.setBackgroundColor(this, R.color.color_background);
    }

    private DataSearchItem item;

    DebouncedClickListener moreClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // The jump item type decides between a schema URL, a category page, an IP state page or another result tab
            switch (item.getJumpItemType()) {
                case 205:
                    RouteUtils.jumpToUrl(context, item.getSchemaUrl());
                    break;
                case 206:
                    JumpServiceLocator.getInstance().getRadioJumpService().openRadioCategory(context,
                            item.getCategoryLevelOneId(),
                            item.getCategoryId());
                    break;
                case 218:
                    ((SearchPageView) context).showTab(26);
                    break;
                case 225:
                    RouteUtils.jumpToUrl(context, item.getSchemaUrl());
                    break;
                case 222:
                    // Does nothing unless both the result state and its IP info exist. Which URL
                    // field is used depends on isCurrentCode11.
                    if(item.getResultIpState() != null &&  item.getResultIpState().getIpInfo() != null) {
                        DataSearchIp ipInfo = item.getResultIpState().getIpInfo();
                        if(UserTypeChecker.getInstance().isCurrentCode11()){
                            RouteUtils.jumpToUrl(context, ipInfo.getAppResourceStateJumpUrl());
                        }else{
                            RouteUtils.jumpToUrl(context, ipInfo.getResourceStateJumpUrl());
                        }
                    }
                    break;
                case 223:
                    ((SearchPageView) context).showTab(27);
                    break;
                case 210:
                    ((SearchPageView) context).showTab(5);
                    break;
                case 211:
                    ((SearchPageView) context).showTab(3);
                    break;
                case 212:
                    ((SearchPageView) context).showTab(2);
                    break;
                case 213:
                    ((SearchPageView) context).showTab(20);
                    break;
                case 214:
                    ((SearchPageView) context).showTab(21);
                    break;
                case 215:
                    ((SearchPageView) context).showTab(22);
                    break;
                case 216:
                    ((SearchPageView) context).showTab(25);
                    break;
                default:
                    break;
            }
            // Analytics is reported for every type, including those the switch ignores, after any
            // navigation has been started.
            trackMoreClick(item);
        }
    };

    private TextView moreText;

    /**
     * Reports the search word, the search type and the module type. label_id is added, from the
     * category id, only for type 206.
     */
    public void trackMoreClick(DataSearchItem dataLaneMore) {
        if (dataLaneMore != null) {
            HashMap<String, String> maps = new HashMap<>(4);
            maps.put("search_word", ((SearchPageView)context).getKeyword());
            maps.put("search_type", ((SearchPageView)context).getSearchText());
            maps.put("module_type", String.valueOf(dataLaneMore.getJumpItemType()));
            if (dataLaneMore.getJumpItemType() == 206) {
                maps.put("label_id", String.valueOf(dataLaneMore.getCategoryId()));
            }
            AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", "click_more_recommend")
                    .setEventType("1").setParams(maps).report();
        }
    }

    /**
     * Changes go through the skin helper so that a later skin switch keeps the chosen colour.
     * Without a helper, nothing happens.
     */
    public void setBackgroundColorId(int colorId) {
        if (skinHelper != null) {
            skinHelper.setBackgroundColorId(colorId);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        // The base call sets the drawable, and the helper records the id so that applySkin can
        // restore it.
        super.setBackgroundResource(resid);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resid);
        }
    }


    public void setData(DataSearchItem dataLaneItem) {
        // Null input keeps the previous item, padding and text.
        if (dataLaneItem == null) {
            return;
        }
        item = dataLaneItem;
        int titleTopMargin = dataLaneItem.getTitleTopMargin();
        // The top padding comes from the item when it is positive. For example, 12 gives
        // dp2px(12), while 0 or a negative value falls back to 30 dp.
        if(titleTopMargin > 0) {
            setPadding(0, DensityUtils.dp2px(context, titleTopMargin), 0, 0);
        }else {
            setPadding(0, DensityUtils.dp2px(context, 30), 0, 0);
        }
        moreText.setText(dataLaneItem.getItemName());
    }
}
