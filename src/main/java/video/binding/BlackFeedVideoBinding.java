/*
 * Binds the tree of R.layout.video_fragment_black_feed_video, whose root must be a RelativeLayout,
 * and keeps a typed reference to each required descendant. inflate creates the tree and passes it
 * to bind. bind searches for the descendants by id in a fixed order and throws at the first absent
 * one, so every field of a returned instance is set. The root is exposed twice, through getRoot
 * and through the container field.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.video.R;
import com.solrino.video.view.FeedGuideView;
import com.solrino.video.view.VideoRewardAnimView;

/**
 * Built only through bind, since the constructor is private; the references are final and never
 * re-looked-up.
 */
public final class BlackFeedVideoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView; bind fills it by cast rather than by id.
     */
    @NonNull
    public final RelativeLayout container;

    /**
     * Holds the ViewStub itself. Once the stub is inflated it removes itself from the hierarchy,
     * but this field still points to the stub and not to the view that replaced it.
     */
    @NonNull
    public final ViewStub emptyViewForAll;

    @NonNull
    public final FeedGuideView feedGuide;

    @NonNull
    public final ImageView ivVideoFeedBack;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final View swipeLoadMoreFooter;

    @NonNull
    public final View swipeRefreshHeader;

    @NonNull
    public final RecyclerView swipeTarget;

    @NonNull
    public final SwipeToLoadLayout swipeToLoadLayout;

    @NonNull
    public final VideoRewardAnimView videoFeedAnim;

    private BlackFeedVideoBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout container, @NonNull ViewStub emptyViewForAll,
            @NonNull FeedGuideView feedGuide, @NonNull ImageView ivVideoFeedBack,
            @NonNull RelativeLayout rlTitle, @NonNull View swipeLoadMoreFooter,
            @NonNull View swipeRefreshHeader, @NonNull RecyclerView swipeTarget,
            @NonNull SwipeToLoadLayout swipeToLoadLayout,
            @NonNull VideoRewardAnimView videoFeedAnim) {
        this.rootView = rootView;
        this.container = container;
        this.emptyViewForAll = emptyViewForAll;
        this.feedGuide = feedGuide;
        this.ivVideoFeedBack = ivVideoFeedBack;
        this.rlTitle = rlTitle;
        this.swipeLoadMoreFooter = swipeLoadMoreFooter;
        this.swipeRefreshHeader = swipeRefreshHeader;
        this.swipeTarget = swipeTarget;
        this.swipeToLoadLayout = swipeToLoadLayout;
        this.videoFeedAnim = videoFeedAnim;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlackFeedVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used for the root's layout params; when attachToParent is true, parent must be
     * non-null because addView is called on it.
     */
    @NonNull
    public static BlackFeedVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_fragment_black_feed_video, parent, false);
        // Attaching after inflation keeps root equal to the layout root, which is what bind needs;
        // with attachToRoot true the inflater would return parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required id in order; the first miss leaves the labeled block with id still
     * set to that view's id, and the code after the block throws.
     */
    @NonNull
    public static BlackFeedVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty_view_for_all;
            // Searches only below rootView, not rootView itself, and a match of the wrong class
            // fails with ClassCastException.
            ViewStub emptyViewForAll = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewForAll == null) {
                break missingId;
            }

            id = R.id.feedguide;
            FeedGuideView feedGuide = ViewBindings.findChildViewById(rootView, id);
            if (feedGuide == null) {
                break missingId;
            }

            id = R.id.iv_video_feed_back;
            ImageView ivVideoFeedBack = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoFeedBack == null) {
                break missingId;
            }

            // Taken by cast because the child search never matches the root. A non-RelativeLayout
            // root fails here, after three lookups have already succeeded.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.swipe_load_more_footer;
            View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
            if (swipeLoadMoreFooter == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_header;
            View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshHeader == null) {
                break missingId;
            }

            id = R.id.swipe_target;
            RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
            if (swipeTarget == null) {
                break missingId;
            }

            id = R.id.swipeToLoadLayout;
            SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeToLoadLayout == null) {
                break missingId;
            }

            id = R.id.video_feed_anim;
            VideoRewardAnimView videoFeedAnim = ViewBindings.findChildViewById(rootView, id);
            if (videoFeedAnim == null) {
                break missingId;
            }

            return new BlackFeedVideoBinding((RelativeLayout) rootView, container, emptyViewForAll,
                    feedGuide, ivVideoFeedBack, rlTitle, swipeLoadMoreFooter, swipeRefreshHeader,
                    swipeTarget, swipeToLoadLayout, videoFeedAnim);
        }
        // Runs only on a miss and converts the failing id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
