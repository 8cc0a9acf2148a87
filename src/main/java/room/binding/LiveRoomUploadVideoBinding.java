/*
 * Wraps the upload-video screen's inflated view tree in typed references, so callers reach each
 * child without repeating id lookups. A caller either inflates the layout through one of the
 * inflate methods, which pass the new root to bind, or hands an already inflated root straight to
 * bind. bind resolves the children by id in a fixed order and passes the two empty-state subviews
 * to UploadVideoEmptyViewBinding.bind. It builds the object only after every lookup has returned a
 * view, so no field of a constructed binding is null. All fields are final and set once, at bind
 * time.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.layout.LiveMainViewsContainer;

public final class LiveRoomUploadVideoBinding implements ViewBinding {
    /**
     * The root given to bind. The root is cast to LiveMainViewsContainer partway through bind, so
     * a root of another type fails with ClassCastException there. That happens only if the lookups
     * before the cast have already passed; otherwise the missing-view error comes first.
     */
    @NonNull
    private final LiveMainViewsContainer rootView;

    @NonNull
    public final View diliverLine;

    @NonNull
    public final EditText etOutLinkInput;

    @NonNull
    public final FrameLayout flVideoFragmentContainer;

    @NonNull
    public final RecyclerView gvUploadVideoLocalVideo;

    @NonNull
    public final RecyclerView gvUploadVideoPiaVideo;

    @NonNull
    public final ImageView ivClosePage;

    @NonNull
    public final ImageView ivOutLinkClear;

    @NonNull
    public final ImageView ivOutLinkSelectStatus;

    @NonNull
    public final View leftIcon;

    @NonNull
    public final View leftIcon2;

    /**
     * A nested binding, not a plain view: it is built by UploadVideoEmptyViewBinding.bind from the
     * subview with id ll_local_video_empty_view.
     */
    @NonNull
    public final UploadVideoEmptyViewBinding localVideoEmptyView;

    /**
     * A nested binding built the same way, from the subview with id ll_pia_video_empty_view.
     */
    @NonNull
    public final UploadVideoEmptyViewBinding piaVideoEmptyView;

    /**
     * The same object as rootView. bind fills both from the one cast of its argument, so a change
     * made through either reference affects the same view.
     */
    @NonNull
    public final LiveMainViewsContainer container;

    @NonNull
    public final RelativeLayout rlOutlinkInputContainer;

    @NonNull
    public final RelativeLayout rlUploadTitleBar;

    @NonNull
    public final TextView tvAddVideo;

    @NonNull
    public final TextView tvLocalVideoBrightDes;

    @NonNull
    public final TextView tvLocalVideoMore;

    @NonNull
    public final TextView tvPiaVideoMore;

    @NonNull
    public final TextView tvUploadVideoTitle;

    /**
     * Only bind calls this, after every lookup has returned a view, so each argument is non-null
     * and the constructor just stores it.
     */
    private LiveRoomUploadVideoBinding(@NonNull LiveMainViewsContainer rootView,
            @NonNull View diliverLine, @NonNull EditText etOutLinkInput,
            @NonNull FrameLayout flVideoFragmentContainer,
            @NonNull RecyclerView gvUploadVideoLocalVideo,
            @NonNull RecyclerView gvUploadVideoPiaVideo, @NonNull ImageView ivClosePage,
            @NonNull ImageView ivOutLinkClear, @NonNull ImageView ivOutLinkSelectStatus,
            @NonNull View leftIcon, @NonNull View leftIcon2,
            @NonNull UploadVideoEmptyViewBinding localVideoEmptyView,
            @NonNull UploadVideoEmptyViewBinding piaVideoEmptyView,
            @NonNull LiveMainViewsContainer container,
            @NonNull RelativeLayout rlOutlinkInputContainer,
            @NonNull RelativeLayout rlUploadTitleBar, @NonNull TextView tvAddVideo,
            @NonNull TextView tvLocalVideoBrightDes, @NonNull TextView tvLocalVideoMore,
            @NonNull TextView tvPiaVideoMore, @NonNull TextView tvUploadVideoTitle) {
        this.rootView = rootView;
        this.diliverLine = diliverLine;
        this.etOutLinkInput = etOutLinkInput;
        this.flVideoFragmentContainer = flVideoFragmentContainer;
        this.gvUploadVideoLocalVideo = gvUploadVideoLocalVideo;
        this.gvUploadVideoPiaVideo = gvUploadVideoPiaVideo;
        this.ivClosePage = ivClosePage;
        this.ivOutLinkClear = ivOutLinkClear;
        this.ivOutLinkSelectStatus = ivOutLinkSelectStatus;
        this.leftIcon = leftIcon;
        this.leftIcon2 = leftIcon2;
        this.localVideoEmptyView = localVideoEmptyView;
        this.piaVideoEmptyView = piaVideoEmptyView;
        this.container = container;
        this.rlOutlinkInputContainer = rlOutlinkInputContainer;
        this.rlUploadTitleBar = rlUploadTitleBar;
        this.tvAddVideo = tvAddVideo;
        this.tvLocalVideoBrightDes = tvLocalVideoBrightDes;
        this.tvLocalVideoMore = tvLocalVideoMore;
        this.tvPiaVideoMore = tvPiaVideoMore;
        this.tvUploadVideoTitle = tvUploadVideoTitle;
    }

    /**
     * Returns the root as LiveMainViewsContainer rather than plain View, so callers need no cast.
     */
    @Override
    @NonNull
    public LiveMainViewsContainer getRoot() {
        return rootView;
    }

    /**
     * Looks up each required child under rootView by id, in the order written, and returns a
     * binding only when all are found. The first null lookup breaks out of the labeled block with
     * id still holding that lookup's id. For example, if both et_out_link_input and tv_add_video
     * are absent, the error names only et_out_link_input, because its lookup runs first and the
     * later ones never run. A found view of a different type than declared fails with
     * ClassCastException on assignment instead.
     */
    @NonNull
    public static LiveRoomUploadVideoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.diliver_line;
            View diliverLine = ViewBindings.findChildViewById(rootView, id);
            if (diliverLine == null) {
                break missingId;
            }

            id = R.id.et_out_link_input;
            EditText etOutLinkInput = ViewBindings.findChildViewById(rootView, id);
            if (etOutLinkInput == null) {
                break missingId;
            }

            id = R.id.fl_video_fragment_container;
            FrameLayout flVideoFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (flVideoFragmentContainer == null) {
                break missingId;
            }

            id = R.id.gv_upload_video_local_video;
            RecyclerView gvUploadVideoLocalVideo = ViewBindings.findChildViewById(rootView, id);
            if (gvUploadVideoLocalVideo == null) {
                break missingId;
            }

            id = R.id.gv_upload_video_pia_video;
            RecyclerView gvUploadVideoPiaVideo = ViewBindings.findChildViewById(rootView, id);
            if (gvUploadVideoPiaVideo == null) {
                break missingId;
            }

            id = R.id.iv_close_page;
            ImageView ivClosePage = ViewBindings.findChildViewById(rootView, id);
            if (ivClosePage == null) {
                break missingId;
            }

            id = R.id.iv_out_link_clear;
            ImageView ivOutLinkClear = ViewBindings.findChildViewById(rootView, id);
            if (ivOutLinkClear == null) {
                break missingId;
            }

            id = R.id.iv_out_link_select_status;
            ImageView ivOutLinkSelectStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivOutLinkSelectStatus == null) {
                break missingId;
            }

            id = R.id.left_icon;
            View leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.left_icon_2;
            View leftIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon2 == null) {
                break missingId;
            }

            // The empty-state view is found as a plain View and then handed to
            // UploadVideoEmptyViewBinding.bind, which receives this subview rather than rootView.
            id = R.id.ll_local_video_empty_view;
            View localVideoEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (localVideoEmptyView == null) {
                break missingId;
            }
            UploadVideoEmptyViewBinding localVideoEmptyViewBinding = UploadVideoEmptyViewBinding.bind(localVideoEmptyView);

            id = R.id.ll_pia_video_empty_view;
            View piaVideoEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (piaVideoEmptyView == null) {
                break missingId;
            }
            UploadVideoEmptyViewBinding piaVideoEmptyViewBinding = UploadVideoEmptyViewBinding.bind(piaVideoEmptyView);

            // The root itself is the container, so no id lookup happens and id is not updated
            // here. A root that is not a LiveMainViewsContainer throws ClassCastException at this
            // cast.
            LiveMainViewsContainer container = (LiveMainViewsContainer) rootView;

            id = R.id.rl_outlink_input_container;
            RelativeLayout rlOutlinkInputContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlOutlinkInputContainer == null) {
                break missingId;
            }

            id = R.id.rl_upload_title_bar;
            RelativeLayout rlUploadTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (rlUploadTitleBar == null) {
                break missingId;
            }

            id = R.id.tv_add_video;
            TextView tvAddVideo = ViewBindings.findChildViewById(rootView, id);
            if (tvAddVideo == null) {
                break missingId;
            }

            id = R.id.tv_local_video_bright_des;
            TextView tvLocalVideoBrightDes = ViewBindings.findChildViewById(rootView, id);
            if (tvLocalVideoBrightDes == null) {
                break missingId;
            }

            id = R.id.tv_local_video_more;
            TextView tvLocalVideoMore = ViewBindings.findChildViewById(rootView, id);
            if (tvLocalVideoMore == null) {
                break missingId;
            }

            id = R.id.tv_pia_video_more;
            TextView tvPiaVideoMore = ViewBindings.findChildViewById(rootView, id);
            if (tvPiaVideoMore == null) {
                break missingId;
            }

            id = R.id.tv_upload_video_title;
            TextView tvUploadVideoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadVideoTitle == null) {
                break missingId;
            }

            return new LiveRoomUploadVideoBinding((LiveMainViewsContainer) rootView, diliverLine,
                    etOutLinkInput, flVideoFragmentContainer, gvUploadVideoLocalVideo,
                    gvUploadVideoPiaVideo, ivClosePage, ivOutLinkClear, ivOutLinkSelectStatus,
                    leftIcon, leftIcon2, localVideoEmptyViewBinding, piaVideoEmptyViewBinding,
                    container, rlOutlinkInputContainer, rlUploadTitleBar, tvAddVideo,
                    tvLocalVideoBrightDes, tvLocalVideoMore, tvPiaVideoMore, tvUploadVideoTitle);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the message. The local String can share the label's name because Java keeps
        // labels in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent.
     */
    @NonNull
    public static LiveRoomUploadVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater but always with attachToRoot false, so the root's layout
     * attributes are resolved against parent without adding it. The add is then done by hand only
     * when asked for. If attachToParent is true, parent must be non-null, because addView is
     * called on it.
     */
    @NonNull
    public static LiveRoomUploadVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_live_room_upload_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The inflated root is bound whether or not it was attached, so getRoot returns that root,
        // never parent.
        return bind(root);
    }
}
