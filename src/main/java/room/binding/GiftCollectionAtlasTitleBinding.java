/*
 * Gives typed access to the gift collection atlas title layout, whose root is a LinearLayout
 * holding three required TextViews. Both inflate overloads create the layout and pass its root to
 * bind. Bind finds each child by id in a fixed order and hands them to the private constructor, or
 * throws a NullPointerException naming the first child it could not find. The instance only holds
 * final references set once, so callers read the public fields or getRoot directly.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * 图鉴标题
 */
public final class GiftCollectionAtlasTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDescribe;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSwitch;

    private GiftCollectionAtlasTitleBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvDescribe, @NonNull TextView tvName, @NonNull TextView tvSwitch) {
        this.rootView = rootView;
        this.tvDescribe = tvDescribe;
        this.tvName = tvName;
        this.tvSwitch = tvSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftCollectionAtlasTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftCollectionAtlasTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so it can supply layout params. With attach false the call
        // returns the new root itself, which is what bind needs, and attaching happens afterwards.
        View root = inflater.inflate(R.layout.live_item_gift_collection_atlas_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftCollectionAtlasTitleBinding bind(@NonNull View rootView) {
        int id;
        // A labelled block lets any failed lookup jump straight to the error path with id still
        // set. If tv_name is absent, for example, the break leaves id equal to R.id.tv_name.
        missingId: {
            id = R.id.tv_describe;
            TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
            if (tvDescribe == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_switch;
            TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitch == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound root is not a LinearLayout.
            return new GiftCollectionAtlasTitleBinding((LinearLayout) rootView, tvDescribe, tvName,
                    tvSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
