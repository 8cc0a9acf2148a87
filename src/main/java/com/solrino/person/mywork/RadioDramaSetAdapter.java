/*
 * Shows radio-drama episode sets as rows inflated from item_work_play, each held in a
 * PlayItemViewHolder. Binding happens in the bindItemClick override: it fills the title and role
 * line and picks which badge to show. The title width is capped by a limit computed once from the
 * screen width. A VIP-free set always shows the VIP icon, and only other sets can show the lock
 * icon, which hideBuyBadge can suppress.
 */
package com.solrino.person.mywork;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.person.R;
import com.solrino.sharedbox.utils.DisplayUtils;

public class RadioDramaSetAdapter extends BaseRecyclerAdapter<DataRadioDramaSet> {

    private Context context;
    /**
     * Half the screen width left after 93dp, in pixels; e.g. a 1080px screen at density 3 gives
     * (1080 - 279) / 2 = 400 by integer division.
     */
    private int itemMaxWidth;
    /**
     * Read at bind time, so a change only reaches rows that are bound again afterwards.
     */
    private boolean hideBuyBadge;

    public RadioDramaSetAdapter(Context context) {
        this.context = context;
        itemMaxWidth = (DisplayUtils.SCREEN_WIDTH - DisplayUtils.dpToPxInt(93)) / 2;
    }

    @Override
    protected void bindItemClick(final RecyclerView.ViewHolder holder, int position, final int dataPosition) {
        super.bindItemClick(holder, position, dataPosition);
        final DataRadioDramaSet dataResponse = getItem(dataPosition);
        // A null item returns before any view is touched.
        if (dataResponse == null) {
            return;
        }
        // The cast holds because createViewHolder below builds only PlayItemViewHolder instances.
        PlayItemViewHolder playItemViewHolder = (PlayItemViewHolder) holder;
        String setTitle = dataResponse.getSetTitle();
        String roleName = dataResponse.getRoleName();
        playItemViewHolder.titleView.setMaxWidth(itemMaxWidth);
        playItemViewHolder.titleView.setText(setTitle);
        // A null or empty role name gives blank text instead of the formatted role string.
        playItemViewHolder.funcView.setText(TextUtils.isEmpty(roleName) ? "" :
                context.getString(R.string.role_play_with_set, roleName));
        // VIP-free takes precedence: the lock icon stays hidden even if the set also needs buying.
        if (dataResponse.isVipFree()) {
            playItemViewHolder.vipIcon.setVisibility(View.VISIBLE);
            playItemViewHolder.lockIcon.setVisibility(View.GONE);
        } else {
            playItemViewHolder.vipIcon.setVisibility(View.GONE);
            // The lock shows only when the set needs buying and the badge has not been hidden
            // through setHideBuyBadge.
            playItemViewHolder.lockIcon.setVisibility(dataResponse.isSetNeedBuy() && !hideBuyBadge ?
                    View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(final LayoutInflater inflater,
                                                             @NonNull final ViewGroup parentView,
                                                             final int position) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_work_play, parentView, false);
        return new PlayItemViewHolder(context, view);
    }

    public void setHideBuyBadge(boolean hideBuyBadge) {
        this.hideBuyBadge = hideBuyBadge;
    }
}
