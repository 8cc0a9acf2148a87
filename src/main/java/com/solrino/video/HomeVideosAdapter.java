/*
 * Binds a list of home-feed video entries (TimelineItemResp) into cards of an XRecyclerView. Each
 * card has an inline player, a title, like and comment counts, tags, an author row and an optional
 * room source line. Outside code fills the list through replaceItems, addItemAtTop or
 * setItemsSilently. It then patches single cards through update methods, which change the model
 * and notify with a Boolean payload, or starts playback through preloadNextVideo, which notifies
 * with an Integer payload; the payload overload of onBindViewHolder turns both into partial
 * refreshes instead of a full rebind. User actions go out through HomeVideoListener, except
 * posting the first comment on a video, which the adapter runs itself through InputCommentDialog
 * and ApiClient before feeding the result back into updateCommentCount.
 */
package com.solrino.video;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.CommentSendToast;
import com.solrino.collect.dynamic.adapter.DynamicTagAdapter;
import com.solrino.collect.dynamic.view.SparkButton;
import com.solrino.collect.dynamic.view.WonderfulCommentView;
import com.solrino.collect.yocamediaplayer.manager.PlayerManager;
import com.solrino.collect.yocamediaplayer.transition.TransitionManager;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.collect.yocamediaplayer.videocontroller.SimpleCoverVideoView;
import com.solrino.collect.yocamediaplayer.videocontroller.YocaBaseVideoController;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.data.home.tag.DataPiaShowTag;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.video.DataAnimeInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataVideoMusicTag;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseCommentInfo;
import com.solrino.sharedbox.dynamic.AnimeTagView;
import com.solrino.sharedbox.dynamic.AnimeUpdateTextView;
import com.solrino.sharedbox.dynamic.InputCommentDialog;
import xrecyclerview.XRecyclerView;
import com.solrino.ui.span.ClickOnceSpan;
import com.solrino.ui.span.NoUnderlineSpan;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.unitydata.MaterialResp;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.anime.detail.AnimeDetailFragment;

import account.ServiceHub;
import account.UserSession;
import adapter.AdapterDataSource;
import ui.click.DebouncedClickListener;
import app.appinit.AppResources;
import media.listener.PlayerListener;
import interceptor.ClickInterceptor;
import app.log.AppLogger;
import app.network.ApiClient;
import timeline2.ImageToggleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页视频列表适配器
 */
public class HomeVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterDataSource<TimelineItemResp> {
    public static final String TAG = "HomeVideosAdapter";
    /**
     * Added to a data index before every notifyItemChanged call here, so data index 0 is notified
     * at position 2; the bind methods, by contrast, use the position they receive directly as an
     * index into items.
     */
    public static final int HEADER_COUNT = 2;

    /**
     * Queried by isItemVisible and isItemHalfVisible to find the holder bound at a given adapter
     * position.
     */
    private final XRecyclerView recyclerView;
    /**
     * Returned by getItemViewType for position 0 only; onCreateViewHolder inflates itemLayoutRes
     * whatever view type is asked for.
     */
    private final int headerLayoutRes = R.layout.video_item_home_header_view;
    private final int itemLayoutRes = R.layout.video_item_home_videos_layout;

    /**
     * Never reassigned, so the list returned by getItems and getDataList is the live backing list
     * that callers can change directly.
     */
    private List<TimelineItemResp> items = new ArrayList<>();
    /**
     * Receives the user actions from every card; it is set once in the constructor.
     */
    private HomeVideoListener listener;
    private int screenWidth = 0;
    /**
     * Used by bindVideoItem as the player height for portrait videos and to place their progress
     * bar.
     */
    private int screenHeight = 0;
    /**
     * Only stored and read through its accessors in this class; no bind path here checks it.
     */
    private boolean playEnabled = true;
    private Context context;
    private String sourceTag;
    /**
     * Passed as the page source to each DynamicTagAdapter, to InputCommentDialog and to the
     * comment API call.
     */
    private final String pageSource = "Android_HomeVideosFragment";
    /**
     * Screen-coordinate area that counts as visible, fixed in the constructor; the visibility
     * checks test whether a card's video container lies inside it.
     */
    private Rect visibleRect;
    /**
     * True while a comment request is in flight and cleared in both callbacks, so postComment
     * drops a second send made before the first one answers.
     */
    private boolean commentSubmitting;

    /**
     * Replaced by a fresh adapter on every full bind, so it only refers to the one made for the
     * most recently bound card.
     */
    private DynamicTagAdapter tagAdapter;

    /**
     * Inserts at data index 0 and redraws the whole list, because every later card's position
     * moves by one.
     */
    public void addItemAtTop(TimelineItemResp dataHomeVideoContent) {
        items.add(0, dataHomeVideoContent);
        notifyDataSetChanged();
    }

    /**
     * Builds a probe entry holding only the video id and lets List.remove drop the first element
     * equal to it, so whether anything is removed depends on how TimelineItemResp defines
     * equality; the list is redrawn either way.
     */
    public void removeItemById(long id) {
        TimelineItemResp resp = new TimelineItemResp();
        DataHomeVideoContent content = new DataHomeVideoContent();
        content.setId(id);
        resp.setVideoResp(content);
        items.remove(resp);
        notifyDataSetChanged();
    }

    /**
     * Refills the backing list in place without notifying, so the caller must notify before the
     * recycler view reads the new data; null is ignored and keeps the current list.
     */
    public void setItemsSilently(List<TimelineItemResp> data) {
        if (data != null) {
            items.clear();
            items.addAll(data);
        }
    }

    public boolean isPlayEnabled() {
        return playEnabled;
    }

    /**
     * Out-of-range indices and an empty list do nothing. The Boolean payload makes the partial
     * bind refresh like state, comment count and play count without touching the player.
     */
    public void updateCommentCount(int itemPosition, int count) {
        if (itemPosition < 0 || itemPosition >= getItemCount()) {
            return;
        }
        if (items == null || items.size() <= 0) {
            return;
        }
        DataHomeVideoContent content = items.get(itemPosition).getVideoResp();
        if (content != null) {
            content.setCommentCount(count);
            notifyItemChanged(itemPosition + HEADER_COUNT, true);
        }
    }

    /**
     * A likeCount of 0 means derive the new count from the model: with 5 stored likes, isLiked
     * true gives 6 and false gives 4. Any non-zero likeCount is stored as given.
     */
    public void updateLikeState(boolean isLiked, int itemPosition, int likeCount) {
        if (itemPosition < 0 || itemPosition >= getItemCount()) {
            return;
        }
        DataHomeVideoContent content = items.get(itemPosition).getVideoResp();
        if (content != null) {
            content.setIsLiked(isLiked ? 1 : 0);
            if (likeCount == 0) {
                likeCount = content.getLikeCount();
                if (isLiked) {
                    likeCount += 1;
                } else {
                    likeCount -= 1;
                }
            }
            content.setLikeCount(likeCount);
            notifyItemChanged(itemPosition + HEADER_COUNT, true);
        }
    }

    /**
     * Same range checks and Boolean payload as updateCommentCount; the partial bind shows the new
     * play count.
     */
    public void updatePlayCount(int itemPosition, int newPlayCount) {
        if (itemPosition < 0 || itemPosition >= getItemCount()) {
            return;
        }
        if (items == null || items.size() <= 0) {
            return;
        }
        DataHomeVideoContent content = items.get(itemPosition).getVideoResp();
        if (content != null) {
            content.setPlayCount(newPlayCount);
            notifyItemChanged(itemPosition + HEADER_COUNT, true);
        }
    }

    /**
     * Writes the tip level and total into the model but does not notify, so nothing on screen
     * changes until the card is bound again.
     */
    public void updateTipInfo(int itemPosition, int tipLevel, long tipActivityTotal) {
        if (itemPosition < 0 || itemPosition >= getItemCount()) {
            return;
        }
        if (items == null || items.size() <= 0) {
            return;
        }
        DataHomeVideoContent content = items.get(itemPosition).getVideoResp();
        if (content != null) {
            content.setVideoTipLevel(tipLevel);
            content.setVideoTotalTipDiamond(tipActivityTotal);
        }
    }

    public void setPlayEnabled(boolean playEnabled) {
        this.playEnabled = playEnabled;
    }

    /**
     * Accepts positions 1 through getItemCount and returns false for anything else or for a
     * position with no laid-out holder.
     */
    public boolean isItemHalfVisible(int itemPosition) {
        if (itemPosition <= 0 || itemPosition >= (getItemCount() + 1)) {
            return false;
        }
        boolean isVis = false;
        // The position is passed to the recycler view as given, and the holder found there is cast
        // to VideoViewHolder.
        VideoViewHolder viewHolderForAdapterPosition = (VideoViewHolder) recyclerView.findViewHolderForAdapterPosition(itemPosition);
        if (null != viewHolderForAdapterPosition && null != viewHolderForAdapterPosition.videoContainer) {
            Rect curRect = new Rect();
            int[] location = new int[2];
            viewHolderForAdapterPosition.videoContainer.getLocationOnScreen(location);
            int h = viewHolderForAdapterPosition.videoContainer.getHeight();
            int w = viewHolderForAdapterPosition.videoContainer.getWidth();
            int left = location[0];
            int top = location[1];
            // Only the upper half of the container must fit: with visibleRect top at 132 px, a 600
            // px tall container at top 100 gives (left, 100, left + w, 400), which starts above
            // 132, so the result is false.
            curRect.set(left, top, left + w, top + h / 2);
            isVis = visibleRect.contains(curRect);
        }
        return isVis;
    }

    @Override
    public List<TimelineItemResp> getDataList() {
        return items;
    }

    @Override
    public int getItemOffset() {
        return 0;
    }

    public List<TimelineItemResp> getItems() {
        return items;
    }

    /**
     * Looks up every view of a video card once, at creation, so binds reuse the same references
     * instead of searching the hierarchy again.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {
        YocaBaseVideoController videoView;
        FrameLayout videoContainer;
        TextView titleText;
        TextView sourceInfoText;
        ImageView authorAvatar;
        TextView authorNickname;
        ImageView shareButton;
        View likeLayout;
        SparkButton likeButton;
        TextView likeCountText;
        TextView commentCountText;
        ImageView commentButton;
        FlowTagLayout tagLayout;
        LinearLayout playCountLayout;
        TextView playCountText;
        AnimeUpdateTextView updateCountText;
        AnimeTagView animeTagView;
        WonderfulCommentView wonderfulCommentView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.simple_cover_video);
            videoContainer = itemView.findViewById(R.id.rl_video_container);
            titleText = itemView.findViewById(R.id.tv_home_video_title);
            sourceInfoText = itemView.findViewById(R.id.tv_home_video_source_info);
            authorAvatar = itemView.findViewById(R.id.iv_home_video_author_avatar);
            authorNickname = itemView.findViewById(R.id.tv_home_video_author_nickname);
            shareButton = itemView.findViewById(R.id.tv_home_video_share);
            likeLayout = itemView.findViewById(R.id.ll_home_video_like);
            likeButton = itemView.findViewById(R.id.iv_home_video_like_num);
            likeCountText = itemView.findViewById(R.id.tv_home_video_like_num);
            commentCountText = itemView.findViewById(R.id.tv_home_video_comment);
            commentButton = itemView.findViewById(R.id.iv_home_video_comment);
            tagLayout = itemView.findViewById(R.id.fl_home_video_tag);
            playCountLayout = itemView.findViewById(R.id.ll_video_play_count);
            playCountText = itemView.findViewById(R.id.tv_video_play_count);
            updateCountText = itemView.findViewById(R.id.update_count_tv);
            animeTagView = itemView.findViewById(R.id.anime_tag_tv);
            wonderfulCommentView = itemView.findViewById(R.id.wonderful_comment);
        }
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * The layout resource ids double as view types: position 0 reports the header layout and every
     * other position the item layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return headerLayoutRes;
        }
        return itemLayoutRes;
    }

    public int getSpanCount() {
        return 2;
    }

    /**
     * Screen width and height are read once here, so later size or orientation changes are not
     * picked up by visibleRect or the portrait sizing.
     */
    public HomeVideosAdapter(Context mContext, HomeVideoListener videoListener, XRecyclerView rc, String sourceTag) {
        context = mContext;
        listener = videoListener;
        this.sourceTag = sourceTag;
        screenWidth = DensityUtils.getScreenWidth(mContext);
        screenHeight = DensityUtils.getScreenHeight(context);
        visibleRect = new Rect();
        // The visible band drops 44 dp at the top and, at the bottom, 44 dp plus the status bar:
        // on a 1080 x 2340 screen at density 3 with a 72 px status bar this is (0, 132, 1080,
        // 2136).
        visibleRect.set(0, DensityUtils.dpToPx(mContext, 44), DensityUtils.getScreenWidth(mContext),
                DensityUtils.getScreenHeight(mContext) - DensityUtils.dpToPx(mContext, 44) - DensityUtils.getStatusBarHeight(mContext));
        recyclerView = rc;
    }

    /**
     * Null is ignored and keeps the current list; otherwise the backing list is refilled in place,
     * so references obtained from getItems stay valid, and the whole list is redrawn.
     */
    public void replaceItems(List<TimelineItemResp> data) {
        if (data != null) {
            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Same lookup as isItemHalfVisible, but the whole video container, not just its upper half,
     * must lie inside visibleRect.
     */
    public boolean isItemVisible(int itemPosition) {
        if (itemPosition <= 0 || itemPosition >= (getItemCount() + 1)) {
            return false;
        }
        boolean isVis = false;
        VideoViewHolder viewHolderForAdapterPosition = (VideoViewHolder) recyclerView.findViewHolderForAdapterPosition(itemPosition);
        if (null != viewHolderForAdapterPosition && null != viewHolderForAdapterPosition.videoContainer) {
            Rect curRect = new Rect();
            int[] location = new int[2];
            viewHolderForAdapterPosition.videoContainer.getLocationOnScreen(location);
            int h = viewHolderForAdapterPosition.videoContainer.getHeight();
            int w = viewHolderForAdapterPosition.videoContainer.getWidth();
            int left = location[0];
            int top = location[1];
            curRect.set(left, top, left + w, top + h);
            isVis = visibleRect.contains(curRect);
        }
        return isVis;
    }

    /**
     * The payload is the data index itself; the payload bind starts playback only when that index
     * equals the position it is bound at, and then caches the next entry's video. Indices outside
     * the list are ignored.
     */
    public void preloadNextVideo(int position) {
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position + HEADER_COUNT, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder created is a VideoViewHolder inflated from itemLayoutRes, which is what
        // lets the bind methods cast to it.
        return new VideoViewHolder(LayoutInflater.from(context).inflate(itemLayoutRes, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holde, final int position) {
        if (holde instanceof VideoViewHolder) {
            final VideoViewHolder holder = (VideoViewHolder) holde;
            final TimelineItemResp dataHomeVideoContent = items.get(position);
            if (dataHomeVideoContent != null) {
                final DataHomeVideoContent rxContent = dataHomeVideoContent.getVideoResp();
                if (rxContent != null) {
                    // bizType 12 with source 0 or 1 gets the origin prefix and bizType 4 with a
                    // theme gets the pia prefix; in both cases the color span covers characters 0
                    // to 4, whatever the prefix length.
                    if (rxContent.getBizType() == 12 && (rxContent.getSource() == 1 || rxContent.getSource() == 0)) {
                        // Any failure while building the span is swallowed, and the title then
                        // keeps its previous text.
                        try {
                            SpannableString flagString = new SpannableString(
                                    holder.titleText.getResources().getString(R.string.origin_flag) + rxContent.getIntroduce());
                            int textColor = AppResources.getInstance().getContext().getResources().getColor(R.color.color_FCB932);
                            flagString.setSpan(new ForegroundColorSpan(textColor), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.titleText.setText(flagString);
                        } catch (Throwable throwable) {
                        }
                    } else if (rxContent.getBizType() == 4 && rxContent.getThemeResp() != null) {
                        try {
                            SpannableString flagString = new SpannableString(
                                    holder.titleText.getResources().getString(R.string.pia_flag) + rxContent.getIntroduce());
                            int textColor = AppResources.getInstance().getContext().getResources().getColor(R.color.color_FE879D);
                            flagString.setSpan(new ForegroundColorSpan(textColor), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.titleText.setText(flagString);
                        } catch (Throwable throwable) {
                        }
                    } else {
                        holder.titleText.setText(rxContent.getIntroduce());
                    }
                    // An isLiked value of exactly 1 counts as liked; any other value shows the
                    // unchecked button with the skin-managed text color.
                    if (rxContent.getIsLiked() == 1) {
                        holder.likeButton.setChecked(true);
                        holder.likeCountText.setTextColor(AppResources.getInstance().getContext().getResources().getColor(R.color.color_FF8383));
                    } else {
                        holder.likeButton.setChecked(false);
                        skin.support.SkinCompat.setTextColor(holder.likeCountText, com.solrino.video.R.color.color_text);
                    }
                    // A count of 0 or less shows a word label instead of a number, and the comment
                    // count below follows the same rule.
                    if (rxContent.getLikeCount() > 0) {
                        holder.likeCountText.setText(NumberFormatUtil.formatCount(rxContent.getLikeCount()));
                    } else {
                        holder.likeCountText.setText(R.string.comment_common_zan);
                    }
                    if (rxContent.getCommentCount() > 0) {
                        holder.commentCountText.setText(NumberFormatUtil.formatCount(rxContent.getCommentCount()));
                    } else {
                        holder.commentCountText.setText(R.string.video_common_comment);
                    }
                    bindVideoItem(position, holder, dataHomeVideoContent, rxContent);
                    holder.updateCountText.setData(rxContent);
                    holder.animeTagView.setData(rxContent);
                    holder.animeTagView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            DataAnimeInfo anime = rxContent.getAnimeResp();
                            if (anime != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("anime_name", anime.getTitle());
                                bundle.putLong("anime_id", anime.getId());
                                ContainerActivity.start(context, AnimeDetailFragment.class, bundle);
                            }
                        }
                    });
                    // The source line appears only for bizType 13 entries whose room and room user
                    // are both present; in every other case it is hidden.
                    if (rxContent.getBizType() == 13 && dataHomeVideoContent.getRoomResp() != null && dataHomeVideoContent.getRoomResp().getUserInfo() != null) {
                        String name = dataHomeVideoContent.getRoomResp().getUserInfo().getNickname();
                        // Names longer than 10 characters keep their first 11 characters plus an
                        // ellipsis: a 12-character name becomes 11 characters followed by "...".
                        if (name.length() > 10) {
                            name = name.substring(0, 11) + "...";
                        }
                        String clickText = String.format(context.getString(R.string.video_home_video_form_info), name);
                        SpannableString sb = new SpannableString(clickText);
                        int textColor = AppResources.getInstance().getContext().getResources().getColor(R.color.color_FB5D51);
                        ForegroundColorSpan textSpan = new ForegroundColorSpan(textColor);
                        ForegroundColorSpan roomSpan = new ForegroundColorSpan(textColor);
                        // Span offsets are measured from both ends of the formatted text, so they
                        // depend on the fixed wording around the nickname in
                        // video_home_video_form_info. The last three characters open the room,
                        // indices 5 to length minus 6 open the user, and both stretches are
                        // colored without underline.
                        sb.setSpan(new ClickOnceSpan(roomClickListener), clickText.length() - 3, clickText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.setSpan(new NoUnderlineSpan(), clickText.length() - 3, clickText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.setSpan(new ClickOnceSpan(userClickListener), 5, clickText.length() - 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.setSpan(new NoUnderlineSpan(), 4, clickText.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.setSpan(roomSpan, 4, clickText.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.setSpan(textSpan, clickText.length() - 3, clickText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.sourceInfoText.setText(sb);
                        // LinkMovementMethod is what routes taps on the TextView to the
                        // ClickOnceSpans.
                        holder.sourceInfoText.setMovementMethod(LinkMovementMethod.getInstance());
                        // Room and user ids are kept as Long tags on this TextView;
                        // roomClickListener and userClickListener read them back from the view
                        // they are given.
                        holder.sourceInfoText.setTag(R.id.video_from_room, Long.valueOf(dataHomeVideoContent.getRoomResp().getRoomId()));
                        holder.sourceInfoText.setTag(R.id.video_from_user, Long.valueOf(dataHomeVideoContent.getRoomResp().getUserInfo().getId()));
                        holder.sourceInfoText.setVisibility(View.VISIBLE);
                        holder.sourceInfoText.setBackgroundResource(0);
                        holder.sourceInfoText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        holder.sourceInfoText.setPadding(DisplayUtils.dpToPx(context,
                                0),
                                DisplayUtils.dpToPx(context, 0),
                                DisplayUtils.dpToPx(context, 0),
                                DisplayUtils.dpToPx(context, 0));
                        // Removes any view-level click listener from the source line, so taps
                        // reach only the spans.
                        holder.sourceInfoText.setOnClickListener(null);
                    } else {
                        holder.sourceInfoText.setVisibility(View.GONE);
                    }
                    holder.likeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Forwards taps on the surrounding layout to the like button, so the
                            // whole area acts as one button.
                            holder.likeButton.performClick();
                        }
                    });
                    holder.likeButton.setEventListener(new ImageToggleListener() {
                        @Override
                        public void setFollowed(ImageView imageView, boolean followed) {

                        }

                        @Override
                        public void setCollected(ImageView imageView, boolean collected) {

                        }

                        @Override
                        public void setLiked(ImageView imageView, boolean liked) {
                            if (null != listener) {
                                // Sends the like state stored in the model at the time of the tap,
                                // not the toggled value in liked, together with the data index.
                                listener.onLikeClick(rxContent.getIsLiked(), rxContent.getId(), position);
                            }
                        }
                    });
                    holder.shareButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A share is reported only when the entry has a user, whose uid is
                            // sent along with the video.
                            if (null != listener && null != dataHomeVideoContent) {
                                DataLogin userInfo = dataHomeVideoContent.getUserRespFromChild();
                                if (null != userInfo) {
                                    listener.onShareClick(rxContent.getId(), userInfo.getUid(), dataHomeVideoContent.getVideoResp());
                                }
                            }
                        }
                    });
                    holder.commentButton.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            if (null != listener) {
                                // With comments present, the card's player is handed to
                                // TransitionManager and the comment list is opened; with none, the
                                // adapter opens its own input dialog instead.
                                if (rxContent.getCommentCount() != 0) {
                                    TransitionManager.getInstance().setVideoController(holder.videoView);
                                    listener.onCommentsOpen(position, dataHomeVideoContent);
                                } else {
                                    // When ClickInterceptor.intercept returns true, the input
                                    // dialog is not opened.
                                    if (ClickInterceptor.intercept(context, null)) {
                                        return;
                                    }
                                    showCommentInput(position, rxContent.getId(), rxContent.getBizType());
                                }
                            }
                        }
                    });
                    holder.titleText.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            // Compares the visible comment-count text, not the model count,
                            // against "0" before handing over the player and reporting the title
                            // click.
                            if (null != listener && !"0".contentEquals(holder.commentCountText.getText())) {
                                TransitionManager.getInstance().setVideoController(holder.videoView);
                                listener.onTitleClick(position, dataHomeVideoContent);
                            }
                        }
                    });
                    tagAdapter = new DynamicTagAdapter(pageSource);
                    holder.tagLayout.setTagAdapter(tagAdapter);
                    // When the model has no tag list, tagLayout's visibility is left unchanged and
                    // keeps whatever the previous bind of this holder set.
                    if (rxContent.getTagList() != null) {
                        List<DataTag> tempTagList = rxContent.getTagList();
                        // For a pia entry the theme title goes first, as a type -2 tag. It is
                        // inserted only into an empty list or one whose first tag is not already
                        // type -2, so a list that still holds an earlier insert is not given a
                        // second one.
                        if (rxContent.getBizType() == 4 && rxContent.getThemeResp() != null && !StringUtils.isBlank(rxContent.getThemeResp().getTitle())) {
                            DataTag pia = null;
                            if (tempTagList == null) {
                                tempTagList = new ArrayList<>();
                            }
                            boolean needAdd = false;//防止重复添加
                            if (tempTagList.size() > 0) {
                                if (tempTagList.get(0).getType() != -2) {
                                    needAdd = true;
                                }
                            }
                            if (tempTagList.size() == 0 || needAdd) {
                                pia = new DataPiaShowTag();
                                pia.setType(-2);
                                pia.setName(rxContent.getThemeResp().getTitle());
                                ((DataPiaShowTag) pia).setPiaShowId(rxContent.getThemeResp().getId());
                                tempTagList.add(0, pia);
                            }
                        } else if (rxContent.getBizType() == 12 && rxContent.getMaterialResp() != null && !StringUtils.isBlank(rxContent.getMaterialResp().getTitle())) {
                            MaterialResp materialResp = rxContent.getMaterialResp();
                            if (tempTagList == null) {
                                tempTagList = new ArrayList<>();
                            }
                            boolean needAdd = false;//防止重复添加
                            if (tempTagList.size() > 0) {
                                if (tempTagList.get(0).getType() != -3) {//没有素材tag
                                    needAdd = true;
                                }
                            }
                            if (tempTagList.size() == 0 || needAdd) {
                                DataVideoMusicTag pia = new DataVideoMusicTag();
                                pia.setType(-3);
                                if (!StringUtils.isBlank(materialResp.getTitleWithNickname())) {
                                    pia.setName(materialResp.getTitleWithNickname());
                                    pia.setMaterialId(materialResp.getId());
                                    tempTagList.add(0, pia);
                                }
                            }
                        }

                        // The tag row is shown only when at least one tag remains after the
                        // inserts.
                        if (tempTagList != null && tempTagList.size() > 0) {
                            holder.tagLayout.setVisibility(View.VISIBLE);
                            tagAdapter.setItems(tempTagList);
                        } else {
                            holder.tagLayout.setVisibility(View.GONE);
                        }
                    }
                    // Tapping the comment preview opens the comment list through onCommentsOpen
                    // without handing the player to TransitionManager, unlike the comment button.
                    holder.wonderfulCommentView.setData(rxContent.getGodCommentRespList());
                    holder.wonderfulCommentView.setOnCommentViewClick(new WonderfulCommentView.CommentClickListener() {
                        @Override
                        public void onContentClick() {
                            if (null != listener) {
                                listener.onCommentsOpen(position, dataHomeVideoContent);
                            }
                        }

                        @Override
                        public void onUserClick() {

                        }
                    });
                }
                // The author row is filled only when the entry has a user; otherwise the avatar,
                // the nickname and their listeners stay as the previous bind left them.
                final DataLogin author = dataHomeVideoContent.getUserRespFromChild();
                if (null != author) {
                    // The avatar is loaded resized to 30 dp, with pic_me_avatar as both the
                    // placeholder and the error image.
                    UxinImageLoader.getInstance().displayWithOptions(holder.authorAvatar,
                            author.getHeadPortraitUrl(),
                            ImageLoadOptions.create()
                                    .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar)
                                    .setResizeSizeDp(30));
                    holder.authorNickname.setText(author.getNickname());
                    holder.authorAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (null != listener) {
                                listener.onUserClick(author.getUid());
                            }
                        }
                    });
                    holder.authorNickname.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != listener) {
                                listener.onUserClick(author.getUid());
                            }
                        }
                    });
                }
            }
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty() || !(holder instanceof VideoViewHolder)) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            for (Object object : payloads) {
                if (object instanceof Integer) {
                    // Integer payloads come from preloadNextVideo and start playback only when
                    // they match the bound position.
                    if ((int) object == position) {
                        viewHolder.videoView.startPlayLogic2("HomeVideosAdapter onBindViewHolder()");
                        // The next entry's video is cached only when one exists: with 5 items,
                        // position 3 caches item 4 and position 4 caches nothing.
                        if (items != null
                                && items.size() > 0
                                && (position + 1) < items.size()) {
                            // 预加载下一个视频
                            String url = items.get(position + 1).getVideoUrl();
                            CacheVideoViewFactory.getInstance().cacheVideo(url, viewHolder.videoView);
                        }
                    }
                } else if (object instanceof Boolean) {
                    // Boolean payloads come from the update methods and redraw only the like
                    // state, comment count and play count, leaving the player and listeners as
                    // they are.
                    bindLikeState(viewHolder, position, viewHolder);
                    if (items != null && items.size() > 0) {
                        TimelineItemResp dataHomeVideoContent = items.get(position);
                        if (dataHomeVideoContent != null) {
                            DataHomeVideoContent item = dataHomeVideoContent.getVideoResp();
                            if (item != null) {
                                if (item.getCommentCount() > 0) {
                                    viewHolder.commentCountText.setText(NumberFormatUtil.formatCount(item.getCommentCount()));
                                } else {
                                    viewHolder.commentCountText.setText(R.string.video_common_comment);
                                }
                                viewHolder.playCountText.setText(NumberFormatUtil.formatCount(item.getPlayCount()));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared by the room span of every card. It reads the room id from the clicked view's
     * video_from_room tag and does nothing when the tag is missing or not a Long.
     */
    private View.OnClickListener roomClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                Object object = v.getTag(R.id.video_from_room);
                if (null != object && object instanceof Long) {
                    long roomId = (long) object;
                    listener.onRoomClick(roomId);
                }
            }
        }
    };

    /**
     * Counterpart of roomClickListener for the nickname span, reading the video_from_user tag and
     * reporting it as a user id.
     */
    private View.OnClickListener userClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                Object object = v.getTag(R.id.video_from_user);
                if (null != object && object instanceof Long) {
                    long uid = (long) object;
                    listener.onUserClick(uid);
                }
            }
        }
    };

    /**
     * Callbacks through which the cards report user actions; the positions passed are the indices
     * the bind received, i.e. data indices into items.
     */
    public interface HomeVideoListener {
        void onVideoClick(long videoId, int position, YocaBaseVideoController videoView);

        void onUserClick(long userId);

        void onRoomClick(long roomId);

        void onShareClick(long videoId, long userId, DataHomeVideoContent dataHomeVideoContent);

        /**
         * liked is the value held in the model when the button was tapped, 1 for an entry that was
         * already liked.
         */
        void onLikeClick(int liked, long videoId, int position);

        void onCommentsOpen(int position, TimelineItemResp itemData);

        void onTitleClick(int position, TimelineItemResp itemData);

        void onRefresh();
    }

    /**
     * Created on first use and then reused, so its page source and bizType arguments come from the
     * first call; later calls only replace its send listener.
     */
    private InputCommentDialog commentDialog;

    /**
     * Each call rebinds the send listener to the current video id, bizType and position before
     * showing. The dialog is shown only when context is a FragmentActivity; otherwise nothing
     * appears.
     */
    private void showCommentInput(int position, long id, int bizType) {
        if (null == commentDialog) {
            commentDialog = InputCommentDialog.Companion.newInstance(pageSource, false, bizType);
            commentDialog.setCancelableOnTouchOutside(true);
        }
        commentDialog.setSendListener(
                (commentText, atUsers) -> submitCommentFromDialog(id, bizType, position, commentText, atUsers)
        );
        if (context instanceof FragmentActivity){
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            commentDialog.show(fragmentManager);
        }
    }

    // 从输入框回调中提取的内容再调用发送
    private void submitCommentFromDialog(long id,int bizType, int position, CharSequence commentText, List atUsers) {
        // Posts as business 1, with the video serving as both item and target, and with cid and
        // rootId 0, which makes it a top-level comment on the video.
        postComment(1, id,bizType, id, bizType, commentText.toString(), 0L, 0L, position);
    }

    /**
     * Checks run in order: empty text, a send already in flight, then the account level; only
     * after all three pass is the flag set and the request made.
     */
    private void postComment(int business, long itemId, int bizType,long targetBizId, int targetBizType, String content, long cid, long rootId,
                             int position) {

        // The text is trimmed only for this emptiness check; the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtils.show(AppResources.getInstance().getContext().getString(R.string.base_comment_cannot_empty));
            return;
        } else if (commentSubmitting) {
            return;
        } else {
            UserSession accountService = ServiceHub.getInstance().getAccountService();
            // Accounts without KVip whose level is below the required comment level see the limit
            // dialog, and no request is sent.
            if (!accountService.isKVip() && accountService.getAccount().getLevel() < accountService.getCommentLevel()){
                accountService.showLessThanLevelLimitDialog(context);
                return;
            }
            commentSubmitting = true;
            ApiClient.getInstance().fetchCommentInfo(business, itemId, bizType, targetBizId, targetBizType, null, content, 0L, cid,
                    rootId, pageSource, new ApiResponseCallback<ResponseCommentInfo>() {
                        @Override
                        public void onSuccess(ResponseCommentInfo response) {
                            commentSubmitting = false;
                            if (null != response) {
                                // The item is looked up again by its video id, since the list
                                // may have changed since the dialog was opened.
                                int index = indexOfVideo(itemId);
                                TimelineItemResp dataHomeVideoContent = index >= 0 ? items.get(index) : null;
                                if (dataHomeVideoContent != null) {
                                    DataHomeVideoContent data1 = dataHomeVideoContent.getVideoResp();
                                    if (data1 != null) {
                                        // One is added to the count held now, so 3 becomes 4;
                                        // updateCommentCount then redraws the card with a Boolean
                                        // payload.
                                        int originCommentNum = data1.getCommentCount() + 1;
                                        updateCommentCount(index, originCommentNum);
                                        if (null != response.getData()) {
                                            CommentSendToast.showCommentSentToast(response.getData());
                                        }
                                        //提交完评论，刷新
                                        if (commentDialog != null) {
                                            commentDialog.markPendingReset();
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure2(@Nullable Throwable throwable) {
                            // A failure only clears the flag: no message is shown and the count
                            // stays as it was.
                            commentSubmitting = false;
                        }
                    });
        }
    }

    /**
     * Linear scan returning the first index whose video id matches, skipping null entries and
     * entries without video data, or -1 when nothing matches.
     */
    private int indexOfVideo(long videoId) {
        for (int i = 0; i < items.size(); i++) {
            DataHomeVideoContent content = items.get(i) == null ? null : items.get(i).getVideoResp();
            if (content != null && content.getId() == videoId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sizes the player from the card's width once layout has run, gives it its data and play
     * count, and routes taps on the card and on the player to onVideoClick.
     */
    private void bindVideoItem(int position, VideoViewHolder holder, final TimelineItemResp dataHomeVideoContent, final DataHomeVideoContent videoContent) {

        // Posted so the container's width is read after layout has given it a size; read during
        // bind, a freshly inflated view would report 0.
        holder.videoContainer.post(new Runnable() {// 拿控件尺寸
            @Override
            public void run() {
                int width = holder.videoContainer.getWidth();
                ViewGroup.LayoutParams params3 = holder.videoContainer.getLayoutParams();
                // Landscape or unknown sizes keep 9/16 and portrait or square videos use 16/16: at
                // a width of 1080 px a landscape card is 1080 * 9 / 16 = 607 px tall, and a
                // portrait card is 1080 px.
                int aspectRatio = 9;
                if (videoContent.getWidth() > 0 && videoContent.getHeight() > 0) {
                    int w = videoContent.getWidth();
                    int h = videoContent.getHeight();
                    if (h >= w) {
                        aspectRatio = 16;
                    }
                }
                int height = width * aspectRatio / 16;
                params3.height = height;
                holder.videoContainer.setLayoutParams(params3);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.videoView.getLayoutParams();
                params.gravity = Gravity.CENTER;
                params.width = width;
                params.height = height;
                // A portrait player is as tall as the screen and centered in the shorter
                // container, so the progress bar is lifted by half the difference: for a screen
                // 2340 px tall and a container 1080 px tall this is (2340 - 1080) / 2 = 630 px,
                // which puts the bar at the container's bottom edge.
                if (aspectRatio == 16) {
                    params.height = screenHeight;
                    ConstraintLayout.LayoutParams progressParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 2));
                    progressParams.bottomMargin = (screenHeight - params3.height) / 2;
                    progressParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    ((SimpleCoverVideoView) holder.videoView).progressBar.setLayoutParams(progressParams);
                } else {
                    // Landscape cards set the margin back to 0, because a recycled holder may
                    // still carry a portrait card's margin.
                    ViewGroup.MarginLayoutParams progressParams = (ViewGroup.MarginLayoutParams) ((SimpleCoverVideoView) holder.videoView).progressBar.getLayoutParams();
                    progressParams.bottomMargin = 0;
                    ((SimpleCoverVideoView) holder.videoView).progressBar.setLayoutParams(progressParams);
                }
                holder.videoView.setLayoutParams(params);
            }
        });
        // The video data and the play count are applied at once during bind; only the sizing waits
        // for the posted runnable.
        holder.videoView.setVideoData(videoContent);
        holder.playCountText.setText(NumberFormatUtil.formatCount(videoContent.getPlayCount()));
        // Both the whole card and the player report the same click and then reset the player UI if
        // it is not the current player.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onVideoClick(videoContent.getId(), position, holder.videoView);
                resetVideoUi(holder);
            }
        });
        holder.videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onVideoClick(videoContent.getId(), position, holder.videoView);
                    resetVideoUi(holder);
                }
            }
        });
    }

    /**
     * Takes the listener registered on the holder's video manager. If it is a SimpleCoverVideoView
     * that is not the current player, onAutoCompletion is called to put that view back in its
     * finished state. A null holder does nothing.
     */
    private void resetVideoUi(VideoViewHolder holder) {
        if (holder == null) {
            return;
        }
        PlayerListener pl = holder.videoView.getYocaVideoManager().getListener();
        AppLogger.videoInfo(TAG, "resetVideoUIToOrigin holder listener = " + holder.videoView.getYocaVideoManager().getListener() + ", manager listener = " + PlayerManager.getInstance().getListener());
        if (pl instanceof SimpleCoverVideoView) {
            SimpleCoverVideoView simpleCoverVideoView = (SimpleCoverVideoView) pl;
            if (!simpleCoverVideoView.isCurrentPlayer()) {
                pl.onAutoCompletion();
            }
        }
    }

    /**
     * The payload bind passes the same holder as both holder and viewHolder. The like state is
     * drawn by the same rules as the full bind: isLiked equal to 1 means checked, and a count of 0
     * or less shows the word label.
     */
    private void bindLikeState(VideoViewHolder holder, int position, VideoViewHolder viewHolder) {
        TimelineItemResp dataHomeVideoContent = items.get(position);
        if (dataHomeVideoContent != null) {
            DataHomeVideoContent item = dataHomeVideoContent.getVideoResp();
            if (item != null) {
                if (item.getIsLiked() == 1) {
                    viewHolder.likeButton.setChecked(true);
                    holder.likeCountText.setTextColor(AppResources.getInstance().getContext().getResources().getColor(R.color.color_FF8383));
                } else {
                    viewHolder.likeButton.setChecked(false);
                    skin.support.SkinCompat.setTextColor(holder.likeCountText, com.solrino.video.R.color.color_text);
                }
                if (item.getLikeCount() > 0) {
                    viewHolder.likeCountText.setText(NumberFormatUtil.formatCount(item.getLikeCount()));
                } else {
                    viewHolder.likeCountText.setText(R.string.comment_common_zan);
                }
            }
        }
    }
}
