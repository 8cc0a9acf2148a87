/*
 * Collects the background image, icon image and count text of the
 * comment_layout_interaction_card_view resource. inflateInto puts the layout into the supplied
 * parent and binds on that parent. bind finds the three children in a fixed order and builds the
 * binding only when all are present; otherwise it throws with the name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class CommentLayoutInteractionCardViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView background;

    @NonNull
    public final AppCompatTextView count;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * The constructor takes icon before count while the fields are declared the other way round;
     * being private, it is called only from bind, which passes them in matching order.
     */
    private CommentLayoutInteractionCardViewBinding(@NonNull View rootView,
            @NonNull AppCompatImageView background, @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView count) {
        this.rootView = rootView;
        this.background = background;
        this.icon = icon;
        this.count = count;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentLayoutInteractionCardViewBinding inflateInto(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails fast with the parameter name; a null parent would let inflate return a detached
        // view and bind would then be given null.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        inflater.inflate(R.layout.comment_layout_interaction_card_view, parent);
        return bind(parent);
    }

    @NonNull
    public static CommentLayoutInteractionCardViewBinding bind(@NonNull View rootView) {
        int id;
        // Order is background, icon, count; the first missing one ends the block, so later lookups
        // never run and id names the one that failed.
        missingId:
        {
            id = R.id.iv_bg_interaction;
            AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.iv_icon_interaction;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tv_num_interaction;
            AppCompatTextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            // Reached only when all three lookups returned non-null views.
            return new CommentLayoutInteractionCardViewBinding(rootView, background, icon, count);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
