/*
 * Binds the video item layout. inflate builds the tree and passes its root to bind. bind finds the
 * avatar, a frame layout, the cover view and the nickname by id. The cover view is not stored
 * itself; it is passed to VideoCoverLayoutBinding.bind, and that nested binding is kept so its
 * views are reached through the cover field. The first missing id ends the lookups in a
 * NullPointerException.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/**
 * ViewBinding for {@link R.layout#item_video_layout}
 */
public final class VideoLayoutItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AvatarImageView avatar;

    @NonNull
    public final FrameLayout frame;

    /**
     * Holds a nested binding rather than a view; it is built in bind from the view found under
     * pwcv_cover_view.
     */
    @NonNull
    public final VideoCoverLayoutBinding cover;

    @NonNull
    public final TextView nickname;

    private VideoLayoutItemBinding(@NonNull ConstraintLayout root, @NonNull AvatarImageView avatar,
            @NonNull FrameLayout frame, @NonNull VideoCoverLayoutBinding cover,
            @NonNull TextView nickname) {
        this.root = root;
        this.avatar = avatar;
        this.frame = frame;
        this.cover = cover;
        this.nickname = nickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VideoLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params; addView below attaches the root and needs a
        // non-null parent when attachToParent is true.
        View rootView = inflater.inflate(R.layout.item_video_layout, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static VideoLayoutItemBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so the missing view can be named in the exception.
        int id;
        // Lookups follow field order, so a missing avatar_iv is reported before any later id is
        // tried.
        missingId: {
            id = R.id.avatar_iv;
            AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.fl_different;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.pwcv_cover_view;
            // Typed as plain View because it is only used as input to the nested bind, not stored.
            View cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }
            // The nested bind runs before tv_nickname is checked, so any exception it throws
            // surfaces before a missing nickname would be reported.
            VideoCoverLayoutBinding binding_cover = VideoCoverLayoutBinding.bind(cover);

            id = R.id.tv_nickname;
            TextView nickname = ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) {
                break missingId;
            }

            // The nested binding, not the raw cover view, is what gets stored.
            return new VideoLayoutItemBinding((ConstraintLayout) rootView, avatar, frame,
                    binding_cover, nickname);
        }
        // Reached only via break; id holds this layout's failing id, and failures inside the
        // nested bind do not pass through here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
