/*
 * Gives typed access to the item_live_user_card_banner layout. inflate builds the tree, and bind
 * resolves three required descendants: a plain divider View, a background image and a
 * GiftProgressInfoRollView. It wraps them with the ConstraintLayout root, and the first missing
 * one aborts binding with a NullPointerException naming its resource.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.prinolia.GiftProgressInfoRollView;
import com.solrino.room.R;

public final class ItemLiveUserCardBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so a view of any class with id divide_line satisfies the lookup.
     */
    @NonNull
    public final View divideLine;

    /**
     * Bound to R.id.iv_bg, so renaming that id in the layout must be mirrored in bind.
     */
    @NonNull
    public final ImageView background;

    @NonNull
    public final GiftProgressInfoRollView giftProgressInfo;

    private ItemLiveUserCardBannerBinding(@NonNull ConstraintLayout rootView,
            @NonNull View divideLine, @NonNull ImageView background,
            @NonNull GiftProgressInfoRollView giftProgressInfo) {
        this.rootView = rootView;
        this.divideLine = divideLine;
        this.background = background;
        this.giftProgressInfo = giftProgressInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLiveUserCardBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveUserCardBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params to the root without attaching it; attaching is left to
        // the flag check below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_live_user_card_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLiveUserCardBannerBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run divide_line, iv_bg, then layout_gift_progress_info. A break leaves id at the
        // first absent one, so with iv_bg missing the message names iv_bg and the roll view is
        // never looked up.
        missingId: {
            id = R.id.divide_line;
            View divideLine = ViewBindings.findChildViewById(rootView, id);
            if (divideLine == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.layout_gift_progress_info;
            GiftProgressInfoRollView giftProgressInfo = ViewBindings.findChildViewById(rootView, id);
            if (giftProgressInfo == null) {
                break missingId;
            }

            return new ItemLiveUserCardBannerBinding((ConstraintLayout) rootView, divideLine,
                    background, giftProgressInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
