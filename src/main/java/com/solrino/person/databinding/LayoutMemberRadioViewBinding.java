/*
 * Exposes a linear container and two text views from a layout that inflate adds directly into a
 * caller's parent. The parent is then passed to bind, making it the binding's root, so getRoot
 * hands back the caller's own view. bind looks up the three ids one after another and throws with
 * the resource name of the first missing one.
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
 * LayoutMemberRadioViewBinding binding = LayoutMemberRadioViewBinding.inflate(layoutInflater, parent);
 * // Retrieve the typed root view
 * View rootView = binding.getRoot();
 * </code>
 * </pre>
 */
public final class LayoutMemberRadioViewBinding implements ViewBinding {
    @NonNull private final View rootView;

    @NonNull public final LinearLayout radioContainer;

    @NonNull public final TextView radioMoreText;

    @NonNull public final TextView radioTitleText;

    /**
     * Only bind calls this, after all three lookups have succeeded, so every field is non-null
     * once an instance exists.
     */
    private LayoutMemberRadioViewBinding(@NonNull View rootView,
            @NonNull LinearLayout radioContainer, @NonNull TextView radioMoreText,
            @NonNull TextView radioTitleText) {
        this.rootView = rootView;
        this.radioContainer = radioContainer;
        this.radioMoreText = radioMoreText;
        this.radioTitleText = radioTitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMemberRadioViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Guards the attach-and-bind steps below, which both need a parent; the message is just
        // "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Passing parent as the root attaches the new views to it immediately.
        inflater.inflate(R.layout.layout_member_radio_view, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutMemberRadioViewBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by resource name.
        int id;
        missingId: {
            id = R.id.ll_radio_container;
            LinearLayout radioContainer = ViewBindings.findChildViewById(rootView, id);
            if (radioContainer == null) {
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

            return new LayoutMemberRadioViewBinding(rootView, radioContainer, radioMoreText,
                    radioTitleText);
        }
        // For instance, when tv_radio_title is missing, id holds that id and getResourceName
        // yields a name of the form package:id/tv_radio_title for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
