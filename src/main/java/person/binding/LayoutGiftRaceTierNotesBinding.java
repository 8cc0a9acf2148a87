/*
 * Gives typed access to the six required views of layout_gift_race_tier_notes under a
 * ConstraintLayout root. bind looks them up in a fixed order: background, icon, number, cover
 * image, content, then button. On the first absent one it leaves a labeled block and throws a
 * NullPointerException naming that id, so the binding is built only when all six are found.
 * inflate and inflateAttach create the tree from the layout resource and finish through bind.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

/**
 * A view binding class for the layout_gift_race_tier_notes.xml layout file.
 */
public final class LayoutGiftRaceTierNotesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ShapeableImageView background;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * Found under the id iv_number but typed as AppCompatTextView. The lookup result is cast to
     * the declared type on assignment, so a view of another class under that id fails with a
     * ClassCastException.
     */
    @NonNull
    public final AppCompatTextView number;

    /**
     * Found under the id iv_title.
     */
    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final AppCompatTextView content;

    /**
     * Found under the id tv_i_know.
     */
    @NonNull
    public final AppCompatTextView knowButton;

    private LayoutGiftRaceTierNotesBinding(@NonNull ConstraintLayout root,
                                           @NonNull ShapeableImageView background, @NonNull AppCompatImageView icon,
                                           @NonNull AppCompatTextView number, @NonNull ImageView coverImage,
                                           @NonNull AppCompatTextView content, @NonNull AppCompatTextView knowButton) {
        this.root = root;
        this.background = background;
        this.icon = icon;
        this.number = number;
        this.coverImage = coverImage;
        this.content = content;
        this.knowButton = knowButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutGiftRaceTierNotesBinding bind(@NonNull View rootView) {
        int id;
        // For example, if tv_content is absent, id equals R.id.tv_content when the break fires,
        // the message names it, and tv_i_know is never searched.
        missingId:
        {
            id = R.id.iv_background;
            ShapeableImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iv_number;
            AppCompatTextView number = ViewBindings.findChildViewById(rootView, id);
            if (number == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tv_i_know;
            AppCompatTextView knowButton = ViewBindings.findChildViewById(rootView, id);
            if (knowButton == null) {
                break missingId;
            }

            // The root cast comes after every lookup, so missing views are reported before a root
            // of the wrong class is detected.
            return new LayoutGiftRaceTierNotesBinding((ConstraintLayout) rootView, background, icon,
                    number, coverImage, content, knowButton);
        }
        // The resource name turns the numeric id into a readable entry for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutGiftRaceTierNotesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static LayoutGiftRaceTierNotesBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The root is inflated detached and added to parent only on request, so bind always
        // receives the layout's own root.
        View root = inflater.inflate(R.layout.layout_gift_race_tier_notes, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }

        return bind(root);
    }
}
