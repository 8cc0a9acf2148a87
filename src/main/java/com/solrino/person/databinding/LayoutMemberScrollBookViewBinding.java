/*
 * Gives typed access to a RecyclerView and two text views that a layout adds straight into a
 * caller's parent. inflate attaches the layout to the parent and then binds the parent, which
 * becomes the root returned by getRoot. bind finds each view by id in a set order and throws,
 * naming the id, as soon as one is missing.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * Example use:
 *
 * <pre>
 * <code>
 * LayoutMemberScrollBookViewBinding binding = LayoutMemberScrollBookViewBinding.inflate(layoutInflater, parent);
 * // Retrieve the typed root view
 * View rootView = binding.getRoot();
 * </code>
 * </pre>
 */
public final class LayoutMemberScrollBookViewBinding implements ViewBinding {
    @NonNull private final View rootView;

    /**
     * Found under the rv_book_container id; this class sets nothing on it.
     */
    @NonNull public final RecyclerView bookRecycler;

    @NonNull public final TextView bookMoreText;

    @NonNull public final TextView bookTitleText;

    private LayoutMemberScrollBookViewBinding(@NonNull View rootView,
            @NonNull RecyclerView bookRecycler, @NonNull TextView bookMoreText,
            @NonNull TextView bookTitleText) {
        this.rootView = rootView;
        this.bookRecycler = bookRecycler;
        this.bookMoreText = bookMoreText;
        this.bookTitleText = bookTitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMemberScrollBookViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent before inflation, since the annotation alone does not stop one at
        // runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.layout_member_scroll_book_view, parent);
        // Using parent as the lookup root means views already in parent with the same ids, such as
        // from an earlier inflate, may be bound instead.
        return bind(parent);
    }

    @NonNull
    public static LayoutMemberScrollBookViewBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by resource name.
        int id;
        missingId: {
            id = R.id.rv_book_container;
            RecyclerView bookRecycler = ViewBindings.findChildViewById(rootView, id);
            if (bookRecycler == null) {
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

            return new LayoutMemberScrollBookViewBinding(rootView, bookRecycler, bookMoreText,
                    bookTitleText);
        }
        // Reached only through a break, where id names the view that failed, e.g.
        // rv_book_container if the list is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
