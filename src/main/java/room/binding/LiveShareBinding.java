/*
 * Binds a share section whose views are inflated straight into an existing parent rather than
 * under a root of their own. inflateInto adds the layout's views to the parent and then binds the
 * parent itself, so getRoot returns that parent and the two required children are found beneath
 * it. bind can also be applied to any view that already contains both ids.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * View Binding
 * Layout ID：R.layout.live_layout_anchor_end_live_share
 */
public final class LiveShareBinding implements ViewBinding {

    /**
     * Plain View because it holds whatever container the views were inflated into, not a view
     * created by this layout.
     */
    @NonNull
    private final View root;

    @NonNull
    public final LinearLayout shareLayout;

    @NonNull
    public final AppCompatTextView shareTitle;

    private LiveShareBinding(@NonNull View root,
            @NonNull LinearLayout shareLayout,
            @NonNull AppCompatTextView shareTitle) {
        this.root = root;
        this.shareLayout = shareLayout;
        this.shareTitle = shareTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
    
    @NonNull
    public static LiveShareBinding inflateInto(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation is not enforced at run time, so this check makes a null parent fail here
        // with the message parent instead of inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so its return value is not needed; binding
        // works on parent directly.
        inflater.inflate(R.layout.live_layout_anchor_end_live_share, parent);
        return bind(parent);
    }

    @NonNull
    public static LiveShareBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one jumps to the error below.
        int id;
        // ll_share is looked up before tv_share_title, so if both are missing the message names
        // ll_share.
        missingId: {
            id = R.id.ll_share;
            LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareLayout == null) {
                break missingId;
            }

            id = R.id.tv_share_title;
            AppCompatTextView shareTitle = ViewBindings.findChildViewById(rootView, id);
            if (shareTitle == null) {
                break missingId;
            }

            // rootView is stored without a cast, since any view type is accepted as the root.
            return new LiveShareBinding(rootView, shareLayout, shareTitle);
        }
        // Turns the failing id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
