/*
 * Gives typed access to four views that a layout adds straight into a caller's parent: a linear
 * container, two text views and a plain view. inflate adds the layout's views to the parent and
 * passes the parent itself to bind, so the binding's root is the caller's view, not a new one.
 * bind looks up each child by id in a fixed order. It either builds the binding or throws, naming
 * the first id it could not find.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * Example use:
 *
 * <pre>
 * <code>
 * LayoutMemberBookViewBinding binding = LayoutMemberBookViewBinding.inflate(layoutInflater, parent);
 * // Retrieve the typed root view
 * View rootView = binding.getRoot();
 * </code>
 * </pre>
 */
public final class LayoutMemberBookViewBinding implements ViewBinding {
    @NonNull private final View rootView;

    @NonNull public final LinearLayout bookContainer;

    @NonNull public final TextView bookMoreText;

    @NonNull public final TextView bookTitleText;

    @NonNull public final View bottomView;

    private LayoutMemberBookViewBinding(@NonNull View rootView,
            @NonNull LinearLayout bookContainer, @NonNull TextView bookMoreText,
            @NonNull TextView bookTitleText, @NonNull View bottomView) {
        this.rootView = rootView;
        this.bookContainer = bookContainer;
        this.bookMoreText = bookMoreText;
        this.bookTitleText = bookTitleText;
        this.bottomView = bottomView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMemberBookViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation is not enforced at runtime, so a null parent fails here with the message
        // "parent" before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, the two-argument inflate attaches the views to parent, so the
        // returned view is not needed.
        inflater.inflate(R.layout.layout_member_book_view, parent);
        // Because lookups run inside parent, inflating twice into the same parent leaves duplicate
        // ids and may bind views from the earlier copy.
        return bind(parent);
    }

    @NonNull
    public static LayoutMemberBookViewBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by resource name.
        int id;
        missingId: {
            id = R.id.ll_book_container;
            LinearLayout bookContainer = ViewBindings.findChildViewById(rootView, id);
            if (bookContainer == null) {
                break missingId;
            }

            id = R.id.tv_book_more;
            TextView bookMoreText = ViewBindings.findChildViewById(rootView, id);
            if (bookMoreText == null) {
                break missingId;
            }

            id = R.id.tv_book_title;
            TextView bookTitleText = ViewBindings.findChildViewById(rootView, id);
            if (bookTitleText == null) {
                break missingId;
            }

            id = R.id.view_bottom_view;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            return new LayoutMemberBookViewBinding(rootView, bookContainer, bookMoreText,
                    bookTitleText, bottomView);
        }
        // id still holds the id whose lookup failed; if tv_book_more is absent, the message ends
        // with a name of the form package:id/tv_book_more.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
