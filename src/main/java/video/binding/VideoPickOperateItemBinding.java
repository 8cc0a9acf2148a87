/*
 * Binds the tree of R.layout.video_item_video_pick_operate_ver, rooted at an RCRelativeLayout, and
 * keeps typed references to its three required image descendants and to the root. inflate creates
 * the tree and hands it to bind. bind looks the images up by id in order and, if one is absent,
 * throws with that image's name. The root appears twice, as getRoot and as the flVideo field.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.ui.round.RCRelativeLayout;
import com.solrino.video.R;

public final class VideoPickOperateItemBinding implements ViewBinding {
    @NonNull
    private final RCRelativeLayout rootView;

    @NonNull
    public final ImageView coverIv;

    /**
     * Same object as rootView; bind fills it by cast, not by id lookup.
     */
    @NonNull
    public final RCRelativeLayout flVideo;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivPlayVideo;

    private VideoPickOperateItemBinding(@NonNull RCRelativeLayout rootView,
            @NonNull ImageView coverIv, @NonNull RCRelativeLayout flVideo,
            @NonNull ImageView ivDelete, @NonNull ImageView ivPlayVideo) {
        this.rootView = rootView;
        this.coverIv = coverIv;
        this.flVideo = flVideo;
        this.ivDelete = ivDelete;
        this.ivPlayVideo = ivPlayVideo;
    }

    @Override
    @NonNull
    public RCRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPickOperateItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoPickOperateItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_item_video_pick_operate_ver, parent, false);
        // parent must be non-null when this is true; the view is added only after inflation so
        // that bind receives the layout root and not parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPickOperateItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cover_iv;
            // Searches the descendants of rootView only, and a match of a class other than
            // ImageView fails with ClassCastException.
            ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
            if (coverIv == null) {
                break missingId;
            }

            // Cast rather than looked up, because the child search skips rootView itself. It sits
            // between lookups, so a root of the wrong class fails after cover_iv is found but
            // before iv_delete is checked.
            RCRelativeLayout flVideo = (RCRelativeLayout) rootView;

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_play_video;
            ImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayVideo == null) {
                break missingId;
            }

            return new VideoPickOperateItemBinding((RCRelativeLayout) rootView, coverIv, flVideo,
                    ivDelete, ivPlayVideo);
        }
        // Runs only after a break and names the first id, in lookup order, that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
