/*
 * Shows goods cards in a list whose paging, footer and mini-player padding come from
 * BaseListRecyclerAdapter, switched on here by the two overrides. createItemViewHolder inflates
 * each card and registers a click on item_card through BaseViewHolder. All of a card's content is
 * filled in bindItemClickListeners: the cover image, the title and a price whose icon and format
 * depend on the goods type.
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

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.StringResUtil;
import com.solrino.data.radio.DataRadioDramaSurround;
import com.solrino.radio.R;
import com.solrino.sharedbox.utils.DensityUtils;

public class RadioSurroundAdapter extends BaseListRecyclerAdapter<DataRadioDramaSurround> {

    @Override
    protected boolean isFooterEnabled() {
        return true;
    }

    @Override
    protected boolean isMiniPlayerPaddingEnabled() {
        return true;
    }

    /**
     * The item is fetched by position rather than dataPosition; a null item leaves the recycled
     * card's old content in place.
     */
    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        DataRadioDramaSurround dataRadioDramaSurround = getItem(position);
        if (dataRadioDramaSurround == null) {
            return;
        }

        if (holder instanceof BaseViewHolder) {
            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            // The cover is requested at 171 by 171 with a flat colour placeholder.
            ImageLoader.getInstance().displayImage((ImageView) viewHolder.getView2(R.id.cover_iv)
                    , dataRadioDramaSurround.getHeadPic(), ImageOptions.getInstance()
                            .placeholder(R.color.color_f4f4f4).size(171, 171));

            // Brand and name are joined with no separator, so brand "X" and name "Cup" show as
            // "XCup".
            if (TextUtils.isEmpty(dataRadioDramaSurround.getBrandName())) {
                viewHolder.setText(R.id.title_tv, dataRadioDramaSurround.getName());
            } else {
                viewHolder.setText(R.id.title_tv, dataRadioDramaSurround.getBrandName() + dataRadioDramaSurround.getName());
            }

            final TextView priceView = (TextView) viewHolder.getView2(R.id.price_tv);
            // Type 3 shows a red bean icon and the price with the pattern "%.0f", which has no
            // decimals. Every other type has no icon and uses "¥ %.2f", a yuan sign and two
            // decimals.
            if (dataRadioDramaSurround.getType() == 3) {
                Drawable drawable = ContextCompat.getDrawable(priceView.getContext(), R.drawable.gift_gashapon_red_bean);
                if (drawable != null) {
                    int offset = DensityUtils.dp2px(1);
                    // setCompoundDrawables draws only within explicit bounds, so the intrinsic
                    // size is set here, moved down by 1dp to sit lower beside the text.
                    drawable.setBounds(0, offset, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() + offset);
                }
                priceView.setCompoundDrawablePadding(DensityUtils.dp2px(3));
                priceView.setCompoundDrawables(drawable, null, null, null);
                viewHolder.setText(R.id.price_tv, StringResUtil.format("%.0f", dataRadioDramaSurround.getPrice()));
            } else {
                // The icon is cleared explicitly because a recycled holder may come from a type 3
                // card and would otherwise keep the bean.
                priceView.setCompoundDrawables(null, null, null, null);
                viewHolder.setText(R.id.price_tv, StringResUtil.format("¥ %.2f", dataRadioDramaSurround.getPrice()));
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // The card is inflated without attaching it, since RecyclerView adds item views itself;
        // the holder keeps a reference to this adapter for its click handling.
        View surroundCard = inflater.inflate(R.layout.radio_item_surround_goods, parent, false);
        BaseViewHolder viewHolder = new BaseViewHolder(surroundCard, this);
        viewHolder.setOnClickListener(R.id.item_card);
        return viewHolder;
    }
}
