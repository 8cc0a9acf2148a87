/*
 * Binds the radio_fragment_end_of_play_dialog layout to typed fields under a RelativeLayout root:
 * restart and share groups with their images and texts, a fox image, a title, a container and a
 * RadioRelevantRecommendCardView. The inflate overloads create the layout and pass its root to
 * bind. bind resolves each required child by ID in a fixed order and returns a binding only if all
 * are present; otherwise it throws NullPointerException naming the first ID it could not find. The
 * root is exposed twice, through getRoot and through endOfPlayRoot.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.radio.view.RadioRelevantRecommendCardView;

public final class EndOfPlayDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout restartLayout;

    @NonNull
    public final ConstraintLayout shareLayout;

    @NonNull
    public final ImageView foxImage;

    @NonNull
    public final ImageView restartImage;

    @NonNull
    public final ImageView shareImage;

    /**
     * Same object as rootView, since bind fills it by casting the root rather than by an ID
     * lookup.
     */
    @NonNull
    public final RelativeLayout endOfPlayRoot;

    @NonNull
    public final ConstraintLayout radioEndLayout;

    @NonNull
    public final RadioRelevantRecommendCardView relevantRecommendCard;

    @NonNull
    public final TextView restartText;

    @NonNull
    public final TextView shareText;

    @NonNull
    public final TextView titleText;

    private EndOfPlayDialogBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout restartLayout,
            @NonNull ConstraintLayout shareLayout, @NonNull ImageView foxImage,
            @NonNull ImageView restartImage, @NonNull ImageView shareImage,
            @NonNull RelativeLayout endOfPlayRoot, @NonNull ConstraintLayout radioEndLayout,
            @NonNull RadioRelevantRecommendCardView relevantRecommendCard, @NonNull TextView restartText,
            @NonNull TextView shareText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.restartLayout = restartLayout;
        this.shareLayout = shareLayout;
        this.foxImage = foxImage;
        this.restartImage = restartImage;
        this.shareImage = shareImage;
        this.endOfPlayRoot = endOfPlayRoot;
        this.radioEndLayout = radioEndLayout;
        this.relevantRecommendCard = relevantRecommendCard;
        this.restartText = restartText;
        this.shareText = shareText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EndOfPlayDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the caller must place getRoot() into a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EndOfPlayDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params for the root. The explicit
        // addView below runs only when attachToParent is true, and that case needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.radio_fragment_end_of_play_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EndOfPlayDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id, so leaving the block with break keeps the ID of
        // the failed lookup. If iv_end_of_play_share is absent, for instance, the restart and fox
        // lookups have already succeeded, the rest are skipped, and the message names
        // iv_end_of_play_share.
        missingId: {
            id = R.id.cl_end_of_play_restart;
            ConstraintLayout restartLayout = ViewBindings.findChildViewById(rootView, id);
            if (restartLayout == null) {
                break missingId;
            }

            id = R.id.cl_end_of_play_share;
            ConstraintLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareLayout == null) {
                break missingId;
            }

            id = R.id.iv_end_of_play_fox;
            ImageView foxImage = ViewBindings.findChildViewById(rootView, id);
            if (foxImage == null) {
                break missingId;
            }

            id = R.id.iv_end_of_play_restart;
            ImageView restartImage = ViewBindings.findChildViewById(rootView, id);
            if (restartImage == null) {
                break missingId;
            }

            id = R.id.iv_end_of_play_share;
            ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }

            // No lookup happens here: the root itself becomes endOfPlayRoot, so id keeps its
            // previous value and this step can never trigger the missing-view path.
            RelativeLayout endOfPlayRoot = (RelativeLayout) rootView;

            id = R.id.radio_end_container;
            ConstraintLayout radioEndLayout = ViewBindings.findChildViewById(rootView, id);
            if (radioEndLayout == null) {
                break missingId;
            }

            id = R.id.relevant_recommend_card_end_of_play;
            // The custom card view must be the class declared for this ID in the layout; a
            // different type fails the assignment with ClassCastException instead of being
            // reported as missing.
            RadioRelevantRecommendCardView relevantRecommendCard = ViewBindings.findChildViewById(rootView, id);
            if (relevantRecommendCard == null) {
                break missingId;
            }

            id = R.id.tv_end_of_play_restart;
            TextView restartText = ViewBindings.findChildViewById(rootView, id);
            if (restartText == null) {
                break missingId;
            }

            id = R.id.tv_end_of_play_share;
            TextView shareText = ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }

            id = R.id.tv_end_of_play_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root; the same object is passed again as
            // endOfPlayRoot.
            return new EndOfPlayDialogBinding((RelativeLayout) rootView, restartLayout, shareLayout, foxImage,
                    restartImage, shareImage, endOfPlayRoot, radioEndLayout, relevantRecommendCard, restartText,
                    shareText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
