package com.solrino.group.more.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.CardAdapter;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.recyclerview.WrapperViewHolder;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.data.group.DataGroupInfo;
import com.solrino.group.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.group.GroupColorHelper;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群聊展示列表
 */
public class GroupListAdapter extends CardAdapter<DataGroupInfo> {

    /**
     * Stored apart from the superclass listener, so that the wrapping listener registered in the
     * constructor stays in place and can forward to this one.
     */
    private OnItemClickListener itemClickListener5;
    private Context context;
    private int displayType;
    private static final int MY_GROUPS_LAYOUT = R.layout.layout_group_my_groups_item;
    private static final int CONFIG_GROUPS_LAYOUT = R.layout.layout_group_configuration_groups_item;

    private static final int MAX_DISPLAY_COUNT = 99;

    private Map<Long, Bitmap> cachedBitmaps;
    private Map<Long, String> cachedNames;
    private FrameLayout headerContainer;
    private LongSparseArray<String> clickedGroupNames = new LongSparseArray<>();
    private int avatarOffset;
    public static final int MODE_CONFIGURATION = 1000;
    public static final int MODE_MY_GROUPS = 1001;
    private int mode;
    private static final int FOOTER_VIEW_TYPE = 100;
    private static final int STYLE_SINGLE = 1;

    public GroupListAdapter(Context context) {
        this(context, 0);
    }

    /**
     * Only records the caller's listener; the superclass keeps the constructor's wrapper, so
     * clicks still reach clickedGroupNames.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener5 = itemClickListener;
    }


    @Override
    public Bitmap loadBitmap(long id) {
        // Returns null when the cache is empty or has no entry for the id.
        if (cachedBitmaps.size()>0){
            return cachedBitmaps.get(id);
        }
        return null;
    }


    @Override
    public String getLabel(long id) {
        if (cachedNames.size()>0){
            return cachedNames.get(id);
        }
        return null;
    }


    @Override
    public void refresh() {
        // Clears the footer contents but keeps the container, so the footer row stays bound to the
        // same view.
        if (headerContainer != null) {
            headerContainer.removeAllViews();
        }
    }


    @Override
    public void bindHeader(View view) {
        // A view with a parent cannot be added to another ViewGroup, so it is detached first. The
        // container holds at most one child.
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            if (headerContainer == null) {
                headerContainer = new FrameLayout(view.getContext());
            } else {
                headerContainer.removeAllViews();
            }
            headerContainer.addView(view);
        }
    }
    @Override
    public DataGroupInfo getItem(int position) {
        // The last position is the footer, which has no data item, so callers must handle null
        // here.
        if (position == getItemCount() - 1) {
            return null;
        }
        return super.getItem(position);
    }
    @Override
    public int getItemCount() {
        // One extra row for the footer. With no data the count is 1 and only the footer shows.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first so the last row never takes a group layout. After it, mode
        // wins over displayType. Layout resource ids serve as view types; 100 and STYLE_SINGLE
        // stay clear of them because resource ids are far larger.
        if (position == getItemCount() - 1) {
            return FOOTER_VIEW_TYPE;
        }
        if (mode == MODE_CONFIGURATION) {
            return CONFIG_GROUPS_LAYOUT;
        }else if (mode == MODE_MY_GROUPS){
            return MY_GROUPS_LAYOUT;
        } else if (displayType == STYLE_SINGLE) {
            return STYLE_SINGLE;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The footer has no DataGroupInfo to bind, so only the superclass binding applies.
        if (getItemViewType(position) == FOOTER_VIEW_TYPE) {
            return;
        }
        DataGroupInfo groupInfo = getItem(position);
        if (groupInfo == null) return;

        if (holder instanceof MyGroupViewHolder) {
            final MyGroupViewHolder viewHolder = (MyGroupViewHolder) holder;
            UxinImageLoader.getInstance().displayWithOptions(viewHolder.coverView, groupInfo.getCoverPicUrl(),
                    ImageLoadOptions.create().setResizeSizeDp(72, 96));
            // Groups already in clickedGroupNames never show a count. Otherwise the count is
            // capped: 7 shows "7", 150 shows "99+", and 0 hides the badge. Each branch sets
            // visibility because holders are recycled.
            if (clickedGroupNames.get(groupInfo.getId()) == null) {
                if (groupInfo.getContentCount() > 0) {
                    viewHolder.messageCountView.setVisibility(View.VISIBLE);
                    if (groupInfo.getContentCount() > 99) {
                        viewHolder.messageCountView.setText("99+");
                    } else {
                        viewHolder.messageCountView.setText(groupInfo.getContentCount() + "");
                    }
                } else {
                    viewHolder.messageCountView.setVisibility(View.GONE);
                }
            } else {
                viewHolder.messageCountView.setVisibility(View.GONE);
            }
            if (groupInfo.isLeader()) {
                viewHolder.novelSymbolContainer.setVisibility(View.VISIBLE);
                viewHolder.cardTypeIcon.setImageResource(R.drawable.icon_group_leader_white);
                viewHolder.cardTypeText.setVisibility(View.GONE);
            } else {
                viewHolder.novelSymbolContainer.setVisibility(View.GONE);
            }

            // Hides the badge at once, without waiting for a rebind.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.messageCountView.setVisibility(View.GONE);

                    if (GroupListAdapter.this.itemClickListener != null) {
                        GroupListAdapter.this.itemClickListener.onItemClick(v, position);
                    }
                }
            });

            if (!TextUtils.isEmpty(groupInfo.getName())) {
                viewHolder.nameView.setText(groupInfo.getName());
            }
            if (viewHolder.secondColorBg != null) {
                viewHolder.secondColorBg.setBackgroundColor(GroupColorHelper.getInfoThemeColorTranslucent(groupInfo));
            }
        }else if (holder instanceof GroupCardViewHolder) {
            GroupCardViewHolder viewHolder = (GroupCardViewHolder) holder;
            UxinImageLoader.getInstance().displayWithOptions(viewHolder.coverView, groupInfo.getCoverPicUrl(), ImageLoadOptions.create().setResizeSizeDp(105, 140));

            List<DataLogin> userList = groupInfo.getUserRespList();
            if (userList != null && userList.size() > 0) {
                int size = userList.size();
                // At most four avatars are shown.
                if (size > 4) {
                    size = 4;
                }
                // Each avatar is shifted left by avatarOffset times its index. At 16dp and density
                // 3 that is 48px, so margins are 0, 48, 96 and 144.
                int offset = avatarOffset;
                // The holder may be recycled, so old avatars are removed before new ones are
                // added.
                viewHolder.avatarContainer.removeAllViews();
                for (int i = 0; i < size; i++) {
                    DataLogin userInfo = userList.get(i);
                    // Inflating against the container without attaching gives
                    // FrameLayout.LayoutParams, which the cast and setMargins rely on.
                    View view = LayoutInflater.from(context).inflate(R.layout.item_group_cover_avatar_discovery, viewHolder.avatarContainer, false);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.setMargins(offset * i, 0, 0, 0);
                    AvatarImageView avatarImage = (AvatarImageView) view.findViewById(R.id.avatar_view);
                    avatarImage.setData(userInfo);
                    viewHolder.avatarContainer.addView(view, layoutParams);
                }
            } else {
                viewHolder.avatarContainer.removeAllViews();
            }

            viewHolder.nameView.setText(groupInfo.getName());

            // Heat is shown only for a positive score.
            if (groupInfo.getHotScore() <= 0) {
                viewHolder.heatView.setVisibility(View.GONE);
            } else {
                viewHolder.heatView.setVisibility(View.VISIBLE);
                String heat = String.format(context.getString(R.string.heat), NumberFormatUtils.formatHotScore(groupInfo.getHotScore()));
                viewHolder.heatView.setText(heat);
            }

            // The tag shows only when both an icon URL and text are present.
            if (!TextUtils.isEmpty(groupInfo.getIconUrl()) && !TextUtils.isEmpty(groupInfo.getRecommendContent())) {
                viewHolder.recommendTagContainer.setVisibility(View.VISIBLE);
                UxinImageLoader.getInstance().displayWithOptions(viewHolder.recommendTagIcon, groupInfo.getIconUrl(),
                        ImageLoadOptions.create().setResizeSizeDp(19, 15));
                viewHolder.recommendTagText.setText(groupInfo.getRecommendContent());
            } else {
                viewHolder.recommendTagContainer.setVisibility(View.GONE);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (GroupListAdapter.this.itemClickListener != null) {
                        GroupListAdapter.this.itemClickListener.onItemClick(v, position);
                    }
                }
            });

            // Null checks let a layout returned by getConfigLayoutRes leave out these views.
            if (viewHolder.memberCountView != null) {
                String memberString = NumberFormatUtils.formatMemberCount(groupInfo.getMemberCount()) + groupInfo.getFriendTitle();
                viewHolder.memberCountView.setText(memberString);
            }

            if (viewHolder.coverLayer != null) {
                viewHolder.coverLayer.setBackgroundColor(GroupColorHelper.getInfoThemeColorTranslucent(groupInfo));
            }
        }
    }

    public class MyGroupViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private TextView messageCountView;
        private ImageView cardTypeIcon;
        private TextView cardTypeText;
        private TextView nameView;
        private LinearLayout novelSymbolContainer;
        private View secondColorBg;

        public MyGroupViewHolder(View itemView) {
            super(itemView);
            // Clips the cover to its background outline.
            itemView.findViewById(R.id.fl_group_cover).setClipToOutline(true);
            coverView = (ImageView) itemView.findViewById(R.id.iv_group_cover);
            messageCountView = (TextView) itemView.findViewById(R.id.tv_message_count);
            cardTypeIcon = (ImageView) itemView.findViewById(R.id.iv_card_type_symbol);
            cardTypeText = (TextView) itemView.findViewById(R.id.tv_card_type_symbol);
            nameView = (TextView) itemView.findViewById(R.id.tv_group_name);
            novelSymbolContainer = (LinearLayout) itemView.findViewById(R.id.fl_avg_novel_symbol_container);
            secondColorBg = itemView.findViewById(R.id.second_color_bg);
        }
    }

    /**
     * Overridable so a subclass can supply a different card layout for GroupCardViewHolder.
     */
    protected int getConfigLayoutRes() {
        return CONFIG_GROUPS_LAYOUT;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        if (viewType == FOOTER_VIEW_TYPE) {
            // One shared container backs the footer. It is created here if bindHeader has not run
            // yet, so the footer row always has a view.
            if (headerContainer == null) {
                headerContainer = new FrameLayout(context);
            }
            viewHolder = new WrapperViewHolder(headerContainer);
        } else if (viewType == CONFIG_GROUPS_LAYOUT) {
            view = LayoutInflater.from(context).inflate(getConfigLayoutRes(), null);
            viewHolder = new GroupCardViewHolder(view);
        } else if (viewType == MY_GROUPS_LAYOUT || viewType == STYLE_SINGLE) {
            view = LayoutInflater.from(context).inflate(MY_GROUPS_LAYOUT, null);
            viewHolder = new MyGroupViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(getConfigLayoutRes(), null);
            viewHolder = new GroupCardViewHolder(view);
        }
        return viewHolder;
    }

    public GroupListAdapter(Context context, int displayType) {
        this.context = context;
        this.displayType = displayType;
        cachedBitmaps  = new HashMap<>();
        cachedNames = new HashMap<>();
        // Pixel spacing between stacked avatars, derived from 16dp.
        avatarOffset = DensityUtils.dip2px(context, 16.0F);
        // 转发点击事件，并记录点击过的群组以隐藏其消息数
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The outer listener is called before the click is recorded.
                if (itemClickListener5 != null) {
                    itemClickListener5.onItemClick(view, position);
                }
                DataGroupInfo groupInfo = getItem(position);
                // A footer click yields a null item and is not recorded. Repeat clicks on a group
                // keep its first entry.
                if (groupInfo != null && clickedGroupNames.get(groupInfo.getId()) == null) {
                    clickedGroupNames.put(groupInfo.getId(), groupInfo.getName());
                }
            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    public static class GroupCardViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public FrameLayout avatarContainer;
        public TextView nameView;
        public TextView heatView;
        public LinearLayout recommendTagContainer;
        public TextView recommendTagText;
        public ImageView recommendTagIcon;
        public View coverLayer;
        public TextView memberCountView;

        public GroupCardViewHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.iv_group_cover);
            avatarContainer = (FrameLayout) itemView.findViewById(R.id.rl_feeder_list);
            nameView = (TextView) itemView.findViewById(R.id.tv_group_name);
            heatView = (TextView) itemView.findViewById(R.id.tv_group_heat);
            recommendTagContainer = (LinearLayout) itemView.findViewById(R.id.ll_recommend_tag);
            recommendTagText = (TextView) itemView.findViewById(R.id.tv_recommend_tag);
            recommendTagIcon = (ImageView) itemView.findViewById(R.id.iv_recommend_tag);
            coverLayer = itemView.findViewById(R.id.iv_layer);
            memberCountView = (TextView) itemView.findViewById(R.id.tv_group_member);
        }
    }
}
