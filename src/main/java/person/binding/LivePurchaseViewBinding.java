/*
 * Binds a layout that inflates into a caller-supplied parent and exposes three required text
 * views. inflate adds the layout's views to the parent and then binds the parent, so getRoot()
 * returns that parent. bind checks the three ids in order and throws a NullPointerException naming
 * the first absent one.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * LivePurchaseViewBinding
 */
public final class LivePurchaseViewBinding implements ViewBinding {

    /**
     * Holds the parent or the view passed to bind, not a view created from this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvPurchaseCount;

    @NonNull
    public final TextView tvPurchaseTime;

    @NonNull
    public final TextView tvTitle;

    private LivePurchaseViewBinding(
        @NonNull View rootView,
        @NonNull TextView tvPurchaseCount,
        @NonNull TextView tvPurchaseTime,
        @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.tvPurchaseCount = tvPurchaseCount;
        this.tvPurchaseTime = tvPurchaseTime;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LivePurchaseViewBinding inflate(@NonNull LayoutInflater inflater,
                                                  @NonNull ViewGroup parent) {
        // Annotations are not enforced at runtime, so a null parent is rejected here with a named
        // exception.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent at once.
        inflater.inflate(R.layout.live_purchase_view, parent);
        // Binding the parent lets the lookups find the views just added below it.
        return bind(parent);
    }

    @NonNull
    public static LivePurchaseViewBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the return and falls through to the throw, with id holding the failed
        // lookup.
        missingId: {
            id = R.id.tv_purchase_count;
            TextView tvPurchaseCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPurchaseCount == null) {
                break missingId;
            }

            id = R.id.tv_purchase_time;
            TextView tvPurchaseTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPurchaseTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // No cast is needed, since the root field is a plain View.
            return new LivePurchaseViewBinding(rootView, tvPurchaseCount, tvPurchaseTime, tvTitle);
        }
        // Example: if tv_purchase_time and tv_title are both absent, only tv_purchase_time is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
