/*
 * Inflates the black feed anime mask layout, or wraps an existing view of it, and exposes the root
 * LinearLayout and its required children as final fields. inflate always ends in bind. bind looks
 * up most children by id, and one field, maskLayout, is the root itself. A missing child stops
 * bind with a NullPointerException naming its id. The private constructor runs only after every
 * lookup has succeeded.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.dynamic.view.AvatarLayout;
import com.solrino.video.R;

public final class VideoItemBlackFeedAnimeMaskBinding implements ViewBinding {
    /**
     * Holds the same object as maskLayout, since bind passes the root for both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarLayout avatarView;

    /**
     * Not a separate child: it is the root cast to LinearLayout, so maskLayout and getRoot()
     * return the same view.
     */
    @NonNull
    public final LinearLayout maskLayout;

    @NonNull
    public final RecyclerView otherVideoContainer;

    @NonNull
    public final TextView otherVideoTitle;

    @NonNull
    public final TextView videoAnimeNext;

    @NonNull
    public final TextView videoAnimeReplay;

    private VideoItemBlackFeedAnimeMaskBinding(@NonNull LinearLayout rootView,
            @NonNull AvatarLayout avatarView, @NonNull LinearLayout maskLayout,
            @NonNull RecyclerView otherVideoContainer, @NonNull TextView otherVideoTitle,
            @NonNull TextView videoAnimeNext, @NonNull TextView videoAnimeReplay) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.maskLayout = maskLayout;
        this.otherVideoContainer = otherVideoContainer;
        this.otherVideoTitle = otherVideoTitle;
        this.videoAnimeNext = videoAnimeNext;
        this.videoAnimeReplay = videoAnimeReplay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoItemBlackFeedAnimeMaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attachment, so the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoItemBlackFeedAnimeMaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, and a non-null parent only supplies layout parameters.
        // attachToParent true needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.video_item_black_feed_anime_mask, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoItemBlackFeedAnimeMaskBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id, which is reported below.
        int id;
        // id is reassigned before each lookup, so the code after the block reports the id that was
        // being looked up when a break fired.
        missingId: {
            // Looked up first, so if it is missing it is reported before any other absent child.
            id = R.id.avatar_view;
            AvatarLayout avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            // No lookup happens here, so this step cannot break. id still holds avatar_view's
            // value, but no break follows before the next assignment. A root that is not a
            // LinearLayout throws ClassCastException on this cast.
            LinearLayout maskLayout = (LinearLayout) rootView;

            // Typed RecyclerView, so the layout's view under this id must be a RecyclerView or a
            // subclass.
            id = R.id.other_video_container;
            RecyclerView otherVideoContainer = ViewBindings.findChildViewById(rootView, id);
            if (otherVideoContainer == null) {
                break missingId;
            }

            id = R.id.other_video_title;
            TextView otherVideoTitle = ViewBindings.findChildViewById(rootView, id);
            if (otherVideoTitle == null) {
                break missingId;
            }

            id = R.id.video_anime_next;
            TextView videoAnimeNext = ViewBindings.findChildViewById(rootView, id);
            if (videoAnimeNext == null) {
                break missingId;
            }

            id = R.id.video_anime_replay;
            TextView videoAnimeReplay = ViewBindings.findChildViewById(rootView, id);
            if (videoAnimeReplay == null) {
                break missingId;
            }

            // rootView and maskLayout are passed as the same reference in two roles.
            return new VideoItemBlackFeedAnimeMaskBinding((LinearLayout) rootView, avatarView,
                    maskLayout, otherVideoContainer, otherVideoTitle, videoAnimeNext,
                    videoAnimeReplay);
        }
        // Converts the last assigned id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
