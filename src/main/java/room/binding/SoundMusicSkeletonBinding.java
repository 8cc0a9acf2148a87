/*
 * Wraps the sound music skeleton layout, whose root is itself a SkeletonRecyclerView with no child
 * views bound. Inflation passes the root to bind, which only checks for null and casts it.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.room.R;

public final class SoundMusicSkeletonBinding implements ViewBinding {
    @NonNull
    private final SkeletonRecyclerView rootView;

    private SoundMusicSkeletonBinding(@NonNull SkeletonRecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public SkeletonRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static SoundMusicSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoundMusicSkeletonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation keeps the returned view as the SkeletonRecyclerView root rather
        // than the parent.
        View root = inflater.inflate(R.layout.live_skeleton_layout_sound_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoundMusicSkeletonBinding bind(@NonNull View rootView) {
        // With no children to look up, the only failure paths are a null view and a wrong root
        // type.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a SkeletonRecyclerView.
        return new SoundMusicSkeletonBinding((SkeletonRecyclerView) rootView);
    }
}
