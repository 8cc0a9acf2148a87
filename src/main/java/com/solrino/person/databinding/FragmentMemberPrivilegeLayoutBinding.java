/*
 * Binds the member privilege layout, rooted in a ConstraintLayout, to five child views: an
 * animation view, a swipe-to-load container, its header and footer views, and a UxinRecyclerView
 * used as the swipe target. bind resolves the five in a fixed order and throws, naming the first
 * id it cannot find. The inflate overloads only create the root and then defer to bind.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.person.R;
import com.solrino.person.noble.view.MemberGoodAnimView;

public final class FragmentMemberPrivilegeLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MemberGoodAnimView memberAnimView;

    @NonNull
    public final SwipeToLoadLayout memberSwipeLayout;

    /**
     * The footer and header are held as plain View, so bind accepts any view class under
     * swipe_load_more_footer and swipe_refresh_header. Callers that need a specific type must
     * cast.
     */
    @NonNull
    public final View loadMoreFooter;

    @NonNull
    public final View refreshHeader;

    @NonNull
    public final UxinRecyclerView swipeTarget;

    /**
     * Private, so only bind creates instances, and only after all five views were found.
     */
    private FragmentMemberPrivilegeLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull MemberGoodAnimView memberAnimView,
            @NonNull SwipeToLoadLayout memberSwipeLayout, @NonNull View loadMoreFooter,
            @NonNull View refreshHeader, @NonNull UxinRecyclerView swipeTarget) {
        this.rootView = rootView;
        this.memberAnimView = memberAnimView;
        this.memberSwipeLayout = memberSwipeLayout;
        this.loadMoreFooter = loadMoreFooter;
        this.refreshHeader = refreshHeader;
        this.swipeTarget = swipeTarget;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMemberPrivilegeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMemberPrivilegeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false so bind receives the layout root rather than the parent. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_member_privilege_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is stored before its lookup, so the error path knows which one failed.
     */
    @NonNull
    public static FragmentMemberPrivilegeLayoutBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out with its id to report it.
        int id;
        missingId: {
            // If member_swipe_layout is missing but this view exists, this check passes and the
            // next one breaks out, so the message names member_swipe_layout.
            id = R.id.member_anim_view;
            MemberGoodAnimView memberAnimView = ViewBindings.findChildViewById(rootView, id);
            if (memberAnimView == null) {
                break missingId;
            }

            id = R.id.member_swipe_layout;
            SwipeToLoadLayout memberSwipeLayout = ViewBindings.findChildViewById(rootView, id);
            if (memberSwipeLayout == null) {
                break missingId;
            }

            id = R.id.swipe_load_more_footer;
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

            // The root is cast to ConstraintLayout only here, after every lookup succeeds. A root
            // of another type raises ClassCastException, not the missing-view exception.
            return new FragmentMemberPrivilegeLayoutBinding((ConstraintLayout) rootView,
                    memberAnimView, memberSwipeLayout, loadMoreFooter, refreshHeader, swipeTarget);
        }
        // The resolved name has the form package:id/swipe_target when the last check fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
