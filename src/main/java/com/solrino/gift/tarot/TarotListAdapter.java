/*
 * Renders a mixed tarot list whose row kind is chosen by each item's view type: 1001 builds a
 * reward container, 1002 a task title, 1003 a task container, and anything else a bare View.
 * createViewHolder builds the row view and hands it the listener currently stored by the setters,
 * so the setters must run before rows are created. bindItemClick then pushes the item's data into
 * the matching view. clearListeners only affects rows created after it runs, because existing
 * views keep the listener they were given.
 */
package com.solrino.gift.tarot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.gift.bean.data.DataTarotListItem;

public class TarotListAdapter extends BaseRecyclerAdapter<DataTarotListItem> {

    private TarotRewardContainerView.OnRewardActionListener rewardListener;
    private TarotTaskContainerView.TaskActionListener taskListener;
    private TarotTaskTitleView.RecordListener titleListener;

    @Override
    protected int getItemType2(int position) {
        // A null item reports type 1001, so it gets a reward container that bindItemClick then
        // hides.
        DataTarotListItem data = getItem(position);
        if (data == null) {
            return 1001;
        }
        return data.getViewType();
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int pos) {
        super.bindItemClick(holder, position, pos);
        // The item is read by pos, while the view type came from getItemType2(position), so both
        // indexes have to land on the same item for the casts below to find the expected view.
        DataTarotListItem data = getItem(pos);
        if (data == null) {
            // Null items collapse the row, so a reused holder never shows another item's content.
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // Restoring visibility is needed because a recycled holder may have been hidden by an
        // earlier null item.
        holder.itemView.setVisibility(View.VISIBLE);
        if (data.getViewType() == 1001) {
            // The instanceof guard skips binding when the holder's view does not match the item's
            // type, for example a plain View built for an unknown type.
            if (holder.itemView instanceof TarotRewardContainerView) {
                ((TarotRewardContainerView) holder.itemView).setData(data.getGiftData());
            }

        } else if (data.getViewType() == 1002) {
            if (holder.itemView instanceof TarotTaskTitleView) {
                ((TarotTaskTitleView) holder.itemView).setData(data.getGiftData());
            }

        } else if (data.getViewType() == 1003) {
            if (holder.itemView instanceof TarotTaskContainerView) {
                ((TarotTaskContainerView) holder.itemView).setData(data);
            }

        }


    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(
            LayoutInflater inflater,
            @NonNull ViewGroup parent, int viewType
    ) {
        if (parent == null || parent.getContext() == null) {
            return null;
        }
        View itemView;
        switch (viewType) {
            case 1001:
                TarotRewardContainerView reward = new TarotRewardContainerView(parent.getContext());
                // The listener is captured at creation time, so a later setRewardListener call
                // does not reach rows that already exist.
                reward.setOnEventListener(
                        rewardListener
                );
                itemView = reward;
                break;
            case 1002:
                TarotTaskTitleView title = new TarotTaskTitleView(parent.getContext());
                title.setOnEventListener(titleListener);
                itemView = title;
                break;
            case 1003:
                TarotTaskContainerView view = new TarotTaskContainerView(parent.getContext());
                view.setOnEventListener(taskListener);
                itemView = view;
                break;
            default:
                // Unknown types still get a holder, backed by an empty View that binds nothing.
                itemView = new View(parent.getContext());
                break;
        }
        return new BaseViewHolder(itemView, this);
    }

    public void clearListeners() {
        rewardListener = null;
        titleListener = null;
        taskListener = null;
    }

    public void setRewardListener(TarotRewardContainerView.OnRewardActionListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    public void setTaskListener(TarotTaskContainerView.TaskActionListener taskListener) {
        this.taskListener = taskListener;
    }

    public void setTitleListener(TarotTaskTitleView.RecordListener titleListener) {
        this.titleListener = titleListener;
    }
}
