/*
 * Binds radio_layout_reward_view, whose views are inflated directly into a caller's parent: the
 * ShapeableImageView rewardBackground and the ImageView rewardButton. inflate attaches them and
 * runs bind on the parent, which then serves as the binding's root.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

/**
 * View binding for {@code radio_layout_reward_view.xml}.
 */
public final class RewardViewBinding implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final ShapeableImageView rewardBackground;

    @NonNull
    public final ImageView rewardButton;

    private RewardViewBinding(@NonNull View root, @NonNull ShapeableImageView rewardBackground,
            @NonNull ImageView rewardButton) {
        this.root = root;
        this.rewardBackground = rewardBackground;
        this.rewardButton = rewardButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * rewardBackground is looked up before rewardButton, so when both are absent the message names
     * reward_background. A view found under either id but of another class throws
     * ClassCastException at its assignment.
     */
    @NonNull
    public static RewardViewBinding bind(@NonNull View rootView) {
        int id;
        // a missing required child view throws NullPointerException
        missingId:
        {
            id = R.id.reward_background;
            ShapeableImageView rewardBackground = ViewBindings.findChildViewById(rootView, id);
            if (rewardBackground == null) {
                break missingId;
            }

            id = R.id.reward_button;
            ImageView rewardButton = ViewBindings.findChildViewById(rootView, id);
            if (rewardButton == null) {
                break missingId;
            }

            return new RewardViewBinding(rootView, rewardBackground, rewardButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Checks parent explicitly because the annotation is not enforced. Each call appends the two
     * views to parent again, and bind, run on parent, matches the first child holding each id.
     */
    @NonNull
    public static RewardViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.radio_layout_reward_view, parent);
        return bind(parent);
    }
}
