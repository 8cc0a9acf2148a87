/*
 * Gives typed access to the activity_live_end layout. inflate builds the view tree, adds it to a
 * parent only when asked, and hands the root to bind. bind looks up the single required background
 * image and wraps it with the RelativeLayout root. If the image is absent, bind throws a
 * NullPointerException carrying that view's resource name instead of returning a partial object.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ActivityLiveEndBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView liveBackground;

    private ActivityLiveEndBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView liveBackground) {
        this.rootView = rootView;
        this.liveBackground = liveBackground;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveEndBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveEndBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so the inflater can still build layout params for
        // the root from it, while attaching is left to the check below; attachToParent true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_live_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveEndBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is left early on a null lookup, so id still holds the id of the view
        // that was not found when the message is built.
        missingId: {
            id = R.id.iv_live_background;
            ImageView liveBackground = ViewBindings.findChildViewById(rootView, id);
            if (liveBackground == null) {
                break missingId;
            }

            return new ActivityLiveEndBinding((RelativeLayout) rootView, liveBackground);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
