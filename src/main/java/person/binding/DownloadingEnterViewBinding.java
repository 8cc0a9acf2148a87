/*
 * Binds the downloading-entry item so callers reach its DownloadingView and a running-bar text
 * view through typed fields. The root ConstraintLayout is exposed twice, as getRoot and as
 * contentLayout, and both refer to the same object. Both inflate paths end in bind, which casts
 * the root first and then requires both child IDs.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.my.download.view.DownloadingView;

/**
 * Binding for {@code person_item_downloading_enter_view.xml}.
 */
public final class DownloadingEnterViewBinding implements ViewBinding {
    /**
     * Same object as contentLayout; bind passes the one cast root to both parameters.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /** The root view itself. */
    @NonNull
    public final ConstraintLayout contentLayout;

    /** {@code R.id.downloading_view} */
    @NonNull
    public final DownloadingView downloadingView;

    /** {@code R.id.tv_down_running_bar} */
    @NonNull
    public final TextView runningBarText;

    private DownloadingEnterViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull DownloadingView downloadingView,
            @NonNull TextView runningBarText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.downloadingView = downloadingView;
        this.runningBarText = runningBarText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadingEnterViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflateWithParent with no parent and no attaching; the caller places the
        // returned root itself.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static DownloadingEnterViewBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. With attachToParent
        // true, parent must not be null, because addView is called on it.
        View root = inflater.inflate(R.layout.person_item_downloading_enter_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadingEnterViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout fails
            // with ClassCastException even when both child views exist.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.downloading_view;
            DownloadingView downloadingView = ViewBindings.findChildViewById(rootView, id);
            if (downloadingView == null) {
                break missingId;
            }

            id = R.id.tv_down_running_bar;
            TextView runningBarText = ViewBindings.findChildViewById(rootView, id);
            if (runningBarText == null) {
                break missingId;
            }

            return new DownloadingEnterViewBinding((ConstraintLayout) rootView, contentLayout,
                    downloadingView, runningBarText);
        }
        // Reached only through a break. id then holds downloading_view if that lookup failed,
        // otherwise tv_down_running_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
