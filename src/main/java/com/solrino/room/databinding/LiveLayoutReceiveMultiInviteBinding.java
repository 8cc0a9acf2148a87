/*
 * Gives typed access to the two children of live_layout_receive_multi_invite, a RecyclerView and
 * an AppCompatTextView. Both inflate overloads end in bind, which looks up the RecyclerView first
 * and the text view second and throws naming the first id not found.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveLayoutReceiveMultiInviteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound as found in the layout; setting its adapter and layout manager is left to the caller,
     * and without a layout manager a RecyclerView lays out no items.
     */
    @NonNull
    public final RecyclerView rvJoinedUser;

    @NonNull
    public final AppCompatTextView tvJoinNum;

    private LiveLayoutReceiveMultiInviteBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvJoinedUser, @NonNull AppCompatTextView tvJoinNum) {
        this.rootView = rootView;
        this.rvJoinedUser = rvJoinedUser;
        this.tvJoinNum = tvJoinNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveLayoutReceiveMultiInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater and attaches by hand; attachToParent true with a null parent
     * throws NullPointerException at addView.
     */
    @NonNull
    public static LiveLayoutReceiveMultiInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_layout_receive_multi_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If both children are absent the error names rv_joined_user, since it is checked first.
     */
    @NonNull
    public static LiveLayoutReceiveMultiInviteBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id still set for the error message.
        int id;
        missingId: {
            id = R.id.rv_joined_user;
            RecyclerView rvJoinedUser = ViewBindings.findChildViewById(rootView, id);
            if (rvJoinedUser == null) {
                break missingId;
            }

            id = R.id.tv_join_num;
            AppCompatTextView tvJoinNum = ViewBindings.findChildViewById(rootView, id);
            if (tvJoinNum == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after both lookups succeed, so a wrong
            // root type surfaces as ClassCastException here.
            return new LiveLayoutReceiveMultiInviteBinding((ConstraintLayout) rootView, rvJoinedUser, tvJoinNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
