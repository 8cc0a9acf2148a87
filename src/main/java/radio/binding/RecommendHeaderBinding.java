/*
 * Binds a header layout with a ConstraintLayout root that contains a BannerView and a LinearLayout
 * of guide entries. inflate builds the root unattached, optionally adds it to a parent, and hands
 * it to bind. bind requires both children in order and throws with the first missing id's name. It
 * then exposes the root twice, as the private root field and as contentLayout.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.ui.banner.BannerView;

public final class RecommendHeaderBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final BannerView bannerView;

    @NonNull public final LinearLayout llFunctionGuideList;

    /**
     * Not found by id; bind sets it to the root itself, so it is the same instance that getRoot
     * returns.
     */
    @NonNull public final ConstraintLayout contentLayout;

    private RecommendHeaderBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull BannerView bannerView,
                                   @NonNull LinearLayout llFunctionGuideList,
                                   @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.llFunctionGuideList = llFunctionGuideList;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params at this point; attaching depends solely on
        // attachToParent, and setting it with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.radio_recommend_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendHeaderBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view id, so a missing view can be named.
        int id;
        missingId: {
            // The banner is looked up first, so if both children are missing only banner_view is
            // named.
            id = R.id.banner_view;
            BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.ll_function_guide_list;
            LinearLayout llFunctionGuideList = ViewBindings.findChildViewById(rootView, id);
            if (llFunctionGuideList == null) {
                break missingId;
            }

            // This cast follows the lookups, so a missing child is reported before a root of the
            // wrong type would raise ClassCastException.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            return new RecommendHeaderBinding((ConstraintLayout) rootView, bannerView,
                    llFunctionGuideList, contentLayout);
        }
        // Reached only by a break; for example, a found banner with a missing guide list leaves id
        // at R.id.ll_function_guide_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
