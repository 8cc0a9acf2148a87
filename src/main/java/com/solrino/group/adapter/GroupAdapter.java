/*
 * Shows a list of groups as cover images with names. Tapping a row opens that group's timeline tab
 * through the jump service. When the page source is "group_page", the tap also sends an analytics
 * event. setSourceInfo supplies the page source, the page id and the extras that feed that event.
 * trackEvent combines those extras with the hosting context's source-page data as common
 * parameters.
 */
package com.solrino.group.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.group.DataGroup;
import com.solrino.group.R;
import uxa.UxaPageProvider;

import java.util.HashMap;

public class GroupAdapter extends BaseRecyclerAdapter<DataGroup> {

    private String pageSource;
    private int pageId;
    private final LayoutInflater inflater;
    private Context context;
    private Bundle extras;

    public GroupAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Reads items by position on every use, including inside the click handler. The handler uses
     * the position from bind time, so it opens whatever group sits at that index when clicked.
     */
    private void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        GroupViewHolder myHolder = (GroupViewHolder) viewHolder;
        if (myHolder != null) {
            bindText(myHolder.name, items.get(position).getName());
            // Cover is resized to 72x96 dp, with a corner radius.
            UxinImageLoader.getInstance().displayWithOptions(myHolder.cover, items.get(position).getCoverPicUrl(), ImageLoadOptions.create().setResizeSizeDp(72,
                    96).setResizeMode(2).setCornerRadiusDp(R.drawable.group_icon_ip_page_bg));
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpServiceLocator.getInstance().getGroupJumpService().openTimelineTab(context, items.get(position).getId());
                    // pageSource is dereferenced here, so setSourceInfo must be called before any
                    // row is clicked. Only the "group_page" source is tracked.
                    if (pageSource.equals("group_page")){
                        HashMap<String, String> map = new HashMap<>(4);
                        // Combines the page id and the group id with a colon: page id 5 and group
                        // 42 give "5:42".
                        String key = pageId +":" + items.get(position).getId();
                        map.put("group", key);
                        trackEvent(map, "default", "group_summary_links", "1", pageSource);
                    }
                }
            });
        }
    }

    /**
     * Builds common parameters from two sources in a fixed order. The extras go in first, then the
     * context's source-page data, which overwrites any keys the two share.
     */
    private void trackEvent(HashMap<String, String> eventMap, String event, String uiEvent, String type, String source) {
        HashMap<String, String> recommendSourceMake = new HashMap<>(8);
        if (extras != null) {
            // A Bundle returns 0 for a missing key, so absent extras values are sent as "0" rather
            // than left out.
            recommendSourceMake.put("biz_type", String.valueOf(extras.getInt("biz_type")));
            recommendSourceMake.put("dynamic", String.valueOf(extras.getLong("dynamic")));
        }

        // Source-page data is added only when the hosting context implements UxaPageProvider;
        // otherwise only the extras are sent.
        if (context instanceof UxaPageProvider) {
            HashMap<String, String> sourcePageData = ((UxaPageProvider) context).getSourcePageData();
            if (sourcePageData != null) {
                recommendSourceMake.putAll(sourcePageData);
            }
        }

        AnalyticsManager.getInstance().createEventBuilderForPage(context, event, uiEvent)
                .setType(type)
                .setPageName(source)
                .setCommonParams(recommendSourceMake)
                .setEventParams(eventMap)
                .commit();
    }

    /**
     * Must be called before any row can be clicked, because the click handler dereferences
     * pageSource; extras may be null.
     */
    public void setSourceInfo(String pageSource,int pageId,Bundle extras) {
        this.pageSource = pageSource;
        this.pageId = pageId;
        this.extras = extras;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        bindItem(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.group_item_group_item_view, parent, false);
        return new GroupViewHolder(view);
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        TextView name;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
