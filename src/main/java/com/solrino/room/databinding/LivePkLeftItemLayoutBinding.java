/*
 * Binds the live_pk_left_item_layout content after it has been inflated into a caller-supplied
 * container: a background view, a left-style info view and a connected-user view. inflate adds the
 * layout into parent and binds parent as the root. bind can also be called on a container that
 * already holds these views, and throws naming the first of bg, info_view and user_view that it
 * cannot find.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.pk.part.view.MatchConnectUserView;
import com.solrino.room.pk.part.view.PKLeftStyleInfoView;

public final class LivePkLeftItemLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Typed as a plain View, so any view class under the bg id is accepted.
     */
    @NonNull
    public final View background;

    @NonNull
    public final PKLeftStyleInfoView infoView;

    @NonNull
    public final MatchConnectUserView userView;

    private LivePkLeftItemLayoutBinding(@NonNull View rootView, @NonNull View background,
            @NonNull PKLeftStyleInfoView infoView, @NonNull MatchConnectUserView userView) {
        this.rootView = rootView;
        this.background = background;
        this.infoView = infoView;
        this.userView = userView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LivePkLeftItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Guards against null at run time, which the annotation alone does not do.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.live_pk_left_item_layout, parent);
        // parent is bound rather than the inflater's return value. They are the same object here,
        // because the inflater attaches to a given root.
        return bind(parent);
    }

    @NonNull
    public static LivePkLeftItemLayoutBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.bg;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.info_view;
            PKLeftStyleInfoView infoView = ViewBindings.findChildViewById(rootView, id);
            if (infoView == null) {
                break missingId;
            }

            id = R.id.user_view;
            MatchConnectUserView userView = ViewBindings.findChildViewById(rootView, id);
            if (userView == null) {
                break missingId;
            }

            return new LivePkLeftItemLayoutBinding(rootView, background, infoView, userView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
