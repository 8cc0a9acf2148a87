/*
 * Renders the coloured tag chips inside one feed card from a list of TagItem values. getTags
 * lazily creates one list and returns that same list on every call, so its caller can clear and
 * refill it in place before handing it back through setItems. bindView paints each chip's text,
 * background and text colour from the item's resource ids.
 */
package com.solrino.room.boyfriend;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solrino.room.R;
import com.solrino.ui.taglist.TagListAdapter;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatTextView;

public class BoyfriendTagAdapter extends TagListAdapter<VirtualBoyfriendAdapter.TagItem> {

    private List<VirtualBoyfriendAdapter.TagItem> tags;

    @Override
    public int getLayoutRes(int posotion) {
        return R.layout.item_flow_tag;
    }

    public List<VirtualBoyfriendAdapter.TagItem> getTags() {
        // The list is created on first use and then kept, so every caller gets the same instance.
        if(tags == null){
            tags = new ArrayList<>();
        }
        return tags;
    }

    @Override
    public void bindView(int i, int i1, View itemView, VirtualBoyfriendAdapter.TagItem item) {
        TextView tagTextView = itemView.findViewById(R.id.tv_item_tag);
        // Skin switching is turned off for this view so that later skin changes do not overwrite
        // the colours set below.
        if(tagTextView instanceof SkinCompatTextView){
            ((SkinCompatTextView) tagTextView).setApplySkinEnable(false);
        }
        tagTextView.setText(item.text);
        Drawable background = tagTextView.getBackground();
        // Only a GradientDrawable background is tinted, with both fill and stroke set to
        // item.colorRes; any other background keeps the look from the layout.
        if(background instanceof GradientDrawable) {
            int stroke = ContextCompat.getColor(tagTextView.getContext(), item.colorRes);
            ((GradientDrawable) background).setStroke(getItemTypeCount(), stroke);
            ((GradientDrawable) background).setColor(stroke);
        }
        // A textColorRes of 0 means the item never set one (the TagItem constructor leaves it at
        // 0), so the chip falls back to color_797B7C.
        tagTextView.setTextColor(ContextCompat.getColor(tagTextView.getContext(), item.textColorRes == 0 ? R.color.color_797B7C : item.textColorRes));
        tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);

    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
}
