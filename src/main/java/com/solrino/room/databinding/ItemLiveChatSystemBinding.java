/*
 * Wraps the system chat-message layout: a FrameLayout root and one TextView. inflate creates the
 * view and passes it to bind, which looks up the text by id and returns the binding, or throws
 * naming that id if it is absent.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * Inflated from {@code res/layout/item_live_chat_system.xml}
 */
@SuppressWarnings("ClassCanBeRecord")
public final class ItemLiveChatSystemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView msg;

    /**
     * Private. bind calls it only after the text view is found, so msg is never null.
     */
    private ItemLiveChatSystemBinding(@NonNull FrameLayout rootView, @NonNull TextView msg) {
        this.rootView = rootView;
        this.msg = msg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLiveChatSystemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is left unattached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveChatSystemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done below rather than by the inflater, so bind gets the layout's root.
        // The parent only supplies layout params.
        View root = inflater.inflate(R.layout.item_live_chat_system, parent, false);
        // Needs a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLiveChatSystemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.tv_msg;
            TextView msg = ViewBindings.findChildViewById(rootView, id);
            if (msg == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails this cast after the text view has been found.
            return new ItemLiveChatSystemBinding((FrameLayout) rootView, msg);
        }
        // Only tv_msg can be missing here, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
