/*
 * Binds category labels into a flow tag layout. Each label becomes a tag text view with an icon, a
 * palette colour picked from the label id, and a click action. A click either opens the timeline
 * settings for that category or, once a listener is set, goes to that listener instead. The static
 * bind helper builds a fresh adapter for a list and hides the layout when the list is null or
 * empty; style and click settings are read at bind time, so changes apply to tags bound
 * afterwards.
 */
package com.solrino.sharedbox.group;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import chat.JumpServiceLocator;

import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.sharedbox.R;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.taglist.TagListAdapter;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import skin.support.widget.SkinCompatTextView;

import ui.click.DebouncedClickListener;

public class GroupCategoryTagAdapter extends TagListAdapter<DataCategoryLabel> {

    public interface OnCategoryTagClickListener {

        void onCategoryTagClick(View view, DataCategoryLabel dataCategoryLabel);
    }

    private String pageId;
    private TimelineItemResp timelineItem;
    /**
     * True by default. setListener turns it off, and setOpenGroupOnClick(true) afterwards turns
     * jumping back on while keeping the listener.
     */
    protected boolean openGroupOnClick = true;
    private OnCategoryTagClickListener listener;
    private int textColorRes = R.color.black_27292B;
    private float textSize = 10f;

    public GroupCategoryTagAdapter(String pageId) {
        this(pageId, null);
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_flow_tag;
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public void bindView(int position, int itemType, View view, final DataCategoryLabel label) {
        TextView textView = (TextView) view.findViewById(R.id.tv_item_tag);
        // A null label or empty name hides only the text view, leaving the item view itself in
        // place.
        if (label == null || TextUtils.isEmpty(label.getName())) {
            textView.setVisibility(View.GONE);
            return;
        }
        // Turns off skin application for this view before colours are set on it.
        if (textView instanceof SkinCompatTextView) {
            ((SkinCompatTextView) textView).setApplySkinEnable(false);
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(label.getName());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        Drawable drawable = textView.getResources().getDrawable(R.drawable.icon_label_show);
        // setCompoundDrawables needs explicit bounds; a top of 2 with the bottom at the intrinsic
        // height draws the icon 2 pixels shorter and lower than its natural box.
        drawable.setBounds(0, 2, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(drawable, null, null, null);

        // The id is cast to int and reduced modulo 10 by the palette, e.g. id 23 picks the fourth
        // colour.
        int colorRes = GroupTagStyles.getPaletteColorRes((int) label.getId());
        Drawable background = textView.getBackground();
        // Stroke and fill use the same palette colour; when the background is not a
        // GradientDrawable, neither the background nor the text colour is changed.
        if (background instanceof GradientDrawable) {
            int color = textView.getResources().getColor(colorRes);
            GradientDrawable gradientDrawable = (GradientDrawable) background;
            gradientDrawable.setStroke(getItemTypeCount(), color);
            gradientDrawable.setColor(color);
            textView.setTextColor(textView.getResources().getColor(textColorRes));
        }
        if (openGroupOnClick) {
            textView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The long id is cast to int for the settings page.
                    JumpServiceLocator.getInstance().getGroupJumpService().openTimelineSettings(v.getContext(), (int) label.getId());
                }
            });
        } else {
            textView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (listener != null) {
                        listener.onCategoryTagClick(v, label);
                    }
                }
            });
        }
    }

    public void setOpenGroupOnClick(boolean openGroupOnClick) {
        this.openGroupOnClick = openGroupOnClick;
    }

    public void setListener(OnCategoryTagClickListener listener) {
        openGroupOnClick = false;
        this.listener = listener;
    }

    public void setTextColorRes(int textColorRes) {
        this.textColorRes = textColorRes;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public GroupCategoryTagAdapter(String pageId, TimelineItemResp timelineItem) {
        this.pageId = pageId;
        this.timelineItem = timelineItem;
    }

    /**
     * Sets the adapter on the layout before giving it items, so the layout is already attached
     * when setItems runs.
     */
    public static void bind(String pageId, FlowTagLayout labelLayout, List<DataCategoryLabel> data) {
        if (data != null && data.size() > 0) {
            labelLayout.setVisibility(View.VISIBLE);
            TagListAdapter<DataCategoryLabel> adapter = new GroupCategoryTagAdapter(pageId);
            labelLayout.setTagAdapter(adapter);
            adapter.setItems(data);
        } else {
            labelLayout.setVisibility(View.GONE);
        }
    }
}
