/*
 * Binds the PK duration-select dialog layout, whose root must be a ConstraintLayout, to its back
 * image, time-list RecyclerView, title and empty-state ViewStub. inflate builds the tree
 * unattached, optionally adds it to the parent, then passes the root to bind. bind checks the four
 * children in a fixed order and throws on the first one that is absent, so a binding is built only
 * when every view is present.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * dialog_layout_pk_duration_select.xml PK时长选择
 */
public final class DialogLayoutPkDurationSelectBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView rvTimeList;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewStub emptyStub;

    private DialogLayoutPkDurationSelectBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivBack,
            @NonNull RecyclerView rvTimeList, @NonNull TextView tvTitle, @NonNull ViewStub emptyStub) {
        this.root = root;
        this.ivBack = ivBack;
        this.rvTimeList = rvTimeList;
        this.tvTitle = tvTitle;
        this.emptyStub = emptyStub;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogLayoutPkDurationSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLayoutPkDurationSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's own root. Adding it to the parent
        // afterwards, and only when asked, means bind never receives the parent. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_layout_pk_duration_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLayoutPkDurationSelectBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rv_time_list;
            RecyclerView rvTimeList = ViewBindings.findChildViewById(rootView, id);
            if (rvTimeList == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The stub is looked up by its own id, so bind succeeds only while the ViewStub is
            // still in the tree. Once a stub inflates it replaces itself, and binding that tree
            // again would break out here.
            id = R.id.vs_empty_layout;
            ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
            if (emptyStub == null) {
                break missingId;
            }

            return new DialogLayoutPkDurationSelectBinding((ConstraintLayout) rootView, ivBack, rvTimeList, tvTitle,
                    emptyStub);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
