package viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.collect.dynamic.adapter.AutoPlayAdapter;
import com.solrino.sharedbox.dynamic.DynamicStatReporter;
import com.solrino.unitydata.TimelineItemResp;

import timeline2.TimelineItemActionListener;
import timeline2.TimelineItemMenuListener;

/**
 * Holder of a DynamicCardView row in AutoPlayAdapter. It is the card's menu listener and hands each
 * tap to the feed's TimelineItemActionListener with the row's current adapter position (which
 * counts XRecyclerView headers, as AutoPlayAdapter.getVideoController expects) and the adapter's
 * item at that position. The card calls its menu slots as follows: a tap on the card or its title
 * is onPraise (opens the item), the share icon is onMore (share), the more icon is onComment (the
 * delete/report menu, the listener's onItemPlay), and the comment icon or the hot comment is
 * onReward (the comment entry, the listener's onItemDelete). The card has no gift entry.
 * It also owns the card's click reporter (getBuriedPointDelegate).
 */
public class DynamicCardViewHolder extends RecyclerView.ViewHolder implements TimelineItemMenuListener {

    private final AutoPlayAdapter adapter;
    private final TimelineItemActionListener listener;
    private final DynamicStatReporter buriedPointDelegate;
    private TimelineItemResp data;

    public DynamicCardViewHolder(View itemView, AutoPlayAdapter adapter, TimelineItemActionListener listener) {
        super(itemView);
        this.adapter = adapter;
        this.listener = listener;
        this.buriedPointDelegate = new DynamicStatReporter(itemView.getContext());
    }

    /**
     * The item bound to this row; the reporter reports for it.
     */
    public void setData(TimelineItemResp data) {
        this.data = data;
        buriedPointDelegate.setTimelineItem(data);
    }

    public DynamicStatReporter getBuriedPointDelegate() {
        return buriedPointDelegate;
    }

    /**
     * The adapter's item at the row's position when tapped, or the bound item when the row has
     * no position (being removed) or the adapter has none there.
     */
    private TimelineItemResp currentItem() {
        int position = getAdapterPosition();
        TimelineItemResp item = null;
        if (adapter != null && position != RecyclerView.NO_POSITION) {
            item = adapter.getItemAtPosition(position);
        }
        return item != null ? item : data;
    }

    @Override
    public void onPraise(View view, TimelineItemResp data) {
        if (listener != null) {
            listener.onItemClick(view, getAdapterPosition(), currentItem());
        }
    }

    @Override
    public void onComment(View view, TimelineItemResp data) {
        if (listener != null) {
            listener.onItemPlay(view, getAdapterPosition(), currentItem());
        }
    }

    @Override
    public void onGift(View view, TimelineItemResp data) {
    }

    @Override
    public void onReward(View view, TimelineItemResp data) {
        if (listener != null) {
            listener.onItemDelete(view, getAdapterPosition(), currentItem());
        }
    }

    @Override
    public void onMore(View view, TimelineItemResp data) {
        if (listener != null) {
            listener.onItemShare(view, getAdapterPosition(), currentItem());
        }
    }
}
