/*
 * Binds the cover image, title text and book-type mark of the search_result_lane_item_ta_book
 * layout to typed fields. inflate creates the tree and passes it to bind, which looks up the three
 * child ids in order and throws, naming the first one that is missing. The root ConstraintLayout
 * is stored twice: as the private rootView returned by getRoot and as the public rootLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;
import com.solrino.collect.search.item.book.BookMarkImageView;

public final class SearchResultLaneItemTaBookBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView bookCover;

    @NonNull
    public final TextView bookTitle;

    @NonNull
    public final BookMarkImageView bookTypeView;

    @NonNull
    public final ConstraintLayout rootLayout;

    private SearchResultLaneItemTaBookBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView bookCover, @NonNull TextView bookTitle,
            @NonNull BookMarkImageView bookTypeView, @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.bookCover = bookCover;
        this.bookTitle = bookTitle;
        this.bookTypeView = bookTypeView;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultLaneItemTaBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultLaneItemTaBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent for matching LayoutParams without attaching, then adds the root
        // by hand if asked, so bind always gets the item's own root.
        View root = inflater.inflate(R.layout.search_result_lane_item_ta_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup returns null if its id is absent, and the first null leaves the labelled block
     * with id set to that view. For example, if book_title is missing, the cover lookup succeeds
     * and the exception names book_title.
     */
    @NonNull
    public static SearchResultLaneItemTaBookBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.book_cover;
            ShapeableImageView bookCover = ViewBindings.findChildViewById(rootView, id);
            if (bookCover == null) {
                break missingId;
            }

            id = R.id.book_title;
            TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
            if (bookTitle == null) {
                break missingId;
            }

            id = R.id.book_type_view;
            BookMarkImageView bookTypeView = ViewBindings.findChildViewById(rootView, id);
            if (bookTypeView == null) {
                break missingId;
            }

            // rootLayout is the cast root rather than a child lookup, so it needs no null check
            // and id stays at book_type_view; a root that is not a ConstraintLayout raises
            // ClassCastException here.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            return new SearchResultLaneItemTaBookBinding((ConstraintLayout) rootView, bookCover,
                    bookTitle, bookTypeView, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
