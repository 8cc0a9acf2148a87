/*
 * Binds a layout rooted at a ConstraintLayout: nine required children, plus the root exposed again
 * as rootLayout. inflate builds the tree, optionally adds it to parent, then calls bind. bind
 * resolves each child by ID in declaration order, stops at the first absent one and throws a
 * NullPointerException naming it. All references are kept in final fields, so the binding keeps
 * pointing at the views found at bind time.
 */
package room.binding;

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

public final class DialogLiveGuideBinding implements ViewBinding {
    /**
     * Same object as rootLayout; this is the one getRoot returns.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AvatarImageView avatarViewLiveGuide;

    /**
     * Not looked up by ID: bind fills it by casting the root view, so it is always identical to
     * the root.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout containerTag;

    @NonNull
    public final FrameLayout flLivingLiveGuide;

    @NonNull
    public final FlowTagLayout flowTagLiveGuide;

    @NonNull
    public final AppCompatImageView ivCloseLiveGuide;

    @NonNull
    public final AppCompatImageView ivLivingLiveGuide;

    @NonNull
    public final AppCompatTextView tvGoLiveGuide;

    @NonNull
    public final AppCompatTextView tvNameLiveGuide;

    @NonNull
    public final AppCompatTextView tvSignatureLiveGuide;

    /**
     * Private, so instances come only from bind, which passes a reference only after that view's
     * lookup succeeded.
     */
    private DialogLiveGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarImageView avatarViewLiveGuide, @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout containerTag, @NonNull FrameLayout flLivingLiveGuide,
            @NonNull FlowTagLayout flowTagLiveGuide, @NonNull AppCompatImageView ivCloseLiveGuide,
            @NonNull AppCompatImageView ivLivingLiveGuide, @NonNull AppCompatTextView tvGoLiveGuide,
            @NonNull AppCompatTextView tvNameLiveGuide,
            @NonNull AppCompatTextView tvSignatureLiveGuide) {
        this.rootView = rootView;
        this.avatarViewLiveGuide = avatarViewLiveGuide;
        this.rootLayout = rootLayout;
        this.containerTag = containerTag;
        this.flLivingLiveGuide = flLivingLiveGuide;
        this.flowTagLiveGuide = flowTagLiveGuide;
        this.ivCloseLiveGuide = ivCloseLiveGuide;
        this.ivLivingLiveGuide = ivLivingLiveGuide;
        this.tvGoLiveGuide = tvGoLiveGuide;
        this.tvNameLiveGuide = tvNameLiveGuide;
        this.tvSignatureLiveGuide = tvSignatureLiveGuide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload that inflates without a parent, so no container supplies layout params
     * and nothing is attached.
     */
    @NonNull
    public static DialogLiveGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLiveGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the layout root instead of parent; parent
        // is used here only for layout params. When attachToParent is true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.dialog_live_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLiveGuideBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up ID so a missing view can be named in the error.
        int id;
        // Lookups run in this order; break leaves the block with id naming the first missing view.
        missingId: {
            id = R.id.avatar_view_live_guide;
            AvatarImageView avatarViewLiveGuide = ViewBindings.findChildViewById(rootView, id);
            if (avatarViewLiveGuide == null) {
                break missingId;
            }

            // The cast happens after the first lookup. A root of another type therefore throws
            // ClassCastException only once avatar_view_live_guide has been found; if that view is
            // missing, the NullPointerException comes first.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.container_tag;
            FrameLayout containerTag = ViewBindings.findChildViewById(rootView, id);
            if (containerTag == null) {
                break missingId;
            }

            id = R.id.fl_living_live_guide;
            FrameLayout flLivingLiveGuide = ViewBindings.findChildViewById(rootView, id);
            if (flLivingLiveGuide == null) {
                break missingId;
            }

            id = R.id.flow_tag_live_guide;
            FlowTagLayout flowTagLiveGuide = ViewBindings.findChildViewById(rootView, id);
            if (flowTagLiveGuide == null) {
                break missingId;
            }

            id = R.id.iv_close_live_guide;
            AppCompatImageView ivCloseLiveGuide = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseLiveGuide == null) {
                break missingId;
            }

            id = R.id.iv_living_live_guide;
            AppCompatImageView ivLivingLiveGuide = ViewBindings.findChildViewById(rootView, id);
            if (ivLivingLiveGuide == null) {
                break missingId;
            }

            id = R.id.tv_go_live_guide;
            AppCompatTextView tvGoLiveGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvGoLiveGuide == null) {
                break missingId;
            }

            id = R.id.tv_name_live_guide;
            AppCompatTextView tvNameLiveGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvNameLiveGuide == null) {
                break missingId;
            }

            id = R.id.tv_signature_live_guide;
            AppCompatTextView tvSignatureLiveGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvSignatureLiveGuide == null) {
                break missingId;
            }

            // The root is cast again here, so rootView and rootLayout end up referencing the same
            // ConstraintLayout.
            return new DialogLiveGuideBinding((ConstraintLayout) rootView, avatarViewLiveGuide,
                    rootLayout, containerTag, flLivingLiveGuide, flowTagLiveGuide,
                    ivCloseLiveGuide, ivLivingLiveGuide, tvGoLiveGuide, tvNameLiveGuide,
                    tvSignatureLiveGuide);
        }
        // Reached only through a break. For example, if the first six children are found and
        // tv_go_live_guide is not, id holds R.id.tv_go_live_guide, and the message carries its
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
