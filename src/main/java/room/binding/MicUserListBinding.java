/*
 * Gives typed access to the mic user list layout, rooted in a ConstraintLayout with six required
 * children: refresh header and load-more footer views, the list itself, the swipe-to-load
 * container, a description text and a ViewStub for the empty state. The inflate overloads create
 * the layout and pass its root to bind. Bind resolves each child by id and either builds the
 * binding or throws a NullPointerException naming the first missing id. Every field is final and
 * set once in the private constructor.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.room.R;

public final class MicUserListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Header and footer are held as plain View, so any more specific behaviour needs a cast by the
     * caller.
     */
    @NonNull
    public final View swipeLoadMoreFooter;

    @NonNull
    public final View swipeRefreshHeader;

    @NonNull
    public final UxinRecyclerView swipeTarget;

    @NonNull
    public final SwipeToLoadLayout swipeToLoadLayout;

    @NonNull
    public final AppCompatTextView tvMicListDesc;

    /**
     * The stub can be found only while it is still in the hierarchy; an inflated ViewStub replaces
     * itself, so bind must run before the stub is inflated.
     */
    @NonNull
    public final ViewStub viewStubEmpty;

    private MicUserListBinding(@NonNull ConstraintLayout rootView,
            @NonNull View swipeLoadMoreFooter, @NonNull View swipeRefreshHeader,
            @NonNull UxinRecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
            @NonNull AppCompatTextView tvMicListDesc, @NonNull ViewStub viewStubEmpty) {
        this.rootView = rootView;
        this.swipeLoadMoreFooter = swipeLoadMoreFooter;
        this.swipeRefreshHeader = swipeRefreshHeader;
        this.swipeTarget = swipeTarget;
        this.swipeToLoadLayout = swipeToLoadLayout;
        this.tvMicListDesc = tvMicListDesc;
        this.viewStubEmpty = viewStubEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MicUserListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MicUserListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the call returns the layout root, which bind expects; attaching,
        // when asked, is done by addView.
        View root = inflater.inflate(R.layout.live_mic_user_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MicUserListBinding bind(@NonNull View rootView) {
        int id;
        // Six lookups run in order, and the first null jumps past the constructor call with id
        // naming that view. If only view_stub_empty is absent, all five earlier lookups succeed
        // and the message names it.
        missingId: {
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
            // The lookup casts to the declared type, so a view with this id of another class
            // throws ClassCastException here instead of reaching the missing-id path.
            UxinRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
            if (swipeTarget == null) {
                break missingId;
            }

            id = R.id.swipeToLoadLayout;
            SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeToLoadLayout == null) {
                break missingId;
            }

            id = R.id.tv_mic_list_desc;
            AppCompatTextView tvMicListDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvMicListDesc == null) {
                break missingId;
            }

            id = R.id.view_stub_empty;
            ViewStub viewStubEmpty = ViewBindings.findChildViewById(rootView, id);
            if (viewStubEmpty == null) {
                break missingId;
            }

            return new MicUserListBinding((ConstraintLayout) rootView, swipeLoadMoreFooter,
                    swipeRefreshHeader, swipeTarget, swipeToLoadLayout, tvMicListDesc,
                    viewStubEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
