/*
 * Binds SearchVirtualBoyFriendView.TagItem entries into item_flow_tag views for FlowTagLayout and
 * owns the list that the view fills through getTagList before passing it to setItems. bindView
 * gives each tag its background fill, border and text colour, using a default text colour when
 * textColor is 0.
 */
package com.solrino.collect.search.item.virtual;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solrino.collect.R;
import com.solrino.ui.taglist.TagListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.appinit.AppResources;

import skin.support.widget.SkinCompatTextView;

public class SearchVirtualBoyTagAdapter extends TagListAdapter<SearchVirtualBoyFriendView.TagItem> {
    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_flow_tag;
    }
    private List<SearchVirtualBoyFriendView.TagItem> tagList;

    public List<SearchVirtualBoyFriendView.TagItem> getTagList() {
        // The list is created on first access and then reused, so the view's clear-and-refill in
        // buildTags always targets the same instance.
        if (null == tagList) tagList = new ArrayList<>();
        return tagList;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void bindView(int position, int itemTypeCount, View parent, SearchVirtualBoyFriendView.TagItem itemData) {
        TextView tagTv = parent.findViewById(R.id.tv_item_tag);
        // Turns off skin handling on the tag text so that a skin change does not overwrite the
        // colours set below.
        if (tagTv instanceof SkinCompatTextView) ((SkinCompatTextView)tagTv).setApplySkinEnable(false);
        tagTv.setText(itemData.text);
        Drawable drawable = tagTv.getBackground();
        if (drawable instanceof GradientDrawable) {
            // Mutating first keeps the colour change on this tag's background, instead of
            // affecting other views that share the same drawable state.
            drawable = drawable.mutate();
            int borderColor = AppResources.getInstance().getContext().getResources().getColor(itemData.backgroundColor);
            // 设置边框线
            ((GradientDrawable)drawable).setStroke(getItemTypeCount(), borderColor);
            // 设置背景
            ((GradientDrawable)drawable).setColor(borderColor);
        }
        int textColor = itemData.textColor;
        // A TagItem with no text colour set gets this default colour.
        if (textColor == 0) textColor = R.color.color_797B7C;
        tagTv.setTextColor(ContextCompat.getColor(tagTv.getContext(), textColor));
        tagTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
    }
}
