/*
 * Inflates the video scroll tag item layout, or wraps an existing view of it, and exposes its root
 * FrameLayout and one required TextView. Both inflate overloads end in bind, which either builds
 * the binding or throws a NullPointerException naming the missing id.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

public final class VideoItemVideoScrollTagBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tagText;

    private VideoItemVideoScrollTagBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tagText) {
        this.rootView = rootView;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoItemVideoScrollTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoItemVideoScrollTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false regardless of the flag, and attachToParent true needs a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.video_item_video_scroll_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoItemVideoScrollTagBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        missingId: {
            // The tagText field comes from tv_item_video_tag, so the error message names
            // tv_item_video_tag rather than the field.
            id = R.id.tv_item_video_tag;
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new VideoItemVideoScrollTagBinding((FrameLayout) rootView, tagText);
        }
        // Only tv_item_video_tag can reach here; its package:type/entry name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
