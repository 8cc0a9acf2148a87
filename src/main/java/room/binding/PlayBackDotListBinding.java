/*
 * Binds the fragment_play_back_dot_list_landscape layout, rooted in a RelativeLayout, to a holder
 * exposing six children: a LinearLayout, a SwipeToLoadLayout, a ListView, two views typed only as
 * View, and a TextView. The inflate overloads build the view tree and pass its root to bind. bind
 * searches for each child in a fixed order and throws NullPointerException naming the first id it
 * cannot find. A returned binding therefore holds non-null references to all six children plus the
 * root.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.room.R;

/**
 * Use the {@link #inflate} or {@link #bind} static methods to
 * obtain an instance.
 */
public final class PlayBackDotListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llLayout;

    /**
     * Typed only as View, so callers cast it themselves if they need a more specific type.
     */
    @NonNull
    public final View swipeLoadMoreFooter;

    @NonNull
    public final View swipeRefreshHeader;

    @NonNull
    public final ListView swipeTarget;

    @NonNull
    public final SwipeToLoadLayout swipeToLoadLayout;

    @NonNull
    public final TextView tvDotNumDes;

    private PlayBackDotListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llLayout,
            @NonNull View swipeLoadMoreFooter, @NonNull View swipeRefreshHeader,
            @NonNull ListView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
            @NonNull TextView tvDotNumDes) {
        this.rootView = rootView;
        this.llLayout = llLayout;
        this.swipeLoadMoreFooter = swipeLoadMoreFooter;
        this.swipeRefreshHeader = swipeRefreshHeader;
        this.swipeTarget = swipeTarget;
        this.swipeToLoadLayout = swipeToLoadLayout;
        this.tvDotNumDes = tvDotNumDes;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayBackDotListBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayBackDotListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false here, the returned view is the new root. Attaching is then
        // done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_play_back_dot_list_landscape, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayBackDotListBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id first, so after a break id names the one that failed. For example,
        // if the first three lookups succeed and swipe_target is absent, the message carries
        // swipe_target's resource name.
        missingId: {
            id = R.id.ll_layout;
            LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
            if (llLayout == null) {
                break missingId;
            }

            id = R.id.swipe_load_more_footer;
            View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
            if (swipeLoadMoreFooter == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_header;
            View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshHeader == null) {
                break missingId;
            }

            id = R.id.swipe_target;
            ListView swipeTarget = ViewBindings.findChildViewById(rootView, id);
            if (swipeTarget == null) {
                break missingId;
            }

            id = R.id.swipeToLoadLayout;
            SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeToLoadLayout == null) {
                break missingId;
            }

            id = R.id.tv_dot_num_des;
            TextView tvDotNumDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDotNumDes == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new PlayBackDotListBinding((RelativeLayout) rootView, llLayout,
                    swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget, swipeToLoadLayout,
                    tvDotNumDes);
        }
        // Reached only after a break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
