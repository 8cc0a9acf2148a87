/*
 * Binds a RecyclerView and two text views that a layout inflates directly into a parent passed by
 * the caller. After inflate attaches the layout, it calls bind on that same parent, so the
 * binding's root is the caller's container. bind resolves the three ids in order and, at the first
 * one it cannot find, throws an exception carrying that id's resource name.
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
 * LayoutMemberScrollRadioViewBinding binding = LayoutMemberScrollRadioViewBinding.inflate(layoutInflater, parent);
 * // Retrieve the typed root view
 * View rootView = binding.getRoot();
 * </code>
 * </pre>
 */
public final class LayoutMemberScrollRadioViewBinding implements ViewBinding {
    /**
     * Shared with the caller: it is the parent handed to inflate, or the view handed to bind.
     */
    @NonNull private final View rootView;

    @NonNull public final RecyclerView radioRecycler;

    @NonNull public final TextView radioMoreText;

    @NonNull public final TextView radioTitleText;

    private LayoutMemberScrollRadioViewBinding(@NonNull View rootView,
            @NonNull RecyclerView radioRecycler, @NonNull TextView radioMoreText,
            @NonNull TextView radioTitleText) {
        this.rootView = rootView;
        this.radioRecycler = radioRecycler;
        this.radioMoreText = radioMoreText;
        this.radioTitleText = radioTitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMemberScrollRadioViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails fast with the message "parent" instead of letting the inflater or lookups run on
        // null.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.layout_member_scroll_radio_view, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutMemberScrollRadioViewBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by resource name.
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the missing
        // view; the successful path returns from inside the block.
        missingId: {
            id = R.id.rv_radio_container;
            RecyclerView radioRecycler = ViewBindings.findChildViewById(rootView, id);
            if (radioRecycler == null) {
                break missingId;
            }

            id = R.id.tv_radio_more;
            TextView radioMoreText = ViewBindings.findChildViewById(rootView, id);
            if (radioMoreText == null) {
                break missingId;
            }

            id = R.id.tv_radio_title;
            TextView radioTitleText = ViewBindings.findChildViewById(rootView, id);
            if (radioTitleText == null) {
                break missingId;
            }

            return new LayoutMemberScrollRadioViewBinding(rootView, radioRecycler, radioMoreText,
                    radioTitleText);
        }
        // If rv_radio_container is absent, the message ends with a name of the form
        // package:id/rv_radio_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
