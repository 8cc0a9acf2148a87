/*
 * Binds group tags into a flow tag layout as coloured text views whose fill comes from
 * GroupColorHelper. By default a click opens the tag through GroupTagNavigator and, when the
 * context is a UxaPageProvider, reports a click event with the group id and, for video items, the
 * video id. After setListener a click goes to that listener instead. Subclasses can override
 * bindTagView or the empty onTagBound hook; settings are read at bind time, so changes apply to
 * tags bound afterwards.
 */
package com.solrino.sharedbox.group;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import uxa.UxaPageProvider;

import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.home.tag.DataTag;
import com.solrino.sharedbox.R;
import com.solrino.ui.taglist.TagListAdapter;
import com.solrino.unitydata.TimelineItemResp;

import java.util.HashMap;

import skin.support.widget.SkinCompatTextView;

import ui.click.DebouncedClickListener;

public class GroupTagAdapter extends TagListAdapter<DataTag> {

    public interface OnGroupTagClickListener {

        void onTagClick(View view, DataTag tagBean);
    }

    protected String pageId;
    /**
     * Read only inside the click handler, so a later setTimelineItem changes what already-bound
     * tags report.
     */
    protected TimelineItemResp timelineItem;
    protected boolean jumpToGroup = true;
    private OnGroupTagClickListener listener;
    private int textColorRes = R.color.color_9927292B;
    private float textSize = 10f;

    public GroupTagAdapter(String pageId) {
        this.pageId = pageId;
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_flow_tag;
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    /**
     * Empty by default.
     */
    protected void onTagBound(View view, DataTag groupTagBean) {

    }

    protected void bindTagView(final TextView label, final DataTag groupTagBean) {
        Drawable background = label.getBackground();
        if(label instanceof SkinCompatTextView){
            ((SkinCompatTextView) label).setApplySkinEnable(false);
        }
        // Stroke and fill use the same colour; the text colour and size below are applied whatever
        // the background type.
        if (background instanceof GradientDrawable) {
            int secondColor = GroupColorHelper.getGroupSecondaryColor(groupTagBean);
            GradientDrawable gradientDrawable = (GradientDrawable) background;
            gradientDrawable.setStroke(getItemTypeCount(), secondColor);
            gradientDrawable.setColor(secondColor);
        }
        label.setTextColor(label.getResources().getColor(textColorRes));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // Clears any icon a recycled view may carry.
        label.setCompoundDrawables(null, null, null, null);
        if (jumpToGroup) {
            label.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    Context context = v.getContext();
                    GroupTagNavigator.openTag(context, groupTagBean);

                    // The event is reported after navigation has started, and only when the
                    // context can supply page ids.
                    if (context instanceof UxaPageProvider) {
                        UxaPageProvider uxaPageProvider = (UxaPageProvider) context;
                        String uxaPageId = uxaPageProvider.getUxaPageId();
                        HashMap<String, String> params = new HashMap<>(8);
                        params.put("group", String.valueOf(groupTagBean.getId()));
                        // The video param is added only for video timeline items, using the item's
                        // real id.
                        if (timelineItem != null && timelineItem.isItemTypeVideo()) {
                            params.put("video", String.valueOf(timelineItem.getRealId()));
                        }
                        AnalyticsManager.getInstance().createEventBuilderForPage(context,
                                "consume",
                                "click_tag_group")
                                .setEventType("1")
                                .setCurrentPageId(uxaPageId)
                                .setSourcePageId(uxaPageProvider.getSourcePageId())
                                .setParams(params)
                                .report();
                    }
                }
            });
        } else {
            label.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (listener != null) {
                        listener.onTagClick(v, groupTagBean);
                    }
                }
            });
        }
    }

    @Override
    public void bindView(int position, int itemType, View view, final DataTag groupTagBean) {
        TextView label = (TextView) view.findViewById(R.id.tv_item_tag);
        // A null tag hides the whole item view, unlike an empty name, which leaves the label's
        // existing text in place.
        if (groupTagBean == null) {
            view.setVisibility(View.GONE);
            return;
        }
        if(label instanceof SkinCompatTextView){
            ((SkinCompatTextView) label).setApplySkinEnable(false);
        }
        view.setVisibility(View.VISIBLE);
        String groupTag = groupTagBean.getName();
        if (!TextUtils.isEmpty(groupTag)) {
            label.setText(groupTag);
        }
        bindTagView(label, groupTagBean);
    }

    public void setJumpToGroup(boolean jumpToGroup) {
        this.jumpToGroup = jumpToGroup;
    }

    /**
     * Also switches jumpToGroup off, so a later setJumpToGroup(true) restores navigation while
     * keeping the listener.
     */
    public void setListener(OnGroupTagClickListener listener) {
        jumpToGroup = false;
        this.listener = listener;
    }

    public void setTextColorRes(int textColorRes) {
        this.textColorRes = textColorRes;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public GroupTagAdapter(String pageId, TimelineItemResp timelineItem) {
        this.timelineItem = timelineItem;
        this.pageId = pageId;
    }

    public void setTimelineItem(TimelineItemResp timelineItem) {
        this.timelineItem = timelineItem;
    }
}
