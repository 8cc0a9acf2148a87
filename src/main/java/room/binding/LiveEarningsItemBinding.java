/*
 * Binds an earnings item whose LinearLayout root holds a number text and a title text; inflate
 * builds it and bind checks both children, throwing a NullPointerException with the missing id's
 * resource name when one is absent.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * View Binding
 * Layout ID：R.layout.live_item_live_earnings_layout
 */
public final class LiveEarningsItemBinding implements ViewBinding {

    /**
     * Typed as LinearLayout because bind casts the given view, so binding a view of another type
     * throws ClassCastException.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView numText;

    @NonNull
    public final TextView titleText;

    private LiveEarningsItemBinding(@NonNull LinearLayout root,
            @NonNull TextView numText,
            @NonNull TextView titleText) {
        this.root = root;
        this.numText = numText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
    
    @NonNull
    public static LiveEarningsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveEarningsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent only supplies layout params; attaching is done below
        // when asked for.
        View root = inflater.inflate(R.layout.live_item_live_earnings_layout, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveEarningsItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one jumps to the error below.
        int id;
        // tv_num is checked before tv_title, so when both are missing only tv_num appears in the
        // message.
        missingId: {
            id = R.id.tv_num;
            TextView numText = ViewBindings.findChildViewById(rootView, id);
            if (numText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when both texts were found.
            return new LiveEarningsItemBinding((LinearLayout) rootView, numText, titleText);
        }
        // Converts the failing id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
