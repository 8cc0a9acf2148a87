package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.LinearLayoutMixLevelTwo;
import com.solrino.room.view.LiveMiniCardView;

/**
 * A view binding class for the view file {@code room_level_two_mix_container.xml}.
 */
public final class RoomLevelTwoMixContainerBinding implements ViewBinding {
    /**
     * Root is the parent passed to inflate; the layout's views are added directly into it.
     */
    @NonNull
    private final View root;
    /**
     * The referenced view will have the ID of {@code @+id/fl_pk_container}.
     */
    @NonNull
    public final FrameLayout pkContainer;
    /**
     * The referenced view will have the ID of {@code @+id/ll_root_level_two}.
     */
    @NonNull
    public final LinearLayoutMixLevelTwo rootLevelTwo;
    /**
     * The referenced view will have the ID of {@code @+id/ll_voice_connect_container}.
     */
    @NonNull
    public final LinearLayout voiceConnectContainer;
    /**
     * The referenced view will have the ID of {@code @+id/view_mini_card}.
     */
    @NonNull
    public final LiveMiniCardView miniCard;
    /**
     * The referenced view will have the ID of {@code @+id/vs_card_root}.
     */
    @NonNull
    public final ViewStub cardRootStub;

    /**
     * Field names drop the fl_, ll_ and view_ prefixes of their IDs. The stub field takes a "Stub"
     * suffix.
     */
    private RoomLevelTwoMixContainerBinding(@NonNull View root, @NonNull FrameLayout pkContainer,
            @NonNull LinearLayoutMixLevelTwo rootLevelTwo,
            @NonNull LinearLayout voiceConnectContainer, @NonNull LiveMiniCardView miniCard,
            @NonNull ViewStub cardRootStub) {
        this.root = root;
        this.pkContainer = pkContainer;
        this.rootLevelTwo = rootLevelTwo;
        this.voiceConnectContainer = voiceConnectContainer;
        this.miniCard = miniCard;
        this.cardRootStub = cardRootStub;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static RoomLevelTwoMixContainerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull does not enforce anything at runtime, so a null parent is rejected here.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflates into the parent and binds that parent. Existing children with the same IDs may
        // be found first.
        inflater.inflate(R.layout.room_level_two_mix_container, parent);
        return bind(parent);
    }

    @NonNull
    public static RoomLevelTwoMixContainerBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is not found.
        int id;
        missingId: {
            id = R.id.fl_pk_container;
            FrameLayout pkContainer = ViewBindings.findChildViewById(rootView, id);
            if (pkContainer == null) {
                break missingId;
            }

            id = R.id.ll_root_level_two;
            LinearLayoutMixLevelTwo rootLevelTwo = ViewBindings.findChildViewById(rootView, id);
            if (rootLevelTwo == null) {
                break missingId;
            }

            id = R.id.ll_voice_connect_container;
            LinearLayout voiceConnectContainer = ViewBindings.findChildViewById(rootView, id);
            if (voiceConnectContainer == null) {
                break missingId;
            }

            id = R.id.view_mini_card;
            LiveMiniCardView miniCard = ViewBindings.findChildViewById(rootView, id);
            if (miniCard == null) {
                break missingId;
            }

            // A ViewStub can be found only before it is inflated. Once inflated it leaves the
            // hierarchy, so binding the same root again throws for vs_card_root.
            id = R.id.vs_card_root;
            ViewStub cardRootStub = ViewBindings.findChildViewById(rootView, id);
            if (cardRootStub == null) {
                break missingId;
            }

            // No cast, so the root may be any View.
            return new RoomLevelTwoMixContainerBinding(rootView, pkContainer, rootLevelTwo,
                    voiceConnectContainer, miniCard, cardRootStub);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
