/*
 * Binds a dividing-line row made of a left line, a right line and a description text inside a
 * ConstraintLayout root. inflate creates the row and passes it to bind, which resolves the three
 * ids in order and throws a NullPointerException naming the first one that is not found.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * View Binding
 * Layout ID：R.layout.live_item_cart_goods_dividing_line
 */
public final class LiveDividingLineBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final View lineLeft;

    @NonNull
    public final View lineRight;

    @NonNull
    public final TextView descText;

    /**
     * Private so that instances come only from bind after all three views were found.
     */
    private LiveDividingLineBinding(@NonNull ConstraintLayout root,
            @NonNull View lineLeft,
            @NonNull View lineRight,
            @NonNull TextView descText) {
        this.root = root;
        this.lineLeft = lineLeft;
        this.lineRight = lineRight;
        this.descText = descText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
    
    @NonNull
    public static LiveDividingLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveDividingLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only provides layout params; attaching is done below
        // when requested.
        View root = inflater.inflate(R.layout.live_item_cart_goods_dividing_line, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveDividingLineBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one jumps to the error below.
        int id;
        // If line_left and line_right exist but tv_desc does not, the break leaves id equal to
        // R.id.tv_desc, which is the name reported below.
        missingId: {
            id = R.id.line_left;
            View lineLeft = ViewBindings.findChildViewById(rootView, id);
            if (lineLeft == null) {
                break missingId;
            }

            id = R.id.line_right;
            View lineRight = ViewBindings.findChildViewById(rootView, id);
            if (lineRight == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new LiveDividingLineBinding((ConstraintLayout) rootView, lineLeft, lineRight,
                    descText);
        }
        // Resolves the failing id to its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
