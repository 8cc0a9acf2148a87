/*
 * Gives typed access to a layout whose LinearLayout root holds a TextView and an ImageView, and
 * exposes the root twice, as getRoot() and as rootLayout. Both inflate overloads build the view
 * tree and pass it to bind, which looks up each required ID in turn and throws on the first one
 * missing, so a caller gets either a complete binding or an exception.
 */
package video.binding;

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

import com.solrino.video.R;

/**
 * Use the static factory methods to create instances.
 */
public final class DailySpecialEmptyBinding implements ViewBinding {
    /**
     * The same object as rootLayout, since both come from the one rootView given to bind.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView emptyTv;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView icon;

    private DailySpecialEmptyBinding(@NonNull LinearLayout root, @NonNull TextView emptyTv,
            @NonNull LinearLayout rootLayout, @NonNull ImageView icon) {
        this.root = root;
        this.emptyTv = emptyTv;
        this.rootLayout = rootLayout;
        this.icon = icon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DailySpecialEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DailySpecialEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attaching, so the parent still supplies layout params while
        // the add happens explicitly below; attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.video_include_empty_view_for_daily_special, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DailySpecialEmptyBinding bind(@NonNull View rootView) {
        // id holds whichever ID is being checked, so after a break it names the first missing
        // view; empty_tv is checked before icon.
        int id;
        missingId: {
            id = R.id.empty_tv;
            TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
            if (emptyTv == null) {
                break missingId;
            }

            // Not a child lookup: the root itself is cast, and a root that is not a LinearLayout
            // throws ClassCastException here, before icon is checked.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            return new DailySpecialEmptyBinding((LinearLayout) rootView, emptyTv, rootLayout, icon);
        }
        // Example: if empty_tv is found but icon is not, the message reads "Missing required view
        // with ID: <package>:id/icon".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
