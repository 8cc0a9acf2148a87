/*
 * Binds the layout_gift_info_progress_person_card layout, whose root must be a LinearLayout, to
 * fields for its two TextViews. Either inflate overload creates a fresh root view and passes it to
 * bind. bind finds the two children by id and throws a NullPointerException naming the first
 * missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class GiftInfoProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvGiftInfoCurrentProgress;

    @NonNull
    public final TextView tvGiftInfoName;

    private GiftInfoProgressBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView tvGiftInfoCurrentProgress,
            @NonNull TextView tvGiftInfoName) {
        this.rootView = rootView;
        this.tvGiftInfoCurrentProgress = tvGiftInfoCurrentProgress;
        this.tvGiftInfoName = tvGiftInfoName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftInfoProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the returned root is not in
        // any view hierarchy yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftInfoProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so a parent, when present, only supplies layout
        // params. Attaching is done separately below, and attachToParent true needs a non-null
        // parent because addView is called on it.
        Object root = inflater.inflate(R.layout.layout_gift_info_progress_person_card, parent, false);
        if (attachToParent) {
            parent.addView((View) root);
        }
        return bind((View) root);
    }

    @NonNull
    public static GiftInfoProgressBinding bind(@NonNull View rootView) {
        int id = R.id.tv_gift_info_current_progress;
        missingId: {
            TextView tvGiftInfoCurrentProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftInfoCurrentProgress == null) {
                break missingId;
            }
            id = R.id.tv_gift_info_name;
            TextView tvGiftInfoName = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftInfoName == null) {
                break missingId;
            }
            // The cast throws ClassCastException if bind is given a root that is not a
            // LinearLayout, even when both children were found.
            return new GiftInfoProgressBinding((LinearLayout) rootView, tvGiftInfoCurrentProgress,
                    tvGiftInfoName);
        }
        // id still holds the lookup that failed, for example R.id.tv_gift_info_name when only the
        // progress text was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
