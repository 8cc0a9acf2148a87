/*
 * Shows settings as a RecyclerView list in which each row is one group: onCreateViewHolder
 * inflates a row holding a LinearLayout, and onBindViewHolder hands that group's items to
 * renderSettingItems, which rebuilds the container's children by hand. Each item becomes either a
 * full row, with optional right-hand text and arrow, or a simpler middle row, chosen by its
 * uiType. Clicks on any item go to the single OnSettingClickListener set through setClickListener,
 * and that field is read when the click happens.
 */
package com.solrino.person.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.data.person.DataSettingInfo;
import com.solrino.data.person.DataSettingListInfo;
import com.solrino.person.R;

import java.util.List;

import skin.support.SkinCompat;
import ui.click.DebouncedClickListener;

public class SettingAdapter extends BaseRecyclerAdapter<DataSettingListInfo> {

    /**
     * Set from the constructor, then replaced with the parent's context each time
     * onCreateViewHolder runs.
     */
    private Context context;
    /**
     * Built from the constructor context; renderSettingItems inflates every item view with it,
     * whatever context field holds later.
     */
    private LayoutInflater inflater;
    /**
     * May be null, in which case clicks are ignored. The click callbacks read this field at click
     * time, so a listener set after binding still receives clicks on rows already shown.
     */
    private OnSettingClickListener clickListener;

    public SettingAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void renderSettingItems(LinearLayout container, List<DataSettingInfo> items) {
        // A null or empty list returns after removeAllViews, so the container is left empty.
        if (container == null) {
            return;
        }
        // Children are cleared before rendering so a recycled row never keeps the views of the
        // group it showed before.
        container.removeAllViews();
        if (items == null || items.size() == 0) {
            return;
        }
        int size = items.size();
        for (int i = 0; i < size; i++) {
            DataSettingInfo info = items.get(i);
            int uiType = info.getUiType();
            View itemView;
            // Only uiType 0 gets the normal layout; every other value, such as 1 or -1, falls to
            // the middle layout.
            if (uiType == 0) {
                // With a null parent the layout root's layout_ attributes are not applied, so the
                // container's default LayoutParams decide the item's size when addView runs.
                itemView = inflater.inflate(R.layout.person_layout_setting_item_view, null);
                NormalItemViewHolder viewHolder = new NormalItemViewHolder(itemView);
                viewHolder.titleView.setText(info.getTitle());
                SkinCompat.setTextColor(viewHolder.titleView, info.getTitleColor());
                // The divider line is hidden only on the first item of a group; with three items,
                // lines show above the second and third.
                if (0 == i) {
                    viewHolder.lineView.setVisibility(View.GONE);
                } else {
                    viewHolder.lineView.setVisibility(View.VISIBLE);
                }
                viewHolder.rightArrowView.setVisibility(info.isRightArrowVisibility() ? View.VISIBLE : View.GONE);
                viewHolder.rightTextView.setText(info.getRightText());
                // TextUtils.isEmpty treats null and "" alike, so either hides the right text; the
                // arrow's visibility is set independently of it.
                viewHolder.rightTextView.setVisibility(TextUtils.isEmpty(info.getRightText()) ? View.GONE : View.VISIBLE);
                bindNormalItemClick(viewHolder, info);
            } else {
                itemView = inflater.inflate(R.layout.person_layout_setting_middle_item_view, null);
                MiddleItemViewHolder viewHolder = new MiddleItemViewHolder(itemView);
                viewHolder.titleView.setText(info.getTitle());
                SkinCompat.setTextColor(viewHolder.titleView, info.getTitleColor());
                if (0 == i) {
                    viewHolder.lineView.setVisibility(View.GONE);
                } else {
                    viewHolder.lineView.setVisibility(View.VISIBLE);
                }
                bindMiddleItemClick(viewHolder, info);
            }
            container.addView(itemView);
        }
    }

    public void setClickListener(SettingAdapter.OnSettingClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, as RecyclerView
        // requires, so its layout params come from the parent without adding it there.
        this.context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_setting_layout, parent, false);
        return new ContainerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DataSettingListInfo item = getItem(position);
        // Positions whose item is null are left as they are.
        if (item == null) {
            return;
        }
        // Only ContainerViewHolder rows are filled, and onCreateViewHolder creates no other holder
        // type.
        if (holder instanceof SettingAdapter.ContainerViewHolder) {
            ContainerViewHolder containerViewHolder = (ContainerViewHolder) holder;
            // A null item list clears the recycled container.
            renderSettingItems(containerViewHolder.container, item.getItemResp());
        }
    }


    /**
     * Holds one normal item's views, looked up once right after inflation from
     * person_layout_setting_item_view.
     */
    private class NormalItemViewHolder {
        private View itemView;
        private View lineView;
        private TextView titleView;
        private TextView rightTextView;
        private View rightArrowView;

        public NormalItemViewHolder(View itemView) {
            this.itemView = itemView;
            lineView = itemView.findViewById(R.id.v_line);
            titleView = itemView.findViewById(R.id.tv_title);
            rightTextView = itemView.findViewById(R.id.tv_right);
            rightArrowView = itemView.findViewById(R.id.iv_right);
        }
    }

    /**
     * Like NormalItemViewHolder but without right text and arrow, for the middle layout.
     */
    private class MiddleItemViewHolder {
        private View itemView;
        private View lineView;
        private TextView titleView;

        public MiddleItemViewHolder(View itemView) {
            this.itemView = itemView;
            lineView = itemView.findViewById(R.id.v_line);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * info is captured per item, so each view reports its own DataSettingInfo; the listener field
     * is read only when onDebouncedClick runs.
     */
    private void bindNormalItemClick(SettingAdapter.NormalItemViewHolder viewHolder, final DataSettingInfo info) {
        viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (null != clickListener) {
                    clickListener.onSettingClick(info);
                }
            }
        });
    }

    /**
     * Same click path as bindNormalItemClick, for middle items.
     */
    private void bindMiddleItemClick(MiddleItemViewHolder viewHolder, final DataSettingInfo info) {
        viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (null != clickListener) {
                    clickListener.onSettingClick(info);
                }
            }
        });
    }

    /**
     * RecyclerView holder that only keeps the container_setting LinearLayout that
     * renderSettingItems fills.
     */
    private class ContainerViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        public ContainerViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container_setting);
        }
    }

    /**
     * Receives the DataSettingInfo of whichever item, normal or middle, was clicked.
     */
    public interface OnSettingClickListener {
        void onSettingClick(DataSettingInfo info);
    }

}
