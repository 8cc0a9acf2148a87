/*
 * Binds a RelativeLayout-rooted container that holds a minimize ImageView, a mix LinearLayout and
 * two ViewStubs, one for question content and one for video. inflate always inflates detached and
 * then calls bind. bind finds each child by ID in a fixed order and throws a NullPointerException
 * naming the first ID it cannot find. The root is exposed twice, through getRoot and through
 * containerLayout, because bind fills containerLayout with the root itself rather than by an ID
 * lookup. bind does not inflate either stub.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * A view binding class for the view file {@code room_live_card_view_container.xml}.
 */
public final class RoomLiveCardViewContainerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;
    /**
     * The referenced view will have the ID of {@code @+id/iv_minimize}.
     */
    @NonNull
    public final ImageView minimize;
    /**
     * The referenced view will have the ID of {@code @+id/ll_mix_container}.
     */
    @NonNull
    public final LinearLayout mixContainer;
    /**
     * Refers to the same object as root; because it has no ID lookup, it can never be the cause of
     * the missing-view exception.
     */
    @NonNull
    public final RelativeLayout containerLayout;
    /**
     * The referenced view will have the ID of {@code @+id/vs_question_root}.
     */
    @NonNull
    public final ViewStub questionRootStub;
    /**
     * The referenced view will have the ID of {@code @+id/vs_video_layout}.
     */
    @NonNull
    public final ViewStub videoLayoutStub;

    /**
     * Private, so only bind creates instances, once all four ID lookups have succeeded.
     */
    private RoomLiveCardViewContainerBinding(@NonNull RelativeLayout root,
            @NonNull ImageView minimize, @NonNull LinearLayout mixContainer,
            @NonNull RelativeLayout containerLayout, @NonNull ViewStub questionRootStub,
            @NonNull ViewStub videoLayoutStub) {
        this.root = root;
        this.minimize = minimize;
        this.mixContainer = mixContainer;
        this.containerLayout = containerLayout;
        this.questionRootStub = questionRootStub;
        this.videoLayoutStub = videoLayoutStub;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static RoomLiveCardViewContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout_ attributes on the XML root are not applied until the
        // root is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomLiveCardViewContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout parameters; attaching is applied afterwards through
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.room_live_card_view_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomLiveCardViewContainerBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is not found.
        int id;
        missingId: {
            // The order of lookups is iv_minimize, ll_mix_container, vs_question_root,
            // vs_video_layout; if several are missing, the exception names the earliest one in
            // this order.
            id = R.id.iv_minimize;
            ImageView minimize = ViewBindings.findChildViewById(rootView, id);
            if (minimize == null) {
                break missingId;
            }

            id = R.id.ll_mix_container;
            LinearLayout mixContainer = ViewBindings.findChildViewById(rootView, id);
            if (mixContainer == null) {
                break missingId;
            }

            // Taken from the root directly, so this step cannot break out of the block; the cast
            // throws ClassCastException if the root is not a RelativeLayout.
            RelativeLayout containerLayout = (RelativeLayout) rootView;

            id = R.id.vs_question_root;
            // The stubs are stored as found; the final fields keep pointing at the ViewStub
            // objects even after a caller inflates them.
            ViewStub questionRootStub = ViewBindings.findChildViewById(rootView, id);
            if (questionRootStub == null) {
                break missingId;
            }

            id = R.id.vs_video_layout;
            ViewStub videoLayoutStub = ViewBindings.findChildViewById(rootView, id);
            if (videoLayoutStub == null) {
                break missingId;
            }

            return new RoomLiveCardViewContainerBinding((RelativeLayout) rootView, minimize,
                    mixContainer, containerLayout, questionRootStub, videoLayoutStub);
        }
        // id still holds the ID that failed, so the message names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
