/*
 * Gives typed access to the views of the live_layout_pet_main layout so callers skip their own
 * findViewById calls. Both inflate overloads end in bind, and bind can also take a root inflated
 * elsewhere. bind looks up every child by resource id in a fixed order and builds the nested
 * bottom binding from the layout_bean child. Only then does it call the private constructor, so an
 * instance exists only when every lookup succeeded. The root must be a ConstraintLayout, since
 * bind casts it and getRoot returns that type.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.dynamic.view.OverlayView;
import com.solrino.room.R;
import com.solrino.room.panel.pet.view.PetAnimViewPager;
import com.solrino.room.panel.pet.view.PetBasicsInfoView;
import com.solrino.room.panel.pet.view.PetButtonContainer;
import com.solrino.room.panel.pet.view.PetGrowthValueProgressBar;
import com.solrino.room.panel.pet.view.PetLevelUpgradeView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class LiveLayoutPetMainBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and handed out only through getRoot, which returns
     * it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Barrier that bind looks up and requires like any other child, so removing
     * it from the layout makes bind throw.
     */
    @NonNull
    public final Barrier barrierLoveEntry;

    @NonNull
    public final AvatarImageView ivAvatar;

    @NonNull
    public final OverlayView ivLoveList;

    @NonNull
    public final Layer layerUser;

    /**
     * A nested binding, not a view. bind wraps the layout_bean child with
     * LiveLayoutPetMainBottomBinding.bind, so the food number, bean, record and divider views are
     * reached through this object.
     */
    @NonNull
    public final LiveLayoutPetMainBottomBinding layoutBean;

    @NonNull
    public final AppCompatImageView petBlessing;

    @NonNull
    public final PetButtonContainer petButtonContainer;

    @NonNull
    public final AppCompatImageView petCatalog;

    @NonNull
    public final FrameLayout petChildContainer;

    @NonNull
    public final PetBasicsInfoView petInfo;

    @NonNull
    public final PetLevelUpgradeView petLevelUp;

    @NonNull
    public final PetGrowthValueProgressBar petPb;

    @NonNull
    public final AppCompatImageView petRank;

    @NonNull
    public final AppCompatImageView petRecord;

    @NonNull
    public final AppCompatImageView petStory;

    @NonNull
    public final PetAnimViewPager petVp;

    @NonNull
    public final FrameLayout skeletonView;

    @NonNull
    public final Barrier topBarrierBottom;

    /**
     * Typed as plain TextView while the other text fields use AppCompatTextView. The declared type
     * must match the view in the layout, or the assignment from the generic lookup in bind fails
     * with ClassCastException.
     */
    @NonNull
    public final TextView tvBlessingNumber;

    @NonNull
    public final AppCompatTextView tvDate;

    @NonNull
    public final AppCompatTextView tvLoveText;

    @NonNull
    public final AppCompatTextView tvName;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null; the constructor itself just stores the references.
     */
    private LiveLayoutPetMainBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierLoveEntry,
            @NonNull AvatarImageView ivAvatar, @NonNull OverlayView ivLoveList, @NonNull Layer layerUser,
            @NonNull LiveLayoutPetMainBottomBinding layoutBean, @NonNull AppCompatImageView petBlessing,
            @NonNull PetButtonContainer petButtonContainer, @NonNull AppCompatImageView petCatalog,
            @NonNull FrameLayout petChildContainer, @NonNull PetBasicsInfoView petInfo,
            @NonNull PetLevelUpgradeView petLevelUp, @NonNull PetGrowthValueProgressBar petPb,
            @NonNull AppCompatImageView petRank, @NonNull AppCompatImageView petRecord,
            @NonNull AppCompatImageView petStory, @NonNull PetAnimViewPager petVp,
            @NonNull FrameLayout skeletonView, @NonNull Barrier topBarrierBottom,
            @NonNull TextView tvBlessingNumber, @NonNull AppCompatTextView tvDate,
            @NonNull AppCompatTextView tvLoveText, @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.barrierLoveEntry = barrierLoveEntry;
        this.ivAvatar = ivAvatar;
        this.ivLoveList = ivLoveList;
        this.layerUser = layerUser;
        this.layoutBean = layoutBean;
        this.petBlessing = petBlessing;
        this.petButtonContainer = petButtonContainer;
        this.petCatalog = petCatalog;
        this.petChildContainer = petChildContainer;
        this.petInfo = petInfo;
        this.petLevelUp = petLevelUp;
        this.petPb = petPb;
        this.petRank = petRank;
        this.petRecord = petRecord;
        this.petStory = petStory;
        this.petVp = petVp;
        this.skeletonView = skeletonView;
        this.topBarrierBottom = topBarrierBottom;
        this.tvBlessingNumber = tvBlessingNumber;
        this.tvDate = tvDate;
        this.tvLoveText = tvLoveText;
        this.tvName = tvName;
    }

    /**
     * Returns the same root object that was passed to bind, on every call.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout_ attributes from the XML
     * are not turned into layout params; the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static LiveLayoutPetMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always passes false to the inflater so it returns the layout root instead of the parent,
     * while a non-null parent still lets it build matching layout params.
     */
    @NonNull
    public static LiveLayoutPetMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_layout_pet_main, parent, false);
        // Attaching is done by hand here; with attachToParent true and a null parent, addView
        // throws NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ids in the order of the statements below and stops at the first one absent, so if
     * both pet_rank and tv_name are missing the error names pet_rank. The root is cast to
     * ConstraintLayout only after all lookups pass, so a wrong root type shows up as
     * ClassCastException only when every child was found.
     */
    @NonNull
    public static LiveLayoutPetMainBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id still set for the error message.
        int id;
        missingId: {
            id = R.id.barrier_love_entry;
            Barrier barrierLoveEntry = ViewBindings.findChildViewById(rootView, id);
            if (barrierLoveEntry == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_love_list;
            OverlayView ivLoveList = ViewBindings.findChildViewById(rootView, id);
            if (ivLoveList == null) {
                break missingId;
            }

            id = R.id.layer_user;
            Layer layerUser = ViewBindings.findChildViewById(rootView, id);
            if (layerUser == null) {
                break missingId;
            }

            // layout_bean is fetched as a plain View and handed to the nested binding, whose own
            // bind then checks its five children. A child missing there throws with that child's
            // id, such as tv_food_number, not layout_bean, and the lookups below never run.
            id = R.id.layout_bean;
            View layoutBean = ViewBindings.findChildViewById(rootView, id);
            if (layoutBean == null) {
                break missingId;
            }
            LiveLayoutPetMainBottomBinding binding_layoutBean = LiveLayoutPetMainBottomBinding.bind(layoutBean);

            id = R.id.pet_blessing;
            AppCompatImageView petBlessing = ViewBindings.findChildViewById(rootView, id);
            if (petBlessing == null) {
                break missingId;
            }

            id = R.id.pet_button_container;
            PetButtonContainer petButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (petButtonContainer == null) {
                break missingId;
            }

            id = R.id.pet_catalog;
            AppCompatImageView petCatalog = ViewBindings.findChildViewById(rootView, id);
            if (petCatalog == null) {
                break missingId;
            }

            id = R.id.pet_child_container;
            FrameLayout petChildContainer = ViewBindings.findChildViewById(rootView, id);
            if (petChildContainer == null) {
                break missingId;
            }

            id = R.id.pet_info;
            PetBasicsInfoView petInfo = ViewBindings.findChildViewById(rootView, id);
            if (petInfo == null) {
                break missingId;
            }

            id = R.id.pet_level_up;
            PetLevelUpgradeView petLevelUp = ViewBindings.findChildViewById(rootView, id);
            if (petLevelUp == null) {
                break missingId;
            }

            id = R.id.pet_pb;
            PetGrowthValueProgressBar petPb = ViewBindings.findChildViewById(rootView, id);
            if (petPb == null) {
                break missingId;
            }

            id = R.id.pet_rank;
            AppCompatImageView petRank = ViewBindings.findChildViewById(rootView, id);
            if (petRank == null) {
                break missingId;
            }

            id = R.id.pet_record;
            AppCompatImageView petRecord = ViewBindings.findChildViewById(rootView, id);
            if (petRecord == null) {
                break missingId;
            }

            id = R.id.pet_story;
            AppCompatImageView petStory = ViewBindings.findChildViewById(rootView, id);
            if (petStory == null) {
                break missingId;
            }

            id = R.id.pet_vp;
            PetAnimViewPager petVp = ViewBindings.findChildViewById(rootView, id);
            if (petVp == null) {
                break missingId;
            }

            id = R.id.skeleton_view;
            FrameLayout skeletonView = ViewBindings.findChildViewById(rootView, id);
            if (skeletonView == null) {
                break missingId;
            }

            id = R.id.top_barrier_bottom;
            Barrier topBarrierBottom = ViewBindings.findChildViewById(rootView, id);
            if (topBarrierBottom == null) {
                break missingId;
            }

            id = R.id.tv_blessing_number;
            TextView tvBlessingNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvBlessingNumber == null) {
                break missingId;
            }

            id = R.id.tv_date;
            AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_love_text;
            AppCompatTextView tvLoveText = ViewBindings.findChildViewById(rootView, id);
            if (tvLoveText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only when no lookup broke out of the block, so every argument passed here is
            // non-null.
            return new LiveLayoutPetMainBinding((ConstraintLayout) rootView, barrierLoveEntry, ivAvatar, ivLoveList,
                    layerUser, binding_layoutBean, petBlessing, petButtonContainer, petCatalog, petChildContainer,
                    petInfo, petLevelUp, petPb, petRank, petRecord, petStory, petVp, skeletonView, topBarrierBottom,
                    tvBlessingNumber, tvDate, tvLoveText, tvName);
        }
        // Runs only after a break, with id still holding the failed lookup's id; getResourceName
        // turns that integer into a readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so neither bind nor inflate declares a checked
        // exception for a layout that lacks a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
