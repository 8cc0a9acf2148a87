/*
 * Inflates the topic video layout, or wraps an existing view of it, and hands back a binding whose
 * final fields reference the root RelativeLayout and its required child views. Control always
 * flows inflate, then bind, then the private constructor. bind fetches each child by id in
 * declaration order, casting it to the field's type. The first absent id aborts the whole bind
 * with a NullPointerException that names it, so a partly filled binding is never returned. Callers
 * then read views straight from the public fields, and getRoot gives the top-level view to place
 * on screen.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.player.UXVideoView;
import com.solrino.video.R;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Every public field is final and set once by the private constructor. No field is reassigned
 * later, so the binding always reflects the view tree it was built from.
 */
public final class VideoActivityTopicBinding implements ViewBinding {
    /**
     * Private so the root is only exposed through getRoot, with the narrowed RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final DanmakuView danmakuView;

    @NonNull
    public final ImageView ivCenterVideoPause;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivTopicVideoJoin;

    @NonNull
    public final ImageView ivTopicVideoLandPlay;

    @NonNull
    public final ImageView ivTopicVideoLike;

    @NonNull
    public final ImageView ivTopicVideoPlayStatus;

    @NonNull
    public final ImageView ivTopicVideoRetry;

    @NonNull
    public final ShapeableImageView ivVideoAuthorAvatar;

    @NonNull
    public final ImageView ivVideoComment;

    @NonNull
    public final ImageView ivVideoDanmu;

    @NonNull
    public final LinearLayout llTopicVideoRetry;

    @NonNull
    public final ProgressBar pbTopicVideoLoading;

    @NonNull
    public final RelativeLayout rlTopVideoTitleAndShare;

    /**
     * The declared type is LinearLayout even though the name starts with rl. The type must match
     * the view in the layout, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout rlTopicVideoController;

    /**
     * Also typed LinearLayout despite the rl prefix, with the same ClassCastException risk if the
     * layout view differs.
     */
    @NonNull
    public final LinearLayout rlTopicVideoLikeAndJoin;

    @NonNull
    public final RelativeLayout rlVideoAuthorInfo;

    @NonNull
    public final SeekBar sbTopicVideoProgress;

    @NonNull
    public final TextView tvTopicVideoBack;

    @NonNull
    public final TextView tvTopicVideoCurrentPlayPosition;

    @NonNull
    public final TextView tvTopicVideoTotalDuration;

    @NonNull
    public final TextView tvVideoAuthorFollow;

    @NonNull
    public final TextView tvVideoAuthorNickname;

    @NonNull
    public final TextView tvVideoInfoPublishTime;

    /**
     * Typed as plain View, so any view class carrying this id is accepted without a cast failure.
     */
    @NonNull
    public final View viewPopWindowHolder;

    @NonNull
    public final UXVideoView vvTopicVideo;

    /**
     * Parameters arrive in the same order bind looks the views up. Many of them share a type, such
     * as ImageView or TextView, so swapping two arguments still compiles. Any change to this list
     * must be mirrored in the call in bind.
     */
    private VideoActivityTopicBinding(@NonNull RelativeLayout rootView,
            @NonNull DanmakuView danmakuView, @NonNull ImageView ivCenterVideoPause,
            @NonNull ImageView ivShare, @NonNull ImageView ivTopicVideoJoin,
            @NonNull ImageView ivTopicVideoLandPlay, @NonNull ImageView ivTopicVideoLike,
            @NonNull ImageView ivTopicVideoPlayStatus, @NonNull ImageView ivTopicVideoRetry,
            @NonNull ShapeableImageView ivVideoAuthorAvatar, @NonNull ImageView ivVideoComment,
            @NonNull ImageView ivVideoDanmu, @NonNull LinearLayout llTopicVideoRetry,
            @NonNull ProgressBar pbTopicVideoLoading,
            @NonNull RelativeLayout rlTopVideoTitleAndShare,
            @NonNull LinearLayout rlTopicVideoController,
            @NonNull LinearLayout rlTopicVideoLikeAndJoin,
            @NonNull RelativeLayout rlVideoAuthorInfo, @NonNull SeekBar sbTopicVideoProgress,
            @NonNull TextView tvTopicVideoBack, @NonNull TextView tvTopicVideoCurrentPlayPosition,
            @NonNull TextView tvTopicVideoTotalDuration, @NonNull TextView tvVideoAuthorFollow,
            @NonNull TextView tvVideoAuthorNickname, @NonNull TextView tvVideoInfoPublishTime,
            @NonNull View viewPopWindowHolder, @NonNull UXVideoView vvTopicVideo) {
        this.rootView = rootView;
        this.danmakuView = danmakuView;
        this.ivCenterVideoPause = ivCenterVideoPause;
        this.ivShare = ivShare;
        this.ivTopicVideoJoin = ivTopicVideoJoin;
        this.ivTopicVideoLandPlay = ivTopicVideoLandPlay;
        this.ivTopicVideoLike = ivTopicVideoLike;
        this.ivTopicVideoPlayStatus = ivTopicVideoPlayStatus;
        this.ivTopicVideoRetry = ivTopicVideoRetry;
        this.ivVideoAuthorAvatar = ivVideoAuthorAvatar;
        this.ivVideoComment = ivVideoComment;
        this.ivVideoDanmu = ivVideoDanmu;
        this.llTopicVideoRetry = llTopicVideoRetry;
        this.pbTopicVideoLoading = pbTopicVideoLoading;
        this.rlTopVideoTitleAndShare = rlTopVideoTitleAndShare;
        this.rlTopicVideoController = rlTopicVideoController;
        this.rlTopicVideoLikeAndJoin = rlTopicVideoLikeAndJoin;
        this.rlVideoAuthorInfo = rlVideoAuthorInfo;
        this.sbTopicVideoProgress = sbTopicVideoProgress;
        this.tvTopicVideoBack = tvTopicVideoBack;
        this.tvTopicVideoCurrentPlayPosition = tvTopicVideoCurrentPlayPosition;
        this.tvTopicVideoTotalDuration = tvTopicVideoTotalDuration;
        this.tvVideoAuthorFollow = tvVideoAuthorFollow;
        this.tvVideoAuthorNickname = tvVideoAuthorNickname;
        this.tvVideoInfoPublishTime = tvVideoInfoPublishTime;
        this.viewPopWindowHolder = viewPopWindowHolder;
        this.vvTopicVideo = vvTopicVideo;
    }

    /**
     * Covariant override of ViewBinding.getRoot. It returns the stored root with its concrete
     * RelativeLayout type, so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoActivityTopicBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the root's layout parameters from the file have no
        // parent to apply to. The caller must add getRoot() to a container or set it as content
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false regardless of the flag, so a non-null parent only
        // provides layout parameters. Attachment happens on the next line, and attachToParent true
        // with a null parent makes parent.addView throw.
        View root = inflater.inflate(R.layout.video_activity_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind does all the lookups, so inflating and binding an existing view share one failure
        // path.
        return bind(root);
    }

    @NonNull
    public static VideoActivityTopicBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id, which is reported below.
        int id;
        // id is written before each lookup, so at any break it holds the id that failed. Java's
        // definite-assignment rule makes every break here follow an assignment to id, and a new
        // lookup must keep that order or the code after the block will not compile.
        missingId: {
            // The danmakuView field comes from dv_video_dan_mu_view. Field and id names differ,
            // and the error message shows the id name.
            id = R.id.dv_video_dan_mu_view;
            // findChildViewById is generic, so its result is cast to the declared local type. A
            // view of another class under this id throws ClassCastException rather than taking the
            // missing-id path.
            DanmakuView danmakuView = ViewBindings.findChildViewById(rootView, id);
            if (danmakuView == null) {
                break missingId;
            }

            id = R.id.iv_center_video_pause;
            ImageView ivCenterVideoPause = ViewBindings.findChildViewById(rootView, id);
            if (ivCenterVideoPause == null) {
                break missingId;
            }

            // Example: if iv_share is absent, id holds R.id.iv_share when the break below fires.
            // The two views already found are dropped, and the message names iv_share even if
            // later ids are missing too.
            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.iv_topic_video_join;
            ImageView ivTopicVideoJoin = ViewBindings.findChildViewById(rootView, id);
            if (ivTopicVideoJoin == null) {
                break missingId;
            }

            id = R.id.iv_topic_video_land_play;
            ImageView ivTopicVideoLandPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivTopicVideoLandPlay == null) {
                break missingId;
            }

            id = R.id.iv_topic_video_like;
            ImageView ivTopicVideoLike = ViewBindings.findChildViewById(rootView, id);
            if (ivTopicVideoLike == null) {
                break missingId;
            }

            id = R.id.iv_topic_video_play_status;
            ImageView ivTopicVideoPlayStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivTopicVideoPlayStatus == null) {
                break missingId;
            }

            id = R.id.iv_topic_video_retry;
            ImageView ivTopicVideoRetry = ViewBindings.findChildViewById(rootView, id);
            if (ivTopicVideoRetry == null) {
                break missingId;
            }

            // Declared as ShapeableImageView, not ImageView, so a plain ImageView under this id
            // fails the cast.
            id = R.id.iv_video_author_avatar;
            ShapeableImageView ivVideoAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoAuthorAvatar == null) {
                break missingId;
            }

            id = R.id.iv_video_comment;
            ImageView ivVideoComment = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoComment == null) {
                break missingId;
            }

            id = R.id.iv_video_danmu;
            ImageView ivVideoDanmu = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoDanmu == null) {
                break missingId;
            }

            id = R.id.ll_topic_video_retry;
            LinearLayout llTopicVideoRetry = ViewBindings.findChildViewById(rootView, id);
            if (llTopicVideoRetry == null) {
                break missingId;
            }

            id = R.id.pb_topic_video_loading;
            ProgressBar pbTopicVideoLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbTopicVideoLoading == null) {
                break missingId;
            }

            id = R.id.rl_top_video_title_and_share;
            RelativeLayout rlTopVideoTitleAndShare = ViewBindings.findChildViewById(rootView, id);
            if (rlTopVideoTitleAndShare == null) {
                break missingId;
            }

            // Expected as a LinearLayout, matching the field type, not the rl in its name.
            id = R.id.rl_topic_video_controller;
            LinearLayout rlTopicVideoController = ViewBindings.findChildViewById(rootView, id);
            if (rlTopicVideoController == null) {
                break missingId;
            }

            id = R.id.rl_topic_video_like_and_join;
            LinearLayout rlTopicVideoLikeAndJoin = ViewBindings.findChildViewById(rootView, id);
            if (rlTopicVideoLikeAndJoin == null) {
                break missingId;
            }

            id = R.id.rl_video_author_info;
            RelativeLayout rlVideoAuthorInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlVideoAuthorInfo == null) {
                break missingId;
            }

            // Typed as SeekBar, so the layout view must be a SeekBar or a subclass.
            id = R.id.sb_topic_video_progress;
            SeekBar sbTopicVideoProgress = ViewBindings.findChildViewById(rootView, id);
            if (sbTopicVideoProgress == null) {
                break missingId;
            }

            id = R.id.tv_topic_video_back;
            TextView tvTopicVideoBack = ViewBindings.findChildViewById(rootView, id);
            if (tvTopicVideoBack == null) {
                break missingId;
            }

            id = R.id.tv_topic_video_current_play_position;
            TextView tvTopicVideoCurrentPlayPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvTopicVideoCurrentPlayPosition == null) {
                break missingId;
            }

            id = R.id.tv_topic_video_total_duration;
            TextView tvTopicVideoTotalDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvTopicVideoTotalDuration == null) {
                break missingId;
            }

            id = R.id.tv_video_author_follow;
            TextView tvVideoAuthorFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoAuthorFollow == null) {
                break missingId;
            }

            id = R.id.tv_video_author_nickname;
            TextView tvVideoAuthorNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoAuthorNickname == null) {
                break missingId;
            }

            id = R.id.tv_video_info_publish_time;
            TextView tvVideoInfoPublishTime = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoInfoPublishTime == null) {
                break missingId;
            }

            // As a plain View, this lookup can only fail by the id being absent, never by type.
            id = R.id.view_pop_window_holder;
            View viewPopWindowHolder = ViewBindings.findChildViewById(rootView, id);
            if (viewPopWindowHolder == null) {
                break missingId;
            }

            // This is the last check. The return below is reached only when every lookup above
            // found its view.
            id = R.id.vv_topic_video;
            UXVideoView vvTopicVideo = ViewBindings.findChildViewById(rootView, id);
            if (vvTopicVideo == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly. The RelativeLayout cast
            // throws ClassCastException for any other root type.
            return new VideoActivityTopicBinding((RelativeLayout) rootView, danmakuView,
                    ivCenterVideoPause, ivShare, ivTopicVideoJoin, ivTopicVideoLandPlay,
                    ivTopicVideoLike, ivTopicVideoPlayStatus, ivTopicVideoRetry, ivVideoAuthorAvatar,
                    ivVideoComment, ivVideoDanmu, llTopicVideoRetry, pbTopicVideoLoading,
                    rlTopVideoTitleAndShare, rlTopicVideoController, rlTopicVideoLikeAndJoin,
                    rlVideoAuthorInfo, sbTopicVideoProgress, tvTopicVideoBack,
                    tvTopicVideoCurrentPlayPosition, tvTopicVideoTotalDuration, tvVideoAuthorFollow,
                    tvVideoAuthorNickname, tvVideoInfoPublishTime, viewPopWindowHolder, vvTopicVideo);
        }
        // Runs only after a break. It converts the failing id into its package:type/entry resource
        // name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
