/*
 * Binds the anchor-rank dialog layout: a ConstraintLayout root with a fragment container
 * FrameLayout, a KilaTabLayout, refresh and rules image buttons, and a LinearLayout. Callers
 * either inflate the layout or bind an existing root, and both routes end in bind. bind resolves
 * the five children by id and throws on the first absent one. The root is exposed twice, through
 * getRoot and the public rootView field, which refer to the same object.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.tablayout.KilaTabLayout;

/**
 * dialog_live_anchor_rank_dialog.xml 主播榜单弹窗布局
 */
public final class DialogLiveAnchorRankDialogBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    /**
     * Holds the same instance as root, because bind passes the cast root view for both parameters,
     * so either reference can be used.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout fragmentFrame;

    @NonNull
    public final KilaTabLayout tabLayout;

    @NonNull
    public final ImageButton refreshButton;

    @NonNull
    public final ImageButton rulesButton;

    @NonNull
    public final LinearLayout buttonsLayout;

    private DialogLiveAnchorRankDialogBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout fragmentFrame, @NonNull KilaTabLayout tabLayout, @NonNull ImageButton refreshButton,
            @NonNull ImageButton rulesButton, @NonNull LinearLayout buttonsLayout) {
        this.root = root;
        this.rootView = rootView;
        this.fragmentFrame = fragmentFrame;
        this.tabLayout = tabLayout;
        this.refreshButton = refreshButton;
        this.rulesButton = rulesButton;
        this.buttonsLayout = buttonsLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogLiveAnchorRankDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLiveAnchorRankDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the dialog root itself. When
        // attachToParent is true, the root is added to parent here, which then must be non-null.
        View root = inflater.inflate(R.layout.dialog_live_anchor_rank_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLiveAnchorRankDialogBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The root is cast rather than searched for, because findChildViewById only looks
            // among the children of rootView. A root of another type throws ClassCastException
            // here, before any missing-view check runs.
            ConstraintLayout rootView_ = (ConstraintLayout) rootView;

            id = R.id.fragment_anchor_rank_framelayout;
            FrameLayout fragmentFrame = ViewBindings.findChildViewById(rootView, id);
            if (fragmentFrame == null) {
                break missingId;
            }

            id = R.id.fragment_anchor_rank_tabLayout;
            KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.live_dialog_anchor_rank_refresh;
            ImageButton refreshButton = ViewBindings.findChildViewById(rootView, id);
            if (refreshButton == null) {
                break missingId;
            }

            id = R.id.live_dialog_anchor_rank_rules;
            ImageButton rulesButton = ViewBindings.findChildViewById(rootView, id);
            if (rulesButton == null) {
                break missingId;
            }

            id = R.id.ll_buttons;
            LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break missingId;
            }

            return new DialogLiveAnchorRankDialogBinding(rootView_, rootView_, fragmentFrame, tabLayout, refreshButton,
                    rulesButton, buttonsLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
