/*
 * Renders a centered "more" row under a block of search results and, when tapped, routes according
 * to the item's jump type before sending a click analytics event. setData stores the item and
 * shows its name. The click listener later reads that stored item, so setData has to run before
 * the row can be tapped. Both the tab-switch cases and the tracking cast the constructor's Context
 * directly to SearchHost, so the view only works inside a host that implements it.
 * SkinCompatBackgroundHelper and applySkin keep the background in step with theme changes.
 */
package com.solrino.person.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.analytics.UxaReporter;
import com.solrino.base.route.RouteManager;
import com.solrino.base.utils.SchemeUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.skin.SkinUtils;
import com.solrino.library.view.SafeClickListener;
import com.solrino.person.R;
import com.solrino.collect.search.data.DataSearchItem;
import com.solrino.person.search.contract.SearchHost;

import java.util.HashMap;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SearchPersonLookMoreView extends LinearLayout implements SkinCompatSupportable {

    private Context context;

    private TextView moreView;

    private DataSearchItem searchItem;

    private SkinCompatBackgroundHelper skinHelper;

    public SearchPersonLookMoreView(Context context) {
        this(context, null);
    }

    public SearchPersonLookMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchPersonLookMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // The helper is created and loaded from the XML attributes before initView, so background
        // settings from the layout file are captured first; registering with the skin system comes
        // last, once the children exist.
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        initView();
        SkinUtils.registerSkinView(context, this);
    }

    private void initView() {
        setGravity(Gravity.CENTER);
        SkinUtils.setBackgroundColor(this, R.color.color_background);
        // 30dp converted to pixels is applied as top padding rather than a margin, so the gap lies
        // inside this view and takes its background color.
        int topMargin = DensityUtils.dip2px(context, 30);
        setPadding(0, topMargin, 0, 0);
        // attachToRoot is true, so the inflated children become children of this LinearLayout and
        // tv_more can be found directly on it.
        LayoutInflater.from(context).inflate(R.layout.layout_person_search_result_more, this, true);
        moreView = (TextView) findViewById(R.id.tv_more);
        moreView.setOnClickListener(moreClickListener);
    }

    public void setData(DataSearchItem searchItem) {
        // A null item is ignored, which leaves any earlier item and its text in place.
        if (searchItem == null) {
            return;
        }
        this.searchItem = searchItem;
        moreView.setText(searchItem.getItemName());
    }

    SafeClickListener moreClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            int jumpItemType = searchItem.getJumpItemType();
            // 205 opens a scheme link, 206 a category page, 210-215 switch the result tab
            switch (jumpItemType) {
                case 206:
                    RouteManager.getInstance().getCategoryRouter().openCategory(context,
                            searchItem.getCategoryLevelOneId(), searchItem.getCategoryId());
                    break;
                case 205:
                    SchemeUtils.jump(context, searchItem.getSchemaUrl());
                    break;

                case 210:
                    ((SearchHost) context).switchTab(
                            5);
                    break;

                case 211:
                    ((SearchHost) context).switchTab(
                            3);
                    break;

                case 212:
                    ((SearchHost) context)
                            .switchTab(2);
                    break;

                case 213:
                    ((SearchHost) context)
                            .switchTab(20);
                    break;

                case 214:
                    ((SearchHost) context)
                            .switchTab(21);
                    break;
                
                case 215:
                    ((SearchHost) context)
                            .switchTab(22);
                    break;
                
                default:
                    break;
            }

            // Tracking runs after the switch for every jump type, including unknown types that hit
            // the default case and navigate nowhere, so those taps are still recorded.
            trackClick(searchItem);
        }
    };

    public void trackClick(DataSearchItem dataSearchItem) {
        if (dataSearchItem != null) {
            // The map holds at most four keys: the search word and type from the host, the jump
            // type as module_type, and label_id only for type 206. Example: an item of type 206
            // with category id 12 reports module_type "206" and label_id "12".
            HashMap<String, String> hashMap = new HashMap<>(4);
            hashMap.put("search_word",
                    ((SearchHost)context).getSearchWord());
            hashMap.put("search_type",
                    ((SearchHost)context).getSearchType());
            hashMap.put("module_type",
                    String.valueOf(dataSearchItem.getJumpItemType()));
            if (dataSearchItem.getJumpItemType() == 206) {
                hashMap.put("label_id", String.valueOf(dataSearchItem.getCategoryId()));
            }
            UxaReporter.getInstance().createEvent(context, "consume", "click_more_recommend")
                    .setType("1").setDataMap(hashMap).report();
        }
    }

    @Override
    public void applySkin() {
        // skinHelper is null until the constructor assigns it, so the guard skips it for any
        // earlier call. The theme color is set after the helper's reapply, so the row ends up with
        // color_background under the new skin.
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
        SkinUtils.setBackgroundColor(this, R.color.color_background);
    }

    public void setBackgroundColorId(int colorId) {
        if (skinHelper != null) {
            skinHelper.setBackgroundColorId(colorId);
        }
    }

    @Override
    public void setBackgroundResource(int resource) {
        // The superclass sets the drawable first; the helper is then given the resource id so a
        // later applySkin can reload it for the active skin.
        super.setBackgroundResource(resource);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resource);
        }
    }
}
