/*
 * Binds the item_noble_drama_recommendation layout by inflating it straight into a caller-supplied
 * parent, then finding a container and two text views beneath that parent. Unlike the other
 * bindings, the root here is the parent itself, so getRoot returns the container the caller passed
 * in. There is also no overload that inflates without a parent.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ItemNobleDramaRecommendationBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final TextView title;

    private ItemNobleDramaRecommendationBinding(@NonNull View rootView,
            @NonNull LinearLayout container, @NonNull TextView moreText, @NonNull TextView title) {
        this.rootView = rootView;
        this.container = container;
        this.moreText = moreText;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNobleDramaRecommendationBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails before inflating, so nothing is added to a null parent; the parent is required
        // because it becomes the binding's root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout's views are added straight into the parent.
        inflater.inflate(R.layout.item_noble_drama_recommendation, parent);
        // The parent, not a newly inflated view, is bound, so the three lookups search everything
        // under the parent, including any children it already had.
        return bind(parent);
    }

    @NonNull
    public static ItemNobleDramaRecommendationBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // If more_text is missing, id still holds R.id.more_text when the block is left, and title
        // is never searched.
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.more_text;
            TextView moreText = ViewBindings.findChildViewById(rootView, id);
            if (moreText == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ItemNobleDramaRecommendationBinding(rootView, container, moreText, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
