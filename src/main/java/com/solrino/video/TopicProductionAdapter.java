/*
 * Binds timeline video items into topic rows, each with author info, a follow button, cover,
 * counts and like, share, join and comment controls. Every tap is forwarded to a
 * ProductionActionListener along with the bind-time position. The adapter never changes model
 * state on a click. Instead, the caller pushes new state back through setItemFollowed,
 * updateCommentCount, updatePlayCount and updateLikeState. Each of these edits the item's model
 * objects in place and then requests a row refresh. Integer and Boolean payloads send that refresh
 * through the partial bind, which redraws only the counts or the like button.
 */
package com.solrino.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.basemodule.utils.TimeFormatUtils;
import com.solrino.collect.login.visitor.ThrottleClickListener;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.data.video.BaseVideoData;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import account.ServiceHub;
import ui.click.DebouncedClickListener;
import timeformat.TimeFormatter;

public class TopicProductionAdapter extends BaseRecyclerAdapter<TimelineItemResp> {
    /**
     * Supplied at construction and used to inflate rows and to look up strings and colors in
     * bindFollowButton.
     */
    private Context context;
    /**
     * May be null. Every click handler checks it, and a tap does nothing until setListener has
     * been called.
     */
    private ProductionActionListener listener;

    public TopicProductionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductionViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.video_item_topic_production, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductionViewHolder) {
            ProductionViewHolder productionHolder = (ProductionViewHolder) holder;
            final TimelineItemResp item = items.get(position);
            if (item != null) {
                // The author comes from getUserRespFromChild. When it is null, every author view
                // is cleared and its listeners removed, so a recycled row shows neither the
                // previous author nor that author's click targets.
                final DataLogin author = item.getUserRespFromChild();

                if (author != null) {
                    UxinImageLoader.getInstance().displayWithOptions(productionHolder.authorHeader, author.getHeadPortraitUrl(),
                            ImageLoadOptions.create().setResizeSizeDp(42).setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar));
                    productionHolder.nicknameText.setText(author.getNickname());

                    // Captured at bind time. The follow button reports this value, so a follow
                    // change reaches the screen only when setItemFollowed triggers a rebind.
                    final boolean isFollow = author.isFollowed();
                    if (author.isAuthKVip()) {
                        productionHolder.vipBadge.setVisibility(View.VISIBLE);
                    } else {
                        productionHolder.vipBadge.setVisibility(View.GONE);
                    }
                    productionHolder.authorHeader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onAuthorClick(author.getId(), position);
                            }
                        }
                    });
                    productionHolder.nicknameText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onAuthorClick(author.getId(), position);
                            }
                        }
                    });
                    DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
                    // The follow button is hidden only when someone is logged in and the author's
                    // id matches that account's uid. With no account it is always shown.
                    if (dataLogin != null && author.getId() == dataLogin.getUid()) {
                        productionHolder.followButton.setVisibility(View.GONE);
                    } else {
                        productionHolder.followButton.setVisibility(View.VISIBLE);
                        bindFollowButton(productionHolder.followButton, isFollow, author.getId(), position);
                    }
                } else {
                    productionHolder.authorHeader.setImageDrawable(null);
                    productionHolder.nicknameText.setText(null);
                    productionHolder.vipBadge.setVisibility(View.GONE);
                    productionHolder.followButton.setVisibility(View.GONE);
                    productionHolder.authorHeader.setOnClickListener(null);
                    productionHolder.nicknameText.setOnClickListener(null);
                    productionHolder.followButton.setOnClickListener(null);
                }

                final DataHomeVideoContent videoContent = item.getVideoResp();
                if (videoContent != null) {
                    // All video fields are set only when the item has a video. An item without one
                    // keeps the previous row's cover, counts and listeners.
                    productionHolder.createTimeText.setText(TimeFormatUtils.formatCountdown(videoContent.getCreateTime()));
                    // The cover is requested at a fixed 375 x 200 dp, whatever the row's actual
                    // width.
                    int width = DisplayUtils.dpToPxInt(375);
                    int height = DisplayUtils.dpToPxInt(200);
                    UxinImageLoader.getInstance().displayWithSize(productionHolder.coverImage, videoContent.getCoverPic(), R.drawable.bg_placeholder_home_cover, width, height);
                    productionHolder.playCountText.setText(NumberFormatUtil.formatCount(videoContent.getPlayCount()));
                    // The duration is multiplied by 1000 before formatting, so a value of 75 is
                    // passed as 75000.
                    productionHolder.durationText.setText(TimeFormatter.formatDuration(videoContent.getDuration() * 1000));
                    productionHolder.titleText.setText(videoContent.getIntroduce());

                    bindLikeButton(productionHolder, videoContent, position);

                    // A count of 0 or less shows the generic comment label instead of a number.
                    // The partial bind repeats this same rule.
                    if (videoContent.getCommentCount() > 0) {
                        productionHolder.commentCountText.setText(NumberFormatUtil.formatCount(videoContent.getCommentCount()));
                    } else {
                        productionHolder.commentCountText.setText(R.string.video_common_comment);
                    }

                    productionHolder.coverImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onItemClick(item, position);
                            }
                        }
                    });

                    productionHolder.joinLayout.setOnClickListener(new ThrottleClickListener() {
                        @Override
                        public void onThrottleClick(View v) {
                            if (listener != null) {
                                listener.onJoinClick(videoContent, position);
                            }
                        }
                    });
                    productionHolder.shareLayout.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            if (listener != null) {
                                // The video is read from the item when the tap happens, not from
                                // the bind-time videoContent.
                                listener.onShareClick(item.getVideoResp(), position);
                            }
                        }
                    });

                    productionHolder.commentLayout.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            if (listener != null) {
                                // The count is read at tap time, so it reflects any
                                // updateCommentCount made since binding. With comments, the list
                                // opens. With none, a comment request is sent only when the login
                                // guard returns false.
                                if (videoContent.getCommentCount() != 0) {
                                    listener.onCommentListClick(position, item);
                                } else {
                                    if (!VisitorLoginGuard.getInstance().checkLoginOrRedirect(v.getContext())) {
                                        listener.onCommentRequest(position, videoContent.getId(), videoContent.getBizType());
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
        // The base adapter's bind runs after this class's own binding, for every holder type.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind. Otherwise each payload is applied in order: an
        // Integer, sent by updateCommentCount and updatePlayCount, refreshes the comment and play
        // counts. Any other payload, such as the Boolean from updateLikeState, rebinds the like
        // button.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            TimelineItemResp item = items.get(position);
            DataHomeVideoContent videoResp = item != null ? item.getVideoResp() : null;
            if (videoResp != null && holder instanceof ProductionViewHolder) {
                for (Object payload : payloads) {
                    if (payload instanceof Integer) {
                        if (videoResp.getCommentCount() > 0) {
                            ((ProductionViewHolder) holder).commentCountText.setText(NumberFormatUtil.formatCount(videoResp.getCommentCount()));
                        } else {
                            ((ProductionViewHolder) holder).commentCountText.setText(R.string.video_common_comment);
                        }
                        ((ProductionViewHolder) holder).playCountText.setText(NumberFormatUtil.formatCount(videoResp.getPlayCount()));
                    } else {
                        bindLikeButton((ProductionViewHolder) holder, videoResp, position);
                    }
                }
            }
        }
    }

    /**
     * Switches between two text, background and color sets based on isFollow. The click reports
     * the state from bind time, meaning the state before the tap, so the listener can decide
     * whether to follow or unfollow.
     */
    private void bindFollowButton(TextView followButton, boolean isFollow, long authorId, int position) {
        if (!isFollow) {
            followButton.setText(context.getResources().getString(R.string.user_fans_no_focus));
            followButton.setBackgroundResource(R.drawable.rect_33ff8383_st1_ff8383_c100);
            followButton.setTextColor(context.getResources().getColor(R.color.color_FF8383));
        } else {
            followButton.setText(context.getResources().getString(R.string.user_fans_has_focus));
            followButton.setBackgroundResource(R.drawable.selector_user_btn_follow_no_bg);
            followButton.setTextColor(context.getResources().getColor(R.color.color_text_2nd));
        }
        followButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onFollowClick(authorId, isFollow, position);
                }
            }
        });
    }

    /**
     * Sets the like count text and icon from the video and replaces the click listener. Both the
     * full and the partial binds call it, which keeps the two paths consistent.
     */
    private void bindLikeButton(ProductionViewHolder holder, DataHomeVideoContent videoContent, int position) {
        if (videoContent == null) {
            return;
        }

        // Counts of 0 or below show the like label. A count pushed below zero by updateLikeState
        // displays the same way.
        if (videoContent.getLikeCount() <= 0) {
            holder.likeCountText.setText(R.string.comment_common_zan);
        } else {
            holder.likeCountText.setText(NumberFormatUtil.formatCompact(videoContent.getLikeCount()));
        }

        // Only a value of exactly 1 counts as liked; any other value shows the unliked icon.
        if (videoContent.getIsLiked() == 1) {
            holder.likeIcon.setImageResource(R.drawable.selector_like_small);
        } else {
            holder.likeIcon.setImageResource(R.drawable.selector_not_like_small);
        }

        holder.likeLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onLikeClick(videoContent, position);
                    // The press animation plays only when a listener received the click.
                    AnimationHelper.playPressAnimation(holder.likeIcon);
                }
            }
        });
    }

    /**
     * Positions outside the list are ignored. After the author's follow flag changes,
     * notifyItemChanged is called without a payload, which makes RecyclerView run a full bind so
     * the follow button is redrawn.
     */
    public void setItemFollowed(boolean followed, int position) {
        if (position >= 0 && position < items.size()) {
            TimelineItemResp item = items.get(position);
            DataLogin author = item.getUserRespFromChild();
            if (author != null) {
                author.setFollowed(followed);
                notifyItemChanged(position);
            }
        }
    }

    /**
     * The position itself is the payload. It is an Integer, so the partial bind refreshes the
     * comment and play counts instead of rebinding the whole row.
     */
    public void updateCommentCount(int position, int commentCount) {
        if (position >= 0 && position < items.size()) {
            BaseVideoData item = items.get(position);
            // The item is read as BaseVideoData and checked with instanceof before the cast. Items
            // of any other type are skipped.
            if (item instanceof TimelineItemResp) {
                TimelineItemResp timelineItem = (TimelineItemResp) item;
                if (timelineItem != null) {
                    DataHomeVideoContent videoResp = timelineItem.getVideoResp();
                    if (videoResp != null) {
                        videoResp.setCommentCount(commentCount);
                        notifyItemChanged(position, position);
                    }
                }
            }
        }
    }

    /**
     * Follows the same path as updateCommentCount. The Integer payload refreshes both counts, not
     * only the play count.
     */
    public void updatePlayCount(int position, int playCount) {
        if (position >= 0 && position < items.size()) {
            BaseVideoData item = items.get(position);
            if (item instanceof TimelineItemResp) {
                TimelineItemResp timelineItem = (TimelineItemResp) item;
                if (timelineItem != null) {
                    DataHomeVideoContent videoResp = timelineItem.getVideoResp();
                    if (videoResp != null) {
                        videoResp.setPlayCount(playCount);
                        notifyItemChanged(position, position);
                    }
                }
            }
        }
    }

    /**
     * When likeCount is 0, the stored count moves by one in the direction of isLike; for example,
     * 5 becomes 6 when liked and 4 when unliked. Any nonzero likeCount replaces the stored value
     * outright.
     */
    public void updateLikeState(boolean isLike, int position, int likeCount) {
        if (position >= 0 && position < items.size()) {
            TimelineItemResp item = items.get(position);
            DataHomeVideoContent videoResp = item.getVideoResp();
            videoResp.setIsLiked(isLike ? 1 : 0);
            if (likeCount == 0) {
                int count = videoResp.getLikeCount();
                count = isLike ? count + 1 : count - 1;
                videoResp.setLikeCount(count);
            } else {
                videoResp.setLikeCount(likeCount);
            }
            // The Boolean payload sends the partial bind to bindLikeButton.
            notifyItemChanged(position, isLike);
        }
    }

    /**
     * Writes the tip level and total to the video model. No row refresh is requested here.
     */
    public void updateVideoTip(int position, int tipLevel, long totalDiams) {
        if (position >= 0 && position < getItemCount()) {
            if (items != null && items.size() > 0) {
                TimelineItemResp itemResp = items.get(position);
                DataHomeVideoContent videoResp = itemResp.getVideoResp();
                if (videoResp != null) {
                    videoResp.setVideoTipLevel(tipLevel);
                    videoResp.setVideoTotalTipDiamond(totalDiams);
                }
            }
        }
    }

    public void setListener(ProductionActionListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up every child view once, when the holder is created, so each bind reuses the same
     * references.
     */
    static class ProductionViewHolder extends RecyclerView.ViewHolder {
        public ImageView authorHeader;
        public View vipBadge;
        public TextView nicknameText;
        public TextView createTimeText;
        public TextView followButton;
        public ImageView coverImage;
        public TextView playCountText;
        public TextView durationText;
        public TextView titleText;
        public View shareLayout;
        public View joinLayout;
        public View likeLayout;
        public TextView likeCountText;
        public ImageView likeIcon;
        public View commentLayout;
        public TextView commentCountText;

        public ProductionViewHolder(View itemView) {
            super(itemView);
            authorHeader = itemView.findViewById(R.id.iv_topic_production_author_header);
            vipBadge = itemView.findViewById(R.id.iv_topic_production_author_isvip);
            nicknameText = itemView.findViewById(R.id.tv_production_author_nickname);
            createTimeText = itemView.findViewById(R.id.tv_production_create_time);
            followButton = itemView.findViewById(R.id.tv_production_follow_author);
            coverImage = itemView.findViewById(R.id.csiv_production_cover);
            playCountText = itemView.findViewById(R.id.tv_production_play_count);
            durationText = itemView.findViewById(R.id.tv_production_duration);
            titleText = itemView.findViewById(R.id.tv_production_title);
            shareLayout = itemView.findViewById(R.id.ll_topic_production_share);
            joinLayout = itemView.findViewById(R.id.ll_topic_production_join);
            likeLayout = itemView.findViewById(R.id.ll_topic_production_likenum);
            likeCountText = itemView.findViewById(R.id.tv_production_like_num);
            likeIcon = itemView.findViewById(R.id.iv_topic_production_like_num);
            commentLayout = itemView.findViewById(R.id.ll_topic_production_comment);
            commentCountText = itemView.findViewById(R.id.tv_topic_production_comment_count);
        }
    }

    /**
     * Receives every row interaction. Each callback gets the bind-time position, which the caller
     * can pass back to the update methods.
     */
    public interface ProductionActionListener {
        void onFollowClick(long authorId, boolean isFollow, int position);

        void onAuthorClick(long authorId, int position);

        void onLikeClick(DataHomeVideoContent videoContent, int position);

        void onShareClick(DataHomeVideoContent videoContent, int position);

        void onCommentRequest(int position, long id, int type);

        void onJoinClick(DataHomeVideoContent videoContent, int position);

        void onItemClick(TimelineItemResp item, int position);

        void onCommentListClick(int position, TimelineItemResp timelineItemResp);
    }
}
