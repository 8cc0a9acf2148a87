/*
 * Shows a drama's related goods as cards. createViewHolder inflates one card layout and registers
 * item_card with the base adapter's click handling. bindItemClick fills each card's cover, title
 * and price from a DataRadioDramaSurround. Goods of type 3 show a whole-number price after the
 * gift_gashapon_red_bean drawable, and all others show "¥" with two decimals.
 */
package com.solrino.radio.detail.list;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.StringResUtil;
import com.solrino.data.radio.DataRadioDramaSurround;
import com.solrino.radio.R;
import com.solrino.sharedbox.utils.DisplayUtils;

public class SurroundGoodsAdapter extends BaseRecyclerAdapter<DataRadioDramaSurround> {

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean shouldShowMiniPlayer() {
        return true;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        // A null item returns before anything is bound, so the card keeps what it showed before.
        DataRadioDramaSurround goodsData = getItem(position);
        if (goodsData == null) {
            return;
        }
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            View imageView = viewHolder.getView2(R.id.cover_iv);
            // The cover is requested at 171dp square, with the f4f4f4 colour as both placeholder
            // and error image.
            UxinImageLoader.getInstance().displayWithOptions((ImageView) imageView, goodsData.getHeadPic(), ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.color.color_f4f4f4).setResizeSizeDp(171, 171));
            // The brand name is prepended directly to the goods name, with no separator.
            if (TextUtils.isEmpty(goodsData.getBrandName())) {
                viewHolder.setText(R.id.title_tv, goodsData.getName());
            } else {
                viewHolder.setText(R.id.title_tv, goodsData.getBrandName() + goodsData.getName());
            }
            TextView textView = (TextView) viewHolder.getView2(R.id.price_tv);
            // setCompoundDrawables draws with the drawable's own bounds. These bounds keep the
            // intrinsic size but move it down 1dp: top 1dp, bottom height + 1dp. A price of 12.0
            // shows "12" here and "¥ 12.00" in the other branch.
            if (goodsData.getType() == 3) {
                Drawable drawable = ContextCompat.getDrawable(textView.getContext(), R.drawable.gift_gashapon_red_bean);
                if (drawable != null) {
                    int halfVerticalPadding = DisplayUtils.dpToPxInt(1);
                    drawable.setBounds(0, halfVerticalPadding, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() + halfVerticalPadding);
                }

                textView.setCompoundDrawablePadding(DisplayUtils.dpToPxInt(3));
                textView.setCompoundDrawables(drawable, null, null, null);
                viewHolder.setText(R.id.price_tv, StringResUtil.format("%.0f", goodsData.getPrice()));
            } else {
                // The drawable is cleared because a recycled card may still carry the icon from a
                // type-3 item.
                textView.setCompoundDrawables(null, null, null, null);
                viewHolder.setText(R.id.price_tv, StringResUtil.format("¥ %.2f", goodsData.getPrice()));
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater,
                                                       @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.radio_item_surround_goods, parent, false);
        BaseViewHolder viewHolder = new BaseViewHolder(view, this);
        viewHolder.addOnClickListener(R.id.item_card);
        return viewHolder;
    }
}
