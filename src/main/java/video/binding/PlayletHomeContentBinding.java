/*
 * Binds the playlet home content item layout: a cover image, a play icon, a shade image over the
 * cover and three texts for the name, play count and set count. inflate builds the layout and
 * hands its root to bind, which finds the six views by ID in a fixed order. If any view is absent,
 * bind throws naming the first one missing. Otherwise it wraps them and the ConstraintLayout root
 * in a new instance.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

public final class PlayletHomeContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as ImageFilterView, the ConstraintLayout image view with filter attributes, so its
     * extra methods are reachable without casting.
     */
    @NonNull
    public final ImageFilterView ivCover;

    @NonNull
    public final AppCompatImageView ivPlay;

    @NonNull
    public final AppCompatImageView sivCoverLiveRoomShade;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvPlayCount;

    @NonNull
    public final AppCompatTextView tvSetCount;

    /**
     * Private, so instances exist only through bind, with all six views resolved.
     */
    private PlayletHomeContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageFilterView ivCover, @NonNull AppCompatImageView ivPlay,
            @NonNull AppCompatImageView sivCoverLiveRoomShade, @NonNull AppCompatTextView tvName,
            @NonNull AppCompatTextView tvPlayCount, @NonNull AppCompatTextView tvSetCount) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivPlay = ivPlay;
        this.sivCoverLiveRoomShade = sivCoverLiveRoomShade;
        this.tvName = tvName;
        this.tvPlayCount = tvPlayCount;
        this.tvSetCount = tvSetCount;
    }

    /**
     * The return type is narrowed to ConstraintLayout, matching the cast that bind makes.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayletHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to calling the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayletHomeContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent but attach is false, so parent only supplies layout parameters.
        // Attaching happens in the next step.
        View root = inflater.inflate(R.layout.video_item_playlet_home_content, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView is a ConstraintLayout whose descendants carry all six IDs, each with
     * the view type declared for it.
     */
    @NonNull
    public static PlayletHomeContentBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.iv_cover;
            // Returns null when no descendant has this ID. A view of another class throws
            // ClassCastException at this assignment.
            ImageFilterView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_play;
            AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            // Both this shade and ivPlay are AppCompatImageView, so only the ID tells them apart.
            id = R.id.siv_cover_live_room_shade;
            AppCompatImageView sivCoverLiveRoomShade = ViewBindings.findChildViewById(rootView, id);
            if (sivCoverLiveRoomShade == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_play_count;
            AppCompatTextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayCount == null) {
                break missingId;
            }

            id = R.id.tv_set_count;
            AppCompatTextView tvSetCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSetCount == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, even when all six
            // views were found.
            return new PlayletHomeContentBinding((ConstraintLayout) rootView, ivCover, ivPlay,
                    sivCoverLiveRoomShade, tvName, tvPlayCount, tvSetCount);
        }
        // The full resource name is looked up only on failure. For example, if only tv_set_count
        // is absent, the five earlier lookups pass and the message names tv_set_count.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
