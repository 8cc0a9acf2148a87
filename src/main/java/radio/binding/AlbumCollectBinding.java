/*
 * Builds or wraps the album collection layout and keeps typed references to its pull-to-refresh
 * root, refresh header, load-more footer and list. Both inflate overloads build the view tree from
 * one layout resource and hand it to bind; callers can also call bind directly on a tree built
 * elsewhere. bind looks up each required child by id and throws on the first one missing. The same
 * SwipeToLoadLayout object is exposed twice, through getRoot() and through the swipeToLoadLayout
 * field.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.radio.R;

public final class AlbumCollectBinding implements ViewBinding {
    @NonNull
    private final SwipeToLoadLayout root;

    @NonNull
    public final View loadMoreFooter;

    @NonNull
    public final View refreshHeader;

    @NonNull
    public final UxinRecyclerView swipeTarget;

    /**
     * Not looked up by id: bind casts the root view itself into this field, so it is the same
     * object getRoot() returns.
     */
    @NonNull
    public final SwipeToLoadLayout swipeToLoadLayout;

    private AlbumCollectBinding(@NonNull SwipeToLoadLayout root,
            @NonNull View loadMoreFooter,
            @NonNull View refreshHeader,
            @NonNull UxinRecyclerView swipeTarget,
            @NonNull SwipeToLoadLayout swipeToLoadLayout) {
        this.root = root;
        this.loadMoreFooter = loadMoreFooter;
        this.refreshHeader = refreshHeader;
        this.swipeTarget = swipeTarget;
        this.swipeToLoadLayout = swipeToLoadLayout;
    }

    @Override
    @NonNull
    public SwipeToLoadLayout getRoot() {
        return root;
    }

    @NonNull
    public static AlbumCollectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and comes
        // back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlbumCollectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but always false lets the inflater build layout params for that container
        // without adding the view; the addView below is what attaches it when asked.
        View root = inflater.inflate(R.layout.radio_fragment_album_collect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlbumCollectBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id still set for the error message.
        int id;
        missingId: {
            id = R.id.swipe_load_more_footer;
            // findChildViewById searches below rootView and not rootView itself, so each of these
            // ids must belong to a descendant.
            View loadMoreFooter = ViewBindings.findChildViewById(rootView, id);
            if (loadMoreFooter == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_header;
            View refreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeader == null) {
                break missingId;
            }

            id = R.id.swipe_target;
            UxinRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
            if (swipeTarget == null) {
                break missingId;
            }

            // The root is never searched for by id; handing bind a view of another type fails here
            // with ClassCastException, not with the missing-view error.
            SwipeToLoadLayout swipeToLoadLayout = (SwipeToLoadLayout) rootView;

            return new AlbumCollectBinding((SwipeToLoadLayout) rootView, loadMoreFooter,
                    refreshHeader, swipeTarget, swipeToLoadLayout);
        }
        // Reached only through a break, so id holds the first id that was not found; for example,
        // a missing swipe_refresh_header gives a message ending in that resource's
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
