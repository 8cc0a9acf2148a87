/*
 * Lists the gifts a tarot task asks the user to hand in, showing each gift's name, icon, badge
 * icon and required count. The count shown is the gift's num times the multiplier given to
 * setMultiplier, and a marker drawable appears beside it when that product exceeds the gift's
 * stock. setMultiplier only changes rows bound afterwards, so visible rows need a rebind to show
 * the new counts.
 */
package com.solrino.gift.tarot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.gift.bean.data.DataTarotGift;
import com.solrino.giftmodule.R;
import com.solrino.sharedbox.utils.DisplayUtils;

public class TarotSubmitGiftAdapter extends BaseRecyclerAdapter<DataTarotGift> {
    private final ImageLoadOptions imageOptions;
    /**
     * The default of 1 makes the shown count equal the raw num until a multiplier is set.
     */
    private long multiplier = 1L;

    public TarotSubmitGiftAdapter() {
        super();
        // Badge images are loaded with these options, which include a 15dp resize height.
        imageOptions = ImageLoadOptions.create()
                .enableOriginalSize()
                .setResizeHeightDp(15);
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position,
                                 int realPositions) {
        super.bindItemClick(holder, position, realPositions);
        DataTarotGift data = getItem(position);
        // Null items, or holders that are not BaseViewHolder, are hidden rather than bound.
        if (data == null || !(holder instanceof BaseViewHolder)) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        BaseViewHolder vh = (BaseViewHolder) holder;
        ImageView giftIconView = (ImageView) vh.getView2(R.id.iv_gift);
        ImageView ssrIconView = (ImageView) vh.getView2(R.id.iv_ssr);
        TextView nameView = (TextView) vh.getView2(R.id.tv_name);
        TextView numberView = (TextView) vh.getView2(R.id.tv_number);
        ConstraintLayout rootView = (ConstraintLayout) vh.getView2(R.id.cl_root);
        // The last row drops the 12dp right padding. The check is against the adapter's items
        // list, so position must index that list.
        if (position == items.size() - 1) {
            rootView.setPadding(0, 0, 0, 0);
        } else {
            rootView.setPadding(0, 0, DisplayUtils.dpToPxInt(12), 0);

        }
        nameView.setText(data.getName());
        // Example: num 3 with multiplier 5 shows 15, and with a stock of 10 the marker is shown.
        long costNum = data.getNum() * multiplier;
        numberView.setText(
                numberView.getContext().getResources()
                        .getString(R.string.gift_tarot_cost_number, NumberFormatUtil.formatCount(costNum))
        );
        if (costNum > data.getStock()) {
            numberView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gift_refining_confirm_dialog_unchecked, 0);

        } else {
            // Clearing the drawables is needed because a recycled row may still carry the marker
            // from an earlier bind.
            numberView.setCompoundDrawables(null, null, null, null);
        }
        DisplayUtils.dpToPxInt(46);
        // The gift icon is loaded at 46 by 46 with a placeholder drawable resource.
        UxinImageLoader.getInstance().displayWithSize(giftIconView, data.getPic(), R.drawable.rank_li_icon_regift_n, 46, 46);
        UxinImageLoader.getInstance().displayWithOptions(ssrIconView, data.getLeftIcon(), imageOptions);

    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        BaseViewHolder vh = new BaseViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.gift_item_submit_mission_gift, parent, false), this);
        return vh;
    }

    public void setMultiplier(long multiplier) {
        this.multiplier = multiplier;
    }
}
