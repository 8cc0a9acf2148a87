/*
 * Inflates the dubbing video play skeleton layout, or wraps an existing view of it, and exposes
 * its root ConstraintLayout and required SkeletonRectView children as final fields. inflate always
 * hands the root to bind. bind looks up each child by id in a fixed order and stops at the first
 * one missing with a NullPointerException naming it. When all are found, the private constructor
 * stores them, so no field is ever null.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.video.R;

public final class VideoSkeletonLayoutDubbingVideoPlayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SkeletonRectView srvAvatar;

    @NonNull
    public final SkeletonRectView srvBtn;

    @NonNull
    public final SkeletonRectView srvHint;

    @NonNull
    public final SkeletonRectView srvIcon;

    @NonNull
    public final SkeletonRectView srvLine1;

    @NonNull
    public final SkeletonRectView srvLine2;

    @NonNull
    public final SkeletonRectView srvTitle;

    /**
     * Declared as SkeletonRectView like the others despite its v prefix, so the layout view must
     * be that class.
     */
    @NonNull
    public final SkeletonRectView vGoodsInfo;

    /**
     * Every child parameter has the same type, so swapping two of them compiles silently. The
     * order must match the call in bind.
     */
    private VideoSkeletonLayoutDubbingVideoPlayBinding(@NonNull ConstraintLayout rootView,
            @NonNull SkeletonRectView srvAvatar, @NonNull SkeletonRectView srvBtn,
            @NonNull SkeletonRectView srvHint, @NonNull SkeletonRectView srvIcon,
            @NonNull SkeletonRectView srvLine1, @NonNull SkeletonRectView srvLine2,
            @NonNull SkeletonRectView srvTitle, @NonNull SkeletonRectView vGoodsInfo) {
        this.rootView = rootView;
        this.srvAvatar = srvAvatar;
        this.srvBtn = srvBtn;
        this.srvHint = srvHint;
        this.srvIcon = srvIcon;
        this.srvLine1 = srvLine1;
        this.srvLine2 = srvLine2;
        this.srvTitle = srvTitle;
        this.vGoodsInfo = vGoodsInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoSkeletonLayoutDubbingVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attachment, so the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoSkeletonLayoutDubbingVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, and a non-null parent only supplies layout parameters.
        // attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.video_skeleton_layout_dubbing_video_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoSkeletonLayoutDubbingVideoPlayBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id, which is reported below.
        int id;
        // id is set before each lookup, so after a break it holds the id that failed. Every break
        // must follow an assignment to id for the code after the block to compile.
        missingId: {
            // Lookups run in this order, and only the first missing id is reported.
            id = R.id.srv_avatar;
            SkeletonRectView srvAvatar = ViewBindings.findChildViewById(rootView, id);
            if (srvAvatar == null) {
                break missingId;
            }

            id = R.id.srv_btn;
            SkeletonRectView srvBtn = ViewBindings.findChildViewById(rootView, id);
            if (srvBtn == null) {
                break missingId;
            }

            id = R.id.srv_hint;
            SkeletonRectView srvHint = ViewBindings.findChildViewById(rootView, id);
            if (srvHint == null) {
                break missingId;
            }

            id = R.id.srv_icon;
            SkeletonRectView srvIcon = ViewBindings.findChildViewById(rootView, id);
            if (srvIcon == null) {
                break missingId;
            }

            // Example: if both srv_line_1 and srv_title are missing, the break fires here with id
            // at srv_line_1. srv_title is never checked, and the message names only srv_line_1.
            id = R.id.srv_line_1;
            SkeletonRectView srvLine1 = ViewBindings.findChildViewById(rootView, id);
            if (srvLine1 == null) {
                break missingId;
            }

            id = R.id.srv_line_2;
            SkeletonRectView srvLine2 = ViewBindings.findChildViewById(rootView, id);
            if (srvLine2 == null) {
                break missingId;
            }

            id = R.id.srv_title;
            SkeletonRectView srvTitle = ViewBindings.findChildViewById(rootView, id);
            if (srvTitle == null) {
                break missingId;
            }

            // This is the last lookup. Passing it is the only way to reach the return below.
            id = R.id.v_goods_info;
            SkeletonRectView vGoodsInfo = ViewBindings.findChildViewById(rootView, id);
            if (vGoodsInfo == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new VideoSkeletonLayoutDubbingVideoPlayBinding((ConstraintLayout) rootView,
                    srvAvatar, srvBtn, srvHint, srvIcon, srvLine1, srvLine2, srvTitle, vGoodsInfo);
        }
        // Turns the failing id into its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
