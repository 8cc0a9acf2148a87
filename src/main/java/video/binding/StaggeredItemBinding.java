/*
 * Wraps a layout whose root is itself a StaggeredItemView and exposes that one view both as
 * getRoot() and as staggeredItemView. bind does no child lookups, so it cannot fail on a missing
 * ID, only on a null or wrongly typed root.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.video.R;
import com.solrino.video.view.StaggeredItemView;

/**
 * Use the static factory methods to create instances.
 */
public final class StaggeredItemBinding implements ViewBinding {
    @NonNull
    private final StaggeredItemView root;

    @NonNull
    public final StaggeredItemView staggeredItemView;

    private StaggeredItemBinding(@NonNull StaggeredItemView root,
            @NonNull StaggeredItemView staggeredItemView) {
        this.root = root;
        this.staggeredItemView = staggeredItemView;
    }

    @Override
    @NonNull
    public StaggeredItemView getRoot() {
        return root;
    }

    @NonNull
    public static StaggeredItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StaggeredItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached by hand; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.video_item_staggered_videos_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StaggeredItemBinding bind(@NonNull View rootView) {
        // @NonNull is not checked at runtime, so this throws with the message "rootView" before
        // the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException for any other root type; both fields then reference the same
        // object.
        StaggeredItemView staggeredItemView = (StaggeredItemView) rootView;

        return new StaggeredItemBinding((StaggeredItemView) rootView, staggeredItemView);
    }
}
