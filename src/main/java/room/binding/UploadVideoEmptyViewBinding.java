/*
 * Binds the include_upload_video_empty_view layout, rooted in a LinearLayout, to a holder with a
 * TextView, an ImageView and the root itself as container. inflate builds the tree and passes its
 * root to bind. bind finds the two children by id and throws NullPointerException naming the first
 * one missing.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * Use the {@link #inflate} or {@link #bind} static methods to
 * obtain an instance.
 */
public final class UploadVideoEmptyViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView emptyTv;

    /**
     * This is the root view itself, taken by cast in bind rather than looked up by id.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView icon;

    private UploadVideoEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyTv,
            @NonNull LinearLayout container, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.emptyTv = emptyTv;
        this.container = container;
        this.icon = icon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UploadVideoEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UploadVideoEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView so the inflater returns the new root. A null parent with
        // attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.include_upload_video_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UploadVideoEmptyViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty_tv;
            TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
            if (emptyTv == null) {
                break missingId;
            }

            // No lookup happens here, so id is untouched and a later failure still reports the id
            // being searched for. The cast throws ClassCastException if the root is not a
            // LinearLayout.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            return new UploadVideoEmptyViewBinding((LinearLayout) rootView, emptyTv, container,
                    icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
