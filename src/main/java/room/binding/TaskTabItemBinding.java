/*
 * Binds one task tab item: a RelativeLayout root holding a single title text. The title is looked
 * up under the platform id android.R.id.text1, not an app-defined id. inflate builds the layout
 * and calls bind, which throws a NullPointerException naming the id if the text is absent.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class TaskTabItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound from android.R.id.text1, so the layout must give its text view that platform id, not
     * an id from this module's R class.
     */
    @NonNull
    public final TextView titleText;

    private TaskTabItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached item with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaskTabItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; the item is attached explicitly below, and only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.live_item_task_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskTabItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The platform id is resolved through android.R, so getResourceName below reports it
            // under the android package.
            id = android.R.id.text1;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the item's root to be a RelativeLayout.
            return new TaskTabItemBinding((RelativeLayout) rootView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
