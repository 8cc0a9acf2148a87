/*
 * Binds a layout whose root view is itself a RecommendScheduleRoomCard and has no child views to
 * look up. inflate and inflateAndAttach inflate the layout and pass its root to bind, which only
 * casts that root and stores it twice. As a result, getRoot and the card field always return the
 * same object.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.radio.recommend.view.RecommendScheduleRoomCard;

/**
 * Provides access to the inflated radio_item_recommend_schedule_room_card layout.
 */
public final class ScheduleRoomCardBinding implements ViewBinding {
    @NonNull
    private final RecommendScheduleRoomCard root;

    /**
     * Holds the same object as root; bind passes the cast root view for both fields.
     */
    @NonNull
    public final RecommendScheduleRoomCard card;

    private ScheduleRoomCardBinding(@NonNull RecommendScheduleRoomCard root, @NonNull RecommendScheduleRoomCard card) {
        this.root = root;
        this.card = card;
    }

    @Override
    @NonNull
    public RecommendScheduleRoomCard getRoot() {
        return root;
    }

    /**
     * Inflates and binds the layout.
     */
    @NonNull
    public static ScheduleRoomCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * Inflates and binds the layout.
     */
    @NonNull
    public static ScheduleRoomCardBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.radio_item_recommend_schedule_room_card, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds the views.
     */
    @NonNull
    public static ScheduleRoomCardBinding bind(@NonNull View rootView) {
        // The explicit null check fails fast with the message rootView despite the NonNull
        // annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is any other view class; since no children
        // are looked up, this cast is the only check bind makes.
        RecommendScheduleRoomCard view = (RecommendScheduleRoomCard) rootView;
        return new ScheduleRoomCardBinding((RecommendScheduleRoomCard) rootView, view);
    }
}
