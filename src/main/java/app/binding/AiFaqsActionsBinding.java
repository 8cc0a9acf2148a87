/*
 * Wraps the actions row inflated from ai_faqs_item_detail_actions and resolves the dislike, like
 * and regenerate icons once, so callers reach them through final fields instead of repeated
 * lookups. Both inflate overloads lead into bind. bind checks each required child in a fixed order
 * and fails fast with a NullPointerException that names the first ID it cannot find. The
 * LinearLayout root is exposed twice, through getRoot and through actionsLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class AiFaqsActionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView dislikeAction;

    @NonNull
    public final ImageView likeAction;

    @NonNull
    public final ImageView regenerateAction;

    /**
     * Holds the same object as root, because bind passes rootView for both, so any change made
     * through either reference affects the one layout.
     */
    @NonNull
    public final LinearLayout actionsLayout;

    private AiFaqsActionsBinding(@NonNull LinearLayout root, @NonNull ImageView dislikeAction,
                                 @NonNull ImageView likeAction, @NonNull ImageView regenerateAction,
                                 @NonNull LinearLayout actionsLayout) {
        this.root = root;
        this.dislikeAction = dislikeAction;
        this.likeAction = likeAction;
        this.regenerateAction = regenerateAction;
        this.actionsLayout = actionsLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AiFaqsActionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiFaqsActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params for
        // the root, while adding it to parent happens separately below and only on request.
        View root = inflater.inflate(R.layout.ai_faqs_item_detail_actions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiFaqsActionsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_ai_faqs_action_dislike;
            ImageView dislikeAction = ViewBindings.findChildViewById(rootView, id);
            if (dislikeAction == null) {
                // Breaking out of the labelled block leaves id holding the ID that failed, and the
                // code after the block turns that ID into the exception message.
                break missingId;
            }

            id = R.id.iv_ai_faqs_action_like;
            ImageView likeAction = ViewBindings.findChildViewById(rootView, id);
            if (likeAction == null) {
                break missingId;
            }

            id = R.id.iv_ai_faqs_action_regenerate;
            ImageView regenerateAction = ViewBindings.findChildViewById(rootView, id);
            if (regenerateAction == null) {
                break missingId;
            }

            // The root layout itself is also exposed as the actions container.
            LinearLayout actionsLayout = (LinearLayout) rootView;

            // The cast requires the layout's root to be a LinearLayout; any other view type throws
            // ClassCastException here, after all three lookups have passed.
            return new AiFaqsActionsBinding((LinearLayout) rootView, dislikeAction, likeAction, regenerateAction,
                    actionsLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
