/*
 * Binds a quality layout item whose FrameLayout root contains four required children. bind
 * resolves them in sequence and throws a NullPointerException naming the first missing ID, and
 * inflate builds the view from radio_item_quality_layout before calling bind.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.ui.round.RCLinearLayout;

public final class QualityLayoutItemBinding implements ViewBinding {
    @NonNull
    public final ImageView ivItemVip;

    /**
     * llItemQualityLayout and llItemView are separate views: the first is looked up as a plain
     * LinearLayout and the second as an RCLinearLayout.
     */
    @NonNull
    public final LinearLayout llItemQualityLayout;

    @NonNull
    public final RCLinearLayout llItemView;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvItemQuality;

    private QualityLayoutItemBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull RCLinearLayout rCLinearLayout, @NonNull TextView textView) {
        this.rootView = frameLayout;
        this.ivItemVip = imageView;
        this.llItemQualityLayout = linearLayout;
        this.llItemView = rCLinearLayout;
        this.tvItemQuality = textView;
    }

    @NonNull
    public static QualityLayoutItemBinding bind(@NonNull View view) {
        // id tracks the lookup in progress, so a failure reports that ID. For example, a layout
        // lacking ll_item_view passes the first two checks and throws naming ll_item_view, without
        // reaching tv_item_quality.
        int id = R.id.iv_item_vip;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.ll_item_quality_layout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.id.ll_item_view;
                RCLinearLayout rCLinearLayout = (RCLinearLayout) ViewBindings.findChildViewById(view, id);
                if (rCLinearLayout != null) {
                    id = R.id.tv_item_quality;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        // The root cast comes only after all four children are found, so a root
                        // that is not a FrameLayout fails here with ClassCastException.
                        return new QualityLayoutItemBinding((FrameLayout) view, imageView, linearLayout, rCLinearLayout, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static QualityLayoutItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static QualityLayoutItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent true, the inflated item is added through addView, which needs a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.radio_item_quality_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
