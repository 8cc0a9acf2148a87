/*
 * Binds the upgrade-condition rows of the star-level dialog, where each DataConditionInfos item
 * fills one row with an optional title, a key text, and either a value text or a block icon. The
 * item's type decides which: type 0 shows the value and hides the icon, and any other type clears
 * the value and shows the icon. The nested holder looks up its four views once in its constructor.
 * Static accessors then read those private fields for the binding code.
 */
package com.solrino.group.groupdetail.starlevel;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.group.R;
import com.solrino.group.network.data.DataConditionInfos;

public class LevelConditionAdapter extends BaseRecyclerAdapter<DataConditionInfos> {
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only holders of this adapter's own type are filled in; other holders get just the base
        // class call above.
        if (holder instanceof LevelConditionViewHolder) {
            LevelConditionViewHolder levelConditionViewHolder = (LevelConditionViewHolder) holder;
            DataConditionInfos item = getItem(position);
            // A null item leaves the row as it was last bound, because none of its views are
            // reset.
            if (item != null) {
                //设置title
                if (!TextUtils.isEmpty(item.getTitle())) {
                    LevelConditionViewHolder.getTitleView(levelConditionViewHolder).setVisibility(View.VISIBLE);
                    LevelConditionViewHolder.getTitleView(levelConditionViewHolder).setText(item.getTitle());
                } else {
                    LevelConditionViewHolder.getTitleView(levelConditionViewHolder).setVisibility(View.GONE);
                }
                //type为0时显示数值，否则显示icon
                if (item.getType() == 0) {
                    //key
                    if (!TextUtils.isEmpty(item.getKey())) {
                        LevelConditionViewHolder.getKeyView(levelConditionViewHolder).setText(item.getKey());
                    } else {
                        // The key is cleared explicitly instead of skipped, so a reused row does
                        // not show the previous item's key.
                        LevelConditionViewHolder.getKeyView(levelConditionViewHolder).setText("");
                    }
                    //value
                    if (!TextUtils.isEmpty(item.getValue())) {
                        LevelConditionViewHolder.getStatusView(levelConditionViewHolder).setText(item.getValue());
                    } else {
                        LevelConditionViewHolder.getStatusView(levelConditionViewHolder).setText("");
                    }
                    //显示状态，隐藏icon
                    LevelConditionViewHolder.getBlockIcon(levelConditionViewHolder).setVisibility(View.GONE);
                } else {
                    //key
                    if (!TextUtils.isEmpty(item.getKey())) {
                        LevelConditionViewHolder.getKeyView(levelConditionViewHolder).setText(item.getKey());
                    } else {
                        LevelConditionViewHolder.getKeyView(levelConditionViewHolder).setText("");
                    }
                    // The status text is emptied because icon rows carry no value; without this, a
                    // recycled value row would keep its old value beside the icon.
                    LevelConditionViewHolder.getStatusView(levelConditionViewHolder).setText("");
                    //显示icon
                    LevelConditionViewHolder.getBlockIcon(levelConditionViewHolder).setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_layout_group_level_condition_item, parent, false);
        // Inflated with attachToRoot false because RecyclerView adds the item view to the list
        // itself.
        return new LevelConditionViewHolder(inflate);
    }

    static class LevelConditionViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView keyView;
        private TextView statusView;
        private ImageView blockIcon;

        public LevelConditionViewHolder(@NonNull View itemView) {
            super(itemView);
            //初始化ui
            titleView = itemView.findViewById(R.id.tv_star_condition_title);
            keyView = itemView.findViewById(R.id.tv_level_condition_key);
            statusView = itemView.findViewById(R.id.tv_level_condition_status);
            blockIcon = itemView.findViewById(R.id.iv_level_condition_block);
        }

        /**
         * These static accessors take the holder as an argument and return the fields that the
         * constructor set from the row layout.
         */
        static TextView getTitleView(LevelConditionViewHolder levelConditionViewHolder) {
            return levelConditionViewHolder.titleView;
        }

        static ImageView getBlockIcon(LevelConditionViewHolder levelConditionViewHolder) {
            return levelConditionViewHolder.blockIcon;
        }

        static TextView getKeyView(LevelConditionViewHolder levelConditionViewHolder) {
            return levelConditionViewHolder.keyView;
        }

        static TextView getStatusView(LevelConditionViewHolder levelConditionViewHolder) {
            return levelConditionViewHolder.statusView;
        }
    }
}
