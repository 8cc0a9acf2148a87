/*
 * Binds a ranked list of hot search words. Each row shows the word, its 1-based rank, a
 * highlighted style for the first three ranks and an optional icon sized from the item's width and
 * height. The base adapter asks getItemType2 for a layout id, hands that id to createViewHolder as
 * the view type, and then calls bindItemClick to fill the row. iconSize is computed once in the
 * constructor and reused by every bind.
 */
package com.solrino.collect.search.middle;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.data.common.HotWordDataBean;

import skin.support.SkinCompat;

public class HotWordAdapter extends BaseRecyclerAdapter<HotWordDataBean> {
    private Context context;
    /**
     * Icon height in pixels, 15dp converted once with the constructor's context. It is also the
     * icon width when the item reports no height.
     */
    private int iconSize;

    public HotWordAdapter(Context context) {
        this.context = context;
        iconSize = DensityUtils.dip2px(context, 15);
    }

    @Override
    protected int getItemType2(int position) {
        // Every row uses this one layout, and createViewHolder inflates the id it receives as
        // viewType directly.
        return R.layout.item_search_keyword_layout;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(viewType, parent, false);
        return new BaseViewHolder(view, this);
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        super.bindItemClick(holder, position, dataPosition);
        if (!(holder instanceof BaseViewHolder)) {
            return;
        }

        // A null item leaves the recycled row untouched apart from what the super call did.
        HotWordDataBean dataHot = getItem(position);
        if (null == dataHot) {
            return;
        }
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        baseViewHolder.setText(R.id.search_tv_keyword_content, dataHot.getHotWord());
        TextView tvNumber = (TextView) baseViewHolder.getView2(R.id.search_tv_keyword_index);
        tvNumber.setText(String.valueOf(position + 1));
        // Positions 0 to 2 (ranks 1 to 3) get the hot-search color and fake bold, and later ranks
        // are grey and regular. Both branches set color and bold because a recycled row keeps the
        // previous row's styling otherwise.
        if (position > 2) {
            SkinCompat.setTextColor(tvNumber, R.color.black_989A9B);
            tvNumber.getPaint().setFakeBoldText(false);
        } else {
            SkinCompat.setTextColor(tvNumber, R.color.color_hot_search_number_text);
            tvNumber.getPaint().setFakeBoldText(true);
        }
        ImageView ivContentIcon = (ImageView) baseViewHolder.getView2(R.id.search_tv_keyword_icon);
        // The icon shows only when the item asks for it and has a non-empty URL. Setting
        // visibility in both branches resets recycled rows.
        if (!dataHot.showIcon() || TextUtils.isEmpty(dataHot.getIconUrl())) {
            ivContentIcon.setVisibility(View.GONE);
        } else {
            ivContentIcon.setVisibility(View.VISIBLE);
            int iconHeight = iconSize;
            int iconWidth = iconSize;
            // A zero height would divide by zero, so the square default is kept. Example: iconSize
            // 45 px with item width 60 and height 20 gives iconWidth = 60 * 45 / 20 = 135. Integer
            // math truncates any fraction.
            if (dataHot.getHeight() != 0) {
                // keep the icon's aspect ratio at the fixed height
                iconWidth = dataHot.getWidth() * iconHeight / dataHot.getHeight();
            }
            UxinImageLoader.getInstance()
                    .displayWithOptions(ivContentIcon, dataHot.getIconUrl(), ImageLoadOptions.create()
                    .setResizeSizePx(iconWidth, iconHeight)
                    .enableOriginalSize());

        }
    }
}
