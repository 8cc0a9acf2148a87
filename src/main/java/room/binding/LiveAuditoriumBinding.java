/*
 * Binds the auditorium layout: inflate builds the view tree and bind collects a bottom bar wrapped
 * in its own nested binding, a ViewStub, a divider and a swipe-to-load container with its refresh
 * header, load-more footer and RecyclerView target. contentLayout is not looked up but is the root
 * itself, so it and getRoot return the same ConstraintLayout object. Any missing required id makes
 * bind throw a NullPointerException naming that id, so no partly built binding is ever returned.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.room.R;

/**
 * View Binding
 * Layout ID：R.layout.live_fragment_auditorium
 */
public final class LiveAuditoriumBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    /**
     * Nested binding over the view found under cl_bottom_bar; that view's own children are
     * resolved by LiveNobleInfoBinding.bind, not by this class.
     */
    @NonNull
    public final LiveNobleInfoBinding bottomBar;
    /**
     * Once the stub is inflated it is removed from the hierarchy and replaced, so this field then
     * refers to a view that is no longer attached.
     */
    @NonNull
    public final ViewStub emptyStub;
    @NonNull
    public final View line;
    /**
     * Same reference as the root; see the cast in bind.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View loadMoreFooter;
    @NonNull
    public final View refreshHeader;
    @NonNull
    public final RecyclerView swipeTarget;
    @NonNull
    public final SwipeToLoadLayout swipeToLoad;

    private LiveAuditoriumBinding(@NonNull ConstraintLayout root,
            @NonNull LiveNobleInfoBinding bottomBar,
            @NonNull ViewStub emptyStub,
            @NonNull View line,
            @NonNull ConstraintLayout contentLayout,
            @NonNull View loadMoreFooter,
            @NonNull View refreshHeader,
            @NonNull RecyclerView swipeTarget,
            @NonNull SwipeToLoadLayout swipeToLoad) {
        this.root = root;
        this.bottomBar = bottomBar;
        this.emptyStub = emptyStub;
        this.line = line;
        this.contentLayout = contentLayout;
        this.loadMoreFooter = loadMoreFooter;
        this.refreshHeader = refreshHeader;
        this.swipeTarget = swipeTarget;
        this.swipeToLoad = swipeToLoad;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveAuditoriumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveAuditoriumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; attaching happens
        // explicitly below and the returned root stays the inflated layout.
        View root = inflater.inflate(R.layout.live_fragment_auditorium, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveAuditoriumBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one jumps to the error below.
        int id;
        missingId: {
            // The bottom bar is checked for null before it is wrapped, so
            // LiveNobleInfoBinding.bind never receives null; any exception that call throws leaves
            // this method directly rather than through the missing-id path below.
            id = R.id.cl_bottom_bar;
            View bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            LiveNobleInfoBinding bindingBottomBar = LiveNobleInfoBinding.bind(bottomBar);

            id = R.id.empty_view_stub;
            ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewStub == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // Not a lookup: the root itself is cast and reused, so this step cannot break to the
            // error and leaves id unchanged; a root of another type throws ClassCastException
            // here.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // The footer, refresh header and target are all required; if the footer is missing, id
            // still holds R.id.swipe_load_more_footer at the break and that name appears in the
            // message.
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
            RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
            if (swipeTarget == null) {
                break missingId;
            }

            id = R.id.swipe_to_load;
            SwipeToLoadLayout swipeToLoad = ViewBindings.findChildViewById(rootView, id);
            if (swipeToLoad == null) {
                break missingId;
            }

            // The root is cast again here and contentLayout passes the same reference, so both
            // fields point at one object.
            return new LiveAuditoriumBinding((ConstraintLayout) rootView, bindingBottomBar,
                    emptyViewStub, line, contentLayout, swipeLoadMoreFooter, swipeRefreshHeader,
                    swipeTarget, swipeToLoad);
        }
        // Builds the message from the resource name of the last id assigned, which is the first
        // view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
