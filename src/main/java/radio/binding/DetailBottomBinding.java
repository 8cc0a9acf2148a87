/*
 * Gives typed access to the views of the radio_detial_bottom_layout layout: a BannerView, a
 * KilaTabLayout, a download TextView, the viewIntroduce view and a SpecialViewPager. Both inflate
 * overloads inflate the layout and pass the new root to bind, and bind can also be called on its
 * own for a view that is already inflated. bind finds each child by id and only then builds the
 * object through the private constructor. A missing child, or a root that is not a LinearLayout,
 * makes bind throw instead of returning.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.radio.view.SpecialViewPager;
import com.solrino.ui.banner.BannerView;
import com.solrino.ui.tablayout.KilaTabLayout;

/**
 * View binding for {@code radio_detial_bottom_layout.xml}.
 */
public final class DetailBottomBinding implements ViewBinding {
    /**
     * Returned by getRoot with its LinearLayout type, so callers can use it as a LinearLayout
     * without casting.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final BannerView bannerView;

    @NonNull
    public final KilaTabLayout tabLayout;

    @NonNull
    public final TextView tvRadioDownload;

    @NonNull
    public final View viewIntroduce;

    @NonNull
    public final SpecialViewPager viewPager;

    private DetailBottomBinding(@NonNull LinearLayout root, @NonNull BannerView bannerView,
            @NonNull KilaTabLayout tabLayout, @NonNull TextView tvRadioDownload,
            @NonNull View viewIntroduce, @NonNull SpecialViewPager viewPager) {
        this.root = root;
        this.bannerView = bannerView;
        this.tabLayout = tabLayout;
        this.tvRadioDownload = tvRadioDownload;
        this.viewIntroduce = viewIntroduce;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Checks the five ids in field order and writes each into id before its lookup. A null result
     * breaks out of the labeled block with id still naming that view, so only the first absent
     * view is reported even if several are gone.
     */
    @NonNull
    public static DetailBottomBinding bind(@NonNull View rootView) {
        int id;
        // a missing required child view throws NullPointerException
        missingId:
        {
            id = R.id.banner_view;
            BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_radio_download;
            TextView tvRadioDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvRadioDownload == null) {
                break missingId;
            }

            id = R.id.view_introduce;
            View viewIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (viewIntroduce == null) {
                break missingId;
            }

            id = R.id.view_pager;
            SpecialViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the passed root is not a LinearLayout, even
            // when all five children were found.
            return new DetailBottomBinding((LinearLayout) rootView, bannerView, tabLayout, tvRadioDownload, viewIntroduce, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false so parent only supplies layout params for the root, then
     * adds the root itself when asked. Passing true with a null parent fails with
     * NullPointerException at addView.
     */
    @NonNull
    public static DetailBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.radio_detial_bottom_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
