/*
 * Wraps one inflated view tree and keeps a typed reference to each required descendant, so callers
 * reach those views through fields instead of repeated lookups. Either inflate overload builds the
 * tree from R.layout.video_item_black_feed_anime_bind_multiple_host and hands it to bind, and bind
 * can also be called directly on a tree inflated elsewhere. bind searches for the descendants by
 * id in a fixed order and throws at the first one that is absent, so any instance it returns has
 * every field set. The root must be a BlackFeedVideoPlayerView, and it is exposed both through
 * getRoot and through the root field.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.comment.view.ShakeImageViewButton;
import com.solrino.collect.dynamic.view.SparkButton;
import com.solrino.ui.view.ExpandableTextView;
import com.solrino.video.R;
import com.solrino.video.blackplayer.BlackFeedVideoPlayerView;
import com.solrino.video.blackplayer.card.BlackFeedGoodsCardView;
import com.solrino.video.blackplayer.card.BlackFeedPoiCardView;
import com.solrino.video.blackplayer.card.BlackFeedWorksCardView;
import com.solrino.video.view.PlayLetPlayInterceptView;
import com.solrino.video.view.ShineImageView;

/**
 * Instances come only from bind, because the constructor is private and bind is its sole caller.
 * All fields are final, so the references stay fixed for the life of the object and are not
 * refreshed if views are later removed or replaced.
 */
public final class BlackFeedAnimeItemBinding implements ViewBinding {
    /**
     * Top of the bound tree and the value returned by getRoot; the public root field holds this
     * same object.
     */
    @NonNull
    private final BlackFeedVideoPlayerView rootView;

    /**
     * Each public field below is the descendant that bind found under its id, and none is null in
     * a built instance.
     */
    @NonNull
    public final FrameLayout advContainer;

    @NonNull
    public final FrameLayout advRoot;

    @NonNull
    public final FrameLayout flTotal;

    @NonNull
    public final BlackFeedGoodsCardView goodsCardView;

    @NonNull
    public final ImageView ivBottom;

    @NonNull
    public final ShineImageView ivFeed;

    @NonNull
    public final SparkButton ivVideoFeedLikeNum;

    @NonNull
    public final ImageView ivWatermark;

    @NonNull
    public final LinearLayout llLayoutContainer;

    @NonNull
    public final LinearLayout llLiveShow;

    @NonNull
    public final LinearLayout llLiveShowLandscape;

    @NonNull
    public final ShakeImageViewButton llVideoFeedComment;

    @NonNull
    public final ShakeImageViewButton llVideoFeedShare;

    @NonNull
    public final PlayLetPlayInterceptView playInterceptView;

    @NonNull
    public final BlackFeedPoiCardView poiCardView;

    @NonNull
    public final LinearLayout rightContainerLl;

    @NonNull
    public final RecyclerView rvScrollTag;

    /**
     * bind does not look this up by id; it fills it by casting rootView, so it is the same object
     * that getRoot returns.
     */
    @NonNull
    public final BlackFeedVideoPlayerView root;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvFeedCount;

    @NonNull
    public final TextView tvLevelIncr;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvVideoFeedCommentCount;

    @NonNull
    public final TextView tvVideoFeedLikeNum;

    @NonNull
    public final ExpandableTextView tvVideoFeedTitle;

    @NonNull
    public final View vContentPlaceholder;

    @NonNull
    public final View vTagPlaceholder;

    @NonNull
    public final BlackFeedWorksCardView worksCardView;

    /**
     * Only stores references; every lookup and null check happens in bind before this runs.
     */
    private BlackFeedAnimeItemBinding(@NonNull BlackFeedVideoPlayerView rootView,
            @NonNull FrameLayout advContainer, @NonNull FrameLayout advRoot,
            @NonNull FrameLayout flTotal,
            @NonNull BlackFeedGoodsCardView goodsCardView, @NonNull ImageView ivBottom,
            @NonNull ShineImageView ivFeed, @NonNull SparkButton ivVideoFeedLikeNum,
            @NonNull ImageView ivWatermark, @NonNull LinearLayout llLayoutContainer,
            @NonNull LinearLayout llLiveShow, @NonNull LinearLayout llLiveShowLandscape,
            @NonNull ShakeImageViewButton llVideoFeedComment,
            @NonNull ShakeImageViewButton llVideoFeedShare,
            @NonNull PlayLetPlayInterceptView playInterceptView,
            @NonNull BlackFeedPoiCardView poiCardView, @NonNull LinearLayout rightContainerLl,
            @NonNull RecyclerView rvScrollTag, @NonNull BlackFeedVideoPlayerView root,
            @NonNull TextView tvComment, @NonNull TextView tvFeedCount,
            @NonNull TextView tvLevelIncr, @NonNull TextView tvShare,
            @NonNull TextView tvVideoFeedCommentCount, @NonNull TextView tvVideoFeedLikeNum,
            @NonNull ExpandableTextView tvVideoFeedTitle, @NonNull View vContentPlaceholder,
            @NonNull View vTagPlaceholder, @NonNull BlackFeedWorksCardView worksCardView) {
        this.rootView = rootView;
        this.advContainer = advContainer;
        this.advRoot = advRoot;
        this.flTotal = flTotal;
        this.goodsCardView = goodsCardView;
        this.ivBottom = ivBottom;
        this.ivFeed = ivFeed;
        this.ivVideoFeedLikeNum = ivVideoFeedLikeNum;
        this.ivWatermark = ivWatermark;
        this.llLayoutContainer = llLayoutContainer;
        this.llLiveShow = llLiveShow;
        this.llLiveShowLandscape = llLiveShowLandscape;
        this.llVideoFeedComment = llVideoFeedComment;
        this.llVideoFeedShare = llVideoFeedShare;
        this.playInterceptView = playInterceptView;
        this.poiCardView = poiCardView;
        this.rightContainerLl = rightContainerLl;
        this.rvScrollTag = rvScrollTag;
        this.root = root;
        this.tvComment = tvComment;
        this.tvFeedCount = tvFeedCount;
        this.tvLevelIncr = tvLevelIncr;
        this.tvShare = tvShare;
        this.tvVideoFeedCommentCount = tvVideoFeedCommentCount;
        this.tvVideoFeedLikeNum = tvVideoFeedLikeNum;
        this.tvVideoFeedTitle = tvVideoFeedTitle;
        this.vContentPlaceholder = vContentPlaceholder;
        this.vTagPlaceholder = vTagPlaceholder;
        this.worksCardView = worksCardView;
    }

    /**
     * Implements ViewBinding with the narrower return type, so callers need no cast.
     */
    @Override
    @NonNull
    public BlackFeedVideoPlayerView getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no container from which to build the root's layout
     * params, so the root's layout_ attributes are not applied, and the caller must attach the
     * returned root itself.
     */
    @NonNull
    public static BlackFeedAnimeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with parent supplied but attachToRoot false, so parent is used only to build the
     * root's layout params. When attachToParent is true, parent must be non-null, because addView
     * is called on it directly.
     */
    @NonNull
    public static BlackFeedAnimeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_item_black_feed_anime_bind_multiple_host, parent, false);
        // Adding the view here rather than through the inflater keeps the inflated value equal to
        // the layout root. With attachToRoot true, the inflater would return parent instead, and
        // bind would then search under the wrong view.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attachment, so if an id is missing, the exception is thrown while
        // the root is already inside parent.
        return bind(root);
    }

    /**
     * All-or-nothing: for example, if fl_adv_root is absent, fl_adv_container is found, then id is
     * set to fl_adv_root and its lookup returns null. The block is left at that point, the error
     * names fl_adv_root, and no later id is checked.
     */
    @NonNull
    public static BlackFeedAnimeItemBinding bind(@NonNull View rootView) {
        // Assigned just before each search, so that after a break it still holds the id that
        // failed.
        int id;
        // Labeled block that serves as the single exit for failures; success returns from inside
        // it, so the code after it runs only on a miss.
        missingId: {
            id = R.id.fl_adv_container;
            // findChildViewById searches the children of rootView and their subtrees but not
            // rootView itself, and it casts the match to the declared type. A view that is present
            // under this id but is of another class therefore fails with ClassCastException
            // instead of the missing-view error.
            FrameLayout advContainer = ViewBindings.findChildViewById(rootView, id);
            if (advContainer == null) {
                break missingId;
            }

            id = R.id.fl_adv_root;
            FrameLayout advRoot = ViewBindings.findChildViewById(rootView, id);
            if (advRoot == null) {
                break missingId;
            }

            id = R.id.fl_total;
            FrameLayout flTotal = ViewBindings.findChildViewById(rootView, id);
            if (flTotal == null) {
                break missingId;
            }

            id = R.id.goods_card_view;
            BlackFeedGoodsCardView goodsCardView = ViewBindings.findChildViewById(rootView, id);
            if (goodsCardView == null) {
                break missingId;
            }

            id = R.id.iv_bottom;
            ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
            if (ivBottom == null) {
                break missingId;
            }

            id = R.id.iv_feed;
            ShineImageView ivFeed = ViewBindings.findChildViewById(rootView, id);
            if (ivFeed == null) {
                break missingId;
            }

            id = R.id.iv_video_feed_like_num;
            SparkButton ivVideoFeedLikeNum = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoFeedLikeNum == null) {
                break missingId;
            }

            id = R.id.iv_watermark;
            ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
            if (ivWatermark == null) {
                break missingId;
            }

            id = R.id.ll_layout_container;
            LinearLayout llLayoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (llLayoutContainer == null) {
                break missingId;
            }

            id = R.id.ll_live_show;
            LinearLayout llLiveShow = ViewBindings.findChildViewById(rootView, id);
            if (llLiveShow == null) {
                break missingId;
            }

            id = R.id.ll_live_show_landscape;
            LinearLayout llLiveShowLandscape = ViewBindings.findChildViewById(rootView, id);
            if (llLiveShowLandscape == null) {
                break missingId;
            }

            id = R.id.ll_video_feed_comment;
            ShakeImageViewButton llVideoFeedComment = ViewBindings.findChildViewById(rootView, id);
            if (llVideoFeedComment == null) {
                break missingId;
            }

            id = R.id.ll_video_feed_share;
            ShakeImageViewButton llVideoFeedShare = ViewBindings.findChildViewById(rootView, id);
            if (llVideoFeedShare == null) {
                break missingId;
            }

            id = R.id.play_intercept_view;
            PlayLetPlayInterceptView playInterceptView = ViewBindings.findChildViewById(rootView, id);
            if (playInterceptView == null) {
                break missingId;
            }

            id = R.id.poi_card_view;
            BlackFeedPoiCardView poiCardView = ViewBindings.findChildViewById(rootView, id);
            if (poiCardView == null) {
                break missingId;
            }

            id = R.id.right_container_ll;
            LinearLayout rightContainerLl = ViewBindings.findChildViewById(rootView, id);
            if (rightContainerLl == null) {
                break missingId;
            }

            id = R.id.rv_scroll_tag;
            RecyclerView rvScrollTag = ViewBindings.findChildViewById(rootView, id);
            if (rvScrollTag == null) {
                break missingId;
            }

            // Taken by cast because the search skips rootView itself. A root of another class
            // fails here with ClassCastException, before the remaining lookups run.
            BlackFeedVideoPlayerView root = (BlackFeedVideoPlayerView) rootView;

            id = R.id.tv_comment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tv_feed_count;
            TextView tvFeedCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedCount == null) {
                break missingId;
            }

            id = R.id.tv_level_incr;
            TextView tvLevelIncr = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelIncr == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tv_video_feed_comment_count;
            TextView tvVideoFeedCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoFeedCommentCount == null) {
                break missingId;
            }

            id = R.id.tv_video_feed_like_num;
            TextView tvVideoFeedLikeNum = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoFeedLikeNum == null) {
                break missingId;
            }

            id = R.id.tv_video_feed_title;
            ExpandableTextView tvVideoFeedTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoFeedTitle == null) {
                break missingId;
            }

            id = R.id.v_content_placeholder;
            View vContentPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (vContentPlaceholder == null) {
                break missingId;
            }

            id = R.id.v_tag_placeholder;
            View vTagPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (vTagPlaceholder == null) {
                break missingId;
            }

            id = R.id.works_card_view;
            BlackFeedWorksCardView worksCardView = ViewBindings.findChildViewById(rootView, id);
            if (worksCardView == null) {
                break missingId;
            }

            // rootView is cast again for the private field, so the rootView field and root hold
            // the same object.
            return new BlackFeedAnimeItemBinding((BlackFeedVideoPlayerView) rootView, advContainer,
                    advRoot, flTotal, goodsCardView, ivBottom, ivFeed, ivVideoFeedLikeNum,
                    ivWatermark, llLayoutContainer, llLiveShow, llLiveShowLandscape,
                    llVideoFeedComment, llVideoFeedShare, playInterceptView, poiCardView,
                    rightContainerLl, rvScrollTag, root, tvComment, tvFeedCount, tvLevelIncr,
                    tvShare, tvVideoFeedCommentCount, tvVideoFeedLikeNum, tvVideoFeedTitle,
                    vContentPlaceholder, vTagPlaceholder, worksCardView);
        }
        // Reached only after a break. getResourceName turns the numeric id into its
        // package:type/name form, so the message names the absent layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is produced; the caller of bind or inflate receives this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
