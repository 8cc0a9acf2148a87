/*
 * Binds search_result_lane_item_radio_set, a FrameLayout root with one TextView child. inflate
 * creates it detached, optionally adds it to the parent, and passes it to bind. The root is
 * exposed both through getRoot() and through the field fl, which is the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class SearchResultLaneItemRadioSetBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout fl;

    @NonNull
    public final TextView tvTitle;

    private SearchResultLaneItemRadioSetBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fl,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.fl = fl;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultLaneItemRadioSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultLaneItemRadioSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the item's own FrameLayout for bind; adding it to the parent
        // happens separately.
        View root = inflater.inflate(R.layout.search_result_lane_item_radio_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultLaneItemRadioSetBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a FrameLayout throws
        // ClassCastException before tv_title is checked.
        FrameLayout fl = (FrameLayout) rootView;
        int id;
        // tv_title is the only lookup, so a break from this block always reports that id.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView and fl reach the constructor as the same object, so both root fields refer
            // to one view.
            return new SearchResultLaneItemRadioSetBinding((FrameLayout) rootView, fl, tvTitle);
        }
        // Only reached when tv_title is absent; the message then ends with id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
