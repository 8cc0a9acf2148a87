/*
 * Binds the music activity layout, a LinearLayout root holding a FrameLayout container and a
 * TitleBar. The inflate overloads create the root detached, add it to a parent only on request,
 * and hand it to bind. bind fetches both children by id, throws naming the first absent one, and
 * then casts the root.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.radio.R;

public final class MusicActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TitleBar titleBar;

    private MusicActivityBinding(@NonNull LinearLayout root, @NonNull FrameLayout container,
            @NonNull TitleBar titleBar) {
        this.root = root;
        this.container = container;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MusicActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // For callers with no parent; equivalent to passing null and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MusicActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.radio_activity_music_layout, parent, false);
        // A true attachToParent needs a non-null parent or addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MusicActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // container is searched before title_bar, so when both are absent the exception names
        // container.
        missingId: {
            id = R.id.container;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout; any other class throws ClassCastException
            // here.
            return new MusicActivityBinding((LinearLayout) rootView, container, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
