/*
 * Binds the sort panel layout. inflate builds the tree and passes its root to bind. bind finds the
 * close icon, the tab bar, the tab layout and the open text by id. The container field is not
 * looked up; it is the LinearLayout root itself, so root and container refer to the same view. The
 * first missing id ends the lookups in a NullPointerException.
 */
package person.binding;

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

import com.solrino.person.R;

/**
 * ViewBinding for {@link R.layout#prinolia_sort_layout}
 */
public final class PrinoLiaSortBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView sortCloseIcon;

    /**
     * Same object as root; bind fills it by casting the root view rather than by an id lookup.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout sortTabBar;

    @NonNull
    public final LinearLayout sortTabLayout;

    @NonNull
    public final TextView sortOpenText;

    private PrinoLiaSortBinding(@NonNull LinearLayout root,
            @NonNull ImageView sortCloseIcon,
            @NonNull LinearLayout container,
            @NonNull LinearLayout sortTabBar,
            @NonNull LinearLayout sortTabLayout,
            @NonNull TextView sortOpenText) {
        this.root = root;
        this.sortCloseIcon = sortCloseIcon;
        this.container = container;
        this.sortTabBar = sortTabBar;
        this.sortTabLayout = sortTabLayout;
        this.sortOpenText = sortOpenText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PrinoLiaSortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrinoLiaSortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params; addView below attaches the root and needs a
        // non-null parent when attachToParent is true.
        View rootView = inflater.inflate(R.layout.prinolia_sort_layout, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static PrinoLiaSortBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so the missing view can be named in the exception.
        int id;
        // Example: if iv_sort_close is found but sort_tab_bar is missing, the block exits with id
        // set to R.id.sort_tab_bar.
        missingId: {
            id = R.id.iv_sort_close;
            ImageView sortCloseIcon = ViewBindings.findChildViewById(rootView, id);
            if (sortCloseIcon == null) {
                break missingId;
            }

            // No lookup happens here, so id still holds R.id.iv_sort_close; it is reassigned
            // before the next lookup, so a later miss still names the right id. A root that is not
            // a LinearLayout fails here with ClassCastException.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.sort_tab_bar;
            LinearLayout sortTabBar = ViewBindings.findChildViewById(rootView, id);
            if (sortTabBar == null) {
                break missingId;
            }

            id = R.id.sort_tab_layout;
            LinearLayout sortTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (sortTabLayout == null) {
                break missingId;
            }

            id = R.id.tv_sort_open;
            TextView sortOpenText = ViewBindings.findChildViewById(rootView, id);
            if (sortOpenText == null) {
                break missingId;
            }

            // The root is cast again for the root field, giving root and container the same
            // reference.
            return new PrinoLiaSortBinding((LinearLayout) rootView, sortCloseIcon, container,
                    sortTabBar, sortTabLayout, sortOpenText);
        }
        // getResourceName turns the failing id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
