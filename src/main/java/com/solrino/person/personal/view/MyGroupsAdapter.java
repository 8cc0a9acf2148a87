/*
 * Binds group chat entries into cards that show a cover, a leader badge, the group name and a
 * tinted background. Each bind writes most of these views, either with the item's value or with a
 * hidden or empty state, so a recycled card is overwritten rather than mixed with an earlier row.
 * Null items are skipped and the card is left as it was.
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

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.group.DataGroupInfo;
import com.solrino.person.R;
import com.solrino.sharedbox.group.GroupColorHelper;

/**
 * @description 我的群聊adapter
 */
public class MyGroupsAdapter extends BaseRecyclerAdapter<DataGroupInfo> {
    private Context context;
    private static final int itemLayoutRes = R.layout.person_homepage_layout_group_my_groups_item;
    private boolean isLowEndDevice;

    public MyGroupsAdapter(Context context) {
        this.context = context;
        // Read once per adapter; low-memory devices get static cover loading.
        isLowEndDevice = DeviceUtils.isMemoryLow();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        super.onBindViewHolder(holder, i);
        DataGroupInfo item = getItem(i);
        if (item != null) {
            GroupViewHolder viewHolder = (GroupViewHolder) holder;
            // Covers use a 72 by 98 crop with a placeholder named for that size. On low-memory
            // devices the loader is forced to a static image.
            UxinImageLoader.getInstance().displayWithOptions(GroupViewHolder.getGroupCoverImage(viewHolder), item.getCoverPicUrl(), ImageLoadOptions.create()
                    .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_72_98)
                    .setResizeSizeDp(72, 98)
                    .setForceStaticImage(isLowEndDevice));
            //消息数
            {
                // The message count is hidden on every bind; no path here shows it.
                GroupViewHolder.getMessageCountView(viewHolder).setVisibility(View.GONE);
            }
            //成员身份
            {
                // Only leaders get the badge: the container is shown with the white leader icon,
                // and the badge text is hidden. For members the whole container is hidden.
                if (item.isLeader()) {
                    GroupViewHolder.getSymbolContainer(viewHolder).setVisibility(View.VISIBLE);
                    GroupViewHolder.getCardTypeSymbolImage(viewHolder).setImageResource(R.drawable.icon_group_leader_white);
                    GroupViewHolder.getCardTypeSymbolText(viewHolder).setVisibility(View.GONE);
                } else {
                    GroupViewHolder.getSymbolContainer(viewHolder).setVisibility(View.GONE);
                }
            }
            //群聊名称
            {
                // A null or empty name is written as empty text rather than skipped, so a recycled
                // card loses its old name.
                if (!TextUtils.isEmpty(item.getName())) {
                    GroupViewHolder.getNameText(viewHolder).setText(item.getName());
                } else {
                    GroupViewHolder.getNameText(viewHolder).setText("");
                }
            }
            //底色
            {
                // findViewById may have returned null for this view, and in that case no tint is
                // applied.
                if (GroupViewHolder.getSecondColorBg(viewHolder) != null) {
                    GroupViewHolder.getSecondColorBg(viewHolder).setBackgroundColor(GroupColorHelper.getInfoThemeColorTranslucent(item));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(itemLayoutRes, null);
        return new GroupViewHolder(view);
    }

    /**
     * Looks up every card view once per inflated card. The static getters return them to
     * onBindViewHolder.
     */
    static class GroupViewHolder extends RecyclerView.ViewHolder {

        private ImageView groupCoverImage;

        private TextView messageCountView;

        private ImageView cardTypeSymbolImage;

        private TextView cardTypeSymbolText;

        private LinearLayout symbolContainer;

        private TextView nameText;

        private View secondColorBg;


        public GroupViewHolder(View view) {
            super(view);
            //按轮廓裁剪封面区域
            view.findViewById(R.id.fl_group_cover).setClipToOutline(true);
            groupCoverImage = view.findViewById(R.id.iv_group_cover);
            messageCountView = view.findViewById(R.id.tv_message_count);
            cardTypeSymbolImage = view.findViewById(R.id.iv_card_type_symbol);
            cardTypeSymbolText = view.findViewById(R.id.tv_card_type_symbol);
            nameText = view.findViewById(R.id.tv_group_name);
            symbolContainer = view.findViewById(R.id.fl_avg_novel_symbol_container);
            secondColorBg = view.findViewById(R.id.second_color_bg);
        }

        static View getSecondColorBg(GroupViewHolder viewHolder) {
            return viewHolder.secondColorBg;
        }

        static TextView getNameText(GroupViewHolder viewHolder) {
            return viewHolder.nameText;
        }

        static TextView getCardTypeSymbolText(GroupViewHolder viewHolder) {
            return viewHolder.cardTypeSymbolText;
        }

        static TextView getMessageCountView(GroupViewHolder viewHolder) {
            return viewHolder.messageCountView;
        }

        static ImageView getGroupCoverImage(GroupViewHolder viewHolder) {
            return viewHolder.groupCoverImage;
        }

        static ImageView getCardTypeSymbolImage(GroupViewHolder viewHolder) {
            return viewHolder.cardTypeSymbolImage;
        }

        static LinearLayout getSymbolContainer(GroupViewHolder viewHolder) {
            return viewHolder.symbolContainer;
        }

    }

}
