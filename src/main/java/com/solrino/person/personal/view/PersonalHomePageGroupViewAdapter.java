/*
 * Shows the groups on a user's homepage as cover cards with a single view type. Each bind loads
 * the cover, hides the message count, shows a leader badge only for groups the user leads, sets or
 * clears the name, and tints the secondary background with the group's translucent theme color.
 * Static accessors on the holder give the adapter access to its private views.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.group.DataGroupInfo;
import com.solrino.person.R;
import com.solrino.sharedbox.group.GroupColorHelper;

public class PersonalHomePageGroupViewAdapter extends BaseRecyclerViewAdapter<DataGroupInfo> {
    private Context context;
    /**
     * This is the only layout, so onCreateViewHolder ignores viewType.
     */
    private static final int groupLayoutId = R.layout.person_homepage_layout_group_my_groups_item;
    /**
     * Read once at construction, so every cover bound later uses the same static-image setting.
     */
    private boolean isLowEndDevice;

    public PersonalHomePageGroupViewAdapter(Context context) {
        this.context = context;
        this.isLowEndDevice = DeviceUtils.isMemoryLow();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        DataGroupInfo item = getItem(position);

        if (null != item) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;

            ImageLoader.getInstance().load(GroupViewHolder.getCoverImage(groupViewHolder), item.getCoverPicUrl(), ImageOptions.create()
                    .placeholder(R.drawable.bg_placeholder_72_98)
                    .size(72, 98)
                    .setForceStaticImage(isLowEndDevice));
            // The message count is always hidden in this list.
            GroupViewHolder.getMessageCountText(groupViewHolder).setVisibility(View.GONE);
            // Leaders see the container with the white leader icon and no text label. Non-leaders
            // have the whole container hidden, so the icon and text inside do not matter for them.
            if (item.isLeader()) {
                GroupViewHolder.getNovelSymbolContainer(groupViewHolder).setVisibility(View.VISIBLE);
                GroupViewHolder.getCardTypeImage(groupViewHolder).setImageResource(R.drawable.icon_group_leader_white);
                GroupViewHolder.getCardTypeText(groupViewHolder).setVisibility(View.GONE);
            } else {
                GroupViewHolder.getNovelSymbolContainer(groupViewHolder).setVisibility(View.GONE);
            }

            // A null or empty name sets the text to null, which clears any name left from a
            // recycled row.
            if (!TextUtils.isEmpty(item.getName())) {
                GroupViewHolder.getNameText(groupViewHolder).setText(item.getName());
            } else {
                GroupViewHolder.getNameText(groupViewHolder).setText(null);
            }

            // The view is checked for null because the layout might not contain it. Where it
            // exists, it takes the group's translucent theme color.
            if (GroupViewHolder.getSecondColorView(groupViewHolder) != null) {
                GroupViewHolder.getSecondColorView(groupViewHolder).setBackgroundColor(GroupColorHelper.getInfoThemeColorTranslucent(item));
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the layout root's own layout params are not applied to the
        // card.
        View itemView = LayoutInflater.from(context).inflate(groupLayoutId, null);

        RecyclerView.ViewHolder holder = new GroupViewHolder(itemView);

        return holder;
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private TextView messageCountText;
        private ImageView cardTypeImage;
        private TextView cardTypeText;
        private LinearLayout novelSymbolContainer;
        private TextView nameText;
        private View secondColorView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            // Clips the cover frame to its outline once per inflated card, so the cover follows
            // the frame's background shape.
            itemView.findViewById(R.id.fl_group_cover).setClipToOutline(true);
            coverImage = itemView.findViewById(R.id.iv_group_cover);
            messageCountText = itemView.findViewById(R.id.tv_message_count);
            cardTypeImage = itemView.findViewById(R.id.iv_card_type_symbol);
            cardTypeText = itemView.findViewById(R.id.tv_card_type_symbol);
            nameText = itemView.findViewById(R.id.tv_group_name);
            novelSymbolContainer = itemView.findViewById(R.id.fl_avg_novel_symbol_container);
            secondColorView = itemView.findViewById(R.id.second_color_bg);
        }

        /**
         * These static accessors let the outer adapter read the holder's private views.
         */
        static ImageView getCoverImage(GroupViewHolder holder) {
            return holder.coverImage;
        }


        static TextView getMessageCountText(GroupViewHolder holder) {
            return holder.messageCountText;
        }

        static ImageView getCardTypeImage(GroupViewHolder holder) {
            return holder.cardTypeImage;
        }

        static TextView getCardTypeText(GroupViewHolder holder) {
            return holder.cardTypeText;
        }

        static LinearLayout getNovelSymbolContainer(GroupViewHolder holder) {
            return holder.novelSymbolContainer;
        }

        static TextView getNameText(GroupViewHolder holder) {
            return holder.nameText;
        }

        static View getSecondColorView(GroupViewHolder holder) {
            return holder.secondColorView;
        }
    }
}
