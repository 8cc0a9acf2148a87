/*
 * Gives typed access to the goods select popup layout: a LinearLayout root holding two required
 * TextViews. The inflate overloads create the layout and route its root through bind, which
 * resolves both children by id and builds the instance, or throws a NullPointerException naming
 * the first id it could not find.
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

public final class GoodsSelectPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvRecommend;

    @NonNull
    public final TextView tvSaleStatus;

    private GoodsSelectPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRecommend,
            @NonNull TextView tvSaleStatus) {
        this.rootView = rootView;
        this.tvRecommend = tvRecommend;
        this.tvSaleStatus = tvSaleStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodsSelectPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoodsSelectPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root rather than the parent;
        // addView below attaches it only on request.
        View root = inflater.inflate(R.layout.live_layout_goods_select_popup_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoodsSelectPopupBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first miss, so if both views are absent only tv_recommend is
        // reported.
        missingId: {
            id = R.id.tv_recommend;
            TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommend == null) {
                break missingId;
            }

            id = R.id.tv_sale_status;
            TextView tvSaleStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvSaleStatus == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new GoodsSelectPopupBinding((LinearLayout) rootView, tvRecommend, tvSaleStatus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
