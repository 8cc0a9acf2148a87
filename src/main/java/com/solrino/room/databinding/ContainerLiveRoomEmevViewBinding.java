/*
 * Wraps a layout whose top-level view is an ExperienceMemberEntranceView, so getRoot and the
 * entranceView field return the same object. Callers either inflate the layout through the two
 * inflate overloads or pass an existing view to bind. Both paths end in bind.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;
import com.solrino.room.view.ExperienceMemberEntranceView;

public final class ContainerLiveRoomEmevViewBinding implements ViewBinding {
    @NonNull
    private final ExperienceMemberEntranceView rootView;

    @NonNull
    public final ExperienceMemberEntranceView entranceView;

    private ContainerLiveRoomEmevViewBinding(@NonNull ExperienceMemberEntranceView rootView,
            @NonNull ExperienceMemberEntranceView entranceView) {
        this.rootView = rootView;
        this.entranceView = entranceView;
    }

    @Override
    @NonNull
    public ExperienceMemberEntranceView getRoot() {
        return rootView;
    }

    @NonNull
    public static ContainerLiveRoomEmevViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContainerLiveRoomEmevViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and added only afterwards. A null parent is
        // therefore fine when attachToParent is false, but it causes a NullPointerException when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.container_live_room_emev_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContainerLiveRoomEmevViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup happens because the root is itself the entrance view. A root of any
        // other type fails here with a ClassCastException.
        ExperienceMemberEntranceView entranceView = (ExperienceMemberEntranceView) rootView;

        return new ContainerLiveRoomEmevViewBinding((ExperienceMemberEntranceView) rootView, entranceView);
    }
}
