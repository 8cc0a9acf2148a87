/*
 * Binds the feed user container views after they have been inflated into a caller's parent: a feed
 * button, a container, a cover image, an arrow, and count and title texts. inflateInto inflates
 * the layout straight into the parent and then binds the parent, so the binding's root is the
 * parent and not a view from this layout. bind resolves six ids in nested order and throws on the
 * first missing one. There is no standalone inflate overload, so a parent is required.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class RecordFeedUserContainerBinding implements ViewBinding {
    /**
     * Typed as plain View because it is whatever view bind was given; on the inflateInto path it
     * is the caller's parent.
     */
    @NonNull
    private final View root;

    @NonNull
    public final AppCompatTextView feedButton;

    @NonNull
    public final ConstraintLayout feedUserContainer;

    @NonNull
    public final ShapeableImageView cover;

    @NonNull
    public final AppCompatImageView feedUserArrow;

    @NonNull
    public final AppCompatTextView feedCount;

    @NonNull
    public final AppCompatTextView feedTitle;

    private RecordFeedUserContainerBinding(@NonNull View root,
            @NonNull AppCompatTextView feedButton,
            @NonNull ConstraintLayout feedUserContainer,
            @NonNull ShapeableImageView cover, @NonNull AppCompatImageView feedUserArrow,
            @NonNull AppCompatTextView feedCount, @NonNull AppCompatTextView feedTitle) {
        this.root = root;
        this.feedButton = feedButton;
        this.feedUserContainer = feedUserContainer;
        this.cover = cover;
        this.feedUserArrow = feedUserArrow;
        this.feedCount = feedCount;
        this.feedTitle = feedTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static RecordFeedUserContainerBinding bind(@NonNull View view) {
        // Despite its name, this local holds whichever id is being looked up, so after a failed
        // lookup it names that id for the error message.
        int btn_feed;
        btn_feed = R.id.btn_feed;
        AppCompatTextView feedButton = (AppCompatTextView) ViewBindings.findChildViewById(view, btn_feed);

        // Each nested check runs only if the previous child was found, so lookups stop at the
        // first null and later ids are never tried.
        if(null != feedButton){
            btn_feed = R.id.cl_feed_user_container;
            ConstraintLayout feedUserContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, btn_feed);
            if(null != feedUserContainer){
                btn_feed = R.id.iv_cover;
                ShapeableImageView cover = (ShapeableImageView) ViewBindings.findChildViewById(view, btn_feed);
                if(null != cover){
                    btn_feed = R.id.iv_feed_user_arrow;
                    AppCompatImageView feedUserArrow = (AppCompatImageView) ViewBindings.findChildViewById(view, btn_feed);

                    if(null != feedUserArrow){
                        btn_feed = R.id.tv_feed_count;
                        AppCompatTextView feedCount = (AppCompatTextView) ViewBindings.findChildViewById(view, btn_feed);
                        if(null != feedCount){
                            btn_feed = R.id.tv_feed_title;
                            AppCompatTextView feedTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, btn_feed);
                            if(null != feedTitle){
                                // With all six children found, the view passed in becomes the root
                                // unchanged and uncast.
                                return new RecordFeedUserContainerBinding(view, feedButton, feedUserContainer, cover, feedUserArrow, feedCount, feedTitle);
                            }
                        }
                    }
                }
            }
        }

        // Reached when any lookup returns null; if iv_cover is missing, for example, btn_feed
        // holds R.id.iv_cover and its package:type/entry name ends the message.
        String toMissing = view.getResources().getResourceName(btn_feed);
        throw new NullPointerException("Missing required view with ID: ".concat(toMissing));
    }

    @NonNull
    public static RecordFeedUserContainerBinding inflateInto(@NonNull LayoutInflater inflater,
                                                             @NonNull ViewGroup parent) {
        // A null parent is rejected with a NullPointerException labelled parent before anything is
        // inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so they are already its
        // descendants when bind searches it.
        inflater.inflate(R.layout.radio_layout_record_feed_user_container, parent);
        // Binding parent rather than the inflated tree lets bind find the children beneath it,
        // which is why the binding's root is the parent.
        return RecordFeedUserContainerBinding.bind(parent);
    }
}
