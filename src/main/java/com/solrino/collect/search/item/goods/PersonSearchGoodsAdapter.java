/*
 * Feeds goods search results into a RecyclerView as PersonSearchGoodsItemView cells, with
 * load-more enabled and a "no more" footer. createViewHolder builds each cell, and bindItemClick
 * passes the goods payload of the item, the stored search word and the stored module type into the
 * cell's six-argument setData. setSearchWord and setModuleType only write fields that are read at
 * bind time, so they must be called before binding (or followed by a rebind) for cells to show the
 * new values.
 */
package com.solrino.collect.search.item.goods;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.collect.R;
import com.solrino.collect.search.data.DataSearchResp;

public class PersonSearchGoodsAdapter extends BaseRecyclerAdapter<DataSearchResp> {

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.item_nomore_footer_2;
    }

    @Override
    protected int getFooterDescResId() {
        return R.string.footer_no_more;
    }

    @Override
    protected boolean shouldShowMiniPlayer() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    private String searchWord;

    private String moduleType;


    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int realPos) {
        super.bindItemClick(holder, position, realPos);
        DataSearchResp data = getItem(position);
        // A position with no item leaves the recycled cell as it was, because setData is not
        // called.
        if (null == data) {
            return;
        }

        View view = holder.itemView;
        if (view instanceof PersonSearchGoodsItemView) {
            // alignRight if pos is even.
            boolean alignRight = (realPos & 1) == 0;
            PersonSearchGoodsItemView goodsItemView = ((PersonSearchGoodsItemView) view);
            // For example, realPos 0 passes alignRight true, so the wide edge padding goes on the
            // start side; realPos 1 puts it on the end side. The adapter's moduleType fills the
            // view's searchType argument, and the view's moduleType argument is passed as null.
            goodsItemView.setData(data.getGoodsResp(), searchWord, alignRight, moduleType, null, String.valueOf(data.getBizType()));
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(
            LayoutInflater inflater, @NonNull ViewGroup parent, int it) {
        PersonSearchGoodsItemView goodsItemView = new PersonSearchGoodsItemView(inflater.getContext());
        // Every cell built here shows the seckill tag for seckill goods; setData reads this flag,
        // so it has to be set before the first bind.
        goodsItemView.setShowSeckillTag(true);
        return new BaseViewHolder(goodsItemView);
    }

    /**
     * 设置搜索内容
     */

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }


    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }
}
