/*
 * Binds the PK settings dialog layout to thirteen child views under a ConstraintLayout root: four
 * images, two linear rows, a constraint Group, five text views and an empty-state ViewStub. The
 * inflate overloads only produce the root view and delegate to bind, which is the single place
 * that resolves ids. bind looks each id up in turn and stops at the first absent one, reporting
 * that id's resource name in a NullPointerException. Otherwise it casts the root and passes all
 * views to the private constructor in declaration order.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * PK设置（dialog_layout_pk_setting.xml）
 */
public final class DialogLayoutPkSettingBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView ivAcceptSearch;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivNoFocus;

    @NonNull
    public final ImageView ivPkDuration;

    @NonNull
    public final LinearLayout llAcceptNoFocus;

    @NonNull
    public final LinearLayout llAcceptSearch;

    /**
     * A ConstraintLayout Group is a helper child found by id like any other view. Setting its
     * visibility applies to every view it references in the layout, not only to itself.
     */
    @NonNull
    public final Group pkGroup;

    @NonNull
    public final TextView tvPkAcceptInvite;

    @NonNull
    public final TextView tvPkAssign;

    @NonNull
    public final TextView tvPkDuration;

    @NonNull
    public final TextView tvPkSet;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewStub emptyStub;

    private DialogLayoutPkSettingBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivAcceptSearch,
            @NonNull ImageView ivBack, @NonNull ImageView ivNoFocus, @NonNull ImageView ivPkDuration,
            @NonNull LinearLayout llAcceptNoFocus, @NonNull LinearLayout llAcceptSearch, @NonNull Group pkGroup,
            @NonNull TextView tvPkAcceptInvite, @NonNull TextView tvPkAssign, @NonNull TextView tvPkDuration,
            @NonNull TextView tvPkSet, @NonNull TextView tvTitle, @NonNull ViewStub emptyStub) {
        this.root = root;
        this.ivAcceptSearch = ivAcceptSearch;
        this.ivBack = ivBack;
        this.ivNoFocus = ivNoFocus;
        this.ivPkDuration = ivPkDuration;
        this.llAcceptNoFocus = llAcceptNoFocus;
        this.llAcceptSearch = llAcceptSearch;
        this.pkGroup = pkGroup;
        this.tvPkAcceptInvite = tvPkAcceptInvite;
        this.tvPkAssign = tvPkAssign;
        this.tvPkDuration = tvPkDuration;
        this.tvPkSet = tvPkSet;
        this.tvTitle = tvTitle;
        this.emptyStub = emptyStub;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogLayoutPkSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLayoutPkSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root rather than the parent.
        // The optional addView below attaches it, which requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_layout_pk_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLayoutPkSettingBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // For example, if iv_no_focus is absent, the first two lookups succeed and id is set to
        // R.id.iv_no_focus. That lookup returns null and breaks out, so the exception names that
        // resource.
        missingId: {
            id = R.id.iv_accept_search;
            ImageView ivAcceptSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivAcceptSearch == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_no_focus;
            ImageView ivNoFocus = ViewBindings.findChildViewById(rootView, id);
            if (ivNoFocus == null) {
                break missingId;
            }

            id = R.id.iv_pk_duration;
            ImageView ivPkDuration = ViewBindings.findChildViewById(rootView, id);
            if (ivPkDuration == null) {
                break missingId;
            }

            id = R.id.ll_accept_no_focus;
            LinearLayout llAcceptNoFocus = ViewBindings.findChildViewById(rootView, id);
            if (llAcceptNoFocus == null) {
                break missingId;
            }

            id = R.id.ll_accept_search;
            LinearLayout llAcceptSearch = ViewBindings.findChildViewById(rootView, id);
            if (llAcceptSearch == null) {
                break missingId;
            }

            id = R.id.pk_group;
            Group pkGroup = ViewBindings.findChildViewById(rootView, id);
            if (pkGroup == null) {
                break missingId;
            }

            id = R.id.tv_pk_accept_invite;
            TextView tvPkAcceptInvite = ViewBindings.findChildViewById(rootView, id);
            if (tvPkAcceptInvite == null) {
                break missingId;
            }

            id = R.id.tv_pk_assign;
            TextView tvPkAssign = ViewBindings.findChildViewById(rootView, id);
            if (tvPkAssign == null) {
                break missingId;
            }

            id = R.id.tv_pk_duration;
            TextView tvPkDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvPkDuration == null) {
                break missingId;
            }

            id = R.id.tv_pk_set;
            TextView tvPkSet = ViewBindings.findChildViewById(rootView, id);
            if (tvPkSet == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Found by its own id, so this succeeds only while the stub has not yet been inflated
            // and replaced in the tree.
            id = R.id.vs_empty_layout;
            ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
            if (emptyStub == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout. A different root type fails
            // here with ClassCastException, after all lookups have succeeded.
            return new DialogLayoutPkSettingBinding((ConstraintLayout) rootView, ivAcceptSearch, ivBack, ivNoFocus,
                    ivPkDuration, llAcceptNoFocus, llAcceptSearch, pkGroup, tvPkAcceptInvite, tvPkAssign, tvPkDuration,
                    tvPkSet, tvTitle, emptyStub);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // names the view, for example ending in id/tv_pk_set.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
