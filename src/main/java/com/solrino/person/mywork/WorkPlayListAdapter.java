/*
 * Shows a list of radio drama sets, one `item_work_play` row per set, held by
 * `PlayWorkListViewHolder`. Binding sets the title width and text, an optional role line, and the
 * VIP and lock icons. `setUnlockedAll` only changes the lock rule for later bindings.
 */
package com.solrino.person.mywork;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.person.R;
import com.solrino.sharedbox.utils.DensityUtils;

public class WorkPlayListAdapter extends BaseListRecyclerAdapter<DataRadioDramaSet> {
    private Context context;
    /**
     * When true, non-VIP sets never show the lock, whether or not `isSetNeedBuy` is true.
     */
    private boolean unlockedAll;
    private int itemWidth;

    public WorkPlayListAdapter(Context context) {
        this.context = context;
        // Computed once, here: half of the screen width minus 93dp. For example, a 1080px screen
        // at density 3 gives (1080 - 279) / 2 = 400 after integer division.
        itemWidth = (DensityUtils.screenWidth - DensityUtils.dpToPx(93)) / 2;
    }

    public void setUnlockedAll(boolean unlockedAll) {
        this.unlockedAll = unlockedAll;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int adapterPosition, int rawPosition) {
        super.bindItemClickListeners(holder, adapterPosition, rawPosition);
        DataRadioDramaSet radioDramaSet = getItem(rawPosition);
        if (radioDramaSet == null) return;
        // The cast holds because `createItemViewHolder` builds only `PlayWorkListViewHolder`.
        PlayWorkListViewHolder viewHolder = (PlayWorkListViewHolder) holder;
        String playTitle = radioDramaSet.getSetTitle();
        String dramaRole = radioDramaSet.getRoleName();
        viewHolder.titleView.setMaxWidth(itemWidth);
        viewHolder.titleView.setText(playTitle);
        // An empty or null role name leaves the line blank instead of formatting it into the role
        // string.
        viewHolder.funcView.setText(TextUtils.isEmpty(dramaRole) ? "" : context.getString(R.string.role_play_with_set, dramaRole));
        // Both icons are set in every branch, so recycled rows never keep stale badges. For
        // example, a set that needs buying shows the lock only while `unlockedAll` is false.
        if (radioDramaSet.isVipFree()) {
            viewHolder.vipView.setVisibility(View.VISIBLE);
            viewHolder.lockView.setVisibility(View.GONE);
        } else {
            viewHolder.vipView.setVisibility(View.GONE);
            viewHolder.lockView.setVisibility(radioDramaSet.isSetNeedBuy() && !unlockedAll ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and false takes layout params from the RecyclerView without
        // attaching the row; the constructor's context goes to the holder.
        View itemView = inflater.inflate(R.layout.item_work_play, parent, false);
        return new PlayWorkListViewHolder(context, itemView);
    }
}
