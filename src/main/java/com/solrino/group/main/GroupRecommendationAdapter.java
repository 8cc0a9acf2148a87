/*
 * Binds recommended groups into header cards. onCreateViewHolder inflates the same card layout for
 * every view type, and onBindViewHolder hands the item at the position to the holder's bindItem.
 * Each holder keeps three avatar views in a fixed order. It fills the cover, name and member line,
 * and shows one avatar per user from the item's user list. A tap on the cover is debounced and
 * forwarded to the OnRecommendationClickListener given at construction, together with the item
 * bound at that time.
 */
package com.solrino.group.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.appinit.AppResources;
import ui.click.DebouncedClickListener;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.group.R;
import com.solrino.group.network.data.DataGroupRecommendation;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子广场头部 推荐列表
 */
public class GroupRecommendationAdapter extends BaseRecyclerAdapter<DataGroupRecommendation> {

    /**
     * Cover resize size, 78 wide by 112 high, read through getCoverWidth and getCoverHeight.
     */
    private static int COVER_WIDTH = 78;
    private static int COVER_HEIGHT = 112;

    /**
     * Context used to inflate item layouts; it is also handed to each holder.
     */
    private Context mContext;
    /**
     * May be null; the holder checks it before calling.
     */
    private OnRecommendationClickListener listener;

    public GroupRecommendationAdapter(Context context, OnRecommendationClickListener listener) {
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base adapter's binding runs before the item-specific binding below.
        super.onBindViewHolder(holder, position);

        DataGroupRecommendation dataGroupRecommendation = getItem(position);

        // Holders of any other type are skipped, so only RecommendationViewHolder gets item data.
        RecommendationViewHolder itemHolder = holder instanceof RecommendationViewHolder ? (RecommendationViewHolder) holder : null;
        if (itemHolder != null) {
            itemHolder.bindItem(dataGroupRecommendation);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // still passed so the layout's params are resolved against it.
        View itemView = inflater.inflate(
                R.layout.group_community_square_header_recommendation,
                parent, false);
        return new RecommendationViewHolder(mContext, itemView, listener);
    }

    /**
     * Called for a tapped card cover with the item that card was last bound to.
     */
    public interface OnRecommendationClickListener {
        void onItemClick(DataGroupRecommendation dataGroupRecommendation);
    }

    private static class RecommendationViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private ImageView coverImage;
        private TextView titleText;
        private TextView memberCountText;
        /**
         * Filled in constructor order one, two, three, so index i shows user i of getUserRespList.
         */
        private ArrayList<AvatarImageView> avatarViews;
        private OnRecommendationClickListener clickListener;

        public RecommendationViewHolder(Context context, View itemView, OnRecommendationClickListener listener) {
            super(itemView);
            this.context = context;
            this.clickListener = listener;
            coverImage = itemView.findViewById(R.id.group_community_square_header_recommendation_cover);
            titleText = itemView.findViewById(R.id.group_community_square_header_recommendation_title);
            memberCountText = itemView.findViewById(R.id.group_community_square_header_recommendation_member_count);
            avatarViews = new ArrayList<>();
            // Each avatar is set up once here: setKVisiable(View.INVISIBLE), inner border width 2,
            // and a white inner border colour read through the app-wide context.
            AvatarImageView avatarViewOne = itemView.findViewById(R.id.group_community_square_header_recommendation_avatar_one);
            avatarViewOne.setKVisiable(View.INVISIBLE);
            avatarViewOne.setInnerBorderWidth(2);
            avatarViewOne.setInnerBorderColor(ContextCompat.getColor(AppResources.getInstance().getContext(), R.color.white));
            avatarViews.add(avatarViewOne);
            AvatarImageView avatarViewTwo = itemView.findViewById(R.id.group_community_square_header_recommendation_avatar_two);
            avatarViewTwo.setKVisiable(View.INVISIBLE);
            avatarViewTwo.setInnerBorderWidth(2);
            avatarViewTwo.setInnerBorderColor(ContextCompat.getColor(AppResources.getInstance().getContext(), R.color.white));
            avatarViews.add(avatarViewTwo);
            AvatarImageView avatarViewThree = itemView.findViewById(R.id.group_community_square_header_recommendation_avatar_three);
            avatarViewThree.setKVisiable(View.INVISIBLE);
            avatarViewThree.setInnerBorderWidth(2);
            avatarViewThree.setInnerBorderColor(ContextCompat.getColor(AppResources.getInstance().getContext(), R.color.white));
            avatarViews.add(avatarViewThree);
        }

        public void bindItem(DataGroupRecommendation dataGroupRecommendation) {
            // The cover is loaded with a resize of 78 by 112 dp, taken from getCoverWidth and
            // getCoverHeight.
            UxinImageLoader.getInstance().displayWithOptions(coverImage,
                    dataGroupRecommendation.getCoverPic(),
                    ImageLoadOptions.create()
                            .setResizeSizeDp(getCoverWidth(), getCoverHeight()));
            titleText.setText(dataGroupRecommendation.getName());
            // group_member_num is formatted with two arguments: the member count passed through
            // NumberFormatUtil, then the friend title.
            memberCountText.setText(String.format(AppResources.getInstance().getContext().getString(R.string.group_member_num),
                    NumberFormatUtil.formatNumber(dataGroupRecommendation.getMemberNum()), dataGroupRecommendation.getFriendTitle()));
            List<DataLogin> avatarlist = dataGroupRecommendation.getUserRespList();

            // Example: with two users, avatars one and two are made VISIBLE and get their data,
            // while avatar three is made GONE and gets null. If the user list is null the loop is
            // skipped, and the avatars keep whatever an earlier bind set.
            if (avatarlist != null && avatarViews != null) {
                for (int i = 0; i < avatarViews.size(); i++) {
                    AvatarImageView avatarView = avatarViews.get(i);
                    DataLogin avatarInfo = i < avatarlist.size() ? avatarlist.get(i) : null;
                    if (avatarInfo == null) {
                        avatarView.setVisibility(View.GONE);
                    } else {
                        avatarView.setVisibility(View.VISIBLE);
                    }
                    avatarView.setData(avatarInfo);
                    // Runs on every pass and replaces the INVISIBLE value set in the constructor.
                    avatarView.setKVisiable(View.GONE);
                }
            }
            // Each bind sets a new listener that replaces the old one, so a recycled card reports
            // its current item.
            coverImage.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(dataGroupRecommendation);
                    }
                }
            });
        }
    }

    /**
     * Package-level accessors for the cover resize size used by bindItem.
     */
    static int getCoverWidth() {
        return COVER_WIDTH;
    }

    static int getCoverHeight() {
        return COVER_HEIGHT;
    }
}
