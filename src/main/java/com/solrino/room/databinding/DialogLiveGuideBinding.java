/*
 * Binds the live-guide dialog layout to its ConstraintLayout root and nine child views: an avatar,
 * two frames, a flow tag layout, close and living images, and go-live, name and signature text.
 * inflate creates the root and passes it to bind. bind resolves every child id in a fixed order
 * and either builds the binding or throws with the name of the first missing id. The root is held
 * both privately for getRoot and publicly as rootView.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.taglist.FlowTagLayout;

/**
 * 直播引导弹窗
 * dialog_live_guide.xml
 */
public final class DialogLiveGuideBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AvatarImageView avatarView;

    /**
     * Same object as root, because bind hands the single cast root view to both constructor
     * parameters.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout containerTag;

    @NonNull
    public final FrameLayout livingFrame;

    @NonNull
    public final FlowTagLayout flowTagLayout;

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final AppCompatImageView livingImage;

    @NonNull
    public final AppCompatTextView goLiveText;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView signatureText;

    /**
     * Reached only from bind, once all nine lookups have returned non-null. Parameters follow
     * field order, with the root appearing first and again third.
     */
    private DialogLiveGuideBinding(@NonNull ConstraintLayout root, @NonNull AvatarImageView avatarView,
            @NonNull ConstraintLayout rootView, @NonNull FrameLayout containerTag, @NonNull FrameLayout livingFrame,
            @NonNull FlowTagLayout flowTagLayout, @NonNull AppCompatImageView closeImage,
            @NonNull AppCompatImageView livingImage, @NonNull AppCompatTextView goLiveText,
            @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView signatureText) {
        this.root = root;
        this.avatarView = avatarView;
        this.rootView = rootView;
        this.containerTag = containerTag;
        this.livingFrame = livingFrame;
        this.flowTagLayout = flowTagLayout;
        this.closeImage = closeImage;
        this.livingImage = livingImage;
        this.goLiveText = goLiveText;
        this.nameText = nameText;
        this.signatureText = signatureText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogLiveGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLiveGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the dialog's own root, not the parent. A
        // true attachToParent adds it afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_live_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLiveGuideBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.avatar_view_live_guide;
            AvatarImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            // The cast sits after the avatar lookup, so a tree missing avatar_view_live_guide
            // reports that id even if its root is not a ConstraintLayout. If the avatar is found
            // and the root is of another type, this throws ClassCastException instead of the
            // missing-view message.
            ConstraintLayout rootView_ = (ConstraintLayout) rootView;

            id = R.id.container_tag;
            FrameLayout containerTag = ViewBindings.findChildViewById(rootView, id);
            if (containerTag == null) {
                break missingId;
            }

            id = R.id.fl_living_live_guide;
            FrameLayout livingFrame = ViewBindings.findChildViewById(rootView, id);
            if (livingFrame == null) {
                break missingId;
            }

            id = R.id.flow_tag_live_guide;
            FlowTagLayout flowTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (flowTagLayout == null) {
                break missingId;
            }

            id = R.id.iv_close_live_guide;
            AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.iv_living_live_guide;
            AppCompatImageView livingImage = ViewBindings.findChildViewById(rootView, id);
            if (livingImage == null) {
                break missingId;
            }

            id = R.id.tv_go_live_guide;
            AppCompatTextView goLiveText = ViewBindings.findChildViewById(rootView, id);
            if (goLiveText == null) {
                break missingId;
            }

            id = R.id.tv_name_live_guide;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_signature_live_guide;
            AppCompatTextView signatureText = ViewBindings.findChildViewById(rootView, id);
            if (signatureText == null) {
                break missingId;
            }

            // root and rootView both receive rootView_, the root cast once above. The views are
            // passed in the constructor's parameter order.
            return new DialogLiveGuideBinding(rootView_, avatarView, rootView_, containerTag, livingFrame,
                    flowTagLayout, closeImage, livingImage, goLiveText, nameText, signatureText);
        }
        // If, say, tv_name_live_guide is absent, the seven earlier lookups succeed and id ends as
        // R.id.tv_name_live_guide. The message then ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
