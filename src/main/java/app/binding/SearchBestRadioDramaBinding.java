/*
 * Binds the item_search_best_radio_drama_sc_view layout, rooted in a ConstraintLayout, to fields
 * for an attention button, a FrameLayout container, an avatar, a cover image and two TextViews.
 * The root is exposed twice: through getRoot and through the public field root, which bind fills
 * with the same cast object. Inflation builds a new root and hands it to bind. bind checks six
 * child ids in order and throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class SearchBestRadioDramaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AttentionButton btnAttention;

    @NonNull
    public final FrameLayout flLivingContainer;

    /**
     * Same object as rootView. It is not looked up by id, so it can never be the cause of a
     * missing-view failure.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AvatarImageView ivHead;

    @NonNull
    public final ImageView ivLivingCover;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    private SearchBestRadioDramaBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AttentionButton btnAttention,
            @NonNull FrameLayout flLivingContainer,
            @NonNull ConstraintLayout root,
            @NonNull AvatarImageView ivHead,
            @NonNull ImageView ivLivingCover,
            @NonNull TextView tvDesc,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnAttention = btnAttention;
        this.flLivingContainer = flLivingContainer;
        this.root = root;
        this.ivHead = ivHead;
        this.ivLivingCover = ivLivingCover;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBestRadioDramaBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root starts outside any hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBestRadioDramaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here regardless of attachToParent. A non-null parent only shapes
        // the root's layout params.
        Object root = inflater.inflate(R.layout.item_search_best_radio_drama_sc_view, parent, false);
        if (attachToParent) {
            // Only this addView attaches the root, and it requires parent to be non-null when
            // attachToParent is true.
            parent.addView((View) root);
        }
        return bind((View) root);
    }

    @NonNull
    public static SearchBestRadioDramaBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so the code after the block can report which view was
        // missing.
        int id = R.id.btn_attention;
        missingId: {
            AttentionButton btnAttention = ViewBindings.findChildViewById(rootView, id);
            if (btnAttention == null) {
                break missingId;
            }
            id = R.id.fl_living_container;
            FrameLayout flLivingContainer = ViewBindings.findChildViewById(rootView, id);
            if (flLivingContainer == null) {
                break missingId;
            }
            // Taken from rootView rather than found by id, so no null check follows. The cast
            // throws ClassCastException for a root that is not a ConstraintLayout, after the first
            // two lookups have already run.
            ConstraintLayout root = (ConstraintLayout) rootView;
            id = R.id.iv_head;
            AvatarImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }
            id = R.id.iv_living_cover;
            ImageView ivLivingCover = ViewBindings.findChildViewById(rootView, id);
            if (ivLivingCover == null) {
                break missingId;
            }
            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            return new SearchBestRadioDramaBinding((ConstraintLayout) rootView, btnAttention,
                    flLivingContainer, root, ivHead, ivLivingCover, tvDesc, tvTitle);
        }
        // For example, if btn_attention, fl_living_container and iv_head are found but
        // iv_living_cover is not, id equals R.id.iv_living_cover and its resource name is appended
        // to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
