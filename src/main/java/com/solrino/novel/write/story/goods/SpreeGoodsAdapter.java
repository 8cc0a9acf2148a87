/*
 * Binds each goods item of a spree to one chip from the same flow-tag layout and shows the goods
 * name in it.
 */
package com.solrino.novel.write.story.goods;

import android.view.View;
import android.widget.TextView;

import com.solrino.data.novel.DataNovelGoods;
import com.solrino.novel.R;
import com.solrino.ui.taglist.TagListAdapter;

/**
 * The goods a spree (goods set) contains, one name chip each, on the goods edit page.
 */
public class SpreeGoodsAdapter extends TagListAdapter<DataNovelGoods> {

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_flow_tag;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, not goods identity, so the same goods gets a new id if the list
        // order changes.
        return position;
    }

    @Override
    public void bindView(int position, int layoutRes, View view, DataNovelGoods goods) {
        TextView nameView = view.findViewById(R.id.tv_item_tag);
        if (nameView == null) {
            return;
        }
        // A null goods entry leaves the chip with empty text instead of failing.
        nameView.setText(goods == null ? null : goods.getGoodsName());
    }
}
