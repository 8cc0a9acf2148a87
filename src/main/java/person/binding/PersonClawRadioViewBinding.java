/*
 * Binds a layout that is inflated into a caller's ViewGroup rather than creating its own root.
 * inflateInto adds the layout's views to parent and then runs bind on that parent. bind looks up
 * four required views in a fixed order (cover, symbol, number, title) and throws a
 * NullPointerException naming the first missing id. The stored root is the view passed to bind,
 * taken as it is without a cast.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

/**
 * A view binding class for the person_claw_radio_view.xml layout file.
 */
public final class PersonClawRadioViewBinding implements ViewBinding {
    /**
     * A plain View because it is whatever container bind received, not a view made by this layout.
     */
    @NonNull
    private final View root;

    /**
     * Found under the id iv_cover. The lookup result is cast to ShapeableImageView on assignment,
     * so another class under that id throws a ClassCastException.
     */
    @NonNull
    public final ShapeableImageView cover;

    @NonNull
    public final ImageView symbol;

    @NonNull
    public final TextView number;

    @NonNull
    public final TextView title;

    private PersonClawRadioViewBinding(@NonNull View root, @NonNull ShapeableImageView cover,
                                       @NonNull ImageView symbol, @NonNull TextView number,
                                       @NonNull TextView title) {
        this.root = root;
        this.cover = cover;
        this.symbol = symbol;
        this.number = number;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static PersonClawRadioViewBinding bind(@NonNull View rootView) {
        int id;
        // For example, if iv_cover and iv_symbol are found but tv_number is not, the break leaves
        // id equal to R.id.tv_number, the message names it, and tv_title is never searched.
        missingId:
        {
            id = R.id.iv_cover;
            ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.iv_symbol;
            ImageView symbol = ViewBindings.findChildViewById(rootView, id);
            if (symbol == null) {
                break missingId;
            }

            id = R.id.tv_number;
            TextView number = ViewBindings.findChildViewById(rootView, id);
            if (number == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView is stored unchanged, so any view that contains all four ids can be bound.
            return new PersonClawRadioViewBinding(rootView, cover, symbol, number, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PersonClawRadioViewBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Gives a NullPointerException with the message parent before inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's contents as children of parent, which is
        // why bind is then called on parent itself.
        inflater.inflate(R.layout.person_claw_radio_view, parent);
        return bind(parent);
    }
}
