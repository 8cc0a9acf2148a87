/*
 * Binds a feed video that belongs to an anime series and adds an end-of-episode mask over the
 * player. After the base binding, the mask gets replay and next-episode actions, the author's
 * avatar with a follow button, and a horizontal list of the author's other videos. That list stays
 * hidden until bindOtherVideos supplies data, and the mask starts dismissed until showMask is
 * called. Next-episode taps and animated follow changes go to the BlackFeedListener set with
 * setAnimeListener. bindLiveRoom shows a live-room cover when the author's room has status 4.
 */
package com.solrino.video;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.click.DebouncedClickListener;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.dynamic.view.AvatarLayout;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.video.DataAnimeInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.blackplayer.BlackFeedListener;
import com.solrino.video.util.ScreenSwitchUtils;
import com.solrino.video.view.SpaceItemDecoration;

import java.util.List;

public class BlackFeedAnimeHolder extends BaseBlackFeedHolder {

    /**
     * One decoration instance is kept so it can be removed before being added on each bind, which
     * stops the spacing from stacking on a reused list.
     */
    private SpaceItemDecoration otherVideoSpacing = new SpaceItemDecoration(0, 10, 0);
    private final View maskContainer;
    private final TextView replayText;
    private final TextView nextText;
    protected final View coverLayout;
    protected final ImageView roomStatusImage;

    private final AvatarLayout avatarLayout;
    private final TextView otherVideoTitle;
    private final RecyclerView otherVideoList;

    private BlackFeedListener animeListener;

    public BlackFeedAnimeHolder(View view, String sourcePage, ScreenSwitchUtils screenSwitchUtils, boolean liveLabVisible,
                                boolean signVisible, int transmitVisible) {
        super(view, sourcePage, screenSwitchUtils, liveLabVisible, signVisible, transmitVisible);
        maskContainer = view.findViewById(R.id.mask_container);
        replayText = view.findViewById(R.id.video_anime_replay);
        nextText = view.findViewById(R.id.video_anime_next);
        avatarLayout = view.findViewById(R.id.avatar_view);
        otherVideoTitle = view.findViewById(R.id.other_video_title);
        otherVideoList = view.findViewById(R.id.other_video_container);
        coverLayout = view.findViewById(R.id.fl_cover);
        roomStatusImage = view.findViewById(R.id.iv_room_status);
    }

    @Override
    public void bindItem(TimelineItemResp resp, int position) {
        // The base binding runs first, then the anime mask and the live state are layered on top.
        super.bindItem(resp, position);
        bindAnimeInfo(resp, position);
        bindLiveState(resp);
    }

    private void bindAnimeInfo(TimelineItemResp resp, int position) {
        final DataHomeVideoContent data = resp.getVideoResp();
        DataAnimeInfo dataAnimeInfo = data.getAnimeResp();
        // Without anime info, the mask is hidden and the next-episode control is cleared.
        if (dataAnimeInfo == null) {
            dismissMask();
            nextText.setOnClickListener(null);
            return;
        }
        bindAvatar(resp, position, data);
        //重播按钮
        replayText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismissMask();
                videoPlayer.startPlayLogic2("BlackFeedAnimeHolder mReplayTv onNoDoubleClick");
            }
        });

        // Next is offered while the series has more videos than this video's rank, otherwise the
        // end text is shown. For example, videoCount 12 with rank 11 shows next, and rank 12 shows
        // the end text. The next listener below is installed in both cases.
        if (dataAnimeInfo.getVideoCount() > data.getVideoRankInt()) {
            showNextText();
        } else {
            showEndText();
        }
        //下一集按钮
        nextText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (animeListener != null) {
                    animeListener.onFeedVideoClicked(position, data);
                }
            }
        });

        // 拦截遮罩上的点击,避免穿透到下层
        maskContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // The nickname goes through DensityUtils.truncate with 12 and is followed by the
        // other-videos string; the title is empty when there is no user.
        otherVideoTitle.setText(data.getUserResp() != null ?
                DensityUtils.truncate(12, data.getUserResp().getNickname()) + context.getString(R.string.video_anime_other) : "");
        //数据加载出来之后再显示标题
        otherVideoTitle.setVisibility(View.GONE);
        otherVideoList.setVisibility(View.GONE);
        // A new horizontal layout manager is set on every bind.
        otherVideoList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        otherVideoList.removeItemDecoration(otherVideoSpacing);
        otherVideoList.addItemDecoration(otherVideoSpacing);
        // Whatever the earlier steps did, the mask ends up hidden after each bind.
        dismissMask();
    }

    private void bindAvatar(TimelineItemResp resp, int position, DataHomeVideoContent data) {
        avatarLayout.setIsShowGroupFrom(false);
        avatarLayout.setData(data.getUserResp(), true);
        avatarLayout.setDrakStyle();
        avatarLayout.setFollow(resp, new AttentionButton.FollowCallback() {
            @Override
            public void onFollowStatusChanged(boolean isFollow, boolean isAnim) {
                // Only animated follow changes are forwarded; changes with isAnim false are
                // ignored.
                if (isAnim && animeListener != null) {
                    animeListener.onFeedFollowChanged(position, isFollow);
                }
            }

            @Override
            public void onFollowError(boolean isTemp) {
            }

            @Override
            public String getRequestPage() {
                return "Android_BlackFeedFragment";
            }
        });
        avatarLayout.requestLayout();
    }

    /**
     * 绑定直播间
     */
    protected void bindLiveRoom(final DataLogin userResp, TimelineItemResp bean) {
        // With no user, the cover's visibility is left unchanged.
        if (userResp == null) {
            return;
        }
        final DataLiveRoomInfo roomResp = userResp.getRoomResp();
        // Status 4 shows the cover, starts the status icon's frame animation and makes the cover
        // open that room and report a head click. Any other status, or no room, hides the cover.
        if (roomResp != null && roomResp.getStatus() == 4) {
            coverLayout.setVisibility(View.VISIBLE);
            roomStatusImage.setBackgroundResource(R.drawable.living_status_anim);
            AnimationDrawable anim = (AnimationDrawable) roomStatusImage.getBackground();
            anim.start();
            coverLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BlackFeedAnimeHolder.this.jumpToLiveRoom9(roomResp.getRoomId(),
                            12002L);
                    BlackFeedAnimeHolder.this.reportUserHeadClick(userResp);
                }
            });
        } else {
            coverLayout.setVisibility(View.GONE);
        }
    }

    public void bindVideoItem(TimelineItemResp item, int position) {
        // Rebinds the row piece by piece, taking the author from getUserRespFromChild instead of
        // the video; it returns early when there is no item or no video.
        if (item == null || item.getVideoResp() == null) {
            return;
        }
        DataHomeVideoContent homeContent = item.getVideoResp();
        bindTitle(homeContent);
        bindReward(homeContent, position, item.getRecommendSource());
        bindFollow(item.getUserRespFromChild());
        bindLikeState(homeContent);
        bindAuthor(item.getUserRespFromChild(), homeContent.getRecommendUserInfoList());
        bindTags(homeContent, item.getRecommendSource());
        bindCards(homeContent);
        bindStatement(homeContent);
        bindComments(homeContent);
        bindVideoPlayer(position, homeContent);
        bindClicks(item, position, homeContent);
        bindPlayLetButton(homeContent);
        // Runs last, so the mask ends hidden and the next-episode state matches the new item.
        bindAnimeInfo(item, position);
    }

    /**
     * End state: a 48 dp square icon above the text, grey color and the end label.
     */
    public void showEndText() {
        Drawable drawable = context.getResources().getDrawable(R.drawable.video_icon_video_finish_below_s);
        int size = DensityUtils.dip2px(context, 48);
        drawable.setBounds(0, 0, size, size);
        nextText.setCompoundDrawables(null, drawable, null, null);
        nextText.setTextColor(context.getResources().getColor(R.color.color_989A9B));
        nextText.setText(R.string.video_anime_end_text);
    }

    /**
     * Same layout as showEndText, but with white text, the next icon and the next label.
     */
    public void showNextText() {
        Drawable drawable = context.getResources().getDrawable(R.drawable.video_icon_video_finish_below);
        int size = DensityUtils.dip2px(context, 48);
        drawable.setBounds(0, 0, size, size);
        nextText.setCompoundDrawables(null, drawable, null, null);
        nextText.setTextColor(context.getResources().getColor(R.color.white));
        nextText.setText(R.string.video_anime_next);
    }

    public void dismissMask() {
        maskContainer.setVisibility(View.GONE);
    }

    public boolean isMaskVisible() {
        return maskContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Alias for dismissMask.
     */
    public void hideMask() {
        dismissMask();
    }

    /**
     * Shows or hides the live-room cover; a reset anime row starts with it hidden until its
     * author's room is bound again.
     */
    public void setCoverVisible(boolean visible) {
        coverLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setAnimeListener(BlackFeedListener listener) {
        animeListener = listener;
    }

    public void showMask() {
        maskContainer.setVisibility(View.VISIBLE);
        otherVideoList.requestLayout();
        nextText.requestLayout();
        avatarLayout.requestLayout();
    }

    public void setAvatarStyle(boolean isFollow) {
        avatarLayout.setAttentionFollowed(isFollow);
    }

    /**
     * Reveals the title and list that bindAnimeInfo hid, and gives the list a new adapter on each
     * call.
     */
    public void bindOtherVideos(List<TimelineItemResp> list) {
        otherVideoTitle.setVisibility(View.VISIBLE);
        otherVideoList.setVisibility(View.VISIBLE);
        BaseRecyclerAdapter<TimelineItemResp> adapter = new StaggeredVideoAdapter();
        otherVideoList.setAdapter(adapter);
        adapter.setItems(list);
    }
}
