/*
 * Wraps a layout whose only bound view is its root. bind looks up no ids, so it cannot fail on a
 * missing child, and getRoot and card return the same view.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;

public final class RoomRecommendCardBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View card;

    private RoomRecommendCardBinding(@NonNull View rootView, @NonNull View card) {
        this.rootView = rootView;
        this.card = card;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomRecommendCardBinding bind(@NonNull View rootView) {
        // A null root is the only failure bind has, reported as a NullPointerException naming
        // rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // card is the root itself, not a child found by id.
        View card = rootView;

        return new RoomRecommendCardBinding(rootView, card);
    }

    @NonNull
    public static RoomRecommendCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomRecommendCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. If attachToParent is true,
        // parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.item_room_recommend_card_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
