/*
 * Gives typed access to the start-PK layout, whose root is a NestedScrollView. Either inflate
 * overload creates the tree, and bind resolves twenty-four child ids in a fixed order. Only when
 * all are present does bind pass them with the root to the private constructor. A missing id ends
 * bind with a NullPointerException that names it, so an object with unset fields is never
 * returned. Each instance keeps final references only and shares nothing with other instances.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * Exposes the scrolling root through getRoot and each required child as a public final field that
 * is never reassigned after construction.
 */
public final class FragmentStartPkLayoutBinding implements ViewBinding {
    /**
     * Private and typed as NestedScrollView, so getRoot can return it without a cast by the
     * caller.
     */
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final ConstraintLayout clFriendPkTitle;
    /**
     * groupRandomPk4 and groupRandomPkVoice are ConstraintLayout Group helpers. Setting visibility
     * on a Group applies it to every view the Group references, so a visibility set directly on a
     * member view can be overridden by its Group.
     */
    @NonNull
    public final Group groupRandomPk4;
    @NonNull
    public final Group groupRandomPkVoice;
    @NonNull
    public final ImageView ivFriendPk;
    @NonNull
    public final ImageView ivRandomPk;
    @NonNull
    public final AppCompatImageView ivRandomPk4;
    @NonNull
    public final ImageView ivRandomPkVoiceInstructions;
    @NonNull
    public final ImageView ivRandomPkVoiceSwitch;
    /**
     * A Space takes room in layout but draws nothing; it is still a required id, so removing it
     * from the layout makes bind throw.
     */
    @NonNull
    public final Space pkModeSpace;
    @NonNull
    public final TextView tvFriendPk;
    @NonNull
    public final TextView tvFriendPkText;
    @NonNull
    public final AppCompatTextView tvFriendPkTitle;
    @NonNull
    public final TextView tvRandomPk;
    @NonNull
    public final TextView tvRandomPk4;
    @NonNull
    public final TextView tvRandomPk4Text;
    @NonNull
    public final TextView tvRandomPkText;
    @NonNull
    public final AppCompatTextView tvRandomPkTitle;
    @NonNull
    public final TextView tvRandomPkVoice;
    @NonNull
    public final TextView tvStartFriendPk;
    @NonNull
    public final TextView tvStartRandomPk;
    @NonNull
    public final TextView tvStartRandomPk4;
    @NonNull
    public final RelativeLayout viewFriendPk;
    @NonNull
    public final RelativeLayout viewRandomPk;
    @NonNull
    public final ConstraintLayout viewRandomPkTitle;

    private FragmentStartPkLayoutBinding(@NonNull NestedScrollView root,
            @NonNull ConstraintLayout clFriendPkTitle,
            @NonNull Group groupRandomPk4,
            @NonNull Group groupRandomPkVoice,
            @NonNull ImageView ivFriendPk,
            @NonNull ImageView ivRandomPk,
            @NonNull AppCompatImageView ivRandomPk4,
            @NonNull ImageView ivRandomPkVoiceInstructions,
            @NonNull ImageView ivRandomPkVoiceSwitch,
            @NonNull Space pkModeSpace,
            @NonNull TextView tvFriendPk,
            @NonNull TextView tvFriendPkText,
            @NonNull AppCompatTextView tvFriendPkTitle,
            @NonNull TextView tvRandomPk,
            @NonNull TextView tvRandomPk4,
            @NonNull TextView tvRandomPk4Text,
            @NonNull TextView tvRandomPkText,
            @NonNull AppCompatTextView tvRandomPkTitle,
            @NonNull TextView tvRandomPkVoice,
            @NonNull TextView tvStartFriendPk,
            @NonNull TextView tvStartRandomPk,
            @NonNull TextView tvStartRandomPk4,
            @NonNull RelativeLayout viewFriendPk,
            @NonNull RelativeLayout viewRandomPk,
            @NonNull ConstraintLayout viewRandomPkTitle) {
        this.rootView = root;
        this.clFriendPkTitle = clFriendPkTitle;
        this.groupRandomPk4 = groupRandomPk4;
        this.groupRandomPkVoice = groupRandomPkVoice;
        this.ivFriendPk = ivFriendPk;
        this.ivRandomPk = ivRandomPk;
        this.ivRandomPk4 = ivRandomPk4;
        this.ivRandomPkVoiceInstructions = ivRandomPkVoiceInstructions;
        this.ivRandomPkVoiceSwitch = ivRandomPkVoiceSwitch;
        this.pkModeSpace = pkModeSpace;
        this.tvFriendPk = tvFriendPk;
        this.tvFriendPkText = tvFriendPkText;
        this.tvFriendPkTitle = tvFriendPkTitle;
        this.tvRandomPk = tvRandomPk;
        this.tvRandomPk4 = tvRandomPk4;
        this.tvRandomPk4Text = tvRandomPk4Text;
        this.tvRandomPkText = tvRandomPkText;
        this.tvRandomPkTitle = tvRandomPkTitle;
        this.tvRandomPkVoice = tvRandomPkVoice;
        this.tvStartFriendPk = tvStartFriendPk;
        this.tvStartRandomPk = tvStartRandomPk;
        this.tvStartRandomPk4 = tvStartRandomPk4;
        this.viewFriendPk = viewFriendPk;
        this.viewRandomPk = viewRandomPk;
        this.viewRandomPkTitle = viewRandomPkTitle;
    }

    /**
     * Returns the same root instance that bind received, so attaching it elsewhere moves that one
     * tree.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root gets no layout parameters from a parent and is left
     * unattached for the caller to place.
     */
    @NonNull
    public static FragmentStartPkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStartPkLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the layout root itself; the
        // parent only supplies layout parameters, and addView attaches the root when requested.
        View root = inflater.inflate(R.layout.fragment_start_pk_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view throws with the root already attached.
        return bind(root);
    }

    /**
     * Accepts any root holding the needed ids, such as one inflated elsewhere. Each assignment
     * casts the found view to its local's type, so a view of the wrong class under a known id
     * throws ClassCastException rather than the missing-view error.
     */
    @NonNull
    public static FragmentStartPkLayoutBinding bind(@NonNull View rootView) {
        // The first missing child view ends the lookup and its id is reported.
        int id;
        // One labeled block lets each failed lookup exit with a single break; since id is assigned
        // before every search, it still holds the failing id afterwards. For example, if the first
        // two lookups succeed and group_random_pk_voice is absent, id equals
        // R.id.group_random_pk_voice.
        missingId: {
            id = R.id.cl_friend_pk_title;
            ConstraintLayout clFriendPkTitle = ViewBindings.findChildViewById(rootView, id);
            if (clFriendPkTitle == null) {
                break missingId;
            }

            // Group is a View subclass, so the same child lookup finds it like any other view
            // under this id.
            id = R.id.group_random_pk4;
            Group groupRandomPk4 = ViewBindings.findChildViewById(rootView, id);
            if (groupRandomPk4 == null) {
                break missingId;
            }

            id = R.id.group_random_pk_voice;
            Group groupRandomPkVoice = ViewBindings.findChildViewById(rootView, id);
            if (groupRandomPkVoice == null) {
                break missingId;
            }

            id = R.id.iv_friend_pk;
            ImageView ivFriendPk = ViewBindings.findChildViewById(rootView, id);
            if (ivFriendPk == null) {
                break missingId;
            }

            id = R.id.iv_random_pk;
            ImageView ivRandomPk = ViewBindings.findChildViewById(rootView, id);
            if (ivRandomPk == null) {
                break missingId;
            }

            // Only an AppCompatImageView or a subclass satisfies this lookup; a plain ImageView
            // under iv_random_pk4 fails the assignment's cast.
            id = R.id.iv_random_pk4;
            AppCompatImageView ivRandomPk4 = ViewBindings.findChildViewById(rootView, id);
            if (ivRandomPk4 == null) {
                break missingId;
            }

            id = R.id.iv_random_pk_voice_instructions;
            ImageView ivRandomPkVoiceInstructions = ViewBindings.findChildViewById(rootView, id);
            if (ivRandomPkVoiceInstructions == null) {
                break missingId;
            }

            id = R.id.iv_random_pk_voice_switch;
            ImageView ivRandomPkVoiceSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivRandomPkVoiceSwitch == null) {
                break missingId;
            }

            id = R.id.pk_mode_space;
            Space pkModeSpace = ViewBindings.findChildViewById(rootView, id);
            if (pkModeSpace == null) {
                break missingId;
            }

            id = R.id.tv_friend_pk;
            TextView tvFriendPk = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendPk == null) {
                break missingId;
            }

            id = R.id.tv_friend_pk_text;
            TextView tvFriendPkText = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendPkText == null) {
                break missingId;
            }

            // Both title lookups, here and for tv_random_pk_title, need an AppCompatTextView or a
            // subclass, unlike the other text lookups, which accept any TextView.
            id = R.id.tv_friend_pk_title;
            AppCompatTextView tvFriendPkTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendPkTitle == null) {
                break missingId;
            }

            id = R.id.tv_random_pk;
            TextView tvRandomPk = ViewBindings.findChildViewById(rootView, id);
            if (tvRandomPk == null) {
                break missingId;
            }

            id = R.id.tv_random_pk4;
            TextView tvRandomPk4 = ViewBindings.findChildViewById(rootView, id);
            if (tvRandomPk4 == null) {
                break missingId;
            }

            id = R.id.tv_random_pk4_text;
            TextView tvRandomPk4Text = ViewBindings.findChildViewById(rootView, id);
            if (tvRandomPk4Text == null) {
                break missingId;
            }

            id = R.id.tv_random_pk_text;
            TextView tvRandomPkText = ViewBindings.findChildViewById(rootView, id);
            if (tvRandomPkText == null) {
                break missingId;
            }

            id = R.id.tv_random_pk_title;
            AppCompatTextView tvRandomPkTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRandomPkTitle == null) {
                break missingId;
            }

            id = R.id.tv_random_pk_voice;
            TextView tvRandomPkVoice = ViewBindings.findChildViewById(rootView, id);
            if (tvRandomPkVoice == null) {
                break missingId;
            }

            id = R.id.tv_start_friend_pk;
            TextView tvStartFriendPk = ViewBindings.findChildViewById(rootView, id);
            if (tvStartFriendPk == null) {
                break missingId;
            }

            id = R.id.tv_start_random_pk;
            TextView tvStartRandomPk = ViewBindings.findChildViewById(rootView, id);
            if (tvStartRandomPk == null) {
                break missingId;
            }

            id = R.id.tv_start_random_pk4;
            TextView tvStartRandomPk4 = ViewBindings.findChildViewById(rootView, id);
            if (tvStartRandomPk4 == null) {
                break missingId;
            }

            id = R.id.view_friend_pk;
            RelativeLayout viewFriendPk = ViewBindings.findChildViewById(rootView, id);
            if (viewFriendPk == null) {
                break missingId;
            }

            id = R.id.view_random_pk;
            RelativeLayout viewRandomPk = ViewBindings.findChildViewById(rootView, id);
            if (viewRandomPk == null) {
                break missingId;
            }

            id = R.id.view_random_pk_title;
            ConstraintLayout viewRandomPkTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewRandomPkTitle == null) {
                break missingId;
            }

            // Reached only after all twenty-four lookups succeed; the NestedScrollView cast of
            // rootView throws ClassCastException for any other root class.
            return new FragmentStartPkLayoutBinding((NestedScrollView) rootView, clFriendPkTitle,
                    groupRandomPk4, groupRandomPkVoice, ivFriendPk, ivRandomPk, ivRandomPk4,
                    ivRandomPkVoiceInstructions, ivRandomPkVoiceSwitch, pkModeSpace, tvFriendPk,
                    tvFriendPkText, tvFriendPkTitle, tvRandomPk, tvRandomPk4, tvRandomPk4Text,
                    tvRandomPkText, tvRandomPkTitle, tvRandomPkVoice, tvStartFriendPk,
                    tvStartRandomPk, tvStartRandomPk4, viewFriendPk, viewRandomPk,
                    viewRandomPkTitle);
        }
        // getResourceName turns the failing integer id into its package-qualified name, so the
        // message shows the id as written in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind or inflate never receive a
        // binding with a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
