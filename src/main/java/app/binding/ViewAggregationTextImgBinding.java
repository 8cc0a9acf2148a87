/*
 * Holds a LinearLayout-rooted layout with two TextViews, tvContent and tvNumDetail. The inflate
 * overloads inflate without attaching, call addView on the parent only on request, and pass the
 * root to bind. bind looks up both TextViews by id and throws if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class ViewAggregationTextImgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvNumDetail;

    private ViewAggregationTextImgBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvContent, @NonNull TextView tvNumDetail) {
        this.root = rootView;
        this.tvContent = tvContent;
        this.tvNumDetail = tvNumDetail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewAggregationTextImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAggregationTextImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_aggregation_text_img, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAggregationTextImgBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so leaving the block early leaves it naming the absent
        // view. tv_content is checked first, so if both are missing the message names tv_content.
        missingId: {
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent != null) {
                id = R.id.tv_num_detail;
                TextView tvNumDetail = ViewBindings.findChildViewById(rootView, id);
                if (tvNumDetail != null) {
                    // The root is cast to LinearLayout without a check; any other root type throws
                    // ClassCastException.
                    return new ViewAggregationTextImgBinding((LinearLayout) rootView, tvContent, tvNumDetail);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
